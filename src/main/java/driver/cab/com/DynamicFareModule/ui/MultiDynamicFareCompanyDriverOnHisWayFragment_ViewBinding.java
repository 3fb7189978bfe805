/*
 * Connects a MultiDynamicFareCompanyDriverOnHisWayFragment to the views of an inflated layout. The
 * constructor looks up each view by resource id under the given root, casts it and stores it in a
 * fragment field, and sends clicks on four of those views to the fragment's onViewClicked(View).
 * unbind reverses this by clearing every field and detaching the four listeners, and it may run
 * only once per binding. The constructor needs the layout to already exist under source, and
 * unbind should run before the fragment outlives that view hierarchy.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ebanx.swipebtn.SwipeButton;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class MultiDynamicFareCompanyDriverOnHisWayFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind sets it to null and later uses that null to
   * detect a repeated call.
   */
  private MultiDynamicFareCompanyDriverOnHisWayFragment target;

  /**
   * The four clickable views are kept here, apart from the fragment's fields, because unbind nulls
   * the fragment's fields first and still needs these references to remove the listeners.
   */
  private View buttonLayoutTwoView;

  private View holdForAterView;

  private View forwardTripView;

  private View dissmissView;

  /**
   * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
   * field from the quoted description when the id is absent under source or the view has another
   * type. Lookups run in order, so a failure leaves the earlier fields assigned and their
   * listeners attached. target is final because the anonymous listeners capture this parameter,
   * not this.target.
   */
  public MultiDynamicFareCompanyDriverOnHisWayFragment_ViewBinding(final MultiDynamicFareCompanyDriverOnHisWayFragment target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the typed field and also kept for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.button_layout_two, "field 'buttonLayoutTwo' and method 'onViewClicked'");
    target.buttonLayoutTwo = Utils.castView(view, R.id.button_layout_two, "field 'buttonLayoutTwo'", FrameLayout.class);
    buttonLayoutTwoView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous debounced click, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler and pass the clicked view, so onViewClicked
        // has to distinguish them from its argument.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which does the lookup and the cast
    // in one call and is not kept for unbind.
    target.etaView = Utils.findRequiredViewAsType(source, R.id.eta_view, "field 'etaView'", CardView.class);
    target.etaTV = Utils.findRequiredViewAsType(source, R.id.eta_tv, "field 'etaTV'", TextView.class);
    target.stackView = Utils.findRequiredViewAsType(source, R.id.stack_view, "field 'stackView'", ListView.class);
    target.common = Utils.findRequiredViewAsType(source, R.id.common, "field 'common'", FrameLayout.class);
    target.stackViewLayout = Utils.findRequiredViewAsType(source, R.id.stack_view_layout, "field 'stackViewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hold_for_ater, "field 'holdForAter' and method 'onViewClicked'");
    target.holdForAter = Utils.castView(view, R.id.hold_for_ater, "field 'holdForAter'", FontTextView.class);
    holdForAterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_trip, "field 'forwardTrip' and method 'onViewClicked'");
    target.forwardTrip = Utils.castView(view, R.id.forward_trip, "field 'forwardTrip'", FontTextView.class);
    forwardTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dissmiss, "field 'dissmiss' and method 'onViewClicked'");
    target.dissmiss = Utils.castView(view, R.id.dissmiss, "field 'dissmiss'", FontTextView.class);
    dissmissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time_unit = Utils.findRequiredViewAsType(source, R.id.time_unit, "field 'time_unit'", FontTextView.class);
    target.myView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'myView'", LinearLayout.class);
    target.speedTV = Utils.findRequiredViewAsType(source, R.id.speedTV, "field 'speedTV'", TextView.class);
    target.getReview = Utils.findRequiredViewAsType(source, R.id.get_review, "field 'getReview'", TextView.class);
    target.call1 = Utils.findRequiredViewAsType(source, R.id.call1, "field 'call1'", TextView.class);
    target.notes1 = Utils.findRequiredViewAsType(source, R.id.notes1, "field 'notes1'", TextView.class);
    target.drop_trip1 = Utils.findRequiredViewAsType(source, R.id.drop_trip1, "field 'drop_trip1'", TextView.class);
    target.extras_txt = Utils.findRequiredViewAsType(source, R.id.extras_txt, "field 'extras_txt'", TextView.class);
    target.add_toll_tex = Utils.findRequiredViewAsType(source, R.id.add_toll_tex, "field 'add_toll_tex'", TextView.class);
    target.wait_time_text = Utils.findRequiredViewAsType(source, R.id.wait_time_text, "field 'wait_time_text'", TextView.class);
    target.add_stops_txt = Utils.findRequiredViewAsType(source, R.id.add_stops_txt, "field 'add_stops_txt'", TextView.class);
    target.notes_new_text = Utils.findRequiredViewAsType(source, R.id.notes_new_text, "field 'notes_new_text'", TextView.class);
    target.get_review_txt = Utils.findRequiredViewAsType(source, R.id.get_review_txt, "field 'get_review_txt'", TextView.class);
    target.trip_charged_txt = Utils.findRequiredViewAsType(source, R.id.trip_charged_txt, "field 'trip_charged_txt'", TextView.class);
    target.getReviewLayout = Utils.findRequiredViewAsType(source, R.id.get_review_layout, "field 'getReviewLayout'", LinearLayout.class);
    target.attachmentLayout = Utils.findRequiredViewAsType(source, R.id.attachment_layout, "field 'attachmentLayout'", LinearLayout.class);
    // The field name and the id differ here: attachmentBtn is bound to R.id.attachment.
    target.attachmentBtn = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'attachmentBtn'", TextView.class);
    target.informMemberLayout = Utils.findRequiredViewAsType(source, R.id.informMemberLayout, "field 'informMemberLayout'", LinearLayout.class);
    target.informBtn = Utils.findRequiredViewAsType(source, R.id.informBtn, "field 'informBtn'", TextView.class);
    target.memberLoadingLayout = Utils.findRequiredViewAsType(source, R.id.memberLoadingLayout, "field 'memberLoadingLayout'", LinearLayout.class);
    target.markLoadingBtn = Utils.findRequiredViewAsType(source, R.id.markLoadingBtn, "field 'markLoadingBtn'", TextView.class);
    target.informLayout = Utils.findRequiredViewAsType(source, R.id.informLayout, "field 'informLayout'", LinearLayout.class);
    // The field name and the id differ here: hide is bound to R.id.hide_show.
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide_show, "field 'hide'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", LinearLayout.class);
    target.swipeBtn = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipeBtn'", SwipeButton.class);
    target.tripTimer = Utils.findRequiredViewAsType(source, R.id.trip_timer, "field 'tripTimer'", TextView.class);
    target.tripFare = Utils.findRequiredViewAsType(source, R.id.trip_fare, "field 'tripFare'", TextView.class);
    // timerView is bound to R.id.timer_layout, a LinearLayout.
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timerView'", LinearLayout.class);
    target.vipBadge = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vipBadge'", ImageView.class);
    target.tripType = Utils.findRequiredViewAsType(source, R.id.trip_type, "field 'tripType'", TextView.class);
    target.alcTripType = Utils.findRequiredViewAsType(source, R.id.alc_trip_type, "field 'alcTripType'", TextView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.timerTv, "field 'timerTv'", TextView.class);
    target.pickupLabel = Utils.findRequiredViewAsType(source, R.id.pickupLabel, "field 'pickupLabel'", TextView.class);
    target.dropOffLabel = Utils.findRequiredViewAsType(source, R.id.dropOffLabel, "field 'dropOffLabel'", TextView.class);
    target.addressLabel = Utils.findRequiredViewAsType(source, R.id.addressLabel, "field 'addressLabel'", TextView.class);
    target.switchTripInfo = Utils.findRequiredViewAsType(source, R.id.switchTripInfo, "field 'switchTripInfo'", ImageView.class);
    target.pickupInfoBtn = Utils.findRequiredViewAsType(source, R.id.pickupInfoBtn, "field 'pickupInfoBtn'", LinearLayout.class);
    // Looked up as a plain View with no cast, so the layout may use any View subclass for this id.
    target.pickupInfoViewLine = Utils.findRequiredView(source, R.id.pickupInfoViewLine, "field 'pickupInfoViewLine'");
    target.dropoffInfoBtn = Utils.findRequiredViewAsType(source, R.id.dropoffInfoBtn, "field 'dropoffInfoBtn'", LinearLayout.class);
    target.dropoffInfoViewLine = Utils.findRequiredView(source, R.id.dropoffInfoViewLine, "field 'dropoffInfoViewLine'");
    target.newsEmoji = Utils.findRequiredViewAsType(source, R.id.news_emoji, "field 'newsEmoji'", CheckBox.class);
    target.newsView = Utils.findRequiredViewAsType(source, R.id.news_view, "field 'newsView'", RelativeLayout.class);
    // This is the last lookup; if construction gets past it, every field stays non-null until
    // unbind.
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'newsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the method clear this.target before the field resets while still
    // reaching the fragment.
    MultiDynamicFareCompanyDriverOnHisWayFragment target = this.target;
    // A second unbind call fails here instead of repeating the work, because the first call
    // already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the fragment from holding the old view hierarchy after
    // unbind; any code that reads these fields afterwards gets null.
    target.buttonLayoutTwo = null;
    target.etaView = null;
    target.etaTV = null;
    target.stackView = null;
    target.common = null;
    target.stackViewLayout = null;
    target.holdForAter = null;
    target.forwardTrip = null;
    target.dissmiss = null;
    target.time_unit = null;
    target.myView = null;
    target.speedTV = null;
    target.getReview = null;
    target.call1 = null;
    target.notes1 = null;
    target.drop_trip1 = null;
    target.extras_txt = null;
    target.add_toll_tex = null;
    target.wait_time_text = null;
    target.add_stops_txt = null;
    target.notes_new_text = null;
    target.get_review_txt = null;
    target.trip_charged_txt = null;
    target.getReviewLayout = null;
    target.attachmentLayout = null;
    target.attachmentBtn = null;
    target.informMemberLayout = null;
    target.informBtn = null;
    target.memberLoadingLayout = null;
    target.markLoadingBtn = null;
    target.informLayout = null;
    target.hide = null;
    target.info = null;
    target.mainCard = null;
    target.swipeBtn = null;
    target.tripTimer = null;
    target.tripFare = null;
    target.timerView = null;
    target.vipBadge = null;
    target.tripType = null;
    target.alcTripType = null;
    target.timerTv = null;
    target.pickupLabel = null;
    target.dropOffLabel = null;
    target.addressLabel = null;
    target.switchTripInfo = null;
    target.pickupInfoBtn = null;
    target.pickupInfoViewLine = null;
    target.dropoffInfoBtn = null;
    target.dropoffInfoViewLine = null;
    target.newsEmoji = null;
    target.newsView = null;
    target.newsRecyclerView = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment through the captured constructor parameter. The stored fields are used because the
    // fragment's own fields were nulled above.
    buttonLayoutTwoView.setOnClickListener(null);
    buttonLayoutTwoView = null;
    holdForAterView.setOnClickListener(null);
    holdForAterView = null;
    forwardTripView.setOnClickListener(null);
    forwardTripView = null;
    dissmissView.setOnClickListener(null);
    dissmissView = null;
  }
}
