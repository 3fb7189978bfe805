package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Full-screen dialog of the documents screen for a document outside the fixed list: its name and
 * a picture taken with the camera (cropped). Save hands both to DocumentsActivity.
 */
public class OtherDocumentDialogFragment extends DialogFragment {

    private static final int REQUEST_CODE_CROP_IMAGE = 3456;

    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    FontEditText title;
    @BindView(R.id.titleTV_text)
    FontTextView titleTV_text;
    @BindView(R.id.titleTV)
    LinearLayout topTitleTV;
    @BindView(R.id.tapIcon)
    ImageView tapIcon;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.camera_icon)
    ImageView cameraIcon;

    private Unbinder unbinder;
    private String imagePath;

    public static OtherDocumentDialogFragment newInstance() {
        return new OtherDocumentDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_document_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        titleTV_text.setText(R.string.other_document);
        tapIcon.setVisibility(View.GONE);
        return view;
    }

    @OnClick({R.id.image, R.id.back_btn, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                EasyImage.openCamera(this, 0);
                break;
            case R.id.back_btn:
                dismiss();
                break;
            case R.id.save:
                if (title.getText() == null || title.getText().toString().trim().isEmpty()) {
                    title.setError(getString(R.string.error_must_field));
                } else if (imagePath == null) {
                    Utils.showError(getView(), getString(R.string.please_add_photo));
                } else {
                    ((DocumentsActivity) requireActivity()).addOtherDocument(title.getText().toString().trim(), imagePath);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            imagePath = data.getStringExtra("image-path");
            if (imagePath != null) {
                cameraIcon.setVisibility(View.GONE);
                Picasso.get().load(new File(imagePath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(image);
            }
            return;
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
