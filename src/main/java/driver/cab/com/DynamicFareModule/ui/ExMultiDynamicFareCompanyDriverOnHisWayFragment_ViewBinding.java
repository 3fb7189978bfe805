/*
 * Binds the views of ExMultiDynamicFareCompanyDriverOnHisWayFragment to that fragment's fields
 * through Butter Knife and routes clicks on four of them to its onViewClicked. The constructor
 * looks up each view by id in source, casts it to the field's type and assigns it. A missing or
 * wrongly typed view makes the lookup fail, with the quoted field name in the message. unbind
 * reverses all of this and may run only once; after it the fragment's view fields are null.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class ExMultiDynamicFareCompanyDriverOnHisWayFragment_ViewBinding implements Unbinder {
  private ExMultiDynamicFareCompanyDriverOnHisWayFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their click listeners.
   */
  private View buttonLayoutTwoView;

  private View holdForAterView;

  private View forwardTripView;

  private View dissmissView;

  public ExMultiDynamicFareCompanyDriverOnHisWayFragment_ViewBinding(final ExMultiDynamicFareCompanyDriverOnHisWayFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_layout_two, "field 'buttonLayoutTwo' and method 'onViewClicked'");
    target.buttonLayoutTwo = Utils.castView(view, R.id.button_layout_two, "field 'buttonLayoutTwo'", FrameLayout.class);
    buttonLayoutTwoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.stackView = Utils.findRequiredViewAsType(source, R.id.stack_view, "field 'stackView'", ListView.class);
    target.common = Utils.findRequiredViewAsType(source, R.id.common, "field 'common'", FrameLayout.class);
    target.stackViewLayout = Utils.findRequiredViewAsType(source, R.id.stack_view_layout, "field 'stackViewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hold_for_ater, "field 'holdForAter' and method 'onViewClicked'");
    target.holdForAter = Utils.castView(view, R.id.hold_for_ater, "field 'holdForAter'", FontTextView.class);
    holdForAterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_trip, "field 'forwardTrip' and method 'onViewClicked'");
    target.forwardTrip = Utils.castView(view, R.id.forward_trip, "field 'forwardTrip'", FontTextView.class);
    forwardTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dissmiss, "field 'dissmiss' and method 'onViewClicked'");
    target.dissmiss = Utils.castView(view, R.id.dissmiss, "field 'dissmiss'", FontTextView.class);
    dissmissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.myView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'myView'", LinearLayout.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide_show, "field 'hide'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
    target.tripTimer = Utils.findRequiredViewAsType(source, R.id.trip_timer, "field 'tripTimer'", TextView.class);
    target.tripFare = Utils.findRequiredViewAsType(source, R.id.trip_fare, "field 'tripFare'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExMultiDynamicFareCompanyDriverOnHisWayFragment target = this.target;
    // A second call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayoutTwo = null;
    target.stackView = null;
    target.common = null;
    target.stackViewLayout = null;
    target.holdForAter = null;
    target.forwardTrip = null;
    target.dissmiss = null;
    target.myView = null;
    target.hide = null;
    target.info = null;
    target.mainCard = null;
    target.tripTimer = null;
    target.tripFare = null;
    target.timerView = null;

    // Removing the listeners drops the views' references to the fragment, which each anonymous
    // listener holds through target.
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
