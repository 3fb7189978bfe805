/*
 * Shows a dialog where the user types a message about a delivery, sends it over the shared WebIO
 * socket as a "newDeliveryDispute" event, and reports the server's reply. onCreate reads the
 * Delivery from the arguments and subscribes to that same event name; onDestroy unsubscribes. A
 * submit click opens a progress dialog and calls getSupport, which builds the JSON payload and
 * emits it. The reply reaches jobDisputeListener, which moves to the UI thread, parses it with
 * Gson into a SupportResponse, closes the progress, shows the message, and finishes the host
 * activity on success before dismissing this dialog.
 */
package driver.cab.com.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.models.Delivery;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.SupportResponse;
import driver.cab.com.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeliverySupportFragment extends DialogFragment {
    /**
     * Argument key for the Delivery parcelable; onCreate reads it directly, so callers must set
     * arguments containing it before the fragment is created.
     */
    public static final String KEY_DATA = "data";

    private Button submit;
    private EditText message;
    private Delivery delivery;
    Dialog dialog;

    public GetDeliverySupportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delivery = (Delivery) getArguments().getParcelable(KEY_DATA);
        // The event name used for emitting is also the one listened on, so the reply to this
        // fragment's own emit comes back through jobDisputeListener; the matching remove is in
        // onDestroy.
        WebIO.getInstance().addEvent("newDeliveryDispute", jobDisputeListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_delivery_support, container, false);

        message = v.findViewById(R.id.support_message);

        submit = v.findViewById(R.id.support_submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is stored in the field so the socket listener can close it
                // when the reply arrives.
                String errorMsg = message.getText().toString();
                progress = new Progress();
                progress.make(getContext());
                progress.setMessage(getString(R.string.please_wait));
                progress.show();
                getSupport(errorMsg);
            }
        });
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature has to run before the dialog's content is set, which is why it is done
        // here rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_dialog);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The parameter carries the typed message, which is sent as deliveryDisputeDescription next to
     * the delivery id and the driver's company id; delivery, its driver and that driver's company
     * must all be non-null.
     */
    private void getSupport(String dispatchId) {
        try {
            JSONObject sendObj = new JSONObject();
            sendObj.put("deliveryId", delivery.get_id());
            sendObj.put("companyId", delivery.getDriver().getDriverCompany().get_id());
            sendObj.put("deliveryDisputeDescription", dispatchId);

            WebIO.getInstance().emit("newDeliveryDispute", sendObj);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException here means nothing was emitted, so the dialog is closed straight
            // away.
            dismiss();
        }
    }

    /**
     * Created by the submit click and closed by the listener, so the two share this field.
     */
    private Progress progress;
    private FixBugListener jobDisputeListener = new FixBugListener() {
        @Override
        public void call(final String args) {

            // The callback is moved onto the UI thread because it dismisses dialogs, shows toasts
            // and may finish the activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Utils.print("newDeliveryDispute: " + args);
                        SupportResponse response = new Gson().fromJson(args, SupportResponse.class);
                        progress.dismiss();
                        if (response.isSuccess()) {
                            // The "" + prefix makes a null message show as the text "null" instead
                            // of failing in makeText.
                            Toast.makeText(getContext(), "" + response.getMessage(), Toast
                                    .LENGTH_SHORT).show();
                            // Success closes the whole host activity, not just this dialog.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), "" + response.getMessage(), Toast
                                    .LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showError(getView(), getString(R.string.error_occured));
                    }
                    // Runs after the success, failure and exception paths alike, so the dialog
                    // always closes once a reply is handled.
                    dismiss();
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("newDeliveryDispute", jobDisputeListener);
    }
}
