/*
 * Collects a cancellation reason for a delivery and sends it over the web socket as a
 * "deliveryInformation" event. The reply arrives on the same event name. On success the reply is
 * toasted and the host activity finishes; otherwise the reply is toasted and the dialog dismissed.
 * Socket listeners are added in onCreate and the same instances are removed in onDestroy, so they
 * live as long as the fragment.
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

public class GetDeliveryCancelDialog extends DialogFragment {
    public static final String KEY_DATA = "data";

    public GetDeliveryCancelDialog() {
    }
    Progress progress;
    EditText message;
    Button submit;
    Dialog dialog;
    private Delivery info;
    private FixBugListener connectErrorListener;
    private FixBugListener errorListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a Parcelable Delivery under KEY_DATA. Its id goes into the
        // cancel request.
        info = getArguments().getParcelable(KEY_DATA);
        // jobDisputeListener is a field initialised at construction, so it is already non-null
        // when registered here.
        WebIO.getInstance().addEvent("deliveryInformation", jobDisputeListener);
        // Each listener is stored while being registered, so onDestroy can remove the exact same
        // instance.
        WebIO.getInstance().addEvent("connect_error", connectErrorListener = new FixBugListener() {
            @Override
            public void call(String data) {
                System.out.println("connect erro:" + data);
            }
        });
        WebIO.getInstance().addEvent("error", errorListener = new FixBugListener() {
            @Override
            public void call(String data) {
                System.out.println("erro:" + data);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_delivery_cancel_dialog, container, false);
        message = v.findViewById(R.id.support_message);
        submit = v.findViewById(R.id.support_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = message.getText().toString();
                // A new progress dialog is made per submit. The reply listener dismisses whichever
                // one was made last.
                progress = new Progress();
                progress.make(getContext());
                progress.setMessage(getString(R.string.please_wait));
                progress.show();
                getSupport(msg);
            }
        });
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title must happen before content is attached, which is why it is done when
        // the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_dialog);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    //web socket code
    private void getSupport(String title) {
        // Sends the delivery id, a fixed "cancel" status and the typed reason. The outcome comes
        // back asynchronously through jobDisputeListener, not from this call.
        try {
            JSONObject object = new JSONObject();
            object.put("deliveryId", info.get_id());
            object.put("statusCode", "cancel");
            object.put("jobCancelReason", title);

            WebIO.getInstance().emit("deliveryInformation", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private FixBugListener jobDisputeListener = new FixBugListener() {
        @Override
        public void call(final String data) {
            // Socket callbacks are not assumed to be on the main thread, so parsing and all UI
            // work are moved onto it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.print("deliveryInformation: " + data);
                    // The raw reply is parsed with Gson into SupportResponse, whose success flag
                    // picks the branch below.
                    SupportResponse jobDisputeResponse = new Gson().fromJson(data, SupportResponse.class);
                    progress.dismiss();
                    try {
                        if (jobDisputeResponse.isSuccess()) {
                            Toast.makeText(getContext(), "" + jobDisputeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), "" + jobDisputeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showError(getView(), getString(R.string.error_occured));
                    }
                    // The dialog is dismissed after every reply, whether it succeeded, failed or
                    // threw while being handled.
                    dismiss();
                }
            });


        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without these removals, the singleton WebIO would keep calling into this destroyed
        // fragment.
        WebIO.getInstance().remove("deliveryInformation", jobDisputeListener);
        WebIO.getInstance().remove("connect_error", connectErrorListener);
        WebIO.getInstance().remove("error", errorListener);
    }
}
