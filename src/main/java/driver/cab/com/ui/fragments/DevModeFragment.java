package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.SharedPrefers;

/**
 * Developer setting: which server the app talks to (pref "is_ip"): the live server, the
 * development server or an address typed in. The address is read once per process, so saving
 * closes the app through MainActivity's "shutdown"; it uses the new server from its next start.
 */
public class DevModeFragment extends Fragment {

    public static final String TAG = DevModeFragment.class.getName();
    private RadioGroup serverGroup;
    private EditText customServerET;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dev_mode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        serverGroup = view.findViewById(R.id.server_group);
        customServerET = view.findViewById(R.id.custom_server);
        customServerET.setText(APIUtils.SERVER_IP);
        if (APIUtils.SERVER_IP.equals(APIUtils.DEV_IP)) {
            serverGroup.check(R.id.dev_server);
        } else if (APIUtils.SERVER_IP.equals(APIUtils.LIVE_IP)) {
            serverGroup.check(R.id.live_server);
        } else {
            serverGroup.check(R.id.custom);
        }
        customServerET.setEnabled(serverGroup.getCheckedRadioButtonId() == R.id.custom);
        serverGroup.setOnCheckedChangeListener((group, checkedId) -> customServerET.setEnabled(checkedId == R.id.custom));
        view.findViewById(R.id.save_btn).setOnClickListener(v -> save());
    }

    private void save() {
        String server;
        int checked = serverGroup.getCheckedRadioButtonId();
        if (checked == R.id.dev_server) {
            server = APIUtils.DEV_IP;
        } else if (checked == R.id.live_server) {
            server = APIUtils.LIVE_IP;
        } else {
            server = customServerET.getText().toString().trim();
            if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
            if (!server.startsWith("http://") && !server.startsWith("https://")) {
                customServerET.setError(getString(server.isEmpty() ? R.string.error_must_field : R.string.lbl_custom_server_invalid));
                return;
            }
        }
        SharedPrefers.saveString(requireContext(), "is_ip", server);
        Intent intent = new Intent(requireContext(), MainActivity.class);
        intent.putExtra("tag", "shutdown");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
