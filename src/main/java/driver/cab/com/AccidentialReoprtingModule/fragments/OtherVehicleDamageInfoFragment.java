/*
 * Collects the other vehicle's section of an accident report, keeps it in the report stored
 * through SharedPrefers, and posts it to the server as step 5. When the view is created, the
 * stored report refills the form. On proceed, the form is written into a freshly reread stored
 * report, saved, and sent as JSON; a successful reply replaces the stored report and opens the
 * witness screen with the job id and tag read from the hosting activity's intent. Photos take
 * their own path: permission check, source dialog, EasyImage, crop screen, upload, and then the
 * returned location is appended to the stored report's otherScenes list, which the next submit
 * sends. The picked location, the loaded report and a single progress dialog are shared by these
 * paths.
 */
package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.AccidentialReoprtingModule.models.OtherVehicleInformation;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestAccidentReport;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.Progress;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView, so the bound
 * fields can only be used between those two calls. restoreLastSavedInfo also reads extras from the
 * hosting activity's intent.
 */
public class OtherVehicleDamageInfoFragment extends Fragment {
    /**
     * Holds the fully qualified class name, which can serve as this fragment's tag.
     */
    public static final String TAG = OtherVehicleDamageInfoFragment.class.getName();
    /**
     * Returned by ButterKnife.bind in onCreateView. Calling unbind in onDestroyView clears the
     * bound view fields, so the fragment does not keep a destroyed view alive.
     */
    Unbinder unbinder;

    /**
     * The thirteen damage checkboxes follow the layout ids: the top1 to top5 boxes bind to the
     * right-side and back-right fields, and bottom1 to bottom5 bind to the left-side and back-left
     * fields. For example, top1 is front right and top5 is back right. The roof_top, bumper and
     * diggi boxes bind to top, front and back damage.
     */
    @BindView(R.id.top5_checkbox)
    AppCompatCheckBox isBackRightDamageCheckbox;

    @BindView(R.id.bottom5_checkbox)
    AppCompatCheckBox isBackLeftDamageCheckbox;

    @BindView(R.id.bottom4_checkbox)
    AppCompatCheckBox isLeftRearDamageCheckbox;

    @BindView(R.id.bottom1_checkbox)
    AppCompatCheckBox isFrontLeftDamageCheckbox;

    @BindView(R.id.bottom2_checkbox)
    AppCompatCheckBox isLeftMirrorDamageCheckbox;

    @BindView(R.id.bottom3_checkbox)
    AppCompatCheckBox isLeftCenterDamageCheckbox;


    @BindView(R.id.top1_checkbox)
    AppCompatCheckBox isFrontRightDamageCheckbox;

    @BindView(R.id.top2_checkbox)
    AppCompatCheckBox isRightMirrorDamageCheckbox;

    @BindView(R.id.top3_checkbox)
    AppCompatCheckBox isRightCenterDamageCheckbox;

    @BindView(R.id.top4_checkbox)
    AppCompatCheckBox isRightRearDamageCheckbox;

    @BindView(R.id.roof_top_checkbox)
    AppCompatCheckBox isTopDamageCheckbox;

    @BindView(R.id.bumper_checkbox)
    AppCompatCheckBox isFrontDamageCheckbox;

    @BindView(R.id.diggi_checkbox)
    AppCompatCheckBox isBackDamageCheckbox;


    /**
     * Request code for the media permission prompt. onRequestPermissionsResult opens the picker
     * only when the result comes back with this same code.
     */
    private final int RC_MEDIA_PERM = 125;
    private int SELECTED_REQUEST_CODE = RC_MEDIA_PERM;
    /**
     * The two drivable labels work as one yes/no toggle. One label is selected and shown in white
     * text, and the other uses text_color. The YES label's selection is the value that is saved
     * and sent as isDriveable.
     */
    @BindView(R.id.vehicle_drivable_yes)
    TextView vehicleDrivableYES;

    @BindView(R.id.vehicle_drivable_no)
    TextView vehicleDrivableNO;

    /**
     * Shows the picked address. Tapping it opens the location picker, seeded with targetLocation.
     */
    @BindView(R.id.loc_tv)
    TextView locationTV;

    @BindView(R.id.model_year_et)
    EditText makeModelYearET;

    @BindView(R.id.speed_et)
    EditText speedET;

