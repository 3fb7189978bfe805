/*
 * Shows the end-of-trip receipt: fare, trip id, creation time, the current date and how the
 * customer paid, all taken from intent extras in setData, which runs again for each onNewIntent.
 * From here the driver can open support, confirm a call to dispatch, or finish. Finishing a trip
 * without a company type opens RequestInvoiceActivity first. As an EventBus subscriber from
 * onCreate to onDestroy, the screen closes on DissMissReciptEvent and shows plain alerts. On a
 * cancelled-trip event it removes that trip from the local SQLite store and may show a notice
 * whose OK closes the screen.
 */
package driver.cab.com.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.DissMissReciptEvent;
import driver.cab.com.DynamicFareModule.ui.RequestInvoiceActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.DialogAlertEvent;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class ReciptActivity extends CommonActivity {
    /**
     * Keys for the extras read in setData; the job id under "data1" and the image under
     * "associateImage" use literal keys instead.
     */
    public static final String KEY_CUSTOMER_NUMBER = "customernumber";
    public static final String KEY_TOTAL_FARE = "totalfare";
    public static final String KEY_JOB_CREADTED_TIME = "sdsd sdc";
    public static final String KEY_JOB_TYPE = "keyjobtype";
    public static final String KEY_PAYMENT_TYPE = "paymenttype";
    public static final String KEY_JOB_TRACK_ID = "keyjobTrackId";
    public static final String KEY_COMPANY_TYPE = "company_type";
    private TextView total, reciptDate, paywith;
    private Button mCustomerSupport, bFinish, mContactCustomer;
    private FontTextView id;
    private FontTextView trip_id;
    private String jobId = "";
    private String trackId = "";
    private String createdTime = "";
    private String companyType = "";
    private String associateImage = "";
    Toolbar toolbar;
    FontTextView tittle;
    User currentUser;
    LinearLayout topView;
    ImageView tapIcon;
    private boolean isTakeTripEndPicture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_feed_back);
        if (!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Paired with unregister in onDestroy, so events are delivered for the activity's whole
        // lifetime, even while it is stopped.
        EventBus.getDefault().register(this);
        topView = (LinearLayout) findViewById(R.id.tool_view);
        tapIcon = (ImageView) findViewById(R.id.tapIcon);
        tapIcon.setVisibility(View.GONE);
        currentUser = UserData.getProfileInfo(this);
        // The tap icon and the header tap both apply only to users whose profile role is
        // dispatcher, compared ignoring case.
        if (currentUser != null && currentUser.getProfileRole() != null && currentUser.getProfileRole().equalsIgnoreCase("dispatcher")) {
            tapIcon.setVisibility(View.VISIBLE);
        }
        // Reset first so that a missing user or company leaves it false; it becomes true only when
        // the company flag is true.
        isTakeTripEndPicture = false;
        if (currentUser != null && currentUser.getDriverCompany() != null && currentUser.getDriverCompany().isTakeTripEndImage()) {
            isTakeTripEndPicture = currentUser.getDriverCompany().isTakeTripEndImage();
        }
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentUser != null && currentUser.getProfileRole() != null && currentUser.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    // Skips starting the dashboard when it is already the current activity, so no
                    // second copy is put on top.
                    if (!(MyApplication.getCurrentActivity() instanceof DispatcherDashboardActivity)) {
                        ActivityUtils.startDispatcherDashboardActivity(MyApplication.getCurrentActivity());
                    }
                }
            }
        });
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        tittle = (FontTextView) findViewById(R.id.title);
        // The toolbar title is blanked, and the custom title view shows the text instead.
        toolbar.setTitle("");
        tittle.setText(getString(R.string.feed_back));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        total = (TextView) findViewById(R.id.total);
        reciptDate = (TextView) findViewById(R.id.date);
        mCustomerSupport = (Button) findViewById(R.id.bCustomerSupport);
        mContactCustomer = (Button) findViewById(R.id.bContactCustomer);
        id = (FontTextView) findViewById(R.id.id);
        trip_id = (FontTextView) findViewById(R.id.trip_id);
        bFinish = (Button) findViewById(R.id.bFinish);
        paywith = (TextView) findViewById(R.id.paywith);
        setData(getIntent());
    }

    /**
     * Track id, created time and associate image are overwritten only when their extra is present,
     * so a later onNewIntent without them keeps the earlier values. jobId and companyType are
     * always replaced.
     */
    private void setData(final Intent intent) {
        jobId = intent.getStringExtra("data1");
        if(intent.hasExtra("associateImage")){
        associateImage =intent.getStringExtra("associateImage");
        }
        companyType = intent.getStringExtra(KEY_COMPANY_TYPE);
        if (intent.hasExtra(KEY_JOB_TRACK_ID)) {
            trackId = intent.getStringExtra(KEY_JOB_TRACK_ID);
        }
        if (intent.hasExtra(KEY_JOB_CREADTED_TIME)) {
            createdTime = intent.getStringExtra(KEY_JOB_CREADTED_TIME);
            id.setText(DateUtils.changeDateFormateForTextView(createdTime));
        }
        DateUtils.ConvertDateToDateTime(new Date()).toString();
        trip_id.setText(trackId);
        // The fare extra must be a numeric string, since Double.parseDouble throws on null or
        // non-numeric text and would abort onCreate.
        total.setText("$" + Utils.roundTwoDigits(Double.parseDouble(intent.getStringExtra(KEY_TOTAL_FARE))));


        try {
            // The receipt date is the moment the screen is populated, not the job's time; a
            // formatting failure is only logged and leaves the previous text.
            String now = DateTime.now().toString();
            String formattedNow = DateUtils.standardTimeFormate(now);
            reciptDate.setText(formattedNow);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The payment extra is compared, ignoring case, with the lowercased paynow and paywithkey
        // strings, and any other value is shown as cash. The extra must be present, because
        // equalsIgnoreCase is called on it.
        if (intent.getStringExtra(KEY_PAYMENT_TYPE).equalsIgnoreCase(getString(R.string.paynow).toLowerCase())) {

            paywith.setText(R.string.customer_paid_with_saved_credit_card);

        } else if (intent.getStringExtra(KEY_PAYMENT_TYPE).equalsIgnoreCase(getString(R.string.paywithkey).toLowerCase())) {

            paywith.setText(R.string.customer_paid_with_card_details_manually);

        } else {

            paywith.setText(R.string.customer_paid_with_cash);
        }

        // The listeners are set again on each setData call, replacing the earlier ones, so they
        // always use the latest jobId and intent.
        mCustomerSupport.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ActivityUtils.getSupport(ReciptActivity.this, jobId, getString(R.string.messanger),true);
                                                }
                                            }
        );
        mContactCustomer.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    showCashDialog(intent);
                                                }
                                            }
        );

        bFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // An empty company type routes to RequestInvoiceActivity with the job id and
             // associate image before closing; any other type just closes. The company type extra
             // must be present, because isEmpty is called on the field.
             if(companyType.isEmpty()){
                 Intent intent = new Intent(ReciptActivity.this,RequestInvoiceActivity.class);
                 intent.putExtra("jobId",jobId);
                 intent.putExtra("associateImage",associateImage);
                 startActivity(intent);
                 finish();
             }else{

                finish();
             }



            }
        });

    }

    /**
     * Opens the dialer prefilled with the dispatch number from resources. If CALL_PHONE is not
     * granted it returns without any feedback, and a missing dialer app is only logged.
     */
    private void ContactCustomer(final Intent intent) {

        try {
            String number = getResources().getString(R.string.despatch_phone_number);
            final Intent intentCall = new Intent(Intent.ACTION_DIAL);
            intentCall.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentCall.setData(Uri.parse("tel:" + number));

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            startActivity(intentCall);
        } catch (ActivityNotFoundException activityException) {

            activityException.printStackTrace();

        }
    }

    /**
     * Asks for confirmation before calling dispatch. The dialog cannot be cancelled by back or by
     * outside taps, so it closes only through yes or no.
     */
    private void showCashDialog(final Intent intent) {
        final AlertDialog.Builder alertD = new AlertDialog.Builder(this);


        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        alertD.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        message.setText(getString(R.string.are_you_sure_call_to_base));
        Button dialogButton = (Button) dialogView.findViewById(R.id.ok_btn);
        dialogButton.setText(MyApplication.getApplication().getString(R.string.yes));
        Button dialogCancelButton = (Button) dialogView.findViewById(R.id.cancel_btn);
        dialogCancelButton.setText(MyApplication.getApplication().getString(R.string.no));
        final AlertDialog alertDialog = alertD.create();
        alertDialog.setCancelable(false);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes starts the dialer and then dismisses; no only dismisses.
                ContactCustomer(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets other code, such as the header tap above, reach this screen as the current
        // activity.
        MyApplication.setCurrentActivity(this);
        Window window = this.getWindow();
        // Together these flags let the receipt appear over the lock screen and wake the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new receipt reuses this instance; setData decides which fields carry over from the
        // previous one.
        setData(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DissMissReciptEvent ignored) {
        // Any posted DissMissReciptEvent closes the receipt; the event's contents are ignored.
        finish();
    }

    @Subscribe
    public void cancelDialogEvent(CancelDialog dialog) {

        // Events without a cancel object are ignored.
        if (dialog.getCancelTripObject() != null) {
            showCancelTripDialog(dialog.getCancelTripObject());
        }
    }

    /**
     * True between onStart and onStop. Cancel events that arrive while the screen is not visible
     * are dropped entirely, including the database cleanup.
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

    private void showCancelTripDialog(final CancelTripObject cancelTripObject) {
        if (isActivityOnTop) {

            // By default subscribers run on the posting thread, so the database work and the
            // dialog are moved onto the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Deletes both the trip row and its trail for the cancelled job id; an empty
                    // or null id skips the deletes, but the alert may still show.
                    if (cancelTripObject.getJobId() != null && cancelTripObject.getJobId().length() > 0) {
                        SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                        SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                        SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                    }
                    // When the sender asks for no alert, only the cleanup above happens and the
                    // receipt stays open.
                    if (!cancelTripObject.isDontShowAlert()) {
                        final AlertDialog.Builder alertD = new AlertDialog.Builder(ReciptActivity.this);

                        LayoutInflater inflater = getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
                        alertD.setView(dialogView);
                        TextView message = (TextView) dialogView.findViewById(R.id.message);
                        TextView title = (TextView) dialogView.findViewById(R.id.title);
                        title.setText("Trip Update");
                        if (cancelTripObject.getPriorityClient() != null) {
                            cancelTripObject.getPriorityClient().getDisplayName();
                            cancelTripObject.getJobOriginAddress();
                        } else {
                            cancelTripObject.getJobOriginAddress();
                        }
                        message.setText(cancelTripObject.getMessage());
                        Button dialogButton = (Button) dialogView.findViewById(R.id.ok_btn);
                        final AlertDialog alertDialog = alertD.create();
                        // Not cancellable, so the only way out is OK, which also closes the
                        // receipt.
                        alertDialog.setCancelable(false);
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        alertDialog.show();
                    }
                }
            });
        }


    }

    @Subscribe
    public void onDisplayDialogEvent(DialogAlertEvent event) {
        // Shows the event message in a plain alert that, unlike the other dialogs here, can be
        // cancelled with back.
        showAlert(event.getMessage());
    }

    private void showAlert(String message) {
        final AlertDialog.Builder alertD = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_layout, null);

        alertD.setView(dialogView);

        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.message);

        TextView title = (TextView) dialogView.findViewById(R.id.title);

        title.setText(getString(R.string.alert));

        dialogMessage.setText(message);

        Button dialogButton = (Button) dialogView.findViewById(R.id.ok_btn);

        final AlertDialog alertDialog = alertD.create();
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        // The transparent background is applied after show, to the window the dialog has already
        // created.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

    }
}
