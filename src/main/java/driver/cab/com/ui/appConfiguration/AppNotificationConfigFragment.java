/*
 * Notification settings screen with an on/off toggle stored as "app_notifications", a volume seek
 * bar stored as "pref_last_vol", a test-sound button, and a list of seven notification types that
 * each carry a raw tone. ButterKnife binds the view fields in onCreateView and clears them in
 * onDestroyView, so the fields are only valid between those two calls. onViewCreated builds the
 * list and adapter, restores the saved volume and wires the test button. onResume syncs the switch
 * and the list's opacity with the stored flag and applies font sizes. Taps on list items and on
 * the test button both go through playTone.
 */
package driver.cab.com.ui.appConfiguration;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AppNotificationConfigFragment extends Fragment {
    @BindView(R.id.enable_notifications)
    LinearLayout enableNotificationsCard;
    @BindView(R.id.switch_app_notifications)
    SwitchCompat switchAppNotifications;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.testSoundBtn)
    FontButton testSoundBtn;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.datetime_formate_lable)
    FontTextView datetime_formate_lable;
    @BindView(R.id.set)
    TextView set;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, which sets every
     * bound view field to null.
     */
    Unbinder unbinder;
    /**
     * Rebuilt from scratch each time the view is created, so it never carries entries over from an
     * earlier view.
     */
    private List<NotificationObject> dataList;
    private NotificationsListAdapter adapter;

    public AppNotificationConfigFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_notification_config, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Items use ids "001" to "007" in a fixed order. "Default", "New Trip Assigned" and both
        // pre-start reminders share the same tone resource.
        dataList = new ArrayList<>();
        dataList.add(new NotificationObject("001", "Default", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("002", "New Trip Assigned", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("003", "Mark Ready", R.raw.tunenew));
        dataList.add(new NotificationObject("004", "Pre 15 Min Trip Start", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("005", "Pre 30 Min Trip Start", R.raw.assigned_trips_tone));
        dataList.add(new NotificationObject("006", "Dispatch Call", R.raw.new_dispatch_call));
        dataList.add(new NotificationObject("007", "Status Update", R.raw.status_update_tone));

        // Anonymous subclass of the adapter. A tone plays only when the switch is on and the
        // tapped item was not already selected. For example, with the switch off, or when the user
        // taps the current selection again, nothing is heard.
        adapter = new NotificationsListAdapter(getContext(), dataList) {
            @Override
            public void onClickItem(NotificationObject object, boolean isSelected, int index) {
                if (switchAppNotifications.isChecked() && !isSelected) {
                    playTone(object.getSound());
                }
            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // The list is attached to its adapter but set to GONE, which hides it and takes it out of
        // layout, so onClickItem cannot fire unless something else makes it visible.
        recyclerview.setVisibility(View.GONE);
        // Defaults to 80 when no volume has been saved. The number is turned into a string here
        // and parsed back inside setValueToSeekBar.
        int lastVol = SharedPrefers.getInteger(requireContext(), "pref_last_vol", 80);
        setValueToSeekBar(lastVol + "", "100");

        // Unlike list taps, the test button plays its tone whatever the notifications switch
        // shows.
        testSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playTone(R.raw.tunenew);
            }
        });

    }

    /**
     * Sets the maximum, animates the bar from 0 up to value over 200 ms, then registers the
     * listener that saves changes. For example, "80" and "100" give a bar with max 100 that slides
     * from 0 to 80. A parse failure skips only the animation: the listener is added outside the
     * try block, so it is still registered.
     */
    private void setValueToSeekBar(String value, String max) {
        try {
            seekBar.setMax(Integer.parseInt(max));
            ProgressBarAnimation anim = new ProgressBarAnimation(seekBar, 0, Integer.parseInt(value));
            anim.setDuration(200);
            seekBar.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fromUser is not checked, so every progress change is written to "pref_last_vol", not
        // only changes the user drags in.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("--progress--" + progress);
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
        // Defaults to on when the flag was never saved. The list is dimmed to half opacity when
        // notifications are off, and full opacity otherwise.
        boolean notificationOnOff = SharedPrefers.getBoolean(MyApplication.getApplication(), "app_notifications", true);
        switchAppNotifications.setChecked(notificationOnOff);
        if (switchAppNotifications.isChecked()) {
            recyclerview.setAlpha(1);
        } else {
            recyclerview.setAlpha(0.5f);
        }
        datetime_formate_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        set.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        testSoundBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
    }

    /**
     * Toggles the flag by reading the stored value instead of the switch, saving its negation and
     * moving the switch to match. For example, a stored true becomes false, the switch unchecks
     * and the list dims to 0.5.
     */
    @OnClick(R.id.enable_notifications)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enable_notifications:
                boolean status = SharedPrefers.getBoolean(MyApplication.getApplication(), "app_notifications", true);
                SharedPrefers.saveBoolean(requireActivity(), "app_notifications", !status);
                switchAppNotifications.setChecked(!status);
                if (switchAppNotifications.isChecked()) {
                    recyclerview.setAlpha(1);

                } else {
                    recyclerview.setAlpha(0.5f);
                }
                break;
        }
    }

    /**
     * Creates a new MediaPlayer on each call, with the same volume on the left and right channels,
     * and releases it when the tone has played.
     * MediaPlayer.create returns null when the resource cannot be played. The resulting
     * NullPointerException is caught below, so the tap does nothing.
     */
    private void playTone(int tone) {
        try {
            MediaPlayer mp = MediaPlayer.create(requireContext(), tone);
            mp.setVolume(Utils.getMediaPlayerVolume(requireContext()), Utils.getMediaPlayerVolume(requireContext()));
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
