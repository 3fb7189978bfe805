/*
 * Dialog fragment that shows a Delivery passed in its arguments. It lists the pickup and drop-off
 * addresses, each followed by a date and time formatted from the delivery's start date. The accept
 * button only closes the host activity.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import driver.cab.com.R;
import driver.cab.com.communication.models.Delivery;
import driver.cab.com.utils.DateUtils;

public class CancelDeliveryFragment extends DialogFragment {
    public static final String TAG = CancelDeliveryFragment.class.getName();
    private TextView cabName, time, distance, dropTo, pickFrom, date;
    private ImageView cabArrow;
    private Button cancel, acceptBtn;
    private Delivery response;
    private String id;
    /**
     * Argument keys for the Parcelable Delivery and the driver-charged flag; callers must put
     * values under these same keys.
     */
    public static final String DATA = "acdd33";
    public static final String KEY_DRIVER = "aaacdd33";
    private boolean isDriverCharged = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before inflation. Without a Bundle, response stays null and
        // isDriverCharged stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = bundle.getParcelable(DATA);
            isDriverCharged = bundle.getBoolean(KEY_DRIVER, false);
        }
        return inflater.inflate(R.layout.fragment_cancel_delivery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cabName = view.findViewById(R.id.name);
        date = view.findViewById(R.id.date);
        dropTo = view.findViewById(R.id.drop_to);
        dropTo = view.findViewById(R.id.drop_to);
        distance = view.findViewById(R.id.distance);
        acceptBtn = (Button) view.findViewById(R.id.accept_button);
        cancel = view.findViewById(R.id.cancel);
        time = view.findViewById(R.id.time);
        pickFrom = view.findViewById(R.id.pick_from);

        // A parse failure or a missing delivery is only printed, and the address fields are left
        // unset.
        try {
            // The same parsed start date is formatted twice: once with DateUtils.TIME_FORMAT for
            // the time, and once with a weekday, month, day and year pattern for the date.
            String PickTime = DateUtils.parseIso(response.getStartDate()).toString(DateUtils.TIME_FORMAT);
            String pickDate = DateUtils.parseIso(response.getStartDate()).toString("EE, MMM d, yyyy");

            String dropTime = DateUtils.parseIso(response.getStartDate()).toString(DateUtils.TIME_FORMAT);
            String dropDate = DateUtils.parseIso(response.getStartDate()).toString("EE, MMM d, yyyy");

            pickFrom.setText(response.getOriginAddress() + "\n" + pickDate + " " + PickTime);
            dropTo.setText(response.getDestinationAddress() + "\n" + dropDate + " " + dropTime);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // This line sits outside the try, so response must be non-null by this point.
        id = response.get_id();

        // Accepting only finishes the host activity; this fragment sends no request.
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }
}
