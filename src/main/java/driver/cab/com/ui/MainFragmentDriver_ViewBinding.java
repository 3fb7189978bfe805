/*
 * Binds the driver main fragment's layout views into fields of a MainFragmentDriver and later
 * releases them. The constructor looks up each view by resource id under the given root view,
 * checks it against the field's type and stores it on the target, so a missing or mistyped view
 * fails at once. Two of those views, the QR code card and the support icon, also get debounced
 * click listeners that forward to the target's onViewClicked. unbind is meant to be called once,
 * when the views are no longer needed; it nulls the target's view fields and detaches both
 * listeners, and a second call throws.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;

/**
 * Holds the fragment and the two clickable views from construction until unbind, so the listeners
 * set here can be removed there.
 */
public class MainFragmentDriver_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MainFragmentDriver target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The cast copy stored on
   * the target is cleared separately.
   */
  private View qrCodeView;

  private View btSupportView;

  /**
   * The source must be the inflated root of the fragment's layout, because every lookup searches
   * under it. A lookup that finds nothing throws IllegalStateException, and the message uses the
   * quoted description string. A layout missing any of these ids therefore fails here rather than
   * with a NullPointerException later.
   */
  public MainFragmentDriver_ViewBinding(final MainFragmentDriver target, View source) {
    this.target = target;

    // Temporary holder, reused for the two views that need both a field and a click listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one step. The quoted text is
    // used only in its error message.
    target.nextPickupLayout = Utils.findRequiredViewAsType(source, R.id.nextPickupLayout, "field 'nextPickupLayout'", LinearLayout.class);
    target.memberInfoLayout = Utils.findRequiredViewAsType(source, R.id.memberInfoLayout, "field 'memberInfoLayout'", LinearLayout.class);
    target.noInternetBar = Utils.findRequiredViewAsType(source, R.id.no_internet_bar, "field 'noInternetBar'", LinearLayout.class);
    target.driverTripsCard = Utils.findRequiredViewAsType(source, R.id.driver_trips_cards, "field 'driverTripsCard'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    target.bottomListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'bottomListRecyclerView'", RecyclerView.class);
    target.btLanguage = Utils.findRequiredViewAsType(source, R.id.bt_Language, "field 'btLanguage'", CheckBox.class);
    target.bottomLayoutCard = Utils.findRequiredViewAsType(source, R.id.bottom_layout_card, "field 'bottomLayoutCard'", CardView.class);
    target.nextTripCard = Utils.findRequiredViewAsType(source, R.id.next_trip_card, "field 'nextTripCard'", CardView.class);
    // The field name and the id differ: mapCount is read from the dummyCount1 view, and
    // manfestTripsCount below comes from dummyCount2.
    target.mapCount = Utils.findRequiredViewAsType(source, R.id.dummyCount1, "field 'mapCount'", TextView.class);
    // The view is looked up untyped first, so the same View can be kept for listener removal, and
    // then cast. The description names both the field and the method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.my_qr_code, "field 'qrCode' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view at my_qr_code is not a CardView.
    target.qrCode = Utils.castView(view, R.id.my_qr_code, "field 'qrCode'", CardView.class);
    qrCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap calls onViewClicked once. Its enabled flag is shared across instances, so a
    // tap on the other bound view in that same window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same target method and pass the clicked view. The fragment has
        // to tell the QR card and the support icon apart from that argument.
        target.onViewClicked(clickedView);
      }
    });
    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.alert, "field 'alertIcon'", ImageView.class);
    // Same pattern as the QR code card: an ImageView that is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.bt_support, "field 'btSupport' and method 'onViewClicked'");
    target.btSupport = Utils.castView(view, R.id.bt_support, "field 'btSupport'", ImageView.class);
    btSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field names below mix naming styles, but each is bound exactly as named. Renaming a
    // field on the fragment requires the matching change here and in unbind.
    target.checkin_checkout_btn = Utils.findRequiredViewAsType(source, R.id.checkin_checkout_btn, "field 'checkin_checkout_btn'", LinearLayout.class);
    target.currentLocAddressTV = Utils.findRequiredViewAsType(source, R.id.currentLocAddressTV, "field 'currentLocAddressTV'", TextView.class);
    target.fakeLocation = Utils.findRequiredViewAsType(source, R.id.fake_loc, "field 'fakeLocation'", TextView.class);
    target.nextTripPickupTV = Utils.findRequiredViewAsType(source, R.id.nextTripPickupTV, "field 'nextTripPickupTV'", TextView.class);
    target.apptTimeTV = Utils.findRequiredViewAsType(source, R.id.apptTimeTV, "field 'apptTimeTV'", TextView.class);
    target.driverRemainingTripsCount = Utils.findRequiredViewAsType(source, R.id.remainingTripsCount, "field 'driverRemainingTripsCount'", TextView.class);
    target.driverFutureTripsCount = Utils.findRequiredViewAsType(source, R.id.futureTripsCount, "field 'driverFutureTripsCount'", TextView.class);
    target.inout_text = Utils.findRequiredViewAsType(source, R.id.inout_text, "field 'inout_text'", TextView.class);
    target.completedTripsCount = Utils.findRequiredViewAsType(source, R.id.completedTripsCount, "field 'completedTripsCount'", TextView.class);
    target.activeTripsCount = Utils.findRequiredViewAsType(source, R.id.activeTripsCount, "field 'activeTripsCount'", TextView.class);
    target.manfestTripsCount = Utils.findRequiredViewAsType(source, R.id.dummyCount2, "field 'manfestTripsCount'", TextView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.breakMsg = Utils.findRequiredViewAsType(source, R.id.caBreakMsg, "field 'breakMsg'", TextView.class);
    target.marketplaceCount = Utils.findRequiredViewAsType(source, R.id.marketplace_count, "field 'marketplaceCount'", TextView.class);
    target.nextTripMemberName = Utils.findRequiredViewAsType(source, R.id.nextTripMemberName, "field 'nextTripMemberName'", TextView.class);
    target.nextTripMemberPh = Utils.findRequiredViewAsType(source, R.id.nextTripMemberPh, "field 'nextTripMemberPh'", TextView.class);
    target.nextTripMemberPickup = Utils.findRequiredViewAsType(source, R.id.nextTripMemberPickup, "field 'nextTripMemberPickup'", TextView.class);
    target.nextTripMemberDropOff = Utils.findRequiredViewAsType(source, R.id.nextTripMemberDropOff, "field 'nextTripMemberDropOff'", TextView.class);
    target.dueIn = Utils.findRequiredViewAsType(source, R.id.dueIn, "field 'dueIn'", TextView.class);
    target.tripsTV = Utils.findRequiredViewAsType(source, R.id.tripsTV, "field 'tripsTV'", TextView.class);
    target.othersTV = Utils.findRequiredViewAsType(source, R.id.othersTV, "field 'othersTV'", TextView.class);
    target.your_current_loc_text = Utils.findRequiredViewAsType(source, R.id.your_current_loc_text, "field 'your_current_loc_text'", TextView.class);
    target.no_internet_bar_tv_old = Utils.findRequiredViewAsType(source, R.id.no_internet_bar_tv_old, "field 'no_internet_bar_tv_old'", TextView.class);
    target.active_trips_text = Utils.findRequiredViewAsType(source, R.id.active_trips_text, "field 'active_trips_text'", TextView.class);
    target.scanner_text = Utils.findRequiredViewAsType(source, R.id.scanner_text, "field 'scanner_text'", TextView.class);
    target.calc_text = Utils.findRequiredViewAsType(source, R.id.calc_text, "field 'calc_text'", TextView.class);
    target.assign_trip_text = Utils.findRequiredViewAsType(source, R.id.assign_trip_text, "field 'assign_trip_text'", TextView.class);
    target.completed_text = Utils.findRequiredViewAsType(source, R.id.completed_text, "field 'completed_text'", TextView.class);
    target.map_view_text = Utils.findRequiredViewAsType(source, R.id.map_view_text, "field 'map_view_text'", TextView.class);
    target.manifest_text = Utils.findRequiredViewAsType(source, R.id.manifest_text, "field 'manifest_text'", TextView.class);
    target.next_pick_up_text = Utils.findRequiredViewAsType(source, R.id.next_pick_up_text, "field 'next_pick_up_text'", TextView.class);
    target.marketplace_text = Utils.findRequiredViewAsType(source, R.id.marketplace_text, "field 'marketplace_text'", TextView.class);
    target.calendar_text = Utils.findRequiredViewAsType(source, R.id.calendar_text, "field 'calendar_text'", TextView.class);
    // The view must be a RelativeTimeTextView from the ago library; a plain TextView at this id
    // would fail the type check.
    target.timeRemaining = Utils.findRequiredViewAsType(source, R.id.timeRemaining, "field 'timeRemaining'", RelativeTimeTextView.class);
    target.breakView = Utils.findRequiredViewAsType(source, R.id.breakView, "field 'breakView'", LinearLayout.class);
    target.breakTV = Utils.findRequiredViewAsType(source, R.id.breakTV, "field 'breakTV'", TextView.class);
    target.breakTimeTV = Utils.findRequiredViewAsType(source, R.id.breakTimeTV, "field 'breakTimeTV'", TextView.class);
    target.imgActive = Utils.findRequiredViewAsType(source, R.id.imgActive, "field 'imgActive'", ImageView.class);
    target.imgAssigned = Utils.findRequiredViewAsType(source, R.id.imgAssigned, "field 'imgAssigned'", ImageView.class);
    target.imgCompleted = Utils.findRequiredViewAsType(source, R.id.imgCompleted, "field 'imgCompleted'", ImageView.class);
    target.imgCalendar = Utils.findRequiredViewAsType(source, R.id.imgCalendar, "field 'imgCalendar'", ImageView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.imgMap, "field 'imgMap'", ImageView.class);
    target.imgManifest = Utils.findRequiredViewAsType(source, R.id.imgManifest, "field 'imgManifest'", ImageView.class);
    target.imgMarketplace = Utils.findRequiredViewAsType(source, R.id.imgMarketplace, "field 'imgMarketplace'", ImageView.class);
    target.transBgActive = Utils.findRequiredViewAsType(source, R.id.trans_bg_active, "field 'transBgActive'", CardView.class);
    target.transBgAssigned = Utils.findRequiredViewAsType(source, R.id.trans_bg_assigned, "field 'transBgAssigned'", CardView.class);
    target.transBgCompleted = Utils.findRequiredViewAsType(source, R.id.trans_bg_completed, "field 'transBgCompleted'", CardView.class);
    target.transBgCalendar = Utils.findRequiredViewAsType(source, R.id.trans_bg_calendar, "field 'transBgCalendar'", CardView.class);
    target.transBgMap = Utils.findRequiredViewAsType(source, R.id.trans_bg_map, "field 'transBgMap'", CardView.class);
    target.transBgManifest = Utils.findRequiredViewAsType(source, R.id.trans_bg_manifest, "field 'transBgManifest'", CardView.class);
    target.transBgMarketplace = Utils.findRequiredViewAsType(source, R.id.trans_bg_marketplace, "field 'transBgMarketplace'", CardView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", LinearLayout.class);
    target.shiftEndedView = Utils.findRequiredViewAsType(source, R.id.shiftEndedView, "field 'shiftEndedView'", LinearLayout.class);
    target.hoursTV = Utils.findRequiredViewAsType(source, R.id.hoursTV, "field 'hoursTV'", TextView.class);
    target.minsTV = Utils.findRequiredViewAsType(source, R.id.minsTV, "field 'minsTV'", TextView.class);
  }

  /**
   * Copies the target to a local and clears this.target before touching any field. The binding
   * stops referencing the fragment first, even if a later step throws.
   */
  @Override
  public void unbind() {
    MainFragmentDriver target = this.target;
    // A second unbind fails here with IllegalStateException instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view hierarchy be collected while the fragment instance
    // lives on. Any late access then fails visibly with a NullPointerException.
    target.nextPickupLayout = null;
    target.memberInfoLayout = null;
    target.noInternetBar = null;
    target.driverTripsCard = null;
    target.rootView = null;
    target.bottomListRecyclerView = null;
    target.btLanguage = null;
    target.bottomLayoutCard = null;
    target.nextTripCard = null;
    target.mapCount = null;
    target.qrCode = null;
    target.alertIcon = null;
    target.btSupport = null;
    target.checkin_checkout_btn = null;
    target.currentLocAddressTV = null;
    target.fakeLocation = null;
    target.nextTripPickupTV = null;
    target.apptTimeTV = null;
    target.driverRemainingTripsCount = null;
    target.driverFutureTripsCount = null;
    target.inout_text = null;
    target.completedTripsCount = null;
    target.activeTripsCount = null;
    target.manfestTripsCount = null;
    target.profilePic = null;
    target.breakMsg = null;
    target.marketplaceCount = null;
    target.nextTripMemberName = null;
    target.nextTripMemberPh = null;
    target.nextTripMemberPickup = null;
    target.nextTripMemberDropOff = null;
    target.dueIn = null;
    target.tripsTV = null;
    target.othersTV = null;
    target.your_current_loc_text = null;
    target.no_internet_bar_tv_old = null;
    target.active_trips_text = null;
    target.scanner_text = null;
    target.calc_text = null;
    target.assign_trip_text = null;
    target.completed_text = null;
    target.map_view_text = null;
    target.manifest_text = null;
    target.next_pick_up_text = null;
    target.marketplace_text = null;
    target.calendar_text = null;
    target.timeRemaining = null;
    target.breakView = null;
    target.breakTV = null;
    target.breakTimeTV = null;
    target.imgActive = null;
    target.imgAssigned = null;
    target.imgCompleted = null;
    target.imgCalendar = null;
    target.imgMap = null;
    target.imgManifest = null;
    target.imgMarketplace = null;
    target.transBgActive = null;
    target.transBgAssigned = null;
    target.transBgCompleted = null;
    target.transBgCalendar = null;
    target.transBgMap = null;
    target.transBgManifest = null;
    target.transBgMarketplace = null;
    target.timerView = null;
    target.shiftEndedView = null;
    target.hoursTV = null;
    target.minsTV = null;

    // The listeners are anonymous classes that captured target, so removing them drops the views'
    // references back to the fragment. Nulling the stored views afterwards leaves the binding
    // holding nothing.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    btSupportView.setOnClickListener(null);
    btSupportView = null;
  }
}
