/*
 * Connects the calendar fragment's views to its fields and sends taps on four of them to the
 * fragment's click handlers; unbind undoes all of this. The constructor finds each view by id
 * under the source root and casts it to the field's type. A missing view, or one of another type,
 * throws an exception whose message carries the description string. The four clickable views are
 * also kept here so unbind can detach their listeners. Unbind may run only once, and afterwards
 * every bound field of the fragment is null.
 */
package driver.cab.com.trips_calendar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class TripsCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  private TripsCalendarFragment target;

  /**
   * Held only so unbind can remove this view's click listener after the fragment's own field has
   * been cleared.
   */
  private View offerClickedView;

  private View upcomingClickedView;

  private View offlineBtnClickedView;

  private View goToMarketPlaceClickedView;

  public TripsCalendarFragment_ViewBinding(final TripsCalendarFragment target, View source) {
    this.target = target;

    View view;
    // If R.id.offer is absent from source, the lookup throws and quotes this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.offer, "field 'offer' and method 'onViewClicked'");
    target.offer = Utils.castView(view, R.id.offer, "field 'offer'", TextView.class);
    offerClickedView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished dispatching, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upcoming, "field 'upcoming' and method 'onViewClicked'");
    target.upcoming = Utils.castView(view, R.id.upcoming, "field 'upcoming'", TextView.class);
    upcomingClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use the combined find-and-cast call, so no extra view reference
    // is kept for them.
    target.swipe_card_left = Utils.findRequiredViewAsType(source, R.id.swipe_card_left, "field 'swipe_card_left'", FontTextView.class);
    target.unable_to_fetc_text = Utils.findRequiredViewAsType(source, R.id.unable_to_fetc_text, "field 'unable_to_fetc_text'", FontTextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.emptyIcon, "field 'emptyIcon'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline_btn, "field 'offlineBtn' and method 'onViewClicked'");
    target.offlineBtn = Utils.castView(view, R.id.offline_btn, "field 'offlineBtn'", Button.class);
    offlineBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkOffRecordLayout = Utils.findRequiredViewAsType(source, R.id.offrecord_layout, "field 'checkOffRecordLayout'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.offeredAlertIcon = Utils.findRequiredViewAsType(source, R.id.offered_alert_icon, "field 'offeredAlertIcon'", ImageView.class);
    target.acceptedAlertIcon = Utils.findRequiredViewAsType(source, R.id.accepted_alert_icon, "field 'acceptedAlertIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_to_market_place, "field 'goToMarketPlace' and method 'onViewClicked'");
    target.goToMarketPlace = Utils.castView(view, R.id.go_to_market_place, "field 'goToMarketPlace'", Button.class);
    goToMarketPlaceClickedView = view;
    // Unlike the other three taps, this one calls the fragment's no-argument onViewClicked, so
    // that handler is never told which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.marketTripsCounter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'marketTripsCounter'", FontTextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TripsCalendarFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds views from a destroyed hierarchy,
    // even though the fragment object itself may still be alive.
    target.offer = null;
    target.upcoming = null;
    target.swipe_card_left = null;
    target.unable_to_fetc_text = null;
    target.list = null;
    target.empty = null;
    target.emptyIcon = null;
    target.emptyText = null;
    target.offlineBtn = null;
    target.checkOffRecordLayout = null;
    target.topBar = null;
    target.offeredAlertIcon = null;
    target.acceptedAlertIcon = null;
    target.goToMarketPlace = null;
    target.marketTripsCounter = null;
    target.bottomLayout = null;

    // Listeners are removed through the views kept here, since the fragment's fields were nulled
    // just above. This also drops the anonymous listeners' reference to target.
    offerClickedView.setOnClickListener(null);
    offerClickedView = null;
    upcomingClickedView.setOnClickListener(null);
    upcomingClickedView = null;
    offlineBtnClickedView.setOnClickListener(null);
    offlineBtnClickedView = null;
    goToMarketPlaceClickedView.setOnClickListener(null);
    goToMarketPlaceClickedView = null;
  }
}
