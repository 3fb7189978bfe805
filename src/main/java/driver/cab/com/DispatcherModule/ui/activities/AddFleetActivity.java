package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAddFleet;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dispatcher form that adds a vehicle to the company fleet: registration number, make and model,
 * colour, VIN, decal number and odometer, sent to POST /api/fleets/dispatcher. All fields are
 * required; on success the screen closes.
 */
public class AddFleetActivity extends BaseActivity {

    @BindView(R.id.registration)
    FontEditText registration;
    @BindView(R.id.make_and_model)
    FontEditText makeAndModel;
    @BindView(R.id.color)
    FontEditText color;
    @BindView(R.id.vin)
    FontEditText vin;
    @BindView(R.id.seti_decall)
    FontEditText setiDecall;
    @BindView(R.id.real_odometer)
    FontEditText realOdometer;
    @BindView(R.id.add_fleet)
    FontButton addFleet;
    @BindView(R.id.registration_nu)
    FontTextView registration_nu;
    @BindView(R.id.make_and_model_text)
    FontTextView make_and_model_text;
    @BindView(R.id.color_text)
    FontTextView color_text;
    @BindView(R.id.vin_textt)
    FontTextView vin_textt;
    @BindView(R.id.seti_decall_text)
    FontTextView seti_decall_text;
    @BindView(R.id.odometer_text)
    FontTextView odometer_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fleet);
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.add_fleet), Fonts.helviteca.getName()));
        FontTextView[] labels = {registration_nu, make_and_model_text, color_text, vin_textt, seti_decall_text, odometer_text};
        for (FontTextView label : labels) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.add_fleet)
    public void onViewClicked(View view) {
        if (isValid()) {
            addFleet();
        }
    }

    /**
     * Marks every empty field and returns true only when none is empty.
     */
    private boolean isValid() {
        boolean valid = true;
        EditText[] fields = {registration, makeAndModel, color, vin, setiDecall, realOdometer};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getString(R.string.error_must_field));
                valid = false;
            }
        }
        return valid;
    }

    private void addFleet() {
        Utils.hideKeyboard(realOdometer);
        Utils.showProgressDialog(this);
        RequestAddFleet api = getRetrofit().create(RequestAddFleet.class);
        api.request("JWT " + UserData.getToken(this),
                realOdometer.getText().toString().trim(),
                makeAndModel.getText().toString().trim(),
                registration.getText().toString().trim(),
                color.getText().toString().trim(),
                setiDecall.getText().toString().trim(),
                vin.getText().toString().trim())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        Utils.dissmissdialog();
                        CommonResponse body = response.body();
                        if (response.isSuccessful() && body != null && body.isSuccess()) {
                            Toast.makeText(AddFleetActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (body != null) {
                            Utils.showError(addFleet, body.getMessage());
                        } else {
                            String message = response.message();
                            try {
                                message = new JSONObject(response.errorBody().string()).getString("message");
                            } catch (Exception ignored) {
                            }
                            Utils.showError(addFleet, message);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        Utils.showError(addFleet, getString(R.string.error_occured));
                    }
                });
    }
}
