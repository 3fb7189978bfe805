package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestInvoice;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Emails the invoice of one trip ("jobId" extra) to the address the driver types, through
 * POST /api/jobs/invoice/{jobId} with body {email}.
 */
public class RequestTripInvoiceActivity extends BaseActivity {

    private EditText emailET;
    private Progress progress;
    private String jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_trip_invoice);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.email_invoice), Fonts.helviteca.getName()));

        jobId = getIntent().getStringExtra("jobId");
        emailET = findViewById(R.id.email_et);
        Button sendBtn = findViewById(R.id.send_btn);
        progress = new Progress();
        progress.make(this);

        User user = UserData.getUser(this);
        if (user != null && user.getEmail() != null) {
            emailET.setText(user.getEmail());
        }
        sendBtn.setOnClickListener(v -> {
            String email = emailET.getText().toString().trim();
            if (!Utils.hasEmail(email)) {
                emailET.setError(getString(R.string.error_invalid_email));
                return;
            }
            Utils.hideKeyboard(emailET);
            requestInvoice(email);
        });
    }

    private void requestInvoice(String email) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progress.show();
        getRetrofit().create(RequestInvoice.class)
                .requestInvoice("JWT " + UserData.getToken(this), jobId, body.toString())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        progress.dismiss();
                        CommonResponse resp = response.body();
                        if (response.isSuccessful() && resp != null && resp.isSuccess()) {
                            Utils.showNotifier(RequestTripInvoiceActivity.this, resp.getMessage(), "SUCCESS");
                            finish();
                        } else {
                            Utils.showNotifier(RequestTripInvoiceActivity.this,
                                    resp != null && resp.getMessage() != null ? resp.getMessage() : getString(R.string.error_occured), "ERROR");
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        t.printStackTrace();
                        progress.dismiss();
                        Utils.showNotifier(RequestTripInvoiceActivity.this, getString(R.string.error_internet), "ERROR");
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
