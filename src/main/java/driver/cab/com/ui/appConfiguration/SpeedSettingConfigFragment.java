/*
 * Settings screen for speed alerts. The seek bar sets a default speed limit from 0 to 100; each
 * change saves it and rewrites the three labels that show it. Two radio groups store a tolerance
 * of 3, 5 or 7 below and above that limit, and tapping the row toggles whether speed is shown.
 * onViewCreated wires the listeners and animates the bar to the saved limit, while onResume
 * reloads the saved values into the views and applies the body font size.
 */
package driver.cab.com.ui.appConfiguration;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.MyApplication;
import driver.cab.com.ProgressBarAnimation;
import driver.cab.com.R;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

public class SpeedSettingConfigFragment extends Fragment {


    @BindView(R.id.enable_speed)
    LinearLayout enable_speed;
    @BindView(R.id.switch_speed)
    SwitchCompat switch_speed;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioGroupAbove)
    RadioGroup radioGroupAbove;
    @BindView(R.id.belowTitleText)
    TextView belowTitleText;
    @BindView(R.id.aboveTitleText)
    TextView aboveTitleText;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.defTv)
    TextView defTv;
    @BindView(R.id.speed_alert)
    FontTextView speed_alert;
    @BindView(R.id.minSpeedTV)
    TextView minSpeedTV;
    @BindView(R.id.maxSpeedTV)
    TextView maxSpeedTV;
    @BindView(R.id.belowAboveLayout)
    LinearLayout belowAboveLayout;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_speed_setting_config, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden as soon as the view exists; nothing in this class makes it visible again.
        belowAboveLayout.setVisibility(View.GONE);

        // Maps the checked button to 3, 5 or 7; any other id, including -1 when the group is
        // cleared, saves nothing.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i) {
                case R.id.mph3Below:
                    SharedPrefers.saveInteger(requireContext(),"PREF_SPEED_BELOW",3);
                    break;
                case R.id.mph5Below:
                    SharedPrefers.saveInteger(requireContext(),"PREF_SPEED_BELOW",5);
                    break;
                case R.id.mph7Below:
                    SharedPrefers.saveInteger(requireContext(),"PREF_SPEED_BELOW",7);
                    break;
            }
        });

        radioGroupAbove.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i) {
                case R.id.mph3Above:
                    SharedPrefers.saveInteger(requireContext(),"PREF_SPEED_ABOVE",3);
                    break;
                case R.id.mph5Above:
                    SharedPrefers.saveInteger(requireContext(),"PREF_SPEED_ABOVE",5);
                    break;
                case R.id.mph7Above:
                    SharedPrefers.saveInteger(requireContext(),"PREF_SPEED_ABOVE",7);
                    break;
            }
        });

        // setMin exists only from API 26; older versions keep the default minimum of 0, so the
        // range is 0 to 100 either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(0);
        }
        seekBar.setMax(100);
        // Defaults to 80 when no limit has been saved.
        String speedLimit = "" + SharedPrefers.getInteger(requireContext(), "PREF_DEFAULT_SPEED", 80);
        // The maximum is passed as a string and parsed again inside, which sets it to 100 once
        // more.
        setValueToSeekBar(speedLimit, "100");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to on when never saved, matching the default read in onViewClicked.
        boolean showSpeed = SharedPrefers.getBoolean(MyApplication.getApplication(), "show_speed", true);
        switch_speed.setChecked(showSpeed);

        int defSpeed = SharedPrefers.getInteger(requireContext(),"PREF_DEFAULT_SPEED",80);
        defTv.setText(getString(R.string.noti_crossing_abov) + " " + defSpeed + getString(R.string.mph));

        // Both tolerances default to 5; a stored value other than 3, 5 or 7 leaves the group's
        // current check as it is.
        int SPEED_BELOW = SharedPrefers.getInteger(requireContext(),"PREF_SPEED_BELOW",5);
        int SPEED_ABOVE = SharedPrefers.getInteger(requireContext(),"PREF_SPEED_ABOVE",5);

        // When check() changes the selection, the listener set in onViewCreated fires and writes
        // the same value back to preferences.
        switch (SPEED_BELOW) {
            case 3:
                radioGroup.check(R.id.mph3Below);
                break;
            case 5:
                radioGroup.check(R.id.mph5Below);
                break;
            case 7:
                radioGroup.check(R.id.mph7Below);
                break;
        }

        switch (SPEED_ABOVE) {
            case 3:
                radioGroupAbove.check(R.id.mph3Above);
                break;
            case 5:
                radioGroupAbove.check(R.id.mph5Above);
                break;
            case 7:
                radioGroupAbove.check(R.id.mph7Above);
                break;
        }

        // These labels use the saved limit; the seek bar listener rewrites them with the live
        // progress.
        belowTitleText.setText(getString(R.string.spd_belw) + " " + defSpeed + " " + getString(R.string.mph));
        aboveTitleText.setText(getString(R.string.spd_abv) + " " + defSpeed + " " + getString(R.string.mph));

        defTv.setTextSize(Dimension.SP, Utils.getBodyFontSize());
        speed_alert.setTextSize(Dimension.SP, Utils.getBodyFontSize());
        minSpeedTV.setTextSize(Dimension.SP, Utils.getBodyFontSize());
        maxSpeedTV.setTextSize(Dimension.SP, Utils.getBodyFontSize());

    }


    /**
     * value is the starting limit and value2 the maximum; both are parsed as integers.
     */
    private void setValueToSeekBar(String value, String value2) {
        try {
            seekBar.setMax(Integer.parseInt(value2));
            // Animates from 0 up to the saved limit over 200 ms instead of jumping straight to it.
            ProgressBarAnimation anim = new ProgressBarAnimation(seekBar, 0,
                    Integer.parseInt(value));
            anim.setDuration(200);
            seekBar.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // fromUser is not checked, so every progress change, from a drag or from code, is
            // saved and shown. For example, dragging to 65 saves 65, and all three labels then
            // read 65 with the mph text.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("--progress--" + progress);

                SharedPrefers.saveInteger(requireContext(),"PREF_DEFAULT_SPEED",progress);

                belowTitleText.setText(getString(R.string.spd_belw) + " " + progress + " " + getString(R.string.mph));
                aboveTitleText.setText(getString(R.string.spd_abv) + " " + progress + " " + getString(R.string.mph));
                defTv.setText(getString(R.string.noti_crossing_abov) + " " + progress + getString(R.string.mph));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Toggles the saved show-speed flag and sets the switch to match, so the switch mirrors the
     * preference.
     */
    @OnClick({R.id.enable_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enable_speed:
                boolean showSpeed = SharedPrefers.getBoolean(MyApplication.getApplication(), "show_speed", true);
                SharedPrefers.saveBoolean(requireActivity(), "show_speed", !showSpeed);
                switch_speed.setChecked(!showSpeed);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check means a second call does nothing, since unbinding twice would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
