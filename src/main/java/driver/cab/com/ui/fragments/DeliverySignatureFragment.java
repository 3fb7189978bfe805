/*
 * Collects proof of delivery, a drawn signature and/or a photo, and passes it to the receipt
 * screen. The host activity takes the photo through takePicture(5), and setImageToImageView later
 * receives the file path. It scales the image, caches it as a PNG and keeps a base64 JPEG copy.
 * Next moves on only when a photo or a signature exists, packing them under the argument keys
 * DeliveryReciptFragment reads and swapping it into the container. The camera waits for storage
 * permission, and a grant resumes the photo request.
 */
package driver.cab.com.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.ui.DeliverySignatureActivity;
import driver.cab.com.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeliverySignatureFragment extends Fragment implements View.OnClickListener, SignaturePad.OnSignedListener {
    public static final String TAG = DeliverySignatureFragment.class.getName();
    private SignaturePad mPad;
    private TextView clear;
    /**
     * Must match the code checked in onRequestPermissionsResult so a grant resumes the photo
     * request.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 1243;
    private Button btnNext;
    private View takePicture;
    private CircleImageView ivDisplayPicDelivery;
    /**
     * picDelivery is the cached file path and base64Image the upload string; setImageToImageView
     * sets both together.
     */
    private String picDelivery;
    private String base64Image;
    private String deliveryId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Read as "deliveryID" here but forwarded to the receipt screen as "data1".
        deliveryId = bundle.getString("deliveryID");
    }

    private void initializer(View view) {
        btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        clear = view.findViewById(R.id.clear);
        mPad = view.findViewById(R.id.signature);
        mPad.setOnSignedListener(this);
        clear.setOnClickListener(this);
        takePicture = view.findViewById(R.id.take_photo_delivery);
        ivDisplayPicDelivery = view.findViewById(R.id.iv_driving_licence);
        takePicture.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_delivery_picture, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializer(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Blocks Next only when there is no photo and the pad is blank; any one of them is
                // enough to continue.
                if (picDelivery == null && base64Image == null && mPad.isEmpty()) {
                    Toast.makeText(getContext(), R.string.error_choose_option, Toast.LENGTH_SHORT).show();
                } else {
                    replaceFragment();
                }
                break;
            case R.id.clear:
                mPad.clear();
                break;
            case R.id.take_photo_delivery:
                // Only the write permission is checked, though read and write are both requested;
                // returning here leaves the camera to onRequestPermissionsResult.
                int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                    return;
                }
                ((DeliverySignatureActivity) getActivity()).takePicture(5);
                break;

        }
    }

    private void replaceFragment() {
        Bundle bundle = new Bundle();
        // The photo goes under "pageUrl" only when both photo fields are set.
        if (picDelivery != null && base64Image != null) {
            bundle.putString("pageUrl", base64Image);
        }
        try {
            // The signature is encoded only when something is drawn; if encoding throws, an error
            // is shown and the screen stays put with no navigation.
            if (!mPad.isEmpty()) {
                Bitmap image = mPad.getSignatureBitmap();
                String signature = Utils.convertBitmapToBase64(image);
                bundle.putString("pageTitle", signature);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showError(getView(), getString(R.string.error_signature_delivery));
            return;
        }
        bundle.putString("data1", deliveryId);
        DeliveryReciptFragment deliveryReciptFragment = new DeliveryReciptFragment();
        deliveryReciptFragment.setArguments(bundle);
        // Added to the back stack so Back from the receipt returns to this screen.
        getFragmentManager().beginTransaction().replace(R.id.container, deliveryReciptFragment).addToBackStack(null).commit();
    }

    /**
     * These three callbacks are required by SignaturePad.OnSignedListener; the Next check reads
     * mPad.isEmpty() directly instead.
     */
    @Override
    public void onStartSigning() {

    }

    @Override
    public void onSigned() {

    }

    @Override
    public void onClear() {

    }

    /**
     * A path to a file that does not exist leaves both photo fields and the preview unchanged.
     */
    public void setImageToImageView(String picPathRet, int requestCode) {
        File image = new File(picPathRet);
        if (image.exists()) {
            Bitmap imgBitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
            // Scales to exactly 300 by 300, so non-square photos are stretched; the cached file
            // and the base64 upload both use this scaled bitmap.
            Bitmap bitmapDelivery = Bitmap.createScaledBitmap(imgBitmap, 300, 300, true);
            picDelivery = makeFile(bitmapDelivery, "carreg");
            // The preview decodes the original file again at full size rather than reusing the
            // scaled bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(picPathRet);
            ivDisplayPicDelivery.setImageBitmap(bitmap);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 90; NO_WRAP keeps the base64 text free of line breaks so it sits as
            // a single JSON string value.
            bitmapDelivery.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            byte[] byte_arr = byteArrayOutputStream.toByteArray();
            base64Image = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
        }
    }

    /**
     * Writes the bitmap as PNG, which ignores the quality argument, to a cache file named after
     * imageType, so each call replaces the previous file. The path is returned even when an
     * IOException stopped the write, which is only logged.
     */
    private String makeFile(Bitmap bitmap, String imageType) {
        File f = new File(getContext().getCacheDir(), imageType);
        try {
            f.createNewFile();
            Bitmap bitmapBefore = bitmap;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmapBefore.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(f)) {
                fos.write(bitmapdata);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getAbsolutePath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE:
                // Only the first result, the write permission, is checked before retrying the
                // photo request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((DeliverySignatureActivity) getActivity()).takePicture(5);
                }
        }
    }
}