    @BindView(R.id.passenger_et)
    EditText passengerET;

    @BindView(R.id.reg_no_et)
    EditText regET;

    @BindView(R.id.color_et)
    EditText colorET;

    @BindView(R.id.lic_et)
    EditText licenseET;

    @BindView(R.id.state_et)
    EditText stateET;

    @BindView(R.id.vin_et)
    EditText vinET;

    @BindView(R.id.policy_no_et)
    EditText policyNoET;

    @BindView(R.id.insurance_company_et)
    EditText insuranceCompanyET;

    @BindView(R.id.damage_details_et)
    EditText damageDetailsET;

    @BindView(R.id.owner_et)
    EditText ownerET;

    @BindView(R.id.owner_home_number_et)
    EditText ownerHomeNumberET;

    @BindView(R.id.owner_vehicleMillage_et)
    EditText ownerVehicleMilageET;

    @BindView(R.id.owner_add_et)
    EditText ownerAddressET;

    @BindView(R.id.owner_city_et)
    EditText ownerCityET;

    @BindView(R.id.owner_state_et)
    EditText ownerStateET;

    @BindView(R.id.owner_ph_et)
    EditText ownerPhET;

    @BindView(R.id.driver_et)
    EditText driverET;

    @BindView(R.id.driver_add_et)
    EditText driverAddressET;

    @BindView(R.id.driver_city_et)
    EditText driverCityET;

    @BindView(R.id.driver_state_et)
    EditText driverStateET;

    @BindView(R.id.driver_ph_et)
    EditText driverPhET;

    @BindView(R.id.driver_license_no_et)
    EditText driverLicenseNoET;

    @BindView(R.id.driver_license_state_et)
    EditText driverLicenseStateET;

    /**
     * Shows the most recently uploaded photo, loaded from the URL that the upload returns.
     */
    @BindView(R.id.owner_photo_et)
    ImageView owenerPhoto;

    /**
     * Set from a restored report or from the location picker's result. While it is null, the
     * location and coords are left out of both the saved report and the request body.
     */
    private TargetLocation targetLocation;
    /**
     * The report loaded from SharedPrefers. saveReportAndProceed reloads and fills it before
     * submitReportViaAPI reads its id and otherScenes, so the submit depends on that order of
     * calls.
     */
    private AccidentalReport lastSavedReport = null;
    /**
     * One progress dialog, created in onViewCreated and reused by the submit and the photo upload.
     * It is shown before each request and dismissed in that request's callbacks.
     */
    private Progress dialog;
    /**
     * Captured in onAttach and used as the context for the crop screen intent.
     */
    private Activity myActivity;
    /**
     * Request code checked in onActivityResult for a result that carries a SELECTED_PHOTOS list.
     * The first path in that list is sent to cropping.
     */
    public static final int REQUEST_CODE = 1566;
    /**
     * Read from the hosting activity's intent extras in restoreLastSavedInfo and passed unchanged
     * to the witness screen after a successful submit. Each is an empty string when its extra is
     * absent.
     */
    private String jobId = "", tag = "";


    public OtherVehicleDamageInfoFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_other_vehicle_damage_info,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog has to exist before any tap can start a submit or an upload, since the submit
        // path calls show on it without a null check.
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));


        // Sets the default drivable choice first, then lets restoreLastSavedInfo overwrite it from
        // the stored report.
        setInitialViews();

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for startCropImage, which builds its intent from this activity.
        this.myActivity = activity;
    }

    /**
     * Starts with NO selected, so a report with no stored other-vehicle data counts as not
     * drivable until the user taps YES.
     */
    private void setInitialViews() {


        // set initially selected item
        vehicleDrivableYES.setSelected(false);
        vehicleDrivableNO.setSelected(true);
        vehicleDrivableYES.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
        vehicleDrivableNO.setTextColor(requireActivity().getResources().getColor(R.color.white));


        restoreLastSavedInfo();
    }


    /**
     * Refills every field from the stored report's other-vehicle section. A text field is set only
     * when its stored value is non-null, so absent values leave the layout's defaults in place.
     * The checkboxes and the drivable toggle are always set when the section exists. With no
     * stored report or no section, only the drivable label colors change.
     */
    private void restoreLastSavedInfo() {

        // Intent.getExtras returns null when the intent has no extras, so the hosting activity has
        // to start this screen with an extras bundle.
        jobId = requireActivity().getIntent().getExtras().getString("tag_job_id", "");
        tag = requireActivity().getIntent().getExtras().getString("tag_report", "");
        // This copy only feeds the form. saveReportAndProceed reads the stored report again before
        // writing.
        lastSavedReport = SharedPrefers.getAccidentalReport(Objects.requireNonNull(requireContext()));

        if (lastSavedReport != null && lastSavedReport.getOtherVehicleInformation() != null) {
            vehicleDrivableYES.setSelected(lastSavedReport.getOtherVehicleInformation().isDriveable());
            vehicleDrivableNO.setSelected(!lastSavedReport.getOtherVehicleInformation().isDriveable());


            // Coordinates are stored as [longitude, latitude] (see saveReportAndProceed), so index
            // 1 is passed first and index 0 second. For example, coords [77.2, 28.6] with address
            // A become new TargetLocation(28.6, 77.2, A). A list with fewer than two entries, or a
            // missing address, leaves targetLocation null.
            if (lastSavedReport.getOtherVehicleInformation().getVehicleCurrentLocation() != null && lastSavedReport.getOtherVehicleInformation().getCoords() != null && lastSavedReport.getOtherVehicleInformation().getCoords().size() > 1) {
                targetLocation = new TargetLocation(lastSavedReport.getOtherVehicleInformation().getCoords().get(1),
                        lastSavedReport.getOtherVehicleInformation().getCoords().get(0),
                        lastSavedReport.getOtherVehicleInformation().getVehicleCurrentLocation());
                locationTV.setText(lastSavedReport.getOtherVehicleInformation().getVehicleCurrentLocation());
            }
            if (lastSavedReport.getOtherVehicleInformation().getSpeed() != null) {
                speedET.setText(lastSavedReport.getOtherVehicleInformation().getSpeed());
            }
            // A stored passenger count of "0" is skipped, so the field shows empty rather than 0.
            // Any other non-null value is written, including an empty string.
            if (lastSavedReport.getOtherVehicleInformation().getPassengers() != null && !lastSavedReport.getOtherVehicleInformation().getPassengers().equals("0")) {
                passengerET.setText(lastSavedReport.getOtherVehicleInformation().getPassengers());
            }
            if (lastSavedReport.getOtherVehicleInformation().getLicensePlateNumber() != null) {
                licenseET.setText(lastSavedReport.getOtherVehicleInformation().getLicensePlateNumber());
            }
            if (lastSavedReport.getOtherVehicleInformation().getLicensePlateState() != null) {
                stateET.setText(lastSavedReport.getOtherVehicleInformation().getLicensePlateState());
            }
            if (lastSavedReport.getOtherVehicleInformation().getPolicyNo() != null) {
                policyNoET.setText(lastSavedReport.getOtherVehicleInformation().getPolicyNo());
            }
            if (lastSavedReport.getOtherVehicleInformation().getInsuranceCompany() != null) {
                insuranceCompanyET.setText(lastSavedReport.getOtherVehicleInformation().getInsuranceCompany());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDamageDetails() != null) {
                damageDetailsET.setText(lastSavedReport.getOtherVehicleInformation().getDamageDetails());
            }
            if (lastSavedReport.getOtherVehicleInformation().getOwnerCity() != null) {
                ownerCityET.setText(lastSavedReport.getOtherVehicleInformation().getOwnerCity());
            }
            if (lastSavedReport.getOtherVehicleInformation().getOwnerState() != null) {
                ownerStateET.setText(lastSavedReport.getOtherVehicleInformation().getOwnerState());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDriverCity() != null) {
                driverCityET.setText(lastSavedReport.getOtherVehicleInformation().getDriverCity());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDriverState() != null) {
                driverStateET.setText(lastSavedReport.getOtherVehicleInformation().getDriverState());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDriverLicenseNumber() != null) {
                driverLicenseNoET.setText(lastSavedReport.getOtherVehicleInformation().getDriverLicenseNumber());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDriverLicenseState() != null) {
                driverLicenseStateET.setText(lastSavedReport.getOtherVehicleInformation().getDriverLicenseState());
            }
            if (lastSavedReport.getOtherVehicleInformation().getMakeModel() != null) {
                makeModelYearET.setText(lastSavedReport.getOtherVehicleInformation().getMakeModel());
            }
            if (lastSavedReport.getOtherVehicleInformation().getOwnerName() != null) {
                ownerET.setText(lastSavedReport.getOtherVehicleInformation().getOwnerName());
            }
            if (lastSavedReport.getOtherVehicleInformation().getOwnerHomeNumber() != null) {
                ownerHomeNumberET.setText(lastSavedReport.getOtherVehicleInformation().getOwnerHomeNumber());
            }
            if (lastSavedReport.getOtherVehicleInformation().getOwnerVehicleMileage() != null) {
                ownerVehicleMilageET.setText(lastSavedReport.getOtherVehicleInformation().getOwnerVehicleMileage());
            }
            if (lastSavedReport.getOtherVehicleInformation().getOwnerAddress() != null) {
                ownerAddressET.setText(lastSavedReport.getOtherVehicleInformation().getOwnerAddress());
            }
            if (lastSavedReport.getOtherVehicleInformation().getOwnerPhone() != null) {
                ownerPhET.setText(lastSavedReport.getOtherVehicleInformation().getOwnerPhone());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDriverName() != null) {
                driverET.setText(lastSavedReport.getOtherVehicleInformation().getDriverName());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDriverAddress() != null) {
                driverAddressET.setText(lastSavedReport.getOtherVehicleInformation().getDriverAddress());
            }
            if (lastSavedReport.getOtherVehicleInformation().getDriverPhone() != null) {
                driverPhET.setText(lastSavedReport.getOtherVehicleInformation().getDriverPhone());
            }

            // Each checkbox mirrors its boolean in the stored section. The same thirteen pairs are
            // written back in saveReportAndProceed and sent in submitReportViaAPI.
            isFrontDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isFrontDamage());
            isBackDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isBackDamage());
            isTopDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isTopDamage());
            isFrontRightDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isFrontRightDamage());
            isRightMirrorDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isRightMirrorDamage());
            isRightCenterDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isRightCenterDamage());
            isRightRearDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isRightRearDamage());
            isBackRightDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isBackRightDamage());

            isFrontLeftDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isFrontLeftDamage());
            isLeftMirrorDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isLeftMirrorDamage());
            isLeftCenterDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isLeftCenterDamage());
            isLeftRearDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isLeftRearDamage());
            isBackLeftDamageCheckbox.setChecked(lastSavedReport.getOtherVehicleInformation().isBackLeftDamage());


        }
        // Colors are recomputed from the final selection because the stored drivable flag may have
        // replaced the defaults. Both labels go white first, then the unselected one switches to
        // text_color. For example, a stored isDriveable of true leaves YES white and NO in
        // text_color.
        vehicleDrivableYES.setTextColor(requireActivity().getResources().getColor(R.color.white));
        vehicleDrivableNO.setTextColor(requireActivity().getResources().getColor(R.color.white));
        if (vehicleDrivableYES.isSelected()) {
            vehicleDrivableNO.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
        } else {
            vehicleDrivableYES.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
        }


    }

    /**
     * One handler for the five clickable views, chosen by view id.
     */
    @OnClick({R.id.loc_tv, R.id.vehicle_drivable_yes, R.id.vehicle_drivable_no, R.id.proceed_btn, R.id.uploadImagebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadImagebtn:
                requestMediaPermissionAndTakePicture();
                break;
            // Selecting a label also recolors both, keeping the selected one white and the other
            // in text_color, the same rule restoreLastSavedInfo applies.
            case R.id.vehicle_drivable_yes:
                vehicleDrivableYES.setSelected(true);
                vehicleDrivableNO.setSelected(false);
                vehicleDrivableYES.setTextColor(requireActivity().getResources().getColor(R.color.white));
                vehicleDrivableNO.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
                break;
            case R.id.vehicle_drivable_no:
                vehicleDrivableYES.setSelected(false);
                vehicleDrivableNO.setSelected(true);
                vehicleDrivableYES.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
                vehicleDrivableNO.setTextColor(requireActivity().getResources().getColor(R.color.white));
                break;
            // The picker is started from this fragment, so its result comes back to this
            // fragment's onActivityResult, where REQUEST_PICK_LOCATION is matched.
            case R.id.loc_tv:
                ActivityUtils.startPickLocation(this, getString(R.string.set_location), targetLocation, false);
                break;
            case R.id.proceed_btn:
                // isValid gates the save and the submit. Inside saveReportAndProceed the local
                // save happens before the network call, so entered values stay in the stored
                // report even if the request then fails.
                if (isValid()) {
                    saveReportAndProceed();
                }
                break;

        }
    }

    /**
     * Checks the image-access and camera permissions together. If both are held, the source dialog
     * opens at once; otherwise the system prompt is shown and onRequestPermissionsResult continues
     * the flow.
     */
    private void requestMediaPermissionAndTakePicture() {
        String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // On TIRAMISU and later, image access is requested through READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perm = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        }
        if (EasyPermissions.hasPermissions(requireContext(), perm)) {
            // Already have permission, do the thing
            getPictures();
        } else {
            // Do not have permissions, request them now
            SELECTED_REQUEST_CODE = RC_MEDIA_PERM;
            // EasyPermissions can show the grant_med_perm rationale before the system prompt. The
            // answer arrives in onRequestPermissionsResult with RC_MEDIA_PERM.
            EasyPermissions.requestPermissions(this, getString(R.string.grant_med_perm), RC_MEDIA_PERM, perm);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The check below asks EasyPermissions again whether every returned permission is now
        // held, instead of reading grantResults, so a partial grant does not open the picker. An
        // empty permissions array, as in a cancelled prompt, is skipped.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the media permissions are granted, the picker opens as if the tap had succeeded.
        if (requestCode == RC_MEDIA_PERM && permissions.length > 0
                && EasyPermissions.hasPermissions(requireContext(), permissions)) {
            getPictures();
        }
    }


    /**
     * Offers camera or gallery. The index given to onClick follows the order of items, so 0 is
     * camera and any other index is gallery. Both calls pass type 0 and start EasyImage from this
     * fragment, so the chosen file arrives in onActivityResult through
     * EasyImage.handleActivityResult.
     */
    private void getPictures() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.select_image_source));
        CharSequence[] items = {getString(R.string.camera), getString(R.string.gallery)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    EasyImage.openCamera(OtherVehicleDamageInfoFragment.this, 0);
                } else {
                    EasyImage.openGallery(OtherVehicleDamageInfoFragment.this, 0);
                }
            }
        });
        builder.show();
    }


    /**
     * Copies the whole form into the stored report's other-vehicle section, saves it, then
     * submits. Every text field, checkbox and the drivable flag is written each time, so a save
     * replaces earlier values instead of merging with them.
     */
    private void saveReportAndProceed() {


        // Reloaded rather than reusing the copy read at view creation, so photo URLs that uploads
        // have added to otherScenes since then are kept.
        lastSavedReport = SharedPrefers.getAccidentalReport(Objects.requireNonNull(requireContext()));
        // A missing report or section is created empty, so lastSavedReport is never null when
        // submitReportViaAPI reads it right after.
        if (lastSavedReport == null) {
            lastSavedReport = new AccidentalReport();
        }
        if (lastSavedReport.getOtherVehicleInformation() == null) {
            lastSavedReport.setOtherVehicleInformation(new OtherVehicleInformation());
        }

        lastSavedReport.getOtherVehicleInformation().setDriveable(vehicleDrivableYES.isSelected());
        // With no picked location neither setter is called, so any previously stored address and
        // coords stay as they were.
        if (targetLocation != null) {
            lastSavedReport.getOtherVehicleInformation().setVehicleCurrentLocation(targetLocation.getAddress());
            // Longitude goes first and latitude second; restoreLastSavedInfo and the request body
            // use this same order.
            List<Double> list = new ArrayList<>();
            list.add(targetLocation.getLongitude());
            list.add(targetLocation.getLatitude());
            lastSavedReport.getOtherVehicleInformation().setCoords(list);
        }

        // Text values are saved as typed. An empty field is stored as an empty string rather than
        // null, so a later restore writes it back as empty.
        lastSavedReport.getOtherVehicleInformation().setSpeed(speedET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setMakeModel(makeModelYearET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setPassengers(passengerET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setLicensePlateNumber(licenseET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setLicensePlateState(stateET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setPolicyNo(policyNoET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setInsuranceCompany(insuranceCompanyET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDamageDetails(damageDetailsET.getText().toString());

        lastSavedReport.getOtherVehicleInformation().setOwnerName(ownerET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setOwnerHomeNumber(ownerHomeNumberET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setOwnerVehicleMileage(ownerVehicleMilageET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setOwnerAddress(ownerAddressET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setOwnerCity(ownerCityET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setOwnerState(ownerStateET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setOwnerPhone(ownerPhET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDriverName(driverET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDriverAddress(driverAddressET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDriverCity(driverCityET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDriverState(driverStateET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDriverPhone(driverPhET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDriverLicenseNumber(driverLicenseNoET.getText().toString());
        lastSavedReport.getOtherVehicleInformation().setDriverLicenseState(driverLicenseStateET.getText().toString());


        lastSavedReport.getOtherVehicleInformation().setFrontDamage(isFrontDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setBackDamage(isBackDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setTopDamage(isTopDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setFrontRightDamage(isFrontRightDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setRightMirrorDamage(isRightMirrorDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setRightCenterDamage(isRightCenterDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setRightRearDamage(isRightRearDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setBackRightDamage(isBackRightDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setFrontLeftDamage(isFrontLeftDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setLeftMirrorDamage(isLeftMirrorDamageCheckbox.isChecked());

        lastSavedReport.getOtherVehicleInformation().setLeftCenterDamage(isLeftCenterDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setLeftRearDamage(isLeftRearDamageCheckbox.isChecked());
        lastSavedReport.getOtherVehicleInformation().setBackLeftDamage(isBackLeftDamageCheckbox.isChecked());


        // Saved before the request, so the local copy matches the form whether or not the server
        // call succeeds. A successful reply then overwrites it with the server's version.
        SharedPrefers.saveAccidentalReport(Objects.requireNonNull(requireContext()), lastSavedReport);
        submitReportViaAPI();
    }

    /**
     * Handles results in order: the location picker, then anything EasyImage picks up, then the
     * photo list and crop results, which continue only when the result is OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3452: result of the location picker
        if (requestCode == ActivityUtils.REQUEST_PICK_LOCATION && resultCode == Activity.RESULT_OK) {
            // The picker returns a TargetLocation parcel under kAddress. It replaces any restored
            // location and is what the next save and submit use.
            targetLocation = data.getParcelableExtra("kAddress");
            locationTV.setText(targetLocation.getAddress());
        }
        // Every result is handed to EasyImage. A picked or captured image goes to cropping rather
        // than straight to upload.
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                startCropImage(imageFile);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // When the camera is cancelled, the captured but unused photo file is fetched and
                // deleted. Gallery cancels are ignored.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }
        });
        // Everything below runs only for RESULT_OK, including the crop result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        // A result carrying the SELECTED_PHOTOS list starts cropping from its first path. A null
        // intent or a null list is ignored.
        if (requestCode == REQUEST_CODE) {

            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null) {
                    startCropImage(new File(photos.get(0)));
                }
            }


        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {

            // The crop screen returns the cropped file's path under image-path, the same key
            // startCropImage uses to send the source path. A non-null path is uploaded.
            path = data.getStringExtra("image-path");
            if (path != null) {
                System.out.println("---" + path);
                File file = new File(path);
                uploadAssociateImageToAPI(file);
            }
        }


    }


    /**
     * Sends the form as step 5 to saveAccidentalReport, using the stored report's id. It has to
     * run after saveReportAndProceed, which makes sure lastSavedReport is set. The body is built
     * from the views, not from the stored report, except for otherScenes, which comes from the
     * stored report.
     */
    private void submitReportViaAPI() {
        // Hides the keyboard before the progress dialog covers the form.
        Utils.hideKeyboard(getView());

        dialog.show();

        RequestAccidentReport request = MyApplication.getApplication().getRetrofit().create(RequestAccidentReport.class);

        JSONObject jsonObject = new JSONObject();
        JSONObject otherVehicleInformationObject = new JSONObject();
        JSONArray coord = new JSONArray();

        try {
            // The step number, the otherVehicleInformation key and the uploaded photos
            // (otherScenes) form the request body. Field names must match what the server expects.
            jsonObject.put("step", 5);

            otherVehicleInformationObject.put("isDriveable", vehicleDrivableYES.isSelected());
            // The location keys are added only when a location was picked or restored; coords is a
            // two-item array [longitude, latitude].
            if (targetLocation != null) {
                otherVehicleInformationObject.put("vehicleCurrentLocation", targetLocation.getAddress());
                coord.put(targetLocation.getLongitude());
                coord.put(targetLocation.getLatitude());
                otherVehicleInformationObject.put("coords", coord);

            }
            // Text fields are sent as strings, speed and passengers included, and empty fields are
            // sent as empty strings.
            otherVehicleInformationObject.put("speed", speedET.getText().toString());
            otherVehicleInformationObject.put("makeModel", makeModelYearET.getText().toString());
            otherVehicleInformationObject.put("licensePlateNumber", licenseET.getText().toString());
            otherVehicleInformationObject.put("licensePlateState", stateET.getText().toString());
            otherVehicleInformationObject.put("passengers", passengerET.getText().toString());
            otherVehicleInformationObject.put("policyNo", policyNoET.getText().toString());
            otherVehicleInformationObject.put("insuranceCompany", insuranceCompanyET.getText().toString());
            otherVehicleInformationObject.put("damageDetails", damageDetailsET.getText().toString());

            otherVehicleInformationObject.put("ownerName", ownerET.getText().toString());
            otherVehicleInformationObject.put("ownerHomeNumber", ownerHomeNumberET.getText().toString());
            otherVehicleInformationObject.put("ownerVehicleMileage", ownerVehicleMilageET.getText().toString());
            otherVehicleInformationObject.put("ownerAddress", ownerAddressET.getText().toString());
            otherVehicleInformationObject.put("ownerCity", ownerCityET.getText().toString());
            otherVehicleInformationObject.put("ownerState", ownerStateET.getText().toString());
            otherVehicleInformationObject.put("ownerPhone", ownerPhET.getText().toString());
            otherVehicleInformationObject.put("driverName", driverET.getText().toString());
            otherVehicleInformationObject.put("driverAddress", driverAddressET.getText().toString());
            otherVehicleInformationObject.put("driverCity", driverCityET.getText().toString());
            otherVehicleInformationObject.put("driverState", driverStateET.getText().toString());
            otherVehicleInformationObject.put("driverPhone", driverPhET.getText().toString());
            otherVehicleInformationObject.put("driverLicenseNumber", driverLicenseNoET.getText().toString());
            otherVehicleInformationObject.put("driverLicenseState", driverLicenseStateET.getText().toString());

            otherVehicleInformationObject.put("isFrontDamage", isFrontDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isBackDamage", isBackDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isTopDamage", isTopDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isFrontRightDamage", isFrontRightDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isRightMirrorDamage", isRightMirrorDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isRightCenterDamage", isRightCenterDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isRightRearDamage", isRightRearDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isBackRightDamage", isBackRightDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isFrontLeftDamage", isFrontLeftDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isLeftMirrorDamage", isLeftMirrorDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isLeftCenterDamage", isLeftCenterDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isLeftRearDamage", isLeftRearDamageCheckbox.isChecked());
            otherVehicleInformationObject.put("isBackLeftDamage", isBackLeftDamageCheckbox.isChecked());
            jsonObject.put("otherVehicleInformation", otherVehicleInformationObject);
            // otherScenes holds the uploaded photo URLs collected by uploadAssociateImageToAPI and
            // reread in saveReportAndProceed. The key is left out when the list is null.
            if (lastSavedReport.getOtherScenes() != null) jsonObject.put("otherScenes", new JSONArray(lastSavedReport.getOtherScenes()));
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with whatever was added
            // before it.
            e.printStackTrace();
        }

        System.out.println("=====obj======" + jsonObject.toString());
        // The stored report's id selects which report the server updates. The token is sent
        // prefixed with JWT and a space, and the body travels as a JSON string.
        Call<AccidentalReport> call = request.saveAccidentalReport("JWT " + UserData.getToken(getContext()), lastSavedReport.get_id(), jsonObject.toString());

        call.enqueue(new Callback<AccidentalReport>() {
            @Override
            public void onResponse(Call<AccidentalReport> call, Response<AccidentalReport> response) {
                // A reply that arrives after the fragment is detached is dropped, since
                // requireActivity and requireContext would throw at that point.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    // A successful reply's body becomes the stored report, replacing the local
                    // copy saved earlier. The witness screen then opens with the same tag and job
                    // id this screen received.
                    AccidentalReport serverReport = response.body();
                    if (serverReport != null) {
                        // Save it till later use
                        SharedPrefers.saveAccidentalReport(Objects.requireNonNull(requireContext()), serverReport);
                        Gson gson = new Gson();
                        String data = gson.toJson(serverReport.getOtherVehicleInformation(), OtherVehicleInformation.class);

                        ActivityUtils.startWitnessActivity(getContext(), tag, jobId);

                    } else {
                        Utils.showNotifier(requireActivity(), response.message(), "ERROR");

                    }
                } else {
                    // The error body is parsed as JSON and its message field is shown. If the body
                    // is absent or not JSON, the HTTP status message is shown instead.
                    try {
                        // display error if any
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Utils.showNotifier(requireActivity(), jObjError.getString("message"), "ERROR");
                    } catch (Exception e) {
                        Utils.showNotifier(requireActivity(), response.message(), "ERROR");
                    }
                }
                // This dismiss covers every response branch while the screen is shown. onFailure
                // dismisses separately.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<AccidentalReport> call, Throwable t) {
                t.printStackTrace();
                // The dialog is dismissed before the isAdded check, so it closes even when no
                // error can be shown.
                dialog.dismiss();
                if (isAdded()) Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
            }
        });
    }


    /**
     * Identifies the crop screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 3456;
    /**
     * Holds the most recent cropped path received in onActivityResult.
     */
    String path;

    /**
     * Sends the picked or captured file's path to CropActivity under image-path. The result comes
     * back to this fragment with the cropped path under the same key.
     */
    private void startCropImage(File photoFile) {
        Intent i = null;

        i = new Intent(myActivity, CropActivity.class);

        i.putExtra("image-path", photoFile.getPath());

        startActivityForResult(i, REQUEST_CODE_CROP_IMAGE);
    }


    /**
     * Uploads one cropped image as multipart. On success it records the returned location in the
     * stored report and shows the image. Each upload appends, so otherScenes grows in upload
     * order, and uploading the same picture twice adds two entries.
     */
    private void uploadAssociateImageToAPI(File file) {

        // Dialog calls are posted to the UI thread, so they work whichever thread runs this
        // method.
        getActivity().runOnUiThread(() -> {
            if (dialog != null) {
                dialog.show();
            }
        });

        RequestAPIs request = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);

        Call<FileUploadPath> call = request.uploadSignatureImage("JWT " + UserData.getToken(getContext()), makeParams(file));

        call.enqueue(new retrofit2.Callback<FileUploadPath>() {
            @Override
            public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                if (!isAdded()) return;
                // A null body, as on a non-successful HTTP status, shows the status message
                // instead of recording a photo.
                FileUploadPath fp = response.body();
                if (fp != null) {
                    // The photo joins the report's other-vehicle photos (sent with this step) and is shown.
                    AccidentalReport report = SharedPrefers.getAccidentalReport(requireContext());
                    // The stored report is read again here rather than taken from lastSavedReport,
                    // so the appended URL stays stored until saveReportAndProceed reloads it. A
                    // missing report or list is created first.
                    if (report == null) report = new AccidentalReport();
                    if (report.getOtherScenes() == null) report.setOtherScenes(new ArrayList<>());
                    report.getOtherScenes().add(fp.getLocation());
                    SharedPrefers.saveAccidentalReport(requireContext(), report);
                    // The image view shows only the latest upload; earlier URLs remain only in
                    // otherScenes.
                    Picasso.get().load(fp.getLocation()).into(owenerPhoto);
                } else {
                    Utils.showNotifier(requireActivity(), response.message(), "ERROR");
                }
                getActivity().runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call<FileUploadPath> call, Throwable t) {
                t.printStackTrace();
                // After the fragment detaches, the error is not shown and the dialog is left as it
                // is.
                if (!isAdded()) return;
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                getActivity().runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a one-entry multipart map whose key carries the file name. When used as a part name,
     * the key sits inside the Content-Disposition name quotes, so its inner quotes close the name
     * and add a filename attribute. For example, a file photo.jpg yields name="file";
     * filename="photo.jpg".
     */
    private Map<String, RequestBody> makeParams(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        System.out.println("---fff--->>>>" + FilenameUtils.getName(file.getAbsolutePath()));
        map.put("file\"; filename=\"" + FilenameUtils.getName(file.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(file));
        return map;
    }

    private boolean isValid() {
        return true;
    }


}
