/*
 * Connects the speed settings fragment to its layout. Each required view is found by id, cast, and
 * stored in the matching field, and clicks on the enable_speed row are routed to onViewClicked.
 * unbind reverses this by nulling every field and removing the click listener, and it may be
 * called only once.
 */
package driver.cab.com.ui.appConfiguration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class SpeedSettingConfigFragment_ViewBinding implements Unbinder {
  private SpeedSettingConfigFragment target;

  /**
   * Keeps the clickable row so that unbind can detach its listener after the fragment's field has
   * been nulled.
   */
  private View view2933;

  public SpeedSettingConfigFragment_ViewBinding(final SpeedSettingConfigFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same view can be both the field and the click source; each
    // step throws if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.enable_speed, "field 'enable_speed' and method 'onViewClicked'");
    target.enable_speed = Utils.castView(view, R.id.enable_speed, "field 'enable_speed'", LinearLayout.class);
    view2933 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // toggles the setting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.switch_speed = Utils.findRequiredViewAsType(source, R.id.switch_speed, "field 'switch_speed'", SwitchCompat.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioGroupAbove = Utils.findRequiredViewAsType(source, R.id.radioGroupAbove, "field 'radioGroupAbove'", RadioGroup.class);
    target.belowTitleText = Utils.findRequiredViewAsType(source, R.id.belowTitleText, "field 'belowTitleText'", TextView.class);
    target.aboveTitleText = Utils.findRequiredViewAsType(source, R.id.aboveTitleText, "field 'aboveTitleText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.defTv = Utils.findRequiredViewAsType(source, R.id.defTv, "field 'defTv'", TextView.class);
    target.speed_alert = Utils.findRequiredViewAsType(source, R.id.speed_alert, "field 'speed_alert'", FontTextView.class);
    target.minSpeedTV = Utils.findRequiredViewAsType(source, R.id.minSpeedTV, "field 'minSpeedTV'", TextView.class);
    target.maxSpeedTV = Utils.findRequiredViewAsType(source, R.id.maxSpeedTV, "field 'maxSpeedTV'", TextView.class);
    target.belowAboveLayout = Utils.findRequiredViewAsType(source, R.id.belowAboveLayout, "field 'belowAboveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeedSettingConfigFragment target = this.target;
    // Throws on a second call, which is why the fragment nulls its unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enable_speed = null;
    target.switch_speed = null;
    target.radioGroup = null;
    target.radioGroupAbove = null;
    target.belowTitleText = null;
    target.aboveTitleText = null;
    target.seekBar = null;
    target.defTv = null;
    target.speed_alert = null;
    target.minSpeedTV = null;
    target.maxSpeedTV = null;
    target.belowAboveLayout = null;

    // Removing the listener drops the reference that the view holds back to the fragment.
    view2933.setOnClickListener(null);
    view2933 = null;
  }
}
