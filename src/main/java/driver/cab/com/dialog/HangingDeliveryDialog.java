/*
 * Shows one nearby delivery offer and reports the driver's accept or cancel to the target fragment
 * through onActivityResult, with request code HANGING_DELIVERY. newInstance parcels the delivery
 * into the arguments, and onCreate reads it back. onCreateView binds the timer row through
 * ButterKnife, finds the other views by id, and fills in the title, end date, time remaining and
 * both addresses. When the end date has passed or cannot be parsed, the timer row is hidden.
 * Either button reports first and then dismisses, so a target fragment must be set before a tap.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.communication.response.NearDeliveryResponse;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import org.joda.time.DateTime;

public class HangingDeliveryDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Request code passed to the target fragment's onActivityResult so it can tell this dialog's
     * result apart from others.
     */
    public static final int HANGING_DELIVERY=1250;
    private TextView cabName;
    private ImageView cabArrow;
    private TextView date;
    private TextView time;
    private TextView pickFrom;
    private TextView dropTo;
    private TextView distance;

    private Button acceptBtn;

    private View fragmentView;

    /**
     * Delivery read from the arguments in onCreate; its title, end date, addresses and id drive
     * both the view and the accept result.
     */
    private NearDeliveryResponse.Delivery deliveries;

    public static HangingDeliveryDialog newInstance(NearDeliveryResponse.Delivery deliveries) {
        HangingDeliveryDialog fragment = new HangingDeliveryDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("data",deliveries);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title, with the Holo light dialog theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        deliveries=getArguments().getParcelable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.hanging_dialog, container, false);
        // Sets timerLayout, which the countdown branch below uses; the returned Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, fragmentView);
        cabName=fragmentView.findViewById(R.id.header);
        date=fragmentView.findViewById(R.id.date);
        time=fragmentView.findViewById(R.id.time);
        pickFrom=fragmentView.findViewById(R.id.pick_from);
        dropTo=fragmentView.findViewById(R.id.drop_to);
        distance=fragmentView.findViewById(R.id.distance);
        acceptBtn=fragmentView.findViewById(R.id.accept_button);
        acceptBtn.setOnClickListener(this);
        fragmentView.findViewById(R.id.cancel).setOnClickListener(this);

        cabName.setText(Utils.capitalizedWord(deliveries.getTitle()));

        try {
            // Formatted as month/day/year plus DateUtils.TIME_FORMAT; if parsing fails, the field
            // keeps whatever the layout gave it.
            date.setText(DateUtils.parseIso(deliveries.getEndDate()).toString("MM/dd/yyyy "+ DateUtils.TIME_FORMAT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Time left until the end date; an unparsable date counts as expired
        long millis;
        try {
            // For example, an end date 90 minutes ahead gives 5,400,000 ms, which
            // getDurationBreakdown turns into display text; an end date in the past gives a
            // negative value and hides the row.
            millis = DateUtils.parseIso(deliveries.getEndDate()).getMillis()-DateTime.now().getMillis();
        } catch (Exception e) {
            e.printStackTrace();
            millis = 0;
        }

        try {
                if (millis > 0) {
                    time.setText(Utils.getDurationBreakdown(millis));
                } else {
                    timerLayout.setVisibility(View.GONE);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Distance is left blank rather than computed.
        distance.setText("");
        pickFrom.setText(deliveries.getOriginAddress());
        dropTo.setText(deliveries.getDestinationAddress());

        // A transparent window background lets the layout's own shape show.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        return fragmentView;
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
        switch (view.getId()) {

            case R.id.cancel:
                // Cancel sends RESULT_CANCELED with an empty intent, while accept sends RESULT_OK
                // with the delivery id under the "data1" extra.
                getTargetFragment().onActivityResult(HANGING_DELIVERY,Activity.RESULT_CANCELED, new Intent());
                break;

            case R.id.accept_button:
                Intent intent=new Intent();
                intent.putExtra("data1",deliveries.get_id());
                getTargetFragment().onActivityResult(HANGING_DELIVERY,Activity.RESULT_OK, intent);
                break;
        }

        // Reached after either button, once the result has been delivered.
        dismiss();
    }

    @BindView(R.id.timer_layout)
    LinearLayout timerLayout;

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears timerLayout; unbinder is set only in onCreateView.
        unbinder.unbind();
    }

    /**
     * Accept carries the delivery id, while cancel carries only the fragment and the tapped view.
     */
    public interface HangingDeliveryDialogClickListener{
        void onAcceptButtonClick(DialogFragment fragment, View view, String id);
        void onCancelButtonClick(DialogFragment fragment, View view);
    }
}
