/*
 * Binds JobEstimationThreeFragment's view fields to the views with matching ids under a source
 * view, and sends clicks on five of them to the fragment's onViewClicked. The constructor fills
 * each field and attaches the click listeners. unbind clears the fields, detaches the listeners
 * and can succeed only once.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

/**
 * Keeps the fragment and every clickable view so unbind can reach them after the constructor
 * returns.
 */
public class JobEstimationThreeFragment_ViewBinding implements Unbinder {
  private JobEstimationThreeFragment target;

  /**
   * Holds the pickup_time view so its listener can be removed in unbind.
   */
  private View view7f0a0913;

  private View view7f0a00c9;

  private View view7f0a06df;

  private View view7f0a0a06;

  private View view7f0a0ab4;

  @UiThread
  public JobEstimationThreeFragment_ViewBinding(final JobEstimationThreeFragment target,
      View source) {
    // A null target later marks the bindings as already cleared.
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has the wrong type.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", FontTextView.class);
    target.state_txt = Utils.findRequiredViewAsType(source, R.id.state_txt, "field 'state_txt'", FontTextView.class);
    target.contact_txt = Utils.findRequiredViewAsType(source, R.id.contact_txt, "field 'contact_txt'", FontTextView.class);
    target.vehicle_txt = Utils.findRequiredViewAsType(source, R.id.vehicle_txt, "field 'vehicle_txt'", FontTextView.class);
    target.picktime_txt = Utils.findRequiredViewAsType(source, R.id.picktime_txt, "field 'picktime_txt'", FontTextView.class);
    target.appt_txt = Utils.findRequiredViewAsType(source, R.id.appt_txt, "field 'appt_txt'", FontTextView.class);
    target.notes_text = Utils.findRequiredViewAsType(source, R.id.notes_text, "field 'notes_text'", FontTextView.class);
    target.optional_txt = Utils.findRequiredViewAsType(source, R.id.optional_txt, "field 'optional_txt'", FontTextView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.contact_et = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contact_et'", EditText.class);
    // One lookup serves both the field and the click listener, and the view is cast only after it
    // is found.
    view = Utils.findRequiredView(source, R.id.pickup_time, "field 'pickup_time' and method 'onViewClicked'");
    target.pickup_time = Utils.castView(view, R.id.pickup_time, "field 'pickup_time'", TextView.class);
    view7f0a0913 = view;
    // The debouncing listener ignores rapid repeat clicks before passing a click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which receives the clicked view and can
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appt_time, "field 'appt_time' and method 'onViewClicked'");
    target.appt_time = Utils.castView(view, R.id.appt_time, "field 'appt_time'", TextView.class);
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notes_et = Utils.findRequiredViewAsType(source, R.id.notes_et, "field 'notes_et'", EditText.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicleType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.save_job, "field 'saveJobBtn' and method 'onViewClicked'");
    target.saveJobBtn = Utils.castView(view, R.id.save_job, "field 'saveJobBtn'", Button.class);
    view7f0a0a06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_job, "field 'start_job' and method 'onViewClicked'");
    target.start_job = Utils.castView(view, R.id.start_job, "field 'start_job'", Button.class);
    view7f0a0ab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_trip, "field 'make_trip' and method 'onViewClicked'");
    target.make_trip = Utils.castView(view, R.id.make_trip, "field 'make_trip'", Button.class);
    // Each click view goes into its own holder field, whatever order the fields are declared in.
    view7f0a06df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    JobEstimationThreeFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the bound views.
    target.main = null;
    target.name_txt = null;
    target.state_txt = null;
    target.contact_txt = null;
    target.vehicle_txt = null;
    target.picktime_txt = null;
    target.appt_txt = null;
    target.notes_text = null;
    target.optional_txt = null;
    target.name_et = null;
    target.contact_et = null;
    target.pickup_time = null;
    target.appt_time = null;
    target.notes_et = null;
    target.vehicleType = null;
    target.saveJobBtn = null;
    target.start_job = null;
    target.make_trip = null;
    target.stateSpinner = null;

    // Removing each listener cuts the link from the view back to the fragment held by the
    // anonymous listener.
    view7f0a0913.setOnClickListener(null);
    view7f0a0913 = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a0a06.setOnClickListener(null);
    view7f0a0a06 = null;
    view7f0a0ab4.setOnClickListener(null);
    view7f0a0ab4 = null;
    view7f0a06df.setOnClickListener(null);
    view7f0a06df = null;
  }
}
