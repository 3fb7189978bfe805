/*
 * A form screen for a miscellaneous expense or service record. Tapping the image area asks for
 * camera and media permissions and then opens the camera. The photo goes through CropActivity, and
 * the cropped file becomes the receipt path and preview. Tapping the service-types field opens
 * ServicesTypeActivity; its result replaces the chosen services and shows their names. Save checks
 * the required fields first. Only when they pass does it send the multipart request with the
 * user's token, then close the screen on success or show the error.
 */
package driver.cab.com.vehicle_maintenance.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.MaintenanceServicesTypes;
import driver.cab.com.communication.request.RequestAddServices;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records a miscellaneous expense: cost, where it was purchased, optional notes, the services done
 * (if any) and a required receipt photo. It is sent as one multipart request.
 */
public class AddExpensesActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to take the cropped image path from CropActivity.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 3456;

    @BindView(R.id.cost_et)
    FontEditText costEt;
    @BindView(R.id.purchase_from_et)
    FontEditText purchaseFromEt;
    @BindView(R.id.notes)
    FontEditText notes;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image_layout)
    LinearLayout imageLayout;
    @BindView(R.id.save_btn)
    FontButton saveBtn;
    @BindView(R.id.main)
    RelativeLayout main;

    private int PERMISSIONS_REQUEST_STORAGE = 127;
    /**
     * Empty means no receipt has been chosen. Only updateGUI sets it, and isMissing blocks saving
     * while it is empty.
     */
    String path = "";
    /**
     * Empty sends the record as an "expense". It is replaced as a whole on each result from
     * ServicesTypeActivity.
     */
    private List<MaintenanceServicesTypes> services = new ArrayList<>();
    /**
     * A result under this code must carry a "SELECTED_PHOTOS" string list; its first path is sent
     * to cropping.
     */
    public static final int REQUEST_CODE = 1566;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expense);
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(AddExpensesActivity.this, getString(R.string.miscellaneous__without_strack), Fonts.helviteca.getName()));
        // The services done, picked on their own screen, make the record a service record.
        findViewById(R.id.service_types).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ServicesTypeActivity.class), ServicesTypeActivity.REQUEST_CODE));


    }

    private void addMaintenance() {
        // The progress dialog opened here is dismissed in both onResponse and onFailure.
        Utils.showProgressDialog(this);


        RequestAddServices addServices = getRetrofit().create(RequestAddServices.class);
        // The token is sent with a "JWT " prefix as the authorization value.
        addServices.request(makeParams(),"JWT " + UserData.getToken(this)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful())
                {
                    // An HTTP success can still be refused by the server; the body's success flag
                    // and message decide between the toast and the error.
                    if (response.body().isSuccess()){
                        Toast.makeText(AddExpensesActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        // Leaves the form after a saved record, showing the server's message as a
                        // toast.
                        onBackPressed();


                    }
                    else {
                        Utils.showError(AddExpensesActivity.this.getWindow().getDecorView().getRootView(),response.body().getMessage());

                    }


                }
                else {
                    // A non-2xx reply shows the status code and reason, for example "500 Internal
                    // Server Error".
                    Utils.showError(AddExpensesActivity.this.getWindow().getDecorView().getRootView(), response.code() + " " + response.message());
                }



                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                Utils.showError(AddExpensesActivity.this.getWindow().getDecorView().getRootView(),AddExpensesActivity.this.getString(R.string.error_internet));
                Utils.dissmissdialog();
            }
        });


    }

    /**
     * Builds one text part per form field plus the receipt file part, keyed by the part names the
     * server reads.
     */
    private Map<String, RequestBody> makeParams() {

        Map<String, RequestBody> params = new HashMap<>();
        // The type is "expense", or "service" with the services picked. The maintenance list uses
        // that value to hide the odometer and price-per-gallon sections.
        params.put("type", MediaTypeUtils.makeMultiFormRequest(services.isEmpty() ? "expense" : "service"));
        // The chosen services are sent as a Gson JSON array only when there are any.
        if (!services.isEmpty())
            params.put("maintenanceservice", MediaTypeUtils.makeMultiFormRequest(new Gson().toJson(services)));
        params.put("notes", MediaTypeUtils.makeMultiFormRequest(notes.getText().toString()));
        params.put("cost", MediaTypeUtils.makeMultiFormRequest(costEt.getText().toString()));
        params.put("mechanicWorkshop", MediaTypeUtils.makeMultiFormRequest(purchaseFromEt.getText().toString()));
        // path is non-empty here, because save runs this only after isMissing passes.
        File file = new File(path);
        // The filename is embedded in the part key so the multipart body carries it as a file upload
        params.put("receiptImageURL\"; filename=\"" + FilenameUtils.getName(file.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(file));
        return params;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks cost, then purchase place, then receipt path, and stops at the first one missing. For
     * example, with both text fields empty, only the cost field shows the error. TextUtils.isEmpty
     * checks length only, so text made only of spaces passes.
     */
    private boolean isMissing() {
        if (TextUtils.isEmpty(costEt.getText().toString())) {
            costEt.setError(getString(R.string.error_must_field));
            return true;
        } else if (TextUtils.isEmpty(purchaseFromEt.getText().toString())) {
            purchaseFromEt.setError(getString(R.string.error_must_field));
            return true;
        } else if (path.isEmpty()) {
            Toast.makeText(this, R.string.picture_is_required, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }

    }

    @OnClick({R.id.image_layout, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_layout:
                requestStoragePermissions();
                break;
            case R.id.save_btn:
                if (!isMissing()) {
                    addMaintenance();
                }
                break;
        }
    }

    private final int RC_MEDIA_PERM = 125;
    private int SELECTED_REQUEST_CODE = 125;

    /**
     * EasyPermissions calls this method again once every permission requested under RC_MEDIA_PERM
     * is granted, so a grant leads straight to the camera.
     */
    @AfterPermissionGranted(RC_MEDIA_PERM)
    public void requestMediaPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // From Android 13, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE for reading
        // images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        }
        if (EasyPermissions.hasPermissions(this, permissions)) {
            getPictures();
        } else {
            SELECTED_REQUEST_CODE = RC_MEDIA_PERM;
            EasyPermissions.requestPermissions(this, "Please grant the camera and media permissions", RC_MEDIA_PERM, permissions);
        }
    }

    private void requestStoragePermissions() {
        requestMediaPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results to EasyPermissions is what triggers the @AfterPermissionGranted method
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void getPictures() {
        // The 0 passed here returns as the type argument in the EasyImage callbacks.
        EasyImage.openCamera(this, 0);
    }

    private void startCropImage(File file) {
        Intent intent = new Intent(this, CropActivity.class);
        // The same "image-path" key is read back from the crop result in onActivityResult.
        intent.putExtra("image-path", file.getPath());
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage handles its own camera result first. The request-code checks below handle this
        // screen's own codes.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                startCropImage(imageFile);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Discard the photo left behind by a cancelled camera capture
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AddExpensesActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });

        // A cancelled or failed result from any of this screen's requests leaves path and services
        // unchanged.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == REQUEST_CODE) {

            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (pathList != null)
                    startCropImage(new File(pathList.get(0)));
            }

        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            String imagePath = data.getStringExtra("image-path");
            if (imagePath != null)
                updateGUI(imagePath);
        } else if (requestCode == ServicesTypeActivity.REQUEST_CODE) {
            // ServicesTypeActivity returns a HashMap keyed by Integer. Only its values are kept,
            // in the map's iteration order.
            services = new ArrayList<>(((HashMap<Integer, MaintenanceServicesTypes>) data.getSerializableExtra(ServicesTypeActivity.REQUEST_DATA)).values());
            StringBuilder names = new StringBuilder();
            // Joins the names with ", ", for example "Oil, Brakes".
            for (MaintenanceServicesTypes service : services)
                names.append(names.length() > 0 ? ", " : "").append(service.getName());
            ((TextView) findViewById(R.id.service_types)).setText(names);
        }

    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is not
     * granted and no rationale should be shown; otherwise returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                return false;
        }
        return true;
    }

    private void updateGUI(String uriPath) {
        path = uriPath;
        // NO_CACHE skips Picasso's memory cache, so a new crop written to the same file path still
        // shows its new content.
        Picasso.get().load(new File(uriPath)).placeholder(R.drawable.doc_placeholder).memoryPolicy(MemoryPolicy.NO_CACHE).into(image);
    }

    /**
     * Shows a message with OK, which runs okListener, and Cancel, which only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

}
