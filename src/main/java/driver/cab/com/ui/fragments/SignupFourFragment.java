package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.utils.Utils;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Sign-up documents step: photos of the driving licence (required), company card, vehicle
 * registration, insurance card and state inspection (optional; MainActivity puts blank forms in
 * for missing ones). Each photo is cropped first. Then the extra information step follows.
 */
public class SignupFourFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupFourFragment.class.getName();
    private static final int REQUEST_CODE_CROP_IMAGE = 3456;
    private static final int[] IMAGE_IDS = {R.id.license_image, R.id.company_card_image,
            R.id.registration_image, R.id.insurance_image, R.id.state_inspection_image};

    private final ImageView[] images = new ImageView[IMAGE_IDS.length];
    private final String[] paths = {"", "", "", "", ""};
    private int current;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_step4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            images[i] = view.findViewById(IMAGE_IDS[i]);
            images[i].setOnClickListener(this);
            if (!paths[i].isEmpty()) images[i].setImageBitmap(BitmapFactory.decodeFile(paths[i]));
        }
        view.findViewById(R.id.sign_up).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            requireActivity().onBackPressed();
            return;
        }
        if (v.getId() == R.id.sign_up) {
            if (paths[0].isEmpty()) {
                Utils.showError(getView(), getString(R.string.please_add_license_photo));
                return;
            }
            ((MainActivity) requireActivity()).saveDatSignup4(paths[0], paths[1], paths[2], paths[3], paths[4]);
            ((MainActivity) requireActivity()).replaceRegisterThreeFragment();
            return;
        }
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            if (v.getId() == IMAGE_IDS[i]) {
                EasyImage.openCamera(this, i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            String path = data.getStringExtra("image-path");
            if (path != null) {
                paths[current] = path;
                images[current].setImageBitmap(BitmapFactory.decodeFile(path));
            }
            return;
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                current = type;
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
