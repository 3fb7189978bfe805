/*
 * Shows and stores the driver's speed alert settings in shared preferences. onCreateView inflates
 * and binds the layout and scales four labels to the body font size. onViewCreated installs radio
 * listeners that save the below and above margins, then animates the seek bar to the saved default
 * speed and attaches a listener that saves every progress change and rewrites three labels from
 * it. onResume reloads the switch, both radio groups and the labels from the same keys, and
 * onDestroyView releases the bound views, so no bound field may be used after it.
 */
package driver.cab.com.app_settings;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SpeedSettingsFragment extends Fragment {
    public static final String TAG = SpeedSettingsFragment.class.getName();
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
    @BindView(R.id.defTv)
    TextView defTv;
    @BindView(R.id.minSpeedTV)
    TextView minSpeedTV;
    @BindView(R.id.maxSpeedTV)
    TextView maxSpeedTV;
    @BindView(R.id.belowAboveLayout)
    LinearLayout belowAboveLayout;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.speed_alert)
    FontTextView speed_alert;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.enable_speed)
    LinearLayout enable_speed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed_settings, container, false);
        // Binding must come before the setTextSize calls below, because they read the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        // The sp unit means the user's system font scale is applied on top of the body font size.
        defTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        speed_alert.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        minSpeedTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        maxSpeedTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null.
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The section holding both radio groups starts hidden, and nothing in this class makes it
        // visible again.
        belowAboveLayout.setVisibility(View.GONE);

        // Maps the checked id to a margin in mph under PREF_SPEED_BELOW; any other id, such as -1
        // when the selection is cleared, saves nothing.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.mph3Below:
                    SharedPrefers.saveInteger(requireContext(), "PREF_SPEED_BELOW", 3);
                    break;
                case R.id.mph5Below:
                    SharedPrefers.saveInteger(requireContext(), "PREF_SPEED_BELOW", 5);
                    break;
                case R.id.mph7Below:
                    SharedPrefers.saveInteger(requireContext(), "PREF_SPEED_BELOW", 7);
                    break;
            }

        });
        // Same mapping as above, saved under PREF_SPEED_ABOVE.
        radioGroupAbove.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.mph3Above:
                    SharedPrefers.saveInteger(requireContext(), "PREF_SPEED_ABOVE", 3);
                    break;
                case R.id.mph5Above:
                    SharedPrefers.saveInteger(requireContext(), "PREF_SPEED_ABOVE", 5);
                    break;
                case R.id.mph7Above:
                    SharedPrefers.saveInteger(requireContext(), "PREF_SPEED_ABOVE", 7);
                    break;
            }
        });

        // setMin exists only from API 26; older versions already have a minimum of 0, so both
        // paths give a 0..100 range.
        if (Build.VERSION.SDK_INT >= 26) {
            seekBar.setMin(0);
        }
        seekBar.setMax(100);
        // With nothing stored the speed falls back to 80, so the bar animates from 0 to 80 out of
        // 100; the number is passed as text and parsed again in setValueToSeekBar.
        setValueToSeekBar("" + SharedPrefers.getInteger(requireContext(), "PREF_DEFAULT_SPEED", 80), "100");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch shows on when show_speed was never saved.
        boolean toggle = SharedPrefers.getBoolean(MyApplication.getApplication(), "show_speed", true);
        switch_speed.setChecked(toggle);

        int defSpeed = SharedPrefers.getInteger(requireContext(), "PREF_DEFAULT_SPEED", 80);
        defTv.setText(getString(R.string.noti_crossing_abov) + " " + defSpeed + getString(R.string.mph));

        // Both margins default to 5, so on first run the middle button of each group is checked.
        int speedBeow = SharedPrefers.getInteger(requireContext(), "PREF_SPEED_BELOW", 5);
        int speedAbove = SharedPrefers.getInteger(requireContext(), "PREF_SPEED_ABOVE", 5);
        // A check that changes the selection runs the listener from onViewCreated, which writes
        // the same value back; stored values other than 3, 5 or 7 leave the group unchanged.
        switch (speedBeow) {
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
        switch (speedAbove) {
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

        // Both titles use the stored default speed, for example 80 gives the below text, then 80,
        // then the mph text.
        belowTitleText.setText(getString(R.string.spd_belw)+" "+defSpeed+" "+getString(R.string.mph));
        aboveTitleText.setText(getString(R.string.spd_abv)+" "+defSpeed+" "+getString(R.string.mph));

    }

    /**
     * Sets the maximum from total, animates progress from 0 to value, and then attaches the
     * listener that saves changes. If total is not a number the exception is printed and neither
     * step runs, and if only value is bad the maximum is set but no animation runs. The listener
     * is attached in every case.
     */
    private void setValueToSeekBar(String value, String total) {

        try {
            // Replaces the setMax(100) from onViewCreated; its one caller passes "100", so the
            // range stays 0..100.
            seekBar.setMax(Integer.parseInt(total));

            ProgressBarAnimation anim = new ProgressBarAnimation(seekBar, 0, Integer.parseInt(value));
            anim.setDuration(200);

            seekBar.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();

        }


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                System.out.println("--progress--" + progress);
                // fromUser is ignored, so every change overwrites PREF_DEFAULT_SPEED, and the last
                // position reached becomes the default that onResume and onViewCreated read.
                SharedPrefers.saveInteger(requireContext(), "PREF_DEFAULT_SPEED", progress);
                belowTitleText.setText(getString(R.string.spd_belw)+" "+progress+" "+getString(R.string.mph));
                aboveTitleText.setText(getString(R.string.spd_abv)+" "+progress+" "+getString(R.string.mph));
                defTv.setText(getString(R.string.noti_crossing_abov) + " " + progress + getString(R.string.mph));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Flips show_speed and mirrors the new value on the switch. For example, stored true or unset
     * saves false and unchecks the switch.
     */
    @OnClick(R.id.enable_speed)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enable_speed:
                boolean toggle = SharedPrefers.getBoolean(MyApplication.getApplication(), "show_speed", true);
                // The read uses the application context and the write uses the activity, but both
                // use the key show_speed.
                SharedPrefers.saveBoolean(requireActivity(), "show_speed", !toggle);
                switch_speed.setChecked(!toggle);
                break;
        }
    }
}
