/*
 * Lets the driver choose a navigation app for one latitude and longitude. newInstance stores the
 * coordinates in fields and arguments and sets the static listener. onCreate reads the arguments
 * back, and onCreateView always shows Google Maps and hides the other options, which
 * checkAppsAvailability reveals when a matching package is installed. Google Maps, Sygic, Waze and
 * Cancel pass the dialog and coordinates to the listener. TomTom is handled here: the dialog
 * dismisses itself and starts a view intent for that app.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import driver.cab.com.R;

public class NavigationSelectionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Stays 0.0 unless newInstance or the arguments supply a value.
     */
    private double latitude = 0.0f;
    private double longitude = 0.0f;

    /**
     * Shared by all instances. newInstance overwrites it, onAttach fills it from the activity only
     * when it is empty, and onDetach clears it only when it holds this dialog's activity.
     */
    static NavigationSelectionDialogClickListener myListener;
    private Activity myActivity;

    private View fragmentView, mapsLine, sygicLine, wazeLine, tomtomLine;
    private TextView mapsBtn;
    private TextView cancelBtn;
    private TextView sygicBtn;
    private TextView wazeBtn;
    private TextView tomtomBtn;


    public static NavigationSelectionDialog newInstance(NavigationSelectionDialogClickListener listener, double latitude, double longitude) {
        NavigationSelectionDialog dialogFragment = new NavigationSelectionDialog();
        myListener = listener;
        dialogFragment.latitude = latitude;
        dialogFragment.longitude = longitude;
        Bundle args = new Bundle();
        args.putDouble("latitude", latitude);
        args.putDouble("longitude", longitude);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
        // A listener given to newInstance wins. A recreated dialog with no listener falls back to
        // its activity, if that activity implements the interface.
        if (myListener == null && activity instanceof NavigationSelectionDialogClickListener) {
            myListener = (NavigationSelectionDialogClickListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This is an identity check, so only a listener that is this dialog's own activity is
        // cleared. The static field then does not keep a detached activity.
        if (myListener == myActivity) {
            myListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If a key is missing, the current field value (0.0 on a recreated dialog) is kept.
            latitude = args.getDouble("latitude", latitude);
            longitude = args.getDouble("longitude", longitude);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_navigation_selector, container, false);
        mapsBtn = (TextView) fragmentView.findViewById(R.id.googlemaps_btn);
        sygicBtn = (TextView) fragmentView.findViewById(R.id.sygic_btn);
        wazeBtn = (TextView) fragmentView.findViewById(R.id.waze_btn);
        cancelBtn = (TextView) fragmentView.findViewById(R.id.cancel_btn);

        mapsLine = (View) fragmentView.findViewById(R.id.gmap_line);
        sygicLine = (View) fragmentView.findViewById(R.id.sygic_line);
        wazeLine = (View) fragmentView.findViewById(R.id.waze_line);

        tomtomBtn = (TextView) fragmentView.findViewById(R.id.tomtom_btn);
        tomtomLine = (View) fragmentView.findViewById(R.id.tomtom_line);

        // Google Maps is always offered; the other apps stay hidden unless checkAppsAvailability
        // finds them.
        mapsBtn.setVisibility(View.VISIBLE);
        mapsLine.setVisibility(View.VISIBLE);

        sygicBtn.setVisibility(View.GONE);
        sygicLine.setVisibility(View.GONE);
        wazeBtn.setVisibility(View.GONE);
        wazeLine.setVisibility(View.GONE);
        tomtomBtn.setVisibility(View.GONE);
        tomtomLine.setVisibility(View.GONE);

        checkAppsAvailability();

        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        mapsBtn.setOnClickListener(this);
        sygicBtn.setOnClickListener(this);
        wazeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        tomtomBtn.setOnClickListener(this);
        return fragmentView;
    }


    // Shows an option for each supported navigation app installed on the device
    private void checkAppsAvailability() {
        PackageManager packageManager = requireActivity().getPackageManager();
        List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // Matching uses contains, so a package name only has to include the listed text. For
        // example, any package whose name contains "com.waze" reveals the Waze option.
        for (ApplicationInfo applicationInfo : list) {
            System.out.println("===packageName===" + applicationInfo.packageName);
            if ((applicationInfo.packageName.contains("com.google.android.gms")) || (applicationInfo.packageName.contains("com.google.android.apps.maps")))
            {
                mapsBtn.setVisibility(View.VISIBLE);
                mapsLine.setVisibility(View.VISIBLE);
            }
            if (applicationInfo.packageName.contains("com.sygic.aura")) {
                sygicBtn.setVisibility(View.VISIBLE);
                sygicLine.setVisibility(View.VISIBLE);
            }
            if (applicationInfo.packageName.contains("com.waze")) {
                wazeBtn.setVisibility(View.VISIBLE);
                wazeLine.setVisibility(View.VISIBLE);
            }
            if (applicationInfo.packageName.contains("com.tomtom.gplay.navapp")) {
                tomtomBtn.setVisibility(View.VISIBLE);
                tomtomLine.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.googlemaps_btn:
                myListener.onGMapClick(this, v, latitude, longitude);
                break;

            case R.id.sygic_btn:
                myListener.onSygicClick(this, v, latitude, longitude);
                break;

            case R.id.tomtom_btn:
                // The dialog is dismissed before the navigation app is started.
                dismiss();
                // For latitude 40.5 and longitude -74.25 this builds
                // "google.navigation:q=40.5,-74.25&mode=d". setPackage limits the intent to the
                // TomTom app, whose option is only shown when that package was found.
                String uri = "google.navigation:q="+latitude+","+longitude+"&mode=d";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage("com.tomtom.gplay.navapp");
                getActivity().startActivity(intent);
                break;

            case R.id.waze_btn:
                myListener.onWazeClick(this, v, latitude, longitude);
                break;

            case R.id.cancel_btn:
                myListener.onCancelButtonClick(NavigationSelectionDialog.this, v);
                break;
        }
    }

    /**
     * Implemented by whoever opens the dialog. Every callback except cancel also receives the
     * chosen coordinates.
     */
    public interface NavigationSelectionDialogClickListener {
        public void onGMapClick(DialogFragment dialog, View v, double lat, double lng);
        public void onSygicClick(DialogFragment dialog, View v, double lat, double lng);
        public void onWazeClick(DialogFragment dialog, View v, double lat, double lng);
        public void onCancelButtonClick(DialogFragment dialog, View v);
    }
}
