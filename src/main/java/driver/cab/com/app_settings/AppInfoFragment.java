/*
 * Builds a read-only settings screen with two lists: one for the app (name and version) and one
 * for the device (device, model, brand, manufacturer and Android release). onCreateView inflates
 * the layout, binds the views and applies the body font size to the two headings. onViewCreated
 * then builds both row lists from string resources, the package version helpers and
 * android.os.Build, and gives each list its own AppInfoListAdapter with a vertical
 * LinearLayoutManager. Rows ignore taps. onDestroyView releases the view bindings created in
 * onCreateView.
 */
package driver.cab.com.app_settings;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.adapter.AppInfoListAdapter;
import driver.cab.com.communication.models.AppInfoObject;
import driver.cab.com.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AppInfoFragment extends Fragment {

    public static final String TAG = AppInfoFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.app_details)
    TextView app_details;
    @BindView(R.id.device_details_txt)
    TextView device_details_txt;
    @BindView(R.id.recyclerviewDevice)
    RecyclerView recyclerviewDevice;
    /**
     * Rows for the app section, rebuilt from scratch each time the view is created, so a recreated
     * view never shows duplicated rows.
     */
    private List<AppInfoObject> dataList;
    private List<AppInfoObject> dataListDevice;
    private AppInfoListAdapter adapter;
    private AppInfoListAdapter adapterDevice;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The size is set in scaled pixels, so the user's system font scale still applies on top
        // of the app's chosen body size.
        app_details.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        device_details_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        dataList = new ArrayList<>();
        dataList.add(new AppInfoObject(getString(R.string.nme), getString(R.string.app_name)));
        try {
            // The version row reads "name (code)"; for example, name 2.4.1 and code 37 give "2.4.1
            // (37)". If the package lookup throws NameNotFoundException, the row is skipped and
            // the app section shows only the name row.
            dataList.add(new AppInfoObject(getString(R.string.vrsn), Utils.getVersionCodeName(requireContext()) + " (" + Utils.getVersionCode(requireContext()) + ")"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String device = Build.DEVICE;
        String brand = Build.BRAND;
        String buildId = Build.ID;
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        String buildUser = Build.USER;
        String product = Build.PRODUCT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        dataListDevice = new ArrayList<>();
        dataListDevice.add(new AppInfoObject(getString(R.string.dvc), device));
        dataListDevice.add(new AppInfoObject(getString(R.string.mdl), model));
        dataListDevice.add(new AppInfoObject(getString(R.string.brnd), brand));
        dataListDevice.add(new AppInfoObject(getString(R.string.mfctr), manufacturer));
        // This stays at the fallback string when no public field of Build.VERSION_CODES equals the
        // running SDK level.
        String androidVersionName = getString(R.string.unkn);
        // Look up the codename of the running SDK level
        try {
            Field[] fields = Build.VERSION_CODES.class.getFields();
            // The loop scans every public constant instead of stopping at the first match, so if
            // several constants share the level, the last one in reflection order wins. For
            // example, on SDK level 30 the field R matches and the row shows "R".
            for (Field field : fields) {
                // The value stays 0 when the field can't be read, and 0 never equals a real SDK
                // level, so an unreadable field can't be chosen.
                int fieldValue = 0;

                try {
                    fieldValue = field.getInt(Build.VERSION_CODES.class);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (fieldValue == Build.VERSION.SDK_INT) {
                    androidVersionName = field.getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the release with the codename in brackets; for example, release "11" and codename
        // "R" give the prefix string followed by "11 (R)".
        dataListDevice.add(new AppInfoObject(getString(R.string.os_vrsn), getString(R.string.andrd) + Build.VERSION.RELEASE + " (" + androidVersionName + ")"));

        // Anonymous subclass whose click handler is empty, so tapping an app row has no effect.
        adapter = new AppInfoListAdapter(getContext(), dataList) {
            @Override
            public void onClickItem(AppInfoObject data, int pos) {
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerview.setAdapter(adapter);


        // Device rows use a separate adapter and list, so the two sections scroll and update
        // independently.
        adapterDevice = new AppInfoListAdapter(getContext(), dataListDevice) {
            @Override
            public void onClickItem(AppInfoObject data, int pos) {
            }
        };
        recyclerviewDevice.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerviewDevice.setAdapter(adapterDevice);



    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second call from reaching the binding's unbind, which
        // throws once its bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            default:
        }
    }
}
