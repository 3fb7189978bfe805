/*
 * Shows one document image full-size with its name, and lets the user rotate it in 90-degree
 * steps. The image string is either base64 data, decoded in place, or a location that Picasso
 * loads, depending on isBase64. Both factories store their values in fields and in the arguments,
 * and onCreate reads them back from the arguments, so a recreated dialog shows the same image. If
 * there is no image string, an alert says so.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import driver.cab.com.MyApplication;
import driver.cab.com.R;

public class DocumentImagePreViewDialog extends DialogFragment {
    private Activity myActivity;
    //views
    private TextView sub_title, document_title;
    ImageView prevImage, rotate_y, rotate_x;
    private TextView done_btn;
    private View fragmentView;
    /**
     * Holds base64 data when isBase64 is true, and otherwise the location Picasso loads from.
     */
    private String base64Image, documentName;
    private boolean isBase64;

    /**
     * Shorthand for the four-argument factory with isBase64 false, so the string is loaded with
     * Picasso.
     */
    public static DocumentImagePreViewDialog newInstance(Activity myActivity, String base64Image, String documentName) {
        DocumentImagePreViewDialog dialog = new DocumentImagePreViewDialog();
        dialog.myActivity = myActivity;
        dialog.base64Image = base64Image;
        dialog.documentName = documentName;
        dialog.isBase64 = false;
        dialog.setArguments(buildArgs(base64Image, documentName, false));
        return dialog;
    }

    public static DocumentImagePreViewDialog newInstance(Activity myActivity, String base64Image, String documentName, boolean isBase64) {
        DocumentImagePreViewDialog dialog = new DocumentImagePreViewDialog();
        dialog.myActivity = myActivity;
        dialog.base64Image = base64Image;
        dialog.documentName = documentName;
        dialog.isBase64 = isBase64;
        dialog.setArguments(buildArgs(base64Image, documentName, isBase64));
        return dialog;
    }

    /**
     * The keys here must match the ones onCreate reads back.
     */
    private static Bundle buildArgs(String base64Image, String documentName, boolean isBase64) {
        Bundle args = new Bundle();
        args.putString("base64Image", base64Image);
        args.putString("documentName", documentName);
        args.putBoolean("isBase64", isBase64);
        return args;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);
        // The arguments override the fields, so a recreated dialog, which never passed through
        // newInstance, still gets its image and title.
        Bundle args = getArguments();
        if (args != null) {
            base64Image = args.getString("base64Image");
            documentName = args.getString("documentName");
            isBase64 = args.getBoolean("isBase64");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_image_previewer, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        done_btn = view.findViewById(R.id.done_btn);
        sub_title = view.findViewById(R.id.sub_title);
        document_title = view.findViewById(R.id.title);

        prevImage = view.findViewById(R.id.fspImage);
        rotate_y = view.findViewById(R.id.rotate_y);
        rotate_x = view.findViewById(R.id.rotate_x);

        // The sub-title is hidden whatever the input.
        sub_title.setVisibility(View.GONE);

        if (this.base64Image != null && !this.base64Image.isEmpty()) {
            if (isBase64) {
                // Only this exact PNG data-URI prefix is stripped before decoding. If the bytes
                // are not an image, decodeByteArray gives null and the image view is left empty.
                byte[] imageBytes = Base64.decode(this.base64Image.replace("data:image/png;base64,", ""), Base64.NO_WRAP);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                prevImage.setImageBitmap(decodedImage);
            } else {
                // While loading and on failure, the placeholder drawable is shown in place of the
                // image.
                Picasso.get().load(base64Image)
                        .placeholder(R.drawable.loading_placeholder)
                        .error(R.drawable.loading_placeholder).into(prevImage);
            }
        } else {
            // With a null or empty string, the alert is shown on top of this dialog, which stays
            // open showing its title.
            showAlertDialog(getString(R.string.there_is_no_image_available));
        }
        document_title.setText(documentName);
        // Rotation adds up across taps: two taps on rotate_y give 180 degrees, and rotate_x then
        // turns the image back by 90.
        rotate_x.setOnClickListener(v -> {
            prevImage.setRotation(prevImage.getRotation() - 90);
        });
        rotate_y.setOnClickListener(v -> {
            prevImage.setRotation(prevImage.getRotation() + 90);
        });

        done_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Shows a non-cancelable alert with the given message; only its OK button closes it. It uses
     * the host activity, so it must only be called while this dialog is attached.
     */
    private void showAlertDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(dialogView);
        TextView message = dialogView.findViewById(R.id.message);
        message.setText(msg);
        Button button = dialogView.findViewById(R.id.ok_btn);
        button.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        final android.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        button.setOnClickListener(v -> {
            dialog.dismiss();

        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();


    }


}
