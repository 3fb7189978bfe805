/*
 * Lets the driver pick which navigation app to use. When the view is created, an adapter is set up
 * over a list field, and then the installed packages are scanned. One entry is added for each
 * detected app, marked selected if its title matches the title saved in preferences. Tapping an
 * entry clears every selection, marks that entry and saves its title under the same key, so the
 * next scan restores the choice.
 */
package driver.cab.com.ui.appConfiguration;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Dimension;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.app_settings.CardListAdapter;
import driver.cab.com.communication.models.AppInfoObject;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationAppsConfigFragment extends Fragment {


    @BindView(R.id.apps_msg)
    TextView apps_msg;
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CardListAdapter adapter;
    /**
     * Backing list shared with the adapter. checkAppsAvailability replaces it with a new list, and
     * the click handler reads this field, so taps act on the list last passed to the adapter.
     */
    private List<AppInfoObject> dataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigation_apps_config, container, false);
        // Binding must happen here, before onViewCreated, which uses recyclerview right away.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts empty so the adapter has data before the package scan fills it.
        dataList = new ArrayList<>();
        adapter = new CardListAdapter(getContext(),dataList) {
            @Override
            public void onClickItem(AppInfoObject object, int pos) {
                // An entry whose value equals the not-installed text gets a toast; any other entry
                // becomes the single selection.
                if (!object.getValue().equalsIgnoreCase(getString(R.string.no_ins))) {
                    // Clear every flag first so at most one entry ends up selected.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelected(false);
                    }
                    dataList.get(pos).setSelected(true);
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                    // Stores the title, not the position, because the list is rebuilt and
                    // re-sorted on each scan; checkAppsAvailability matches it back by title,
                    // ignoring case.
                    SharedPrefers.saveString(requireContext(), "prefSelectedNavigationApp", object.getTitle());
                } else {
                    Toast.makeText(requireContext(), getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);

        // Runs after the adapter is attached, since it pushes its results into that adapter.
        checkAppsAvailability();

    }

    private void checkAppsAvailability() {
        dataList = new ArrayList<>();

        // An empty default matches no title, so on first use no entry starts selected.
        String selectedNaviApp = SharedPrefers.getString(requireContext(),"prefSelectedNavigationApp","");

        boolean gmAppInstalled = false;
        boolean sygicAppInstalled = false;
        boolean tomTomAppInstalled = false;
        boolean wazeAppInstalled = false;


        PackageManager pm = requireActivity().getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        // Substring match: any package whose name contains one of these strings sets that flag, so
        // several packages may set the same flag and their order does not matter.
        for (ApplicationInfo packageInfo : packages) {

            if(packageInfo.packageName.contains("com.google.android.gms")||packageInfo.packageName.contains("com.google.android.apps.maps")){
                gmAppInstalled = true;
            }

            if(packageInfo.packageName.contains("com.sygic.aura")){
                sygicAppInstalled = true;
            }

            if(packageInfo.packageName.contains("com.waze")){
                wazeAppInstalled = true;
            }

            if(packageInfo.packageName.contains("com.tomtom.gplay.navapp")){
                tomTomAppInstalled = true;
            }

        }


        // Only detected apps get an entry, so the list is empty if none are found.
        if(gmAppInstalled) {
            dataList.add(new AppInfoObject("Google Maps", !gmAppInstalled ? getString(R.string.no_ins) : "",selectedNaviApp.equalsIgnoreCase("Google Maps")));
        }

        if(sygicAppInstalled) {
            dataList.add(new AppInfoObject("Sygic", !sygicAppInstalled ? getString(R.string.no_ins) : "",selectedNaviApp.equalsIgnoreCase("Sygic")));
        }

        if(tomTomAppInstalled) {
            dataList.add(new AppInfoObject("TomTom GO", !tomTomAppInstalled ? getString(R.string.no_ins) : "",selectedNaviApp.equalsIgnoreCase("TomTom GO")));
        }

        if(wazeAppInstalled) {
            dataList.add(new AppInfoObject("Waze", !wazeAppInstalled ? getString(R.string.no_ins) : "",selectedNaviApp.equalsIgnoreCase("Waze")));
        }

        // Case-insensitive alphabetical order by title, so the display order does not depend on
        // the order of the add calls above.
        Collections.sort(dataList, (obj1, obj2) -> obj1.getTitle().compareToIgnoreCase(obj2.getTitle()));
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        apps_msg.setTextSize(Dimension.SP, Utils.getBodyFontSize());

    }
}
