/*
 * Shows the installed navigation apps as choices and remembers the one the user picks.
 * checkAppsAvailability scans the installed packages once per view creation and adds a row for
 * each of four known apps it finds. It passes a flag that is true for the row whose title equals
 * the "prefSelectedNavigationApp" preference, sorts the rows by title and hands them to the
 * adapter. Tapping a row saves its title under that same preference and closes the screen with a
 * back press, so the stored value is the display title, not a package name.
 */
package driver.cab.com.app_settings;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.communication.models.AppInfoObject;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppNavigationOptionFragment extends Fragment {

    public static final String TAG = AppNavigationOptionFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.apps_msg)
    TextView apps_msg;
    private List<AppInfoObject> dataList;
    private CardListAdapter adapter;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_navigation, container, false);
        unbinder = ButterKnife.bind(this, view);
        apps_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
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

        dataList = new ArrayList<>();

        adapter = new CardListAdapter(getContext(), dataList) {
            @Override
            public void onClickItem(AppInfoObject data, int pos) {
                // A row whose value equals the not-installed string only shows a toast; any other
                // row is saved and the screen closes.
                if (!data.getValue().equalsIgnoreCase(getString(R.string.no_ins))) {

                    // Stores the title text, such as "TomTom GO". Renaming a title here or in
                    // checkAppsAvailability breaks matching with values saved earlier.
                    SharedPrefers.saveString(requireContext(), "prefSelectedNavigationApp", data.getTitle());
                    requireActivity().onBackPressed();
                } else {
                    Toast.makeText(requireContext(), getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerview.setAdapter(adapter);

        checkAppsAvailability();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void checkAppsAvailability() {
        dataList = new ArrayList<>();

        boolean isGoogleMapsInstalled = false;
        boolean isTomtomInstalled = false;
        boolean isSygicInstalled = false;
        boolean isWazeInstalled = false;
        // The empty default matches no title, so no row is flagged until the user picks one.
        String preSelectedApp = SharedPrefers.getString(requireContext(), "prefSelectedNavigationApp", "");


        PackageManager pm = requireActivity().getPackageManager();
        // Under Android's package visibility rules, packages this app isn't allowed to see are
        // left out of this list and so are never offered.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            // Matching is by substring: Google Play services alone ("com.google.android.gms") is
            // enough to offer Google Maps, and any package name containing "com.waze" counts as
            // Waze.
            if (packageInfo.packageName.contains("com.google.android.gms") || packageInfo.packageName.contains("com.google.android.apps.maps")) {
                isGoogleMapsInstalled = true;
            }
            if (packageInfo.packageName.contains("com.sygic.aura")) {
                isSygicInstalled = true;
            }
            if (packageInfo.packageName.contains("com.waze")) {
                isWazeInstalled = true;
            }
            if (packageInfo.packageName.contains("com.tomtom.gplay.navapp")) {
                isTomtomInstalled = true;
            }

        }

        // The scan only sets flags, so each app adds at most one row no matter how many matching
        // packages were found.
        if (isGoogleMapsInstalled) {
            dataList.add(new AppInfoObject("Google Maps", isGoogleMapsInstalled ? "" : getString(R.string.no_ins), preSelectedApp.equalsIgnoreCase("Google Maps")));

        }
        if (isSygicInstalled) {
            dataList.add(new AppInfoObject("Sygic", isSygicInstalled ? "" : getString(R.string.no_ins), preSelectedApp.equalsIgnoreCase("Sygic")));
        }
        if (isTomtomInstalled) {
            dataList.add(new AppInfoObject("TomTom GO", isTomtomInstalled ? "" : getString(R.string.no_ins), preSelectedApp.equalsIgnoreCase("TomTom GO")));
        }
        if (isWazeInstalled) {
            dataList.add(new AppInfoObject("Waze", isWazeInstalled ? "" : getString(R.string.no_ins), preSelectedApp.equalsIgnoreCase("Waze")));
        }
        // Sorts titles alphabetically, ignoring case; for example, if Waze, Google Maps and Sygic
        // are found, the order becomes Google Maps, Sygic, Waze.
        Collections.sort(dataList, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
        // The adapter, created with an empty list in onViewCreated, now receives the sorted rows
        // and redraws them all.
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

    private boolean isInstalled(String packageName, String packageName2) {
        boolean isInstalled;
        PackageManager pm = requireActivity().getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.contains(packageName) || packageInfo.packageName.contains(packageName2)) {
                isInstalled = true;
                return isInstalled;
            }
        }
        isInstalled = false;
        return isInstalled;
    }

    private boolean contains(List<AppInfoObject> dataList, String appName) {
        boolean appFound = false;
        if (dataList != null && dataList.size() > 0) {
            for (int x = 0; x < dataList.size(); x++) {
                if (appName.equalsIgnoreCase(dataList.get(x).getTitle())) {
                    appFound = true;
                }
            }
        }
        return appFound;
    }

}
