package driver.cab.com.DispatcherModule.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAddDriver;
import driver.cab.com.communication.response.AddDriverResponse;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dispatcher form that creates a driver account (first name, last name, legal name, phone) through
 * POST /api/drivers/dispatcher. The server answers with the new login, which
 * ViewDriverDetailsActivity shows for sharing; this screen then closes.
 */
public class AddDriverActivity extends BaseActivity {

    private EditText firstName, lastName, legalName, contactNumber;
    private Button addDriver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.add_driver), Fonts.helviteca.getName()));
        firstName = findViewById(R.id.first_name);
        lastName = findViewById(R.id.last_name);
        legalName = findViewById(R.id.legal_name);
        contactNumber = findViewById(R.id.contact_number);
        addDriver = findViewById(R.id.add_driver);
        addDriver.setOnClickListener(v -> {
            if (isValid()) addDriver();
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

    private boolean isValid() {
        boolean valid = true;
        EditText[] fields = {firstName, lastName, legalName, contactNumber};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getString(R.string.error_must_field));
                valid = false;
            }
        }
        return valid;
    }

    private void addDriver() {
        Utils.hideKeyboard(contactNumber);
        Utils.showProgressDialog(this);
        RequestAddDriver api = getRetrofit().create(RequestAddDriver.class);
        api.request("JWT " + UserData.getToken(this),
                firstName.getText().toString().trim(),
                lastName.getText().toString().trim(),
                legalName.getText().toString().trim(),
                contactNumber.getText().toString().trim())
                .enqueue(new Callback<AddDriverResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AddDriverResponse> call, @NonNull Response<AddDriverResponse> response) {
                        Utils.dissmissdialog();
                        AddDriverResponse body = response.body();
                        if (response.isSuccessful() && body != null && body.isSuccess() && body.getDriver() != null) {
                            Intent intent = new Intent(AddDriverActivity.this, ViewDriverDetailsActivity.class);
                            intent.putExtra(ViewDriverDetailsActivity.KEY_DATA, body.getDriver());
                            startActivity(intent);
                            finish();
                        } else if (body != null) {
                            Utils.showError(addDriver, body.getMessage());
                        } else {
                            String message = response.message();
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (Exception ignored) {
                            }
                            Utils.showError(addDriver, message);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddDriverResponse> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        Utils.showError(addDriver, getString(R.string.error_occured));
                    }
                });
    }
}
