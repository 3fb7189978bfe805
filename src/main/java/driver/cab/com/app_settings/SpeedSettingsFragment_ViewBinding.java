/*
 * Connects a SpeedSettingsFragment's twelve view fields to an inflated layout and routes clicks on
 * the enable_speed view to the fragment's onViewClicked. The constructor finds each required view,
 * checks its type and assigns it. For enable_speed it also keeps the view so that its click
 * listener can be removed later. unbind clears all twelve fields and that listener, and it may run
 * only once.
 */
package driver.cab.com.app_settings;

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

public class SpeedSettingsFragment_ViewBinding implements Unbinder {
  private SpeedSettingsFragment target;

  /**
   * Kept apart from target.enable_speed because unbind nulls the fragment's field before it
   * removes the click listener.
   */
  private View enableSpeedView;

  public SpeedSettingsFragment_ViewBinding(final SpeedSettingsFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done separately so the same view can be both assigned and given
    // a listener; the lookup throws if the id is missing, and the cast throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.enable_speed, "field 'enable_speed' and method 'onViewClicked'");
    target.enable_speed = Utils.castView(view, R.id.enable_speed, "field 'enable_speed'", LinearLayout.class);
    enableSpeedView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a rapid double tap toggles show_speed only once.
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
    SpeedSettingsFragment target = this.target;
    // A second unbind throws instead of acting on a null target.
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

    // Removing the listener stops the view from reaching the fragment through the anonymous click
    // handler.
    enableSpeedView.setOnClickListener(null);
    enableSpeedView = null;
  }
}
