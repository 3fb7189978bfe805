/*
 * Shows one assigned trip job in a titleless, transparent dialog and passes its button presses to
 * a listener. newInstance stores the listener in a static field, and the activity and job on the
 * new instance. onCreateView binds the views with ButterKnife, fills them through setViews and
 * registers the click handlers. Tapping an address copies it to the clipboard. The close, forward
 * and cancel buttons map to the three listener callbacks, and forward and cancel also pass the
 * job.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.R;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.Date;

import org.joda.time.DateTime;

public class ReadyTripDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so each newInstance call replaces the listener for every ReadyTripDialog instance,
     * including ones already shown.
     */
    static ReadyTripDialogClickListener myListener;
    @BindView(R.id.header)
    TextView name;
    @BindView(R.id.status)
    TextView tripID;
    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.drop_to)
    FontTextView dropTo;
    @BindView(R.id.timestamp)
    RelativeTimeTextView timeStamp;
    @BindView(R.id.pickup_timestamp)
    RelativeTimeTextView pickupTime;
    @BindView(R.id.pickup_time)
    LinearLayout pickupLayout;
    @BindView(R.id.ts_layout)
    LinearLayout readyLayout;
    @BindView(R.id.forwarded)
    TextView forwarded;
    @BindView(R.id.close_btn)
    ImageView close_btn;
    @BindView(R.id.forward_btn)
    LinearLayout forward_btn;
    @BindView(R.id.cancel_trip)
    TextView cancelTrip;
    /**
     * Set by newInstance and replaced in onAttach by the activity the fragment is attached to.
     */
    private Activity myActivity;
    private AssignListItems.AssignsJob assignsJob;
    private View fragmentView;
    /**
     * Use this to create the dialog: setViews reads assignsJob, which is assigned only here.
     */
    public static ReadyTripDialog newInstance(ReadyTripDialogClickListener myListener, Activity myActivity, AssignListItems.AssignsJob assignsJob) {
        ReadyTripDialog simpleDialog = new ReadyTripDialog();
        ReadyTripDialog.myListener = myListener;
        simpleDialog.myActivity = myActivity;
        simpleDialog.assignsJob = assignsJob;
        return simpleDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A titleless style with a custom theme; the transparent window background is applied
        // later in onCreateView.
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.customDialogUpDown;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_ready_trip, container, false);
        // Binding must come before setViews, because the annotated fields stay null until then.
        ButterKnife.bind(this,fragmentView);
        // Lets the layout's own shape show instead of the default dialog window background.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        setViews();

        close_btn.setOnClickListener(this);

        forward_btn.setOnClickListener(this);
        cancelTrip.setOnClickListener(this);


        return fragmentView;
    }

    private void setViews() {
        // Without a priority client, the header keeps whatever text the layout gives it.
        if (assignsJob.getPriorityClient() != null) {
            name.setText(assignsJob.getPriorityClient().getDisplayName());
        }
        tripID.setText(assignsJob.getTripId());
        // The forwarded label is shown only when the job has a driver, and then shows that
        // driver's display name.
        if (assignsJob.getDriver() != null) {
            forwarded.setVisibility(View.VISIBLE);
            forwarded.setText(assignsJob.getDriver().getDisplayName());
        } else {
            forwarded.setVisibility(View.GONE);
        }
        // The pick-up address is set before the date is parsed, so it stays filled even when the
        // ready-since timestamp fails to parse and the exception is caught here.
        try {
            String originAddress = assignsJob.getJobOriginAddress();
            pickFrom.setText(originAddress);
            handleDate(timeStamp,assignsJob.getReadySince());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try block keeps a bad schedule time from affecting the ready-since text above
        // or the layout choice below.
        try {
            pickupTime.setText(DateUtils.standardFormat(assignsJob.getScheduleTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A job ready for pickup shows the ready-since block; any other job shows its scheduled
        // pickup time.
        if (assignsJob.isReadyForPickup()){
            pickupLayout.setVisibility(View.GONE);
            readyLayout.setVisibility(View.VISIBLE);
        }else {
            pickupLayout.setVisibility(View.VISIBLE);
            readyLayout.setVisibility(View.GONE);
        }

        dropTo.setText(assignsJob.getJobDestinationAddress());
        // Reads the address again at click time and copies it through Utils.setClipboard with the
        // stored activity.
        pickFrom.setOnClickListener(view -> {
            String copy = assignsJob.getJobOriginAddress();
            Utils.setClipboard(myActivity, copy);
        });

        dropTo.setOnClickListener(view -> {
            String copy = assignsJob.getJobDestinationAddress();
            Utils.setClipboard(myActivity, copy);
        });
    }

    /**
     * Parses the ISO string with DateUtils.parseIso and turns it into a Date through its
     * milliseconds. It then sets the text from DateUtils.printDifference between that moment and
     * now. Parse errors propagate to the catch in setViews.
     */
    private void handleDate(RelativeTimeTextView reference, String timeStamp) throws Exception {
        DateTime jodatime = DateUtils.parseIso(timeStamp);
        Date pastYear = new Date(jodatime.getMillis());
        String readySinceTime = DateUtils.printDifference(pastYear, new Date());
        reference.setText(readySinceTime);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View view) {
        // Clicks from views with any other id are ignored.
        switch (view.getId()) {
            case R.id.close_btn:
                myListener.onReadyCloseButtonClick(this, myActivity, view);
                break;
            case R.id.forward_btn:
                myListener.onReadyFwdButtonClick(this, myActivity, view, assignsJob);
                break;
            case R.id.cancel_trip:
                myListener.onReadyCancelButtonClick(this, myActivity, view, assignsJob);
                break;
        }
    }

    /**
     * Each callback receives this dialog and the activity, so the handler can act on the dialog
     * itself.
     */
    public interface ReadyTripDialogClickListener {
        void onReadyCloseButtonClick(DialogFragment dialog, Activity myActivity, View view);

        void onReadyFwdButtonClick(DialogFragment dialog, Activity myActivity, View view, AssignListItems.AssignsJob assignsJob);

        void onReadyCancelButtonClick(DialogFragment dialog, Activity myActivity, View view, AssignListItems.AssignsJob assignsJob);
    }
}
