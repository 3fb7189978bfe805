/*
 * A dialog lets the driver pick one wait time from four rows. Tapping a row clears every checkbox,
 * checks that row's box and records a label such as "30 mins". Done passes the label to the static
 * listener, or shows a warning banner when nothing is picked. Reset sends an empty string through
 * the same ok callback, and Close calls the close callback. The host activity, set by newInstance
 * and again by onAttach, goes back with each callback and supplies the assets for the banner font.
 * Clicks are only wired once onCreateView has bound the views.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.irozon.sneaker.Sneaker;

import driver.cab.com.R;

public class WaitTimeDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.min30)
    RelativeLayout min30Btn;

    @BindView(R.id.min45)
    RelativeLayout min45Btn;

    @BindView(R.id.hour1)
    RelativeLayout hour1Btn;

    @BindView(R.id.hour_plus)
    RelativeLayout hourPlusBtn;

    @BindView(R.id.check_min30)
    AppCompatCheckBox min30Check;

    @BindView(R.id.check_min45)
    AppCompatCheckBox min45Check;

    @BindView(R.id.check_hour1)
    AppCompatCheckBox hour1Check;

    @BindView(R.id.check_hour_plus)
    AppCompatCheckBox hourPlusCheck;


    @BindView(R.id.close_btn)
    ImageView closeBtn;

    @BindView(R.id.reset_btn)
    TextView resetBtn;

    @BindView(R.id.done_btn)
    TextView doneBtn;

    /**
     * Static, so each newInstance call overwrites it and every instance shares the last listener
     * set. A host screen that is a listener replaces it when the dialog attaches (onAttach).
     */
    static WaitTimeDialogClickListener myListener;
    private View fragmentView;
    private Activity myActivity;
    private Typeface typeface;
    /**
     * An empty string means no option is chosen. The Done branch tests exactly this, and
     * resetChecks restores it.
     */
    private String waitTime = "";

    /**
     * The listener goes into the static field, so it applies to every live instance. The activity
     * set here is replaced when the dialog attaches.
     */
    public static WaitTimeDialog newInstance(WaitTimeDialogClickListener listener, Activity activity) {
        WaitTimeDialog f = new WaitTimeDialog();
        myListener = listener;
        f.myActivity = activity;
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Using the attach-time activity gives a recreated dialog a host for the font lookup and
        // the callbacks.
        myActivity = activity;
        // A dialog the system recreated (no newInstance call) reports to the screen it is now on,
        // not to none (after process death) or to the screen it was first opened on.
        if (activity instanceof WaitTimeDialogClickListener) {
            myListener = (WaitTimeDialogClickListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the fragment builds its Dialog, or it has no effect.
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.customDialogUpDown;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_wait_time, container, false);
        ButterKnife.bind(this, fragmentView);
        // Clearing the window background means only the inflated layout's own drawing shows around
        // the content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The font comes from the host activity's assets and is only used for the warning banner
        // shown by Done.
        typeface = Typeface.createFromAsset(myActivity.getResources()
                .getAssets(), "fonts/helviteca.otf");
        setViews();
        return fragmentView;
    }

    private void setViews() {
        min30Btn.setOnClickListener(this);
        min45Btn.setOnClickListener(this);
        hour1Btn.setOnClickListener(this);
        hourPlusBtn.setOnClickListener(this);

        closeBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);

        // Each newly created view starts with no box checked and waitTime empty.
        resetChecks();
    }

    private void resetChecks() {
        min30Check.setChecked(false);
        min45Check.setChecked(false);
        hour1Check.setChecked(false);
        hourPlusCheck.setChecked(false);

        waitTime = "";
    }

    @Override
    public void onClick(View v) {
        // Each option branch calls resetChecks and then toggle, so its box always ends checked and
        // the others unchecked. For example, tapping 45 after 30 leaves only the 45 box checked
        // and waitTime set to "45 mins".
        switch (v.getId()) {
            case R.id.min30: {
                resetChecks();
                min30Check.toggle();
                waitTime = "30 mins";
            }
            break;

            case R.id.min45: {
                resetChecks();
                min45Check.toggle();
                waitTime = "45 mins";
            }
            break;

            case R.id.hour1: {
                resetChecks();
                hour1Check.toggle();
                waitTime = "1 hour";
            }
            break;

            case R.id.hour_plus: {
                resetChecks();
                hourPlusCheck.toggle();
                waitTime = "1+ hours";
            }
            break;

            case R.id.close_btn: {
                myListener.onWaitTimeCloseButtonClick(WaitTimeDialog.this, myActivity);
            }
            break;

            // Reset does not clear the selection here. It reports an empty string through the ok
            // callback, and the receiver must tell it apart from a real choice.
            case R.id.reset_btn: {
                myListener.onWaitTimeOkButtonClick(WaitTimeDialog.this, myActivity, "");
            }
            break;

            case R.id.done_btn: {
                // With no choice made, only the banner is shown. The listener is not called and
                // the dialog stays open.
                if (waitTime.isEmpty())
                    Sneaker.with(this)
                            .setTitle("Warning!!")
                            .setMessage("Please select wait time!")
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setTypeface(typeface)
                            .setCornerRadius(8)
                            .sneakWarning();
                else myListener.onWaitTimeOkButtonClick(WaitTimeDialog.this, myActivity, waitTime);
            }
            break;
            default: {

            }
        }
    }

    /**
     * The ok callback's third argument carries either the chosen label or the empty string sent by
     * Reset.
     */
    public interface WaitTimeDialogClickListener {
        void onWaitTimeCloseButtonClick(DialogFragment dialog, Activity myActivity);

        void onWaitTimeOkButtonClick(DialogFragment dialog, Activity myActivity, String reason);
    }
}
