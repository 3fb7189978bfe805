/*
 * Shows a titleless, transparent loading dialog and can close it on its own after a timeout.
 * showProgress and hideProgress manage the custom Dialog directly. make stores a context, a
 * main-looper Handler and a ProgressDialog. After that, show opens the custom dialog and schedules
 * mRunnable, which calls dismiss after mSec milliseconds. dismiss closes both dialogs and cancels
 * the pending timer, while stopTimer cancels only the timer; getInstance lazily creates one shared
 * instance.
 */
package driver.cab.com.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import driver.cab.com.R;

public class Progress {

    private Dialog mDialog;

    private TextView progressText;
    private ProgressDialog progressDialog;
    private Handler mHandler;
    /**
     * Auto-dismiss delay in milliseconds: 20000 ms is 20 seconds, used until seTimer changes mSec.
     */
    private final long DEFAULT_TIMER = 20000;
    private long mSec = DEFAULT_TIMER;
    private Context context;


    public static Progress customProgress = null;

    public static Progress getInstance() {
        if (customProgress == null) {
            customProgress = new Progress();

        }
        return customProgress;
    }

    private AVLoadingIndicatorView mProgressBar;


    public void showProgress(Context context, String title, boolean isCancelable) {
        // Closing any dialog this instance still shows first means a new call replaces the old
        // dialog rather than stacking on top of it.
        hideProgress();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.layout_progress);
        mProgressBar = mDialog.findViewById(R.id.progress_bar);
        progressText = mDialog.findViewById(R.id.progress_text);
        mDialog.setCancelable(isCancelable);
        mDialog.setCanceledOnTouchOutside(isCancelable);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mDialog.show();
    }

    /**
     * Precondition: progressText is only assigned by showProgress, so this must be called after a
     * dialog has been shown.
     */
    public void setProgressText(String text){
        progressText.setText(text);
    }

    public void hideProgress() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                // The reference is cleared only when the dialog was showing; a dialog that was
                // never shown keeps its reference until the next showProgress replaces it.
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void make(Context context) {
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setCancelable(false);
        mHandler = new Handler(context.getMainLooper());
        this.context = context;
        getInstance();
    }
    public void setMessage(String msgStr){
    }

    public void show() {
        // make must run first, because mHandler and progressDialog are only set there; otherwise
        // show returns without displaying anything.
        if (mHandler != null && mRunnable != null && progressDialog != null) {
            showProgress(context, "Please wait...", false);
            // With the default delay, dismiss runs 20 s after show unless dismiss or stopTimer
            // removes the callback first.
            mHandler.postDelayed(mRunnable, mSec);
        }
    }

    public void dismiss() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgress();

        // Removing the pending callback stops an earlier timeout from closing a dialog that is
        // shown later.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Only affects the delay scheduled by later show calls, not a timer already posted.
     */
    public void seTimer(long mSec) {
        this.mSec = mSec;
    }

    /**
     * Cancels the automatic close but leaves any dialog on screen.
     */
    public void stopTimer() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Created with the instance, so it is never null; posted by show and removed by dismiss or
     * stopTimer.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
}
