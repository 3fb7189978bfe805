package driver.cab.com.ui.autopic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.Progress;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the associate (member or escort) photo of a trip. The photo is uploaded with the generic
 * file upload and the stored file's location goes back to the caller under "base64", with the
 * chosen kind under "type". The caller attaches it to the trip ("jobID" extra names the trip).
 */
public class TakeAssociateImage extends BaseActivity implements View.OnClickListener {

    private ImageView preview;
    private RadioGroup typeGroup;
    private Button retake, save;
    private File imageFile;
    private Progress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_associate_image);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.associate_image), Fonts.helviteca.getName()));

        preview = findViewById(R.id.preview);
        typeGroup = findViewById(R.id.type_group);
        retake = findViewById(R.id.retake);
        save = findViewById(R.id.save);
        retake.setOnClickListener(this);
        save.setOnClickListener(this);
        progress = new Progress();
        progress.make(this);

        if (savedInstanceState == null) {
            EasyImage.openCamera(this, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retake:
                EasyImage.openCamera(this, 0);
                break;
            case R.id.save:
                if (imageFile == null) {
                    Utils.showError(preview, getString(R.string.error_must_field));
                    return;
                }
                uploadImage();
                break;
        }
    }

    private String getSelectedType() {
        return typeGroup.getCheckedRadioButtonId() == R.id.type_escort ? "escort" : "member";
    }

    private void uploadImage() {
        progress.show();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file\"; filename=\"" + FilenameUtils.getName(imageFile.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(imageFile));
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                .uploadSignatureImage("JWT " + UserData.getToken(this), params)
                .enqueue(new Callback<FileUploadPath>() {
                    @Override
                    public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                        progress.dismiss();
                        FileUploadPath path = response.body();
                        if (response.isSuccessful() && path != null && path.getLocation() != null) {
                            Intent data = new Intent();
                            data.putExtra("base64", path.getLocation());
                            data.putExtra("type", getSelectedType());
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            Utils.showError(preview, getString(R.string.error_occured));
                        }
                    }

                    @Override
                    public void onFailure(Call<FileUploadPath> call, Throwable t) {
                        t.printStackTrace();
                        progress.dismiss();
                        Utils.showError(preview, getString(R.string.error_internet));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                imageFile = file;
                Picasso.get().load(file).memoryPolicy(MemoryPolicy.NO_CACHE).into(preview);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Nothing taken yet: leave the screen as the caller's cancel.
                if (imageFile == null) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }
}
