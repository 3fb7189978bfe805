package driver.cab.com.app_settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.adapter.AppSettingsListAdapter;
import driver.cab.com.communication.models.AppInfoObject;
import driver.cab.com.ui.ChangePasswordActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.viewPagerPackge.TutsActivity;
import driver.cab.com.walkthrough.WalkthroughSectionsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings menu of the drawer: navigation app, language, font size, speed alerts, notification
 * sound and app info open in AppSettingsOptionsActivity (by KEY_FRAGMENT_TAG); change password,
 * the tutorial and the guided tours open their own screens.
 */
public class AppSettingsFragment extends Fragment {

    public static final String TAG = AppSettingsFragment.class.getName();
    private static final int NAVIGATION = 1, LANGUAGE = 2, FONTS = 3, SPEED = 4, NOTIFICATIONS = 5,
            PASSWORD = 6, TUTORIAL = 7, TOURS = 8, APP_INFO = 9;

    private final List<AppInfoObject> dataList = new ArrayList<>();
    private AppSettingsListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppSettingsListAdapter(getContext(), dataList) {
            @Override
            public void onClickItem(AppInfoObject data, int position) {
                open(data);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values may have changed in the option screens.
        dataList.clear();
        dataList.add(new AppInfoObject(NAVIGATION, R.drawable.ic_settings_navigation, getString(R.string.navigation_app),
                SharedPrefers.getString(requireContext(), "prefSelectedNavigationApp", "")));
        dataList.add(new AppInfoObject(LANGUAGE, R.drawable.ic_settings_language, getString(R.string.app_language), languageName()));
        dataList.add(new AppInfoObject(FONTS, R.drawable.round_primary_fonts, getString(R.string.font_size), ""));
        dataList.add(new AppInfoObject(SPEED, R.drawable.ic_settings_speed, getString(R.string.speed_alerts), ""));
        dataList.add(new AppInfoObject(NOTIFICATIONS, R.drawable.ic_settings_notifications, getString(R.string.notification_sound), ""));
        dataList.add(new AppInfoObject(PASSWORD, R.drawable.ic_settings_password, getString(R.string.change_password), ""));
        dataList.add(new AppInfoObject(TUTORIAL, R.drawable.tutorials, getString(R.string.tutorial), ""));
        dataList.add(new AppInfoObject(TOURS, R.drawable.ic_settings_tours, getString(R.string.guided_tours), ""));
        dataList.add(new AppInfoObject(APP_INFO, R.drawable.icon_app_info, getString(R.string.app_info), ""));
        adapter.setData(dataList);
    }

    private String languageName() {
        switch (SharedPrefers.getString(requireContext(), "app_language", "en")) {
            case "es":
                return getString(R.string.spanish);
            case "zh":
                return getString(R.string.chinese);
            default:
                return getString(R.string.eng);
        }
    }

    private void open(AppInfoObject data) {
        switch (data.getTagId()) {
            case PASSWORD:
                startActivity(new Intent(getContext(), ChangePasswordActivity.class));
                return;
            case TUTORIAL:
                startActivity(new Intent(getContext(), TutsActivity.class).putExtra(TutsActivity.IS_FROM_SETTING, true));
                return;
            case TOURS:
                startActivity(new Intent(getContext(), WalkthroughSectionsActivity.class));
                return;
        }
        String tag;
        switch (data.getTagId()) {
            case NAVIGATION:
                tag = "NAVIGATION";
                break;
            case LANGUAGE:
                tag = "LANGUAGE";
                break;
            case FONTS:
                tag = "FONTS";
                break;
            case SPEED:
                tag = "SPPED";
                break;
            case NOTIFICATIONS:
                tag = "NOTIFICATIONS";
                break;
            default:
                tag = "APPINFO";
                break;
        }
        Intent intent = new Intent(getContext(), AppSettingsOptionsActivity.class);
        intent.putExtra("KEY_FRAGMENT_TAG", tag);
        intent.putExtra("KEY_SCREEN_TITLE", data.getTitle());
        startActivity(intent);
    }
}
