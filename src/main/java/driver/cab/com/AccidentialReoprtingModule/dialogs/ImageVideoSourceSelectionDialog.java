/*
 * Shows a chooser with three source buttons and a close button, and reports whichever one was
 * tapped to a listener, together with the tapped view. The dialog makes no choice itself; the
 * listener must tell the buttons apart by the view's id. newInstance sets the static listener,
 * onCreateView inflates the layout and binds the views, and onViewCreated attaches the click
 * handler.
 */
package driver.cab.com.AccidentialReoprtingModule.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.R;

public class ImageVideoSourceSelectionDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * One callback serves all four buttons, close included. Implementers compare view.getId() with
     * cam_video_btn, gal_vid_btn, img_btn or close_btn.
     */
    public interface ImageVideoSourceSelectionDialogClickListener
    {
        public void onImageVideoSourceSelectionDialogButtonsClick(DialogFragment dialog, View view);
    }

    private View fragmentView;
    private Activity myActivity;


    @BindView(R.id.cam_video_btn)
    LinearLayout camVidBtn;

    @BindView(R.id.gal_vid_btn)
    LinearLayout galVidBtn;

    @BindView(R.id.img_btn)
    LinearLayout imageBtn;

    @BindView(R.id.close_btn)
    TextView closeBtn;


    /**
     * Static, so every instance reports to the listener from the most recent newInstance call.
     */
    static ImageVideoSourceSelectionDialogClickListener myListener;

    public static ImageVideoSourceSelectionDialog newInstance(ImageVideoSourceSelectionDialogClickListener listener, Activity activity)
    {
        ImageVideoSourceSelectionDialog imageVideoSourceSelectionDialog = new ImageVideoSourceSelectionDialog();

        myListener = listener;
        imageVideoSourceSelectionDialog.myActivity = activity;

        return imageVideoSourceSelectionDialog;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.dialog_image_video_selector, container, false);

        // The views bound here are used in onViewCreated. Three of them are LinearLayouts, which
        // become clickable once a click listener is set on them.
        ButterKnife.bind(this, fragmentView);

        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        camVidBtn.setOnClickListener(this);
        galVidBtn.setOnClickListener(this);
        imageBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onClick(View v)
    {
        // All four ids fall through to the same call. A tap from any other view would be ignored,
        // though only these four views have this listener.
        switch (v.getId())
        {
            case R.id.cam_video_btn:
            case R.id.gal_vid_btn:
            case R.id.img_btn:
            case R.id.close_btn:
                myListener.onImageVideoSourceSelectionDialogButtonsClick(ImageVideoSourceSelectionDialog.this, v);
                break;

        }
    }
}
