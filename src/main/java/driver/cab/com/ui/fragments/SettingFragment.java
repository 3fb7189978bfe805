package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.ChangePasswordActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

/**
 * Settings screen: 24-hour time (pref "dateFormateb", true = 24-hour), change password, the
 * driver's documents and the app version.
 */
public class SettingFragment extends Fragment {

    public static final String TAG = SettingFragment.class.getName();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwitchCompat timeFormatSwitch = view.findViewById(R.id.datetime_formate);
        TextView versionTV = view.findViewById(R.id.version_code);

        timeFormatSwitch.setChecked(SharedPrefers.getBoolean(MyApplication.getApplication(), "dateFormateb", true));
        timeFormatSwitch.setOnCheckedChangeListener((CompoundButton button, boolean is24Hours) ->
                SharedPrefers.saveBoolean(requireContext(), "dateFormateb", is24Hours));
        view.findViewById(R.id.password).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ChangePasswordActivity.class)));
        view.findViewById(R.id.documents).setOnClickListener(v ->
                startActivity(new Intent(getContext(), DocumentsActivity.class)));
        try {
            versionTV.setText(Utils.getVersionCodeName(requireContext()) + " (" + Utils.getVersionCode(requireContext()) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
