/*
 * Help screen whose cards open training material: manuals through a view intent, video and
 * pro-tips activities, and walkthrough tours. ButterKnife binds the annotated cards and labels in
 * onCreateView through HelpingMaterialFragment_ViewBinding and releases them in onDestroyView;
 * each label is set to the shared body font size. onViewCreated loads the stored profile to show
 * the dispatch manual for dispatchers and to choose where the walkthrough card leads. onResume
 * shows pro tips only when the package name contains one of four substrings. Clicks on the four
 * annotated cards go to onViewClicked, while the walkthrough card gets its own lambda.
 */
package driver.cab.com.ui.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.protips.ProTipsActivity;
import driver.cab.com.ui.VideosActivity;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.walkthrough.DriverHomeActivityWalkthrough;
import driver.cab.com.walkthrough.TestTripWalkthrough;
import driver.cab.com.walkthrough.WalkthroughSectionsActivity;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class HelpingMaterialFragment extends Fragment {
    public static final String TAG="driver.cab.com.ui.fragments.HelpingMaterialFragment";
    public static final int REQUEST_CODE=1566;
    private AlertDialog messageDialog;
    private User user;
    /**
     * Holds the binding from ButterKnife.bind; onDestroyView must unbind it, which clears every
     * annotated field.
     */
    Unbinder unbinder;

    @BindView(R.id.app_manual)
    CardView appManual;
    @BindView(R.id.dispatch_manual)
    CardView vdcManual;
    @BindView(R.id.videos_tutorial)
    CardView videosTutorial;

    /**
     * Not annotated, so ButterKnife leaves it alone; onViewCreated finds it by id and sets its
     * listener there.
     */
    CardView walkThrough;
    @BindView(R.id.protips)
    CardView protips;


    @BindView(R.id.driver_app_mannual)
    FontTextView driver_app_mannual;

    @BindView(R.id.vdc_mannual_text)
    FontTextView vdc_mannual_text;

    @BindView(R.id.video_tutorials)
    FontTextView video_tutorials;

    @BindView(R.id.interactive_app)
    FontTextView interactive_app;

    @BindView(R.id.nemt_protips)
    FontTextView nemt_protips;

    public HelpingMaterialFragment() {
    }


    /**
     * Request code passed to requestPermissions by requestStoragePermissions.
     */
    private int PERMISSIONS_REQUEST_STORAGE = 127;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_helping_material, container, false);
        unbinder = ButterKnife.bind(this, view);


        // Sizes are given in sp units, so they follow the user's system font scale.
        driver_app_mannual.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());

        vdc_mannual_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());

        video_tutorials.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());

        interactive_app.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());

        nemt_protips.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        user= UserData.getProfileInfo(getContext());

        // Role is compared without regard to case, so "Dispatcher" shows the card; a missing
        // profile or role hides it.
        if (user!=null && user.getProfileRole()!=null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            vdcManual.setVisibility(View.VISIBLE);
        }else {
            vdcManual.setVisibility(View.GONE);
        }


        videosTutorial.setVisibility(View.GONE);

        walkThrough = view.findViewById(R.id.tuts_id);
        // Hidden only when both tour flags are false.
        if (!Application_Constants.SHOW_TOUR && !Application_Constants.SHOW_DEMO_TRIP_TOUR)
            walkThrough.setVisibility(View.GONE);
        else
            walkThrough.setVisibility(View.VISIBLE);

        walkThrough.setOnClickListener(view1 -> {
            // SHOW_TOUR true, or the demo flag false, opens the sections list; only when SHOW_TOUR
            // is false and SHOW_DEMO_TRIP_TOUR is true does the role decide, with dispatchers
            // getting TestTripWalkthrough and everyone else DriverHomeActivityWalkthrough.
            if (Application_Constants.SHOW_TOUR || !Application_Constants.SHOW_DEMO_TRIP_TOUR) {
                startActivity(new Intent(getContext(), WalkthroughSectionsActivity.class));
            } else {
                if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    startActivity(new Intent(getContext(), TestTripWalkthrough.class));
                } else
                    startActivity(new Intent(getContext(), DriverHomeActivityWalkthrough.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is a substring match on the package name, so any package containing one of these
        // fragments shows the pro-tips card; it is checked again on every resume.
        if (getContext().getPackageName().contains("aero1") ||
                getContext().getPackageName().contains("onsitetrans") ||
                getContext().getPackageName().contains("optimumcaretrans") ||
                getContext().getPackageName().contains("ridensafe"))
            protips.setVisibility(View.VISIBLE);
        else
            protips.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and their click listeners; calling it a second time throws.
        unbinder.unbind();
    }

    @OnClick({R.id.app_manual, R.id.dispatch_manual, R.id.videos_tutorial, R.id.protips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_manual: {
                // ACTION_VIEW with a web URI is handled by whatever app the system picks for
                // links, usually a browser.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://manuals.example/Driver-Training"));
                startActivity(i);

                break;
            }

            case R.id.dispatch_manual: {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://manuals.example/Virtual-Dispatch-Center"));
                startActivity(i);
            }
            break;

            case R.id.videos_tutorial: {
                startActivity(new Intent(getContext(), VideosActivity.class));
            }
            case R.id.protips: {
                startActivity(new Intent(getContext(), ProTipsActivity.class));
            }
            break;
        }
    }

    /**
     * Collects the storage permissions that are not granted. If any of them has no rationale to
     * show, it first shows a dialog naming them, for example "You need to grant access to Write
     * Data, Read Data", and requests the permissions when OK is pressed; otherwise it requests
     * them directly.
     */
    private void requestStoragePermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            listPermissionsNeeded.add("Write Data");
        if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
            listPermissionsNeeded.add("Read Data");

        if (permissionsList.size() > 0) {
            if (listPermissionsNeeded.size() > 0) {
                String message = "You need to grant access to " + listPermissionsNeeded.get(0);
                for (int i = 1; i < listPermissionsNeeded.size(); i++) {
                    message = message + ", " + listPermissionsNeeded.get(i);
                }

                messageDialog = Utils.showCommonDialog(requireActivity(), getString(R.string.alert), message, getString(R.string.ok), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        messageDialog.dismiss();
                        ActivityCompat.requestPermissions(requireActivity(),
                                permissionsList.toArray(new String[permissionsList.size()]),
                                PERMISSIONS_REQUEST_STORAGE);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(requireActivity(),
                        permissionsList.toArray(new String[permissionsList.size()]),
                        PERMISSIONS_REQUEST_STORAGE);
                return;
            }
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. It returns false only when the
     * permission is not granted and no rationale should be shown, and true in every other case.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission))
                return false;
        }
        return true;
    }

    /**
     * The Cancel button has no listener, so pressing it just closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
