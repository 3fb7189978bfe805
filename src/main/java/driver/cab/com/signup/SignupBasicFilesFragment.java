package driver.cab.com.signup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.communication.response.SignUpResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last onboarding step: profile photo, driving licence photo, licence number and expiry, legal
 * name. Everything gathered in MainActivity is then sent to drivers/onboard; on success the
 * waiting-for-approval screen is shown.
 */
public class SignupBasicFilesFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupBasicFilesFragment.class.getName();
    private static final int TYPE_PROFILE = 1, TYPE_LICENSE = 2;
    private static final int REQUEST_CODE_CROP_IMAGE = 3456;

    private ImageView profileIV, licenseIV;
    private EditText licenseNoET, legalNameET;
    private TextView licenseExpiryTV;
    private String profilePath, licensePath;
    private int pictureType;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_basic_files, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profileIV = view.findViewById(R.id.profile_image);
        licenseIV = view.findViewById(R.id.license_image);
        licenseNoET = view.findViewById(R.id.license_number);
        legalNameET = view.findViewById(R.id.legal_name);
        licenseExpiryTV = view.findViewById(R.id.license_expiry);
        profileIV.setOnClickListener(this);
        licenseIV.setOnClickListener(this);
        licenseExpiryTV.setOnClickListener(this);
        view.findViewById(R.id.submit_btn).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        progress = new Progress();
        progress.make(getContext());
        if (profilePath != null) profileIV.setImageBitmap(BitmapFactory.decodeFile(profilePath));
        if (licensePath != null) licenseIV.setImageBitmap(BitmapFactory.decodeFile(licensePath));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                requireActivity().onBackPressed();
                break;
            case R.id.profile_image:
                EasyImage.openCamera(this, TYPE_PROFILE);
                break;
            case R.id.license_image:
                EasyImage.openCamera(this, TYPE_LICENSE);
                break;
            case R.id.license_expiry: {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(requireContext(), (picker, year, month, day) ->
                        licenseExpiryTV.setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case R.id.submit_btn:
                if (profilePath == null) {
                    Utils.showError(getView(), getString(R.string.please_add_photo));
                } else if (licensePath == null) {
                    Utils.showError(getView(), getString(R.string.please_add_license_photo));
                } else if (licenseNoET.getText().length() == 0) {
                    licenseNoET.setError(getString(R.string.error_must_field));
                } else if (licenseExpiryTV.getText().length() == 0) {
                    licenseExpiryTV.setError(getString(R.string.error_must_field));
                } else if (legalNameET.getText().length() == 0) {
                    legalNameET.setError(getString(R.string.error_must_field));
                } else {
                    ((MainActivity) requireActivity()).saveDataSignUpBasicFiles(profilePath, licensePath,
                            licenseExpiryTV.getText().toString(), licenseNoET.getText().toString().trim(),
                            legalNameET.getText().toString().trim());
                    onBoard();
                }
                break;
        }
    }

    private void onBoard() {
        MainActivity activity = (MainActivity) requireActivity();
        HashMap<String, String> data = activity.getSignupBasicData();
        Map<String, RequestBody> params = new HashMap<>();
        putText(params, RequestSignUp.COMPANY_CODE, data.get(MainActivity.KEY_COMPANY_CODE));
        putText(params, RequestSignUp.FIRST_NAME, data.get(MainActivity.KEY_NAME));
        putText(params, RequestSignUp.LAST_NAME, data.get(MainActivity.KEY_LAST_NAME));
        putText(params, RequestSignUp.DISPLAY_NAME, data.get(MainActivity.KEY_NAME) + " " + data.get(MainActivity.KEY_LAST_NAME));
        putText(params, RequestSignUp.EMAIL, data.get(MainActivity.KEY_MAIL));
        putText(params, RequestSignUp.PASSWORD, data.get(MainActivity.KEY_PASSWORD));
        putText(params, RequestSignUp.CONTACT_NO, data.get(MainActivity.KEY_PHONE));
        putText(params, RequestSignUp.ADDRESS, data.get(MainActivity.KEY_ADDRESS));
        putText(params, RequestSignUp.LATITUDE, data.get(MainActivity.KEY_LATITUDE));
        putText(params, RequestSignUp.LONGITUDE, data.get(MainActivity.KEY_LONGITUDE));
        putText(params, RequestSignUp.DRIVER_LIC_NO, data.get(MainActivity.KEY_LIC_NO));
        putText(params, RequestSignUp.DRIVER_LIC_EXPIRY, data.get(MainActivity.KEY_LIC_EXPIRY));
        putText(params, RequestSignUp.LEGAL_NAME, data.get(MainActivity.KEY_LEGAL_NAME));
        putText(params, RequestSignUp.ROLES, "driver");
        putText(params, RequestSignUp.SOURCE, "android");
        HashMap<String, File> files = activity.getSignupBasicFilesData();
        putFile(params, RequestSignUp.DRIVER_PROFILE_PIC, files.get(MainActivity.KEY_PROFILE_PIC));
        putFile(params, RequestSignUp.DRIVER_LIC_PIC, files.get(MainActivity.KEY_LINCE_PIC));

        progress.show();
        getRetrofit().create(RequestSignUp.class).requestDriverOnBoard(params).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                SignUpResponse resp = response.body();
                if (response.isSuccessful() && resp != null && resp.isSuccess()) {
                    ((MainActivity) requireActivity()).LoadApprovalFragment();
                } else {
                    Utils.showError(getView(), resp != null && resp.getMessage() != null ? resp.getMessage() : getString(R.string.error_occured));
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }

    public static void putText(Map<String, RequestBody> params, String key, String value) {
        if (value != null) params.put(key, MediaTypeUtils.makeMultiFormRequest(value));
    }

    public static void putFile(Map<String, RequestBody> params, String key, File file) {
        if (file != null && file.exists()) {
            params.put(key + "\"; filename=\"" + file.getName(), MediaTypeUtils.makeMultiFormRequest(file));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            String path = data.getStringExtra("image-path");
            if (path == null) return;
            if (pictureType == TYPE_PROFILE) {
                profilePath = path;
                profileIV.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                licensePath = path;
                licenseIV.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            return;
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                pictureType = type;
                Intent intent = new Intent(getContext(), CropActivity.class);
                intent.putExtra("image-path", file.getPath());
                startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }
}
