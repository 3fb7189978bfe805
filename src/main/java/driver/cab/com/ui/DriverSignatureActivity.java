/*
 * Captures the driver's signature on a drawing pad and uploads it as the driver's signature image.
 * The update button first checks that the pad is not empty, then asks for confirmation. Confirming
 * writes the pad's transparent bitmap to a PNG in the app's files directory, and the imageFile
 * field carries that file to the upload, or is null if writing failed. The upload sends the file
 * as a multipart part with the stored token and user id; on success the stored profile gets the
 * new image and the screen closes two seconds later. A hint over the pad is shown whenever the pad
 * is empty.
 */
package driver.cab.com.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.ImageUpdateResponce;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverSignatureActivity extends AutoConnectActivity implements SignaturePad.OnSignedListener {

    /**
     * Intent extra keys used when showEditProfileDialog opens ProfileActivity.
     */
    private static final String PROFILE_KEY = "profile";

    private static final String NAME_KEY = "displayname";

    private static final String COMPANY_NAME_KEY = "cname";
    private static final String CAB_NAME_KEY = "cbname";

    private static final String MOBILE_KEY = "mobileno";
    private static final String C_KEY = "c";
    @BindView(R.id.signature)
    SignaturePad signature;
    @BindView(R.id.clear)
    LinearLayout clear;
    @BindView(R.id.cancel_btn)
    FontTextView cancelBtn;
    @BindView(R.id.update_btn)
    FontTextView updateBtn;
    @BindView(R.id.sign_hint)
    FontTextView signHint;
    @BindView(R.id.clear_text)
    FontTextView clear_text;
    @BindView(R.id.main)
    RelativeLayout main;
    /**
     * Set by persistImage and read by the confirm button handler; null means no usable file was
     * written.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_signature_zeplin);
        ButterKnife.bind(this);
        clear_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        signHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        updateBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        signature.setOnSignedListener(this);
        // Sets the hint's starting state; after this the pad's listener callbacks keep it in step.
        if (signature.isEmpty()) {

            signHint.setVisibility(View.VISIBLE);
        } else {
            signHint.setVisibility(View.GONE);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Clear empties the pad, cancel closes the screen without uploading, and update refuses an
     * empty pad with an info dialog before asking for confirmation.
     */
    @OnClick({R.id.clear, R.id.cancel_btn, R.id.update_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                signature.clear();
                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.update_btn:
                if (signature.isEmpty()) {
                    showAlertDialog(getString(R.string.please_insert_signatures_first));
                } else {
                    showDialog(getString(R.string.almst_dne), getString(R.string.snd_sign_srvrs), true);
                }
                break;
        }

    }

    /**
     * Confirmation dialog that back presses or outside touches cannot dismiss. Cancel only closes
     * it, while OK closes it, writes the signature to disk and uploads it if the write succeeded.
     */
    private void showDialog(String title, String message, final boolean flag) {
        // custom dialog

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        dialog.setView(dialogView);

        TextView textView = (TextView) dialogView.findViewById(R.id.message);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title);
        title_tv.setText(title);
        textView.setText(message);
        Button endTrip = (Button) dialogView.findViewById(R.id.ok_btn);
        endTrip.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancel = (Button) dialogView.findViewById(R.id.cancel_btn);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        endTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // persistImage replaces imageFile on every call, so a failed write nulls it and
                // skips the upload rather than sending an older file.
                persistImage(signature.getTransparentSignatureBitmap(), "driverSignature");
                if (imageFile != null) {
                    requestUpdate(imageFile);
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    private void persistImage(Bitmap bitmap, String name) {
        File filesDir = MyApplication.getApplication().getFilesDir();
        imageFile = new File(filesDir, name + ".png");
        // Keeps the alpha channel so the signature's transparent background survives in the PNG.
        bitmap.setHasAlpha(true);
        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 80 has no effect. compress returns false when
            // encoding fails, which also discards the file reference.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
            os.flush();
            os.close();
            if (!written) {
                imageFile = null;
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
            imageFile = null;
        }
    }

    public void requestUpdate(final File signImage) {
        // The progress dialog is dismissed in both callbacks: after the response branches, or on
        // failure.
        Utils.showProgressDialog(this);

        // The token is sent with a JWT prefix, so a token abc becomes "JWT abc". It goes alongside
        // the stored user's id and the multipart map.
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                .requestUpdateDriverSignature("JWT " + UserData.getToken(this),
                        UserData.getUser(this).getId(),
                        makeParams(signImage)).enqueue(new Callback<ImageUpdateResponce>() {
            @Override

            public void onResponse(Call<ImageUpdateResponce> call, Response<ImageUpdateResponce> response) {
                // Retrofit gives a null body for non-2xx responses, so that case reports the HTTP
                // status message instead of the server's message.
                if (response.body() != null) {
                    final ImageUpdateResponce responce = response.body();
                    if (responce.isSuccess()) {
                        // Only the signature image field is copied from the response into the
                        // stored profile, which is then saved back.
                        User user = UserData.getProfileInfo(MyApplication.getApplication());
                        user.setDriverSignatureImage((responce.getDriver().getDriverSignatureImage()));
                        UserData.persistProfileUpdate(DriverSignatureActivity.this, user);
                        Utils.showNotifier(DriverSignatureActivity.this, getString(R.string.sign_upd_succ), "SUCCESS");
                        // Finishing is delayed by 2000 ms so the success notice is seen before the
                        // screen closes.
                        new Handler().postDelayed(() -> finish(), 2000L);
                    } else {
                        Utils.showNotifier(DriverSignatureActivity.this, responce.getMessage(), "ERROR");

                    }
                } else {
                    Utils.showNotifier(DriverSignatureActivity.this, response.message(), "ERROR");
                }
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(Call<ImageUpdateResponce> call, Throwable t) {
                // onFailure covers network or conversion errors, so the user is told about
                // connectivity.
                t.printStackTrace();
                Utils.showNotifier(DriverSignatureActivity.this, getString(R.string.error_internet), "ERROR");
                Utils.dissmissdialog();
            }

        });
    }

    private Map<String, RequestBody> makeParams(File image) {
        Map<String, RequestBody> params = new HashMap<>();
        // The map key closes the part name's quote and adds a filename attribute. Where the key is
        // written as name="key", the header becomes name="driverSignatureImage";
        // filename="driverSignature.png" for the file that persistImage writes.
        params.put("driverSignatureImage" + "\"; filename=\"" + FilenameUtils.getName(image.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(image));
        return params;
    }

    @Override
    public void onSigned() {

    }

    /**
     * The hint hides as soon as drawing starts and reappears when the pad reports it was cleared.
     */
    @Override
    public void onStartSigning() {
        signHint.setVisibility(View.GONE);
    }

    @Override
    public void onClear() {
        signHint.setVisibility(View.VISIBLE);
    }

    /**
     * Single-button info dialog with a fixed title; the message shown is the caller's, such as the
     * empty-signature warning.
     */
    private void showAlertDialog(String message) {
        // custom dialog
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        dialog.setView(dialogView);

        TextView title_tv = (TextView) dialogView.findViewById(R.id.title);

        title_tv.setText(getString(R.string.info_req));


        TextView messageTv = (TextView) dialogView.findViewById(R.id.message);
        messageTv.setText(message);
        Button endTrip = (Button) dialogView.findViewById(R.id.ok_btn);

        final AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        endTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Opens ProfileActivity with fields read from a newly constructed User; the contact number
     * goes under both MOBILE_KEY and C_KEY.
     */
    public void showEditProfileDialog() {

        User user = new User();
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(NAME_KEY, user.getDisplayName());
        intent.putExtra(COMPANY_NAME_KEY, user.getCompanyName());
        intent.putExtra(CAB_NAME_KEY, user.getDriverCarNumber());
        intent.putExtra(MOBILE_KEY, user.getContactNumber());
        intent.putExtra(PROFILE_KEY, user.getProfileImageURL());
        intent.putExtra(C_KEY, user.getContactNumber());
        startActivity(intent);

    }
}
