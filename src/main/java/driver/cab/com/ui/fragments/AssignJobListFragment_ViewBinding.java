/*
 * Binds the job-list screen's views into AssignJobListFragment and connects four buttons to its
 * click handlers; unbind reverses both steps. Each required lookup throws if the id is missing or
 * the view has another type. The offer, upcoming and offlineBtn views call onViewClicked(View)
 * with the tapped view, while goToMarketPlace calls the no-argument onViewClicked(). unbind clears
 * its target first, so a second call throws IllegalStateException, and then nulls every bound
 * field and detaches all four listeners.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class AssignJobListFragment_ViewBinding implements Unbinder {
  /**
   * A null value here marks the binding as already cleared.
   */
  private AssignJobListFragment target;

  /**
   * These four view references are kept only so unbind can remove their click listeners.
   */
  private View offerView;

  private View upcomingView;

  private View offlineBtnView;

  private View goToMarketPlaceView;

  @UiThread
  public AssignJobListFragment_ViewBinding(final AssignJobListFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View so the same reference can be cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.offer, "field 'offer' and method 'onViewClicked'");
    target.offer = Utils.castView(view, R.id.offer, "field 'offer'", TextView.class);
    offerView = view;
    // The listener passes the tapped view so one handler can branch on it. Debouncing makes rapid
    // repeat taps call it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upcoming, "field 'upcoming' and method 'onViewClicked'");
    target.upcoming = Utils.castView(view, R.id.upcoming, "field 'upcoming'", TextView.class);
    upcomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain fields are looked up and cast in one call, with no listener attached.
    target.swipe_card_left_text = Utils.findRequiredViewAsType(source, R.id.swipe_card_left_text, "field 'swipe_card_left_text'", FontTextView.class);
    target.unable_to_fetc_text = Utils.findRequiredViewAsType(source, R.id.unable_to_fetc_text, "field 'unable_to_fetc_text'", FontTextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline_btn, "field 'offlineBtn' and method 'onViewClicked'");
    target.offlineBtn = Utils.castView(view, R.id.offline_btn, "field 'offlineBtn'", Button.class);
    offlineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the layout id offrecord_layout; only the id has to match the
    // layout.
    target.checkOffRecordLayout = Utils.findRequiredViewAsType(source, R.id.offrecord_layout, "field 'checkOffRecordLayout'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.offeredAlertIcon = Utils.findRequiredViewAsType(source, R.id.offered_alert_icon, "field 'offeredAlertIcon'", ImageView.class);
    target.acceptedAlertIcon = Utils.findRequiredViewAsType(source, R.id.accepted_alert_icon, "field 'acceptedAlertIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_to_market_place, "field 'goToMarketPlace' and method 'onViewClicked'");
    target.goToMarketPlace = Utils.castView(view, R.id.go_to_market_place, "field 'goToMarketPlace'", Button.class);
    goToMarketPlaceView = view;
    // This listener calls the no-argument overload, unlike the other three.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The field marketTripsCounter is bound to the id counter.
    target.marketTripsCounter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'marketTripsCounter'", FontTextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignJobListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else, so a repeat call fails at the check above.
    this.target = null;

    target.offer = null;
    target.upcoming = null;
    target.swipe_card_left_text = null;
    target.unable_to_fetc_text = null;
    target.list = null;
    target.empty = null;
    target.emptyText = null;
    target.offlineBtn = null;
    target.checkOffRecordLayout = null;
    target.topBar = null;
    target.offeredAlertIcon = null;
    target.acceptedAlertIcon = null;
    target.goToMarketPlace = null;
    target.marketTripsCounter = null;
    target.bottomLayout = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the fragment.
    offerView.setOnClickListener(null);
    offerView = null;
    upcomingView.setOnClickListener(null);
    upcomingView = null;
    offlineBtnView.setOnClickListener(null);
    offlineBtnView = null;
    goToMarketPlaceView.setOnClickListener(null);
    goToMarketPlaceView = null;
  }
}
