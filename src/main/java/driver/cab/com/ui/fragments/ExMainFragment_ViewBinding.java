/*
 * Binds ExMainFragment's views for Butter Knife. The constructor finds each required view in
 * source, assigns it to the target's field and attaches debouncing click listeners that forward to
 * the target's onViewClicked. unbind reverses this by clearing the fields, detaching the listeners
 * and dropping the target. It may be called only once.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class ExMainFragment_ViewBinding implements Unbinder {
  private ExMainFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View btEnterNowView;

  private View qrCodeView;

  private View onlineOfflineView;

  private View dispatchBtnView;

  public ExMainFragment_ViewBinding(final ExMainFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws. The quoted field description names the culprit in the
    // error message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_enter_now, "field 'btEnterNow' and method 'onViewClicked'");
    target.btEnterNow = Utils.castView(view, R.id.bt_enter_now, "field 'btEnterNow'", FontButton.class);
    btEnterNowView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field and id names are used as they stand, since the target's field must match exactly.
    target.llScnakBar = Utils.findRequiredViewAsType(source, R.id.ll_scnak_bar, "field 'llScnakBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_qr_code, "field 'qrCode' and method 'onViewClicked'");
    target.qrCode = Utils.castView(view, R.id.my_qr_code, "field 'qrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.alert, "field 'alertIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.online_offline, "field 'onlineOffline' and method 'onViewClicked'");
    target.onlineOffline = Utils.castView(view, R.id.online_offline, "field 'onlineOffline'", FontTextView.class);
    onlineOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other clickable views, this one calls the no-argument onViewClicked overload.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatch_btn, "field 'dispatchBtn' and method 'onViewClicked'");
    target.dispatchBtn = Utils.castView(view, R.id.dispatch_btn, "field 'dispatchBtn'", FrameLayout.class);
    dispatchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayoutCard = Utils.findRequiredViewAsType(source, R.id.bottom_layout_card, "field 'bottomLayoutCard'", CardView.class);
    target.bottomListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'bottomListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExMainFragment target = this.target;
    // Nulling target before clearing fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.btEnterNow = null;
    target.llScnakBar = null;
    target.qrCode = null;
    target.alertIcon = null;
    target.onlineOffline = null;
    target.dispatchBtn = null;
    target.bottomLayoutCard = null;
    target.bottomListRecyclerView = null;

    // Removing the listeners drops their references to the old target, so the views no longer hold
    // the fragment.
    btEnterNowView.setOnClickListener(null);
    btEnterNowView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    onlineOfflineView.setOnClickListener(null);
    onlineOfflineView = null;
    dispatchBtnView.setOnClickListener(null);
    dispatchBtnView = null;
  }
}
