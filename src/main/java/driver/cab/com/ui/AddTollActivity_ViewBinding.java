/*
 * Connects AddTollActivity's view fields to its layout and click handlers. The constructor looks
 * each id up in the given root, by default the activity window's decor view, checks its type and
 * stores it in the activity's field. For minus, plus, save and the toolbar it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps that view in a field of its
 * own. unbind nulls every field and detaches those four listeners, and it throws
 * IllegalStateException if called a second time.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

public class AddTollActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private AddTollActivity target;

  /**
   * Holds the minus button so unbind can remove its listener.
   */
  private View view7f0a0778;

  /**
   * Holds the plus button so unbind can remove its listener.
   */
  private View view7f0a0939;

  /**
   * Holds the save button so unbind can remove its listener.
   */
  private View view7f0a0a04;

  /**
   * Holds the toolbar so unbind can remove its listener.
   */
  private View view7f0a0bbf;

  /**
   * Uses the decor view, so the activity's content view must already be set when this runs.
   */
  public AddTollActivity_ViewBinding(AddTollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTollActivity_ViewBinding(final AddTollActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    target.topTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'topTitleTV'", RelativeLayout.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.tapIcon = Utils.findRequiredViewAsType(source, R.id.tapIcon, "field 'tapIcon'", ImageView.class);
    // Finds and casts in two steps so the plain View can also receive the listener and be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onViewClicked'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", FontButton.class);
    view7f0a0778 = view;
    // Filters rapid repeated clicks and forwards the clicked view, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitTime = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTime'", FontTextView.class);
    target.addStops = Utils.findRequiredViewAsType(source, R.id.addStops, "field 'addStops'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onViewClicked'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", FontButton.class);
    view7f0a0939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toll = Utils.findRequiredViewAsType(source, R.id.toll, "field 'toll'", FontEditText.class);
    target.stops = Utils.findRequiredViewAsType(source, R.id.stops, "field 'stops'", FontEditText.class);
    target.startReading = Utils.findRequiredViewAsType(source, R.id.start_reading, "field 'startReading'", FontEditText.class);
    target.stopReading = Utils.findRequiredViewAsType(source, R.id.stop_reading, "field 'stopReading'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", FontButton.class);
    view7f0a0a04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar' and method 'onViewClicked'");
    target.toolbarActionbar = Utils.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'", Toolbar.class);
    view7f0a0bbf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The toolbar goes to the no-argument onViewClicked, not to the switch over ids.
        target.onViewClicked();
      }
    });
    target.readingsLayout = Utils.findRequiredViewAsType(source, R.id.readings_layout, "field 'readingsLayout'", LinearLayout.class);
    target.updateEscortSign = Utils.findRequiredViewAsType(source, R.id.update_sign, "field 'updateEscortSign'", TextView.class);
    target.signatureImage = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recycleView'", RecyclerView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
    target.addonsRecyclerView = Utils.findRequiredViewAsType(source, R.id.addonsRecyclerView, "field 'addonsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddTollActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleTV = null;
    target.backbtn = null;
    target.tapIcon = null;
    target.minus = null;
    target.waitTime = null;
    target.addStops = null;
    target.plus = null;
    target.toll = null;
    target.stops = null;
    target.startReading = null;
    target.stopReading = null;
    target.save = null;
    target.toolbarActionbar = null;
    target.readingsLayout = null;
    target.updateEscortSign = null;
    target.signatureImage = null;
    target.name = null;
    target.relation = null;
    target.recycleView = null;
    target.addBtn = null;
    target.addonsRecyclerView = null;

    // Listeners are removed from the held views so they no longer reach the activity after
    // unbinding.
    view7f0a0778.setOnClickListener(null);
    view7f0a0778 = null;
    view7f0a0939.setOnClickListener(null);
    view7f0a0939 = null;
    view7f0a0a04.setOnClickListener(null);
    view7f0a0a04 = null;
    view7f0a0bbf.setOnClickListener(null);
    view7f0a0bbf = null;
  }
}
