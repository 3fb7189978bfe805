/*
 * Runs the notification settings screen: a master on/off switch, a volume seek bar and a button
 * that plays a sample tone. onViewCreated builds seven tone rows and their adapter, hides that
 * list, restores the saved volume from "pref_last_vol" (default 80) and wires up the test button.
 * onResume then matches the switch and the list's opacity to the "app_notifications" preference
 * (default true). Tapping the enable card flips that preference, and every seek bar change is
 * saved as the new volume. All tones play through playTone, which creates a new MediaPlayer for
 * each call and releases it when playback finishes.
 */
package driver.cab.com.app_settings;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.MyApplication;
import driver.cab.com.ProgressBarAnimation;
import driver.cab.com.R;
import driver.cab.com.adapter.NotificationsListAdapter;
import driver.cab.com.communication.models.NotificationObject;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class AppNotificationsFragment extends Fragment {

    public static final String TAG = AppNotificationsFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.datetime_formate_lable)
    FontTextView datetime_formate_lable;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.enable_notifications)
    LinearLayout enableNotificationsCard;
    @BindView(R.id.switch_app_notifications)
    SwitchCompat switchAppNotifications;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.testSoundBtn)
    FontButton testSoundBtn;
    private List<NotificationObject> dataList;
    private NotificationsListAdapter adapter;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_notifications, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Caption size for the message line and body size for the rest, both in scaled pixels so
        // the system font scale still applies.
        datetime_formate_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        set.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        testSoundBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Each row pairs a three-digit id and a label with a raw sound resource; several labels
        // share the same tone.
        dataList = new ArrayList<>();
        dataList.add(new NotificationObject("001", "Default", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("002", "New Trip Assigned", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("003", "Mark Ready", R.raw.tunenew));
        dataList.add(new NotificationObject("004", "Pre 15 Min Trip Start", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("005", "Pre 30 Min Trip Start", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("006", "Dispatch Call", R.raw.new_dispatch_call));
        dataList.add(new NotificationObject("007", "Status Update", R.raw.status_update_tone));


        // A tap plays the row's tone only while the master switch is on and the adapter reports
        // that row as not checked.
        adapter = new NotificationsListAdapter(getContext(), dataList) {
            @Override
            public void onClickItem(NotificationObject data, boolean isChecked, int pos) {
                if (switchAppNotifications.isChecked()) {
                    if (!isChecked) {
                        playTone(data.getSound());
                    }
                }
            }


        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // The list is hidden, though onResume and the enable toggle still set its opacity.
        recyclerview.setVisibility(View.GONE);


        // Volume is stored as an int on a 0 to 100 scale, matching the seek bar maximum passed
        // next.
        int value = SharedPrefers.getInteger(requireContext(), "pref_last_vol", 80);
        setValueToSeekBar("" + value, "100");

        testSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playTone(R.raw.tunenew);
            }
        });
    }

    /**
     * Both values arrive as strings and are parsed; for example, "80" and "100" set the maximum to
     * 100 and animate the bar from 0 up to 80 over 200 ms. If a value fails to parse, the error is
     * caught and printed, and the change listener is still attached afterwards.
     */
    private void setValueToSeekBar(String progressValue, String maxValue) {
        try {
            seekBar.setMax(Integer.parseInt(maxValue));
            ProgressBarAnimation anim = new ProgressBarAnimation(seekBar, 0, Integer.parseInt(progressValue));
            anim.setDuration(200);
            seekBar.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("--progress--" + progress);
                // Each progress change is written straight to the preference, so the last position
                // is restored the next time the view is created.
                SharedPrefers.saveInteger(requireContext(), "pref_last_vol", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume so the switch shows the stored value every time the screen becomes
        // visible.
        boolean isAppNotification = SharedPrefers.getBoolean(MyApplication.getApplication(), "app_notifications", true);
        switchAppNotifications.setChecked(isAppNotification);
        if (switchAppNotifications.isChecked()) {
            recyclerview.setAlpha(1.0f);
        } else {
            // Half opacity shows the tone list as inactive while notifications are off.
            recyclerview.setAlpha((float) 0.5);
        }
    }

    @OnClick({R.id.enable_notifications})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enable_notifications:
                // Reads the stored value (default true) and writes its opposite, so each tap flips
                // it. The switch is then set from that same flipped value, not from its own
                // current state.
                boolean showNotification = SharedPrefers.getBoolean(MyApplication.getApplication(), "app_notifications", true);
                SharedPrefers.saveBoolean(requireActivity(), "app_notifications", !showNotification);

                switchAppNotifications.setChecked(!showNotification);
                if (switchAppNotifications.isChecked()) {
                    recyclerview.setAlpha(1.0f);
                } else {
                    recyclerview.setAlpha((float) 0.5);
                }
                break;
            default:
        }
    }

    private void playTone(int sound) {
        try {
            MediaPlayer mp;
            // Each call creates its own player, so quick repeated taps play overlapping tones.
            mp = MediaPlayer.create(requireContext(), sound);
            mp.setVolume(Utils.getMediaPlayerVolume(requireContext()), Utils.getMediaPlayerVolume(requireContext()));
            // With looping off, the completion callback fires once playback ends, and it releases
            // the player.
            mp.setLooping(false);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
