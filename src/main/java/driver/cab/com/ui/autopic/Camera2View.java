package driver.cab.com.ui.autopic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Takes the picture a trip needs before it may start (driver verification image). Opens the
 * camera at once and returns the photo as a JPEG in base64 under "base64" and its file under
 * "image-path"; a cancelled capture returns RESULT_CANCELED.
 */
public class Camera2View extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            EasyImage.openCamera(this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                Intent result = new Intent();
                result.putExtra("base64", toBase64(imageFile));
                result.putExtra("image-path", imageFile.getAbsolutePath());
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private static String toBase64(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
