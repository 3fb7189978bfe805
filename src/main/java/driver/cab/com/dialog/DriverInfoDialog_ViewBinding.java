/*
 * Connects DriverInfoDialog's annotated fields and its click handler to the views of an inflated
 * layout, and later removes those links. The constructor looks up each required view by id, casts
 * it where the dialog has a matching field, and gives every clickable view a
 * DebouncingOnClickListener that forwards to target.onViewClicked. It keeps its own references to
 * the seven clickable views so that unbind can remove their listeners. unbind nulls the dialog's
 * fields and works only once.
 */
package driver.cab.com.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class DriverInfoDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private DriverInfoDialog target;

  /**
   * These references exist so unbind can remove the listeners; call, info, close and history have
   * no matching field in the dialog.
   */
  private View snapshotBtnView;
  private View videoBtnView;
  private View messageBtnView;
  private View callBtnView;
  private View infoView;
  private View closeView;
  private View historyBtnView;

  /**
   * All thirteen ids must be present in source; ButterKnife's findRequired lookups throw with the
   * given description when a view is missing.
   */
  public DriverInfoDialog_ViewBinding(DriverInfoDialog target, View source) {
    this.target = target;

    View view;
    target.driverImage = Utils.findRequiredViewAsType(source, R.id.driver_image, "field 'driverImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FontTextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicleType'", FontTextView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", FontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", FontTextView.class);
    target.surveillanceLayout = Utils.findRequiredViewAsType(source, R.id.surveillance_layout, "field 'surveillanceLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, then cast to the field type
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.snapshot_btn, "field 'snapshotBtn' and method 'onViewClicked'");
    target.snapshotBtn = Utils.castView(view, R.id.snapshot_btn, "field 'snapshotBtn'", LinearLayout.class);
    snapshotBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted after the
    // previous click has run, so a fast double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_btn, "field 'videoBtn' and method 'onViewClicked'");
    target.videoBtn = Utils.castView(view, R.id.video_btn, "field 'videoBtn'", LinearLayout.class);
    videoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_btn, "field 'messageLable' and method 'onViewClicked'");
    target.messageLable = Utils.castView(view, R.id.message_btn, "field 'messageLable'", FontTextView.class);
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // With no field to fill, the view is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'onViewClicked'");
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_btn, "method 'onViewClicked'");
    historyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverImage = null;
    target.name = null;
    target.vehicleType = null;
    target.vehicleNumber = null;
    target.time = null;
    target.surveillanceLayout = null;
    target.snapshotBtn = null;
    target.videoBtn = null;
    target.messageLable = null;

    snapshotBtnView.setOnClickListener(null);
    snapshotBtnView = null;
    videoBtnView.setOnClickListener(null);
    videoBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;
  }
}
