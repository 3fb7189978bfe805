/*
 * Shows an app-update prompt with a store button and, unless the update is forced, a skip button.
 * The "force_update" flag is read from the host activity's intent, not from the fragment
 * arguments. The store button opens this app's listing in a store app, falling back to the web
 * listing. Skip records the current time as the reminder date and closes the activity.
 */
package driver.cab.com.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.utils.SharedPrefers;

import java.util.Date;

public class GoToStoreFragment extends Fragment {
    public static final String TAG = GoToStoreFragment.class.getName();
    boolean isForceUpdate = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_go_to_store, container, false);
    }

    TextView button, skipButton;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        button = view.findViewById(R.id.playstore);
        skipButton = view.findViewById(R.id.skip);
        // A missing flag defaults to false, which shows skip; the launching intent must carry
        // extras, since getExtras is dereferenced directly.
        isForceUpdate = requireActivity().getIntent().getExtras().getBoolean("force_update", false);
        if(isForceUpdate) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the update is forced.
            skipButton.setVisibility(View.INVISIBLE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = requireActivity().getPackageManager();
                PackageInfo packageInfo = null;

                try {
                    packageInfo = pm.getPackageInfo(requireActivity().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String packageName = packageInfo.packageName;
                int versionCode = packageInfo.versionCode;
                String version = packageInfo.versionName;

                try {
                    // The market scheme is handled by an installed store app; when none can handle
                    // it, ActivityNotFoundException triggers the browser fallback below.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + packageName)));
                }
            }
        });

        skipButton.setOnClickListener(v -> {
            // Stored as milliseconds since the epoch under "update_remind_date". Finishing the
            // activity then leaves the prompt.
            SharedPrefers.saveLong(requireActivity(), "update_remind_date", new Date().getTime());
            requireActivity().finish();
        });
    }
}
