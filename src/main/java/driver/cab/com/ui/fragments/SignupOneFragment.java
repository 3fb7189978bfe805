/*
 * Drives the first registration screen for a driver: first name, last name, email, password with
 * confirmation, and a required profile photo. Fields are prefilled from maps held by the host
 * MainActivity and validated in a fixed order when the sign-up button is tapped. The email is then
 * checked with a server call, and only a success reply saves the values back on the activity and
 * moves to the next step. The photo goes through a permission check, a camera-or-gallery dialog
 * and a crop screen. onActivityResult then stores the returned file path in path, which validation
 * requires.
 */
package driver.cab.com.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.communication.request.EmailVerify;
import driver.cab.com.communication.response.EmailVerifyResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupOneFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public static final int REQUEST_CODE = 1566;
    /**
     * Request code for CropActivity; onActivityResult matches it to read the cropped file's path.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 3456;
    public static final int REQUEST_CODE_ADD = 1576;
    /**
     * Text values of this step, keyed "fn", "ln", "mail" and "pass", taken from the activity and
     * used only to prefill the form.
     */
    private HashMap<String, String> data;
    /**
     * File map from the activity; only its "ProfilePic" entry is read here, to restore a photo
     * chosen earlier.
     */
    private HashMap<String, File> datatwo;
    public static final String TAG = SignupOneFragment.class.getName();
    private Button btnNext;
    private CircleImageView ivDisplayPicCompanyCard;
    private EditText etEmail, etPassword, etComfirmPassword, name, lastName;
    /**
     * The host activity used as the click listener for the login link; it stays null if the cast
     * in onCreate fails.
     */
    private View.OnClickListener click;
    private Progress dialog;
    private TextView signUP;
    private int PERMISSIONS_REQUEST_STORAGE = 127;
    /**
     * Absolute path of the current profile photo; null means no photo yet, which blocks sign-up in
     * onClick.
     */
    private String path;
    private View showHide, cmShow;
    private AlertDialog messageDialog;
    private int index = 0;
    /**
     * Track whether each password field currently shows plain text, so the next tap on its eye
     * view reverses the state.
     */
    private boolean isShow = false, isCmShow = false;
    private File pictureFile = null;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two casts sit outside the try, so a host other than MainActivity fails here. Both
        // maps must be set before onCreateView, because initializer prefills the form from them.
        data = ((MainActivity) getActivity()).getSignupOneData();
        datatwo = ((MainActivity) getActivity()).getSignupTwoData();
        try {
            click = (MainActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_step1, container, false);
        // initializer runs before ButterKnife binds, so scrollView is still null inside it; only
        // onClick, which runs later, uses scrollView.
        initializer(rootView);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against the failed cast in onCreate, in which case the login link gets no
        // listener.
        if (click != null)
            view.findViewById(R.id.login).setOnClickListener(click);
        signUP = view.findViewById(R.id.login);

        // One Progress dialog per view, reused by every requestEmailExist call and dismissed in
        // its callbacks.
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
    }

    private void initializer(View v) {
        btnNext = v.findViewById(R.id.sign_up);
        btnNext.setOnClickListener(this);
        showHide = v.findViewById(R.id.show);
        cmShow = v.findViewById(R.id.cm_show);
        cmShow.setOnClickListener(this);
        showHide.setOnClickListener(this);
        etEmail = v.findViewById(R.id.mail);
        etPassword = v.findViewById(R.id.password);
        etComfirmPassword = v.findViewById(R.id.cm_password);
        name = v.findViewById(R.id.fname);
        lastName = v.findViewById(R.id.lname);
        ivDisplayPicCompanyCard = v.findViewById(R.id.profile_pic);
        ivDisplayPicCompanyCard.setOnClickListener(this);
        v.findViewById(R.id.back_btn).setOnClickListener(this);
        // Prefilling happens after all fields are found, since fillPreviousData writes into them.
        fillPreviousData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_up:
                // Posted so the scroll runs after the current layout pass; it happens on every
                // tap, whether validation passes or not.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                // Checks stop at the first failure, so only one error shows per tap. For example,
                // an empty last name together with a bad email shows only the last-name error. The
                // server check runs only when all six checks pass.
                if (name.getText().length() == 0)
                    name.setError(getString(R.string.error_must_field));
                else if (lastName.getText().length() == 0)
                    lastName.setError(getString(R.string.error_must_field));
                else if (!Utils.hasEmail(etEmail.getText().toString()))
                    etEmail.setError(getString(R.string.invalid_mail_format));
                else if (etPassword.getText().length() == 0)
                    Toast.makeText(getContext(), "Password: " + getString(R.string.error_must_field), Toast.LENGTH_SHORT).show();
                else if (!Utils.hasValidPassword(etPassword.getText().toString()))
                    Toast.makeText(getContext(), "" + getString(R.string.error_pass_length_two), Toast.LENGTH_SHORT).show();
                else if (!etPassword.getText().toString().equals(etComfirmPassword.getText().toString())) {
                    Toast.makeText(getContext(), "" + getString(R.string.error_passwrd_not_match), Toast.LENGTH_SHORT).show();
                    // Moves focus to the confirm field so the user can retype it at once.
                    etComfirmPassword.requestFocus();
                } else if (path == null) {
                    Toast.makeText(getContext(), R.string.please_add_photo, Toast.LENGTH_SHORT).show();
                } else
                    requestEmailExist();
                break;

            case R.id.show: {
                if (isShow) {
                    // Changing the input type puts the cursor back at the start, so setSelection
                    // moves it to the end. The view's selected state is kept in step with isShow.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setSelection(etPassword.getText().length());
                    showHide.setSelected(false);
                    isShow = false;
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPassword.setSelection(etPassword.getText().length());
                    showHide.setSelected(true);
                    isShow = true;
                }
                break;
            }

            case R.id.cm_show: {
                if (isCmShow) {
                    // Same toggle as for the password field, driven by isCmShow.
                    etComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etComfirmPassword.setSelection(etComfirmPassword.getText().length());
                    cmShow.setSelected(false);
                    isCmShow = false;
                } else {
                    etComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etComfirmPassword.setSelection(etComfirmPassword.getText().length());
                    cmShow.setSelected(true);
                    isCmShow = true;
                }
                break;
            }

            case R.id.profile_pic:
                // Permissions are checked first; the source dialog opens only once all three are
                // granted.
                requestStoragePermissions();
                break;

            case R.id.back_btn:
                getActivity().onBackPressed();
                break;

        }
    }

    private void requestEmailExist() {

        // Shown before the call starts; the shown callbacks dismiss it except when the fragment
        // has been detached.
        dialog.show();

        getRetrofit().create(EmailVerify.class).onResponse(etEmail.getText().toString()).enqueue(new Callback<EmailVerifyResponse>() {
            @Override
            public void onResponse(Call<EmailVerifyResponse> call, Response<EmailVerifyResponse> response) {
                // Returns before touching the activity or views when the fragment is no longer
                // attached. In that case the dialog is left as it is.
                if (!isAdded()) return;

                if (response.isSuccessful()) {
                    EmailVerifyResponse resp = response.body();
                    // A successful HTTP reply whose success flag is false means the email was
                    // refused; its message is shown and the screen stays.
                    if (resp.isSuccess()) {
                        ((MainActivity) getActivity()).saveDataSignUp1(
                                name.getText().toString(),
                                lastName.getText().toString(),
                                etEmail.getText().toString(),
                                etPassword.getText().toString(),
                                path);
                        ((MainActivity) getActivity()).replaceRegisterOneFragment();
                    } else {
                        Utils.showError(getView(), resp.getMessage());
                    }
                }

                // Runs for every response, successful or not, that reaches the shown screen, so the
                // dialog opened in requestEmailExist is closed.
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onFailure(Call<EmailVerifyResponse> call, Throwable t) {
                t.printStackTrace();
                // The error is shown only while attached, but the dialog is dismissed either way.
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));

                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }


    //prefills the form with previously entered driver data
    public void fillPreviousData() {
        // A missing key gives null, and setText shows that as empty. The confirm field is not
        // prefilled, so a returning user must retype it to pass the match check.
        name.setText(data.get("fn"));
        lastName.setText(data.get("ln"));
        etEmail.setText(data.get("mail"));
        etPassword.setText(data.get("pass"));
        if (datatwo != null && datatwo.get("ProfilePic") != null) {
            // Restoring the earlier photo sets path, so sign-up passes the photo check without
            // picking again.
            path = datatwo.get("ProfilePic").getAbsolutePath();
            Glide.with(this).load(path).into(ivDisplayPicCompanyCard);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        index = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /*
       get pictures from either camera or gallery
    * */


    private void getPictures() {
        // Item 0 opens the camera and any other item the gallery. The picked file comes back
        // through onActivityResult and EasyImage.handleActivityResult.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.select_image_source));
        final CharSequence[] items = new CharSequence[]{getString(R.string.camera), getString(R.string.gallery)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    EasyImage.openCamera(SignupOneFragment.this, 0);
                } else {
                    EasyImage.openGallery(SignupOneFragment.this, 0);
                }
            }
        });

        builder.show();
    }

    private void startCropImage(File file) {
        Intent intent = new Intent(getContext(), CropActivity.class);
        // The "image-path" key is the same one read back from the crop result in onActivityResult.
        intent.putExtra("image-path", file.getPath());
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }



    private void requestStoragePermissions() {

        // permissionsList collects each permission not yet granted. permissionsNeeded gets a label
        // only when addPermission returns false, meaning the permission is not granted and no
        // rationale is advised.
        List<String> permissionsNeeded = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Data");
        if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("Read Data");
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");

        if (permissionsList.size() > 0) {
            // For example, with storage write and camera both ungranted and no rationale advised,
            // the message reads "You need to grant access to Write Data, Camera". The request is
            // sent only after OK is tapped.
            if (permissionsNeeded.size() > 0) {

                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);

                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);

                messageDialog = Utils.showCommonDialog(getContext(), getString(R.string.alert), message, getString(R.string.ok), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();

                        // Results arrive under PERMISSIONS_REQUEST_STORAGE.
                        ActivityCompat.requestPermissions(getActivity(), permissionsList.toArray(new String[permissionsList.size()]),
                                PERMISSIONS_REQUEST_STORAGE);

                    }
                });

                return;
            }
            // Every missing permission has a rationale advised, so the request goes out without
            // the custom dialog.
            ActivityCompat.requestPermissions(getActivity(), permissionsList.toArray(new String[permissionsList.size()]),
                    PERMISSIONS_REQUEST_STORAGE);
            return;
        }

        // Reached only when all three permissions are already granted.
        getPictures();
    }

    private boolean addPermission(List<String> permissionsList, String permission) {
        // Returns true when the permission is granted. Otherwise it adds the permission to the
        // list and returns whether the platform advises showing a rationale.
        if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is dropped here, before EasyImage or the request-code
        // branches see it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // EasyImage gets every request code; for a camera or gallery pick, it passes the file to
        // the crop screen.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

            }

            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                 startCropImage(file);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    // Removes the file created for a camera shot that was not completed.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });

        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // Only the first selected path is cropped.
            List<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (images != null)
                startCropImage(new File(images.get(0)));
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            String result = data.getStringExtra("image-path");
            // path is overwritten even when the crop returns no path, so a null result clears the
            // photo and sign-up asks for one again.
            path = result;
            if (result != null) {
                ivDisplayPicCompanyCard
                        .setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears scrollView; a second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }
}
