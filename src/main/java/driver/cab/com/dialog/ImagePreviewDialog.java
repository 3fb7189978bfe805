/*
 * Previews a base64-encoded image under a caption, with two buttons that turn it a quarter turn
 * either way and a Done button that dismisses the dialog. newInstance stores both strings in
 * fields and in the arguments, and onCreate reads them back from the arguments. onViewCreated then
 * decodes the image into a bitmap, sets the caption and wires the buttons.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import driver.cab.com.R;

public class ImagePreviewDialog extends DialogFragment {

    private View fragmentView;
    private Activity myActivity;
    private String base64Image,statusAndDate;

    ImageView prevImage, rotate_y, rotate_x;
    private TextView done_btn;
    private TextView sub_title;

    public static ImagePreviewDialog newInstance(Activity context, String base64Image,String statusAndDate) {
        ImagePreviewDialog fragment = new ImagePreviewDialog();
        // The image and caption live in plain fields. They are also kept in the arguments so they
        // survive recreation.
        fragment.myActivity = context;
        fragment.base64Image = base64Image;
        fragment.statusAndDate=statusAndDate;
        Bundle args = new Bundle();
        args.putString("base64Image", base64Image);
        args.putString("statusAndDate", statusAndDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.myActivity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title, with the PauseDialog style.
        setStyle(STYLE_NO_TITLE, R.style.PauseDialog);
        if (getArguments() != null) {
            base64Image = getArguments().getString("base64Image");
            statusAndDate = getArguments().getString("statusAndDate");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_image_previewer, container, false);

        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        done_btn = view.findViewById(R.id.done_btn);
        sub_title = view.findViewById(R.id.sub_title);
        prevImage = view.findViewById(R.id.fspImage);
        rotate_y = view.findViewById(R.id.rotate_y);
        rotate_x = view.findViewById(R.id.rotate_x);

        sub_title.setText(statusAndDate);

        // Strips a PNG data-URI prefix wherever it appears so only the base64 payload is decoded;
        // Base64.decode throws IllegalArgumentException on malformed input.
        byte[] decodedString = Base64.decode(base64Image.replace("data:image/png;base64,",""), Base64.NO_WRAP);
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode as an image, which
        // leaves the view empty.
        prevImage.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));



        // Rotation accumulates from the current angle: three taps on rotate_x starting at 0 give
        // -270 degrees, which looks the same as +90. rotate_x turns counterclockwise and rotate_y
        // turns clockwise.
        rotate_x.setOnClickListener(v -> prevImage.setRotation(prevImage.getRotation() - 90));
        rotate_y.setOnClickListener(v -> prevImage.setRotation(prevImage.getRotation() + 90));

        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

}
