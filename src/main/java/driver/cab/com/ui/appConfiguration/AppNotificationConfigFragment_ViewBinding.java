/*
 * ButterKnife-style binder for AppNotificationConfigFragment. The constructor finds each required
 * view in the inflated layout, casts it to the field's type and assigns it to the fragment. It
 * also puts a click listener on the enable_notifications view that forwards to onViewClicked.
 * unbind clears those fields and the listener, and a second call throws IllegalStateException.
 */
package driver.cab.com.ui.appConfiguration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class AppNotificationConfigFragment_ViewBinding implements Unbinder {
  private AppNotificationConfigFragment target;

  /**
   * Keeps the enable_notifications view so that unbind can remove the click listener it attaches.
   */
  private View view7f0a0474;

  @UiThread
  public AppNotificationConfigFragment_ViewBinding(final AppNotificationConfigFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.enable_notifications, "field 'enableNotificationsCard' and method 'onViewClicked'");
    target.enableNotificationsCard = Utils.castView(view, R.id.enable_notifications, "field 'enableNotificationsCard'", LinearLayout.class);
    view7f0a0474 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so one
    // burst of taps toggles the notification flag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.switchAppNotifications = Utils.findRequiredViewAsType(source, R.id.switch_app_notifications, "field 'switchAppNotifications'", SwitchCompat.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.testSoundBtn = Utils.findRequiredViewAsType(source, R.id.testSoundBtn, "field 'testSoundBtn'", FontButton.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.datetime_formate_lable = Utils.findRequiredViewAsType(source, R.id.datetime_formate_lable, "field 'datetime_formate_lable'", FontTextView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then set to null first, so a repeated unbind fails the null check
    // instead of clearing fields twice.
    AppNotificationConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enableNotificationsCard = null;
    target.switchAppNotifications = null;
    target.recyclerview = null;
    target.seekBar = null;
    target.testSoundBtn = null;
    target.msg = null;
    target.datetime_formate_lable = null;
    target.set = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it reachable.
    view7f0a0474.setOnClickListener(null);
    view7f0a0474 = null;
  }
}
