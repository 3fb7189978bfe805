/*
 * Collects a drawn signature and, once confirmed, returns it as a Base64 string under
 * KEY_SIGNATURE in the host activity's RESULT_OK intent, then finishes that activity. The fragment
 * stays registered on the default EventBus from onCreate to onDestroy. CancelDialog events delete
 * the job's trip and trail rows from SQLite and may show a dialog that finishes the activity, but
 * only while isActivityOnTop is set between onStart and onStop. DialogAlertEvent messages are
 * shown as plain alerts. ButterKnife binds copay and sign_hint, and the other views are looked up
 * in onViewCreated.
 */
package driver.cab.com.ui;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.DialogAlertEvent;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsertEscortSignatureFragment extends Fragment implements SignaturePad.OnSignedListener, View.OnClickListener {

    public static final String TAG = InsertEscortSignatureFragment.class.getCanonicalName()+"";
    /**
     * Extra key for the Base64 signature in the result intent; whoever reads the activity result
     * must use the same key.
     */
    public static final String KEY_SIGNATURE = "signatureImage";

    private SignaturePad mPad;
    private TextView skipBtn, submit;
    private RatingBar mRatingBar;
    private LinearLayout clear;
    /**
     * Created in onCreateView and released in onDestroyView; it holds the ButterKnife binding for
     * copay and sign_hint.
     */
    Unbinder unbinder;
    @BindView(R.id.copay)
    FontTextView copay;

    private String jobId;

    private Handler uiHandler = new Handler();

    /**
     * Built in onViewCreated from the view's context with the "please wait" text.
     */
    private Progress dialog;
    @BindView(R.id.sign_hint)
    FontTextView sign_hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the @Subscribe methods receive events across
        // view recreation, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_sign, container, false);
        // Fills copay and sign_hint; it must run before onViewCreated, which sets sign_hint's
        // visibility.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        clear = view.findViewById(R.id.clear);
        skipBtn = view.findViewById(R.id.skip_btn);
        submit = view.findViewById(R.id.submit);
        mRatingBar = view.findViewById(R.id.rating_bar);
        mPad = view.findViewById(R.id.signature);

        // The rating bar in the shared layout is hidden because this screen only captures a
        // signature.
        mRatingBar.setVisibility(View.GONE);

        // The pad's callbacks drive the hint: onStartSigning hides it and onClear shows it again.
        mPad.setOnSignedListener(this);
        clear.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        submit.setOnClickListener(this);

        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));

        submit.setBackgroundResource(R.drawable.button_pressed);
        sign_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartSigning() {
        sign_hint.setVisibility(View.GONE);
    }

    @Override
    public void onSigned() {

    }

    @Override
    public void onClear() {
        sign_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                mPad.clear();
                break;
            case R.id.skip_btn:
                // Skip goes through the activity's back handling, so no result intent is set here.
                requireActivity().onBackPressed();
                break;
            case R.id.submit:
                // An empty pad only brings up the validation alert; the confirmation dialog
                // appears only after something has been drawn.
                if (mPad.isEmpty())
                    showAlertDialog("Please insert signatures!");
                else {
                    showDialog(getString(R.string.almst_dne), getString(R.string.snd_sign_srvrs), true);
                }
                break;
        }
    }

    /**
     * Non-cancelable confirmation dialog: Cancel only dismisses and keeps the drawing, while OK
     * converts the pad bitmap, sets RESULT_OK with it and finishes the host activity.
     */
    private void showDialog(String title,String msg,boolean seconadaryButton) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
        View llv = requireActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout,null);
        b.setView(llv);
        TextView message = llv.findViewById(R.id.message);
        TextView titleText = llv.findViewById(R.id.title);
        titleText.setText(title);
        message.setText(msg);
        Button obut = llv.findViewById(R.id.ok_btn);
        obut.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancelBtn = llv.findViewById(R.id.cancel_btn);
        final AlertDialog dlg = b.create();
        dlg.setCancelable(false);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        obut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                Intent intent = new Intent();
                // If conversion or setting the result throws, the exception is only printed and
                // the activity stays open with no result set.
                try {
                    intent.putExtra(KEY_SIGNATURE, Utils.convertBitmapToBase64(mPad.getSignatureBitmap()));
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dlg.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * dialog to show alert
     **/
    private void showAlertDialog(String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
        View llv = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout,null);
        b.setView(llv);
        TextView messageView = llv.findViewById(R.id.message);
        messageView.setText(message);
        Button obut = llv.findViewById(R.id.ok_btn);
        obut.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        final AlertDialog dlg = b.create();
        dlg.setCancelable(false);
        obut.setOnClickListener(view -> dlg.dismiss());

        dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dlg.show();

    }

    /**
     * Clears copay and sign_hint through the binding; a second unbind on the same binding throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe
    public void cancelDialogEvent(CancelDialog event){
        if(event.getCancelTripObject()!=null){
            showCancelTripDialog(event.getCancelTripObject());
        }
    }

    /**
     * True only between onStart and onStop; cancel events arriving while stopped are dropped
     * entirely, including the database cleanup.
     */
    private boolean isActivityOnTop = false;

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


    private void showCancelTripDialog(CancelTripObject cancelTrip){
        if(isActivityOnTop) {
            // With EventBus's default posting-thread delivery the event may arrive off the main
            // thread, so the database work and dialog are moved onto the UI thread.
            requireActivity().runOnUiThread(() -> {
                // Rows are deleted only for a non-null, non-empty job id.
                if (cancelTrip.getJobId() != null && cancelTrip.getJobId().length() > 0) {
                    SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                    SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), cancelTrip.getJobId());
                    SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), cancelTrip.getJobId());
                }
                // When isDontShowAlert is true the rows are still deleted, but no dialog appears
                // and the activity stays open.
                if (!cancelTrip.isDontShowAlert()) {
                    AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
                    View llv = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                    b.setView(llv);
                    TextView message = llv.findViewById(R.id.message);
                    TextView titleText = llv.findViewById(R.id.title);
                    titleText.setText("Trip Update");
                    if (cancelTrip.getPriorityClient() != null) {
                        cancelTrip.getInternalCode();
                        cancelTrip.getPriorityClient().getDisplayName();
                        cancelTrip.getJobOriginAddress();
                    } else {
                        cancelTrip.getJobOriginAddress();
                    }
                    // The dialog text comes only from getMessage.
                    message.setText(cancelTrip.getMessage());
                    Button obut = llv.findViewById(R.id.ok_btn);
                    final AlertDialog dlg = b.create();
                    dlg.setCancelable(false);
                    // OK finishes the host activity without setting a signature result.
                    obut.setOnClickListener(view -> {
                        dlg.dismiss();
                        requireActivity().finish();
                    });
                    dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dlg.show();
                }
            });
        }
    }

    /**
     * Shows a titled, non-cancelable dialog on the UI thread whose OK button finishes the host
     * activity.
     */
    private void tripCancelDialog(String title,String msg){
        requireActivity().runOnUiThread(() -> {
            AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
            View llv = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            b.setView(llv);
            TextView message = llv.findViewById(R.id.message);
            TextView titleText = llv.findViewById(R.id.title);
            titleText.setText(title);
            message.setText(msg);
            Button obut = llv.findViewById(R.id.ok_btn);
            final AlertDialog dlg = b.create();
            dlg.setCancelable(false);
            obut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    requireActivity().finish();
                }
            });

            dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dlg.show();
        });
    }


    @Subscribe
    public void onDisplayDialogEvent(DialogAlertEvent event){
            showAlert(event.getMessage());
    }

    /**
     * Unlike the other dialogs, this one stays cancelable and its OK button keeps the layout's
     * default background.
     */
    private void showAlert(String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
        View llv = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        b.setView(llv);
        TextView message1 = llv.findViewById(R.id.message);
        TextView titleText = llv.findViewById(R.id.title);
        titleText.setText(getString(R.string.alert));
        message1.setText(message);
        Button obut = llv.findViewById(R.id.ok_btn);
        final AlertDialog dlg = b.create();
        obut.setOnClickListener(v -> dlg.dismiss());

        dlg.show();
        dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

}
