package driver.cab.com.app_settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

/**
 * Binds the notification sound settings views of AppNotificationsFragment and routes their clicks to it.
 */
public class AppNotificationsFragment_ViewBinding implements Unbinder {
  private AppNotificationsFragment target;

  private View viewEnableNotifications;

  public AppNotificationsFragment_ViewBinding(final AppNotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.datetime_formate_lable = Utils.findRequiredViewAsType(source, R.id.datetime_formate_lable, "field 'datetime_formate_lable'", FontTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enable_notifications, "field 'enableNotificationsCard' and method 'onViewClicked'");
    target.enableNotificationsCard = Utils.castView(view, R.id.enable_notifications, "field 'enableNotificationsCard'", LinearLayout.class);
    viewEnableNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchAppNotifications = Utils.findRequiredViewAsType(source, R.id.switch_app_notifications, "field 'switchAppNotifications'", SwitchCompat.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.testSoundBtn = Utils.findRequiredViewAsType(source, R.id.testSoundBtn, "field 'testSoundBtn'", FontButton.class);
  }

  @Override
  public void unbind() {
    AppNotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set = null;
    target.recyclerview = null;
    target.datetime_formate_lable = null;
    target.msg = null;
    target.enableNotificationsCard = null;
    target.switchAppNotifications = null;
    target.seekBar = null;
    target.testSoundBtn = null;

    viewEnableNotifications.setOnClickListener(null);
    viewEnableNotifications = null;
  }
}
