/*
 * Collects a signature for the job whose id comes in argument key "data1" and, after a
 * confirmation dialog, sends it over the WebIO socket as "updateJobSignature" along with that id
 * and the rating bar's value. The reply reaches updateSignListener, which posts to uiHandler,
 * toasts the server's message and, on success, sets RESULT_OK and finishes the host activity. From
 * onCreate to onDestroy the fragment also listens on EventBus. A CancelDialog event deletes the
 * trip from the local database and may show a dialog that finishes the activity, and a
 * DialogAlertEvent shows a plain alert. isActivityOnTop, set in onStart and cleared in onStop,
 * decides whether the cancel handling runs at all.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.DialogAlertEvent;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class UpdateSignatureFragment extends Fragment implements SignaturePad.OnSignedListener, View.OnClickListener {

    public static final String TAG = UpdateSignatureFragment.class.getName();

    /**
     * Read in onCreate from argument key "data1" and sent as "jobId" in upload; a missing key
     * leaves it null.
     */
    private String jobId;
    private LinearLayout clear;
    private TextView submit;
    private TextView skipBtn;
    private SignaturePad mPad;
    private RatingBar mRatingBar;
    /**
     * Progress spinner built in onViewCreated, shown at the start of upload and dismissed on emit
     * failure, on an exception, or when any reply arrives.
     */
    private Progress dialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * socket reply is posted through it so views, toasts and the activity are handled on that
     * thread.
     */
    private Handler uiHandler = new Handler();
    @BindView(R.id.copay)
    FontTextView copay;
    @BindView(R.id.sign_hint)
    FontTextView sign_hint;

    /**
     * Held from onCreateView to onDestroyView; unbinding nulls copay and sign_hint, so neither may
     * be touched after the view is destroyed.
     */
    Unbinder unbinder;
    /**
     * True between onStart and onStop; showCancelTripDialog returns without deleting or showing
     * anything when it is false.
     */
    private boolean isActivityOnTop = false;

    public UpdateSignatureFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle or this line throws.
        jobId = getArguments().getString("data1");
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so the two
        // @Subscribe methods can fire while the view is paused or stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_update_sign, container, false);
        // Fills copay and sign_hint; onViewCreated depends on this having run, because it calls
        // sign_hint directly.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clear = view.findViewById(R.id.clear);
        skipBtn = view.findViewById(R.id.skip_btn);
        submit = view.findViewById(R.id.submit);
        mRatingBar = view.findViewById(R.id.rating_bar);
        mPad = view.findViewById(R.id.signature);
        // The bar is hidden, so the user cannot change it and upload sends whatever rating it
        // already holds.
        mRatingBar.setVisibility(View.GONE);
        mPad.setOnSignedListener(this);
        clear.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        submit.setOnClickListener(this);
        // A new spinner is built each time the view is created, so the dialog field always refers
        // to the current context.
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        submit.setBackgroundResource(R.drawable.button_pressed);
        // The hint starts visible; onStartSigning hides it and onClear brings it back, so it shows
        // exactly while the pad is blank.
        sign_hint.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty; submit checks mPad.isEmpty() at click time instead of tracking signed state
     * here.
     */
    @Override
    public void onSigned() {

    }

    @Override
    public void onStartSigning() {
        sign_hint.setVisibility(View.GONE);
    }

    @Override
    public void onClear() {
        sign_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear: {
                mPad.clear();
                break;
            }

            case R.id.skip_btn: {
                // Leaves the screen without sending anything; the activity result is not set here.
                requireActivity().onBackPressed();
                break;
            }

            case R.id.submit: {
                // An empty pad only gets an alert. Otherwise the confirmation dialog's OK button
                // is the one path that reaches upload.
                if (mPad.isEmpty()) {
                    showAlertDialog("Please insert signatures!");
                } else {
                    showDialog("Almost Done", "Send signatures to server?", true);
                }
                break;
            }
        }
    }

    /**
     * Emits "updateJobSignature" with jobId, a base64 signature image and the rating. The reply
     * comes back asynchronously to updateSignListener. That listener stays attached from the first
     * onResume to onDestroy, so a reply arriving while the screen is paused or stopped is handled.
     */
    private void upload() {
        // Shown before the payload is built, so the spinner covers bitmap encoding as well as the
        // send.
        dialog.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jobId", jobId);
            // The pad's bitmap is encoded to base64 by Utils so the image can travel inside the
            // JSON payload.
            jsonObject.put("signatureImage", Utils.convertBitmapToBase64(mPad.getSignatureBitmap()));
            jsonObject.put("rating", mRatingBar.getRating());
            // A false return means the event was not sent, so no reply will come; the spinner is
            // closed here and an error is shown on the fragment's view.
            if (!WebIO.getInstance().emit("updateJobSignature", jsonObject)) {
                dialog.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            // Failures in JSON building or bitmap encoding only close the spinner; the user sees
            // no message and can submit again.
            e.printStackTrace();
            if (dialog != null) dialog.dismiss();
        }
    }

    /**
     * Handles the server's reply to "updateJobSignature". The raw JSON is logged, then parsing and
     * all UI work are posted to uiHandler.
     */
    private FixBugListener updateSignListener = new FixBugListener() {
        @Override
        public void call(String data) {
            Utils.print("updateJobSignature:" + data);
            uiHandler.post(() -> {
                // Parsed into CommonResponse; its message is shown whether or not the call
                // succeeded.
                CommonResponse commonResponse = new Gson().fromJson(data, CommonResponse.class);
                // The application context keeps the toast independent of whether the fragment is
                // still attached.
                Toast.makeText(MyApplication.getApplication(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (dialog != null) dialog.dismiss();
                // On failure the screen stays open with the signature intact, so the user can
                // submit again.
                if (commonResponse.isSuccess()) {
                    Intent intent = new Intent();
                    // An empty Intent with RESULT_OK tells the caller the signature was accepted;
                    // no data rides in it.
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Added on resume (a second add does nothing) and removed only in onDestroy, so a reply
        // that arrives while the fragment is paused or stopped still closes the spinner.
        WebIO.getInstance().addEvent("updateJobSignature", updateSignListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addEvent in onResume; after this, no later reply can reach the destroyed
        // fragment.
        WebIO.getInstance().remove("updateJobSignature", updateSignListener);
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the non-cancelable confirmation dialog from end_trip_dialog_layout, so only OK or
     * Cancel can close it. OK dismisses the dialog and then calls upload.
     */
    private void showDialog(String title, String message, boolean showSubmit) {
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        alertDialogBuilderUserInput.setView(view);

        TextView messageTv = view.findViewById(R.id.message);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        messageTv.setText(message);
        Button okBtn = view.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));

        Button cancelBtn = view.findViewById(R.id.cancel_btn);

        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setCancelable(false);

        cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        okBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            upload();
        });

        // The transparent window background lets the shape drawn by the inflated layout show
        // instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }


    /**
     * Shows a non-cancelable single-button alert with the given message; OK only dismisses it.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alertDialogBuilderUserInput.setView(view);
        TextView messageTv = view.findViewById(R.id.message);
        messageTv.setText(message);
        Button okBtn = view.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setCancelable(false);
        okBtn.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls copay and sign_hint; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Subscribe
    public void cancelDialogEvent(CancelDialog dialog) {
        // Events that carry no CancelTripObject are ignored.
        if (dialog.getCancelTripObject() == null) return;
        showCancelTripDialog(dialog.getCancelTripObject());
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityOnTop = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnTop = false;
    }

    /**
     * Does nothing unless the fragment is started. Otherwise it deletes the trip and its trail for
     * a non-empty job id, even when the alert is suppressed, and then, unless isDontShowAlert() is
     * set, shows a non-cancelable "Trip Update" dialog whose OK finishes the activity.
     */
    private void showCancelTripDialog(CancelTripObject cancelTripObject) {
        if (!isActivityOnTop) return;

        // EventBus's default thread mode delivers on the posting thread, so the database work and
        // the dialog are moved to the UI thread here.
        requireActivity().runOnUiThread(() -> {

            if (cancelTripObject.getJobId() != null && cancelTripObject.getJobId().length() > 0) {
                SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
            }
            if (!cancelTripObject.isDontShowAlert()) {
                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(requireActivity());
                View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                alertDialogBuilderUserInput.setView(view);

                TextView messageTv = view.findViewById(R.id.message);
                TextView titleTv = view.findViewById(R.id.title);
                titleTv.setText("Trip Update");
                if (cancelTripObject.getPriorityClient() != null) {
                    cancelTripObject.getInternalCode();
                    cancelTripObject.getPriorityClient().getDisplayName();
                    cancelTripObject.getJobOriginAddress();
                } else {
                    cancelTripObject.getJobOriginAddress();
                }
                // The dialog text comes from the object's message alone.
                messageTv.setText(cancelTripObject.getMessage());
                Button okBtn = view.findViewById(R.id.ok_btn);

                final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
                alertDialog.setCancelable(false);

                okBtn.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    requireActivity().finish();
                });

                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                alertDialog.show();
            }

        });
    }

    /**
     * Shows a non-cancelable dialog with the given title and message on the UI thread; OK
     * dismisses it and finishes the activity.
     */
    private void tripCancelDialog(String title, String message) {
        requireActivity().runOnUiThread(() -> {
            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(requireActivity());
            View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            alertDialogBuilderUserInput.setView(view);

            TextView messageTv = view.findViewById(R.id.message);
            TextView titleTv = view.findViewById(R.id.title);
            titleTv.setText(title);
            messageTv.setText(message);
            Button okBtn = view.findViewById(R.id.ok_btn);

            final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
            alertDialog.setCancelable(false);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    requireActivity().finish();
                }
            });
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            alertDialog.show();
        });

    }

    @Subscribe
    public void onDisplayDialogEvent(DialogAlertEvent event) {
        // Shows the event's message under the generic alert title.
        showAlert(event.getMessage());
    }

    /**
     * Unlike the other dialogs this one stays cancelable, so back or an outside tap also closes
     * it; here the background is set after show().
     */
    private void showAlert(String message) {
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alertDialogBuilderUserInput.setView(view);

        TextView messageTv = view.findViewById(R.id.message);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(getString(R.string.alert));
        messageTv.setText(message);
        Button okBtn = view.findViewById(R.id.ok_btn);

        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
