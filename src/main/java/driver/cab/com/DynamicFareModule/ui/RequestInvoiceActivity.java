package driver.cab.com.DynamicFareModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import driver.cab.com.R;
import driver.cab.com.communication.request.RequestInvoice;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last screen of a finished client trip: the driver may have the trip's invoice emailed to the
 * rider (POST /api/jobs/invoice/{jobId} with {email}) or skip. Either way the app returns to the
 * main screen, or only closes when started with "doNotRemoveStack". Extras: "jobId",
 * "associateImage", "doNotRemoveStack".
 */
public class RequestInvoiceActivity extends BaseActivity {

    private String jobId = "";
    private boolean doNotRemoveStack = false;
    private EditText emailET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_invoice);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.email_invoice), Fonts.helviteca.getName()));
        if (getIntent().hasExtra("jobId")) jobId = getIntent().getStringExtra("jobId");
        doNotRemoveStack = getIntent().getBooleanExtra("doNotRemoveStack", false);
        emailET = findViewById(R.id.email);
        Button sendBtn = findViewById(R.id.send_btn);
        Button skipBtn = findViewById(R.id.skip_btn);
        sendBtn.setOnClickListener(v -> {
            String email = emailET.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailET.setError(getString(R.string.enter_valid_email));
            } else {
                requestInvoice(email);
            }
        });
        skipBtn.setOnClickListener(v -> done());
    }

    private void requestInvoice(String email) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.hideKeyboard(emailET);
        Utils.showProgressDialog(this);
        getRetrofit().create(RequestInvoice.class).requestInvoice("JWT " + UserData.getToken(this), jobId, body.toString())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        Utils.dissmissdialog();
                        CommonResponse result = response.body();
                        if (response.isSuccessful()) {
                            Toast.makeText(RequestInvoiceActivity.this, result != null && result.getMessage() != null
                                    ? result.getMessage() : getString(R.string.invoice_sent), Toast.LENGTH_SHORT).show();
                            done();
                        } else {
                            String message = response.message();
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (Exception ignored) {
                            }
                            Utils.showError(emailET, message);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        Utils.showError(emailET, getString(R.string.error_occured));
                    }
                });
    }

    private void done() {
        if (!doNotRemoveStack) {
            Intent intent = new Intent(this, MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        done();
    }
}
