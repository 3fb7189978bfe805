package driver.cab.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverProfileInfoActivity;
import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.ActiveDriversListActivity;
import driver.cab.com.DispatcherModule.ui.activities.AddDriverActivity;
import driver.cab.com.DispatcherModule.ui.activities.AlcMarketplaceActivity;
import driver.cab.com.DispatcherModule.ui.activities.AllTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.ApproachingTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.DispatcherModule.ui.activities.FleetActivity;
import driver.cab.com.DispatcherModule.ui.activities.ForwardedTripsListActivity;
import driver.cab.com.DispatcherModule.ui.activities.FutureTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.MarkedReadyTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.NotificationActivity;
import driver.cab.com.DispatcherModule.ui.activities.PastTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.PrivatePayTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.TripsInProgressActivity;
import driver.cab.com.DispatcherModule.ui.activities.VehicleCameraActivity;
import driver.cab.com.DispatcherModule.ui.fragments.ActiveDriverTripsFragment;
import driver.cab.com.AccidentialReoprtingModule.activities.DateAndLocationActivity;
import driver.cab.com.AccidentialReoprtingModule.activities.DriverAccountOfAccidentActivity;
import driver.cab.com.AccidentialReoprtingModule.activities.PhotosGridActivity;
import driver.cab.com.AccidentialReoprtingModule.activities.WitnessActivity;
import driver.cab.com.AccidentialReoprtingModule.fragments.PhotosGridFragment;
import driver.cab.com.DispatcherModule.ui.activities.AssignDriverListActivity;
import driver.cab.com.DispatcherModule.ui.activities.CtcMarketplaceActivity;
import driver.cab.com.surveillanceCamera.DriverCameraHistoryActivity;
import driver.cab.com.ui.CardEntryActivity;
import driver.cab.com.ui.DailyEarningsActivity;
import driver.cab.com.ui.DeliveryDetailActivity;
import driver.cab.com.ui.GetSupportFragment;
import driver.cab.com.ui.InsertEscortSignatureActivity;
import driver.cab.com.ui.PickLocationActivity;
import driver.cab.com.ui.WebViewActivity;
import driver.cab.com.vehicle_inspection.VehicleInspectionListActivity;
import driver.cab.com.waypoints.WayPointsActivity;
import driver.cab.com.DynamicFareModule.ui.CompanyDynamicFarePaymentActivity;
import driver.cab.com.DynamicFareModule.ui.NormalDynamicFarePaymentActivity;
import driver.cab.com.DynamicFareModule.ui.TripDynamicFareDetailActivity;
import driver.cab.com.DynamicFareModule.ui.UpdateSignatureActivity;
import driver.cab.com.DynamicFareModule.ui.UpfrontDynamicFareActivity;
import driver.cab.com.checkin_checkout.AmendmentsActivity;
import driver.cab.com.checkin_checkout.AmendmentsListActivity;
import driver.cab.com.checkin_checkout.CheckinCheckoutActivity;
import driver.cab.com.checkin_checkout.TimeInOutListActivity;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.communication.models.Delivery;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.models.Maintenances;
import driver.cab.com.communication.models.MerchantAccountBean;
import driver.cab.com.communication.models.ProTip;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.disputeModule.DisputeChatActivity;
import driver.cab.com.grievanceReport.GrievanceReportActivity;
import driver.cab.com.line_trips.LineTripsActivity;
import driver.cab.com.protips.ImageViewerActivity;
import driver.cab.com.surveillanceCamera.DriverCameraHistoryFragment;
import driver.cab.com.trips_calendar.TripsCalendarActivity;
import driver.cab.com.ui.ActiveTripsActivity;
import driver.cab.com.ui.AddTollActivity;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.ChatActivity;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.CompanySignatureActivity;
import driver.cab.com.ui.DeliverySignatureActivity;
import driver.cab.com.ui.DriverChatActivity;
import driver.cab.com.ui.DriverFareCalculaterActivity;
import driver.cab.com.ui.DriverOnWayActivity;
import driver.cab.com.ui.DriverQrCodeActivity;
import driver.cab.com.ui.DriverSignatureActivity;
import driver.cab.com.ui.GoToStoreActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.MarketplaceDetailsActivity;
import driver.cab.com.ui.OffRecordTripSignatureActivity;
import driver.cab.com.ui.ReciptActivity;
import driver.cab.com.ui.UpFrontPaymentActivity;
import driver.cab.com.ui.fragments.DeliveryDetailFragment;
import driver.cab.com.ui.fragments.DriverChatFragment;
import driver.cab.com.ui.fragments.MarketplaceDetailsFragment;
import driver.cab.com.ui.fragments.OffRecordTripSignatureFragment;
import driver.cab.com.ui.fragments.PaymentActivity;
import driver.cab.com.ui.misc.DriverPaymentHandler;
import driver.cab.com.vehicle_inspection.VehicleInspectionActivity;
import driver.cab.com.vehicle_inspection.VehicleInspectionFragment;
import driver.cab.com.vehicle_maintenance.ui.AddExpensesActivity;
import driver.cab.com.vehicle_maintenance.ui.MaintenanceDetailsActivity;

/**
 * Opens the app's screens with the extras (and, for results, the request codes) each screen
 * reads.
 */
public class ActivityUtils {

    /** Result of the location pickers: "kAddress" (TargetLocation) and "ddes" (drop-off). */
    public static final int REQUEST_PICK_LOCATION = 3452;
    public static final int REQUEST_CURRENT_LOCATION = 3992;
    /** Result of the escort signature: InsertEscortSignatureFragment.KEY_SIGNATURE. */
    public static final int REQUEST_ESCORT_SIGNATURE = 123;
    /** Result of screens that finish an assigned trip (driver assigned, trip cancelled). */
    public static final int REQUEST_ASSIGN_DONE = 4447;

    /** Extras shared by the trip screens. */
    private static final String KEY_DATA = "data1";
    private static final String KEY_TYPE = "TYE";
    private static final String KEY_JOB_ID = "jobId";
    private static final String KEY_REAL_ODOMETER = "real_odometer";
    private static final String KEY_READY_SINCE = "readySince";
    private static final String KEY_COPAY = "copyu";
    private static final String KEY_IS_ODOMETER = "is_odo";
    private static final String KEY_REPORT_TAG = "tag_report";
    private static final String KEY_REPORT_JOB_ID = "tag_job_id";

    /**
     * Started from a non-activity context (the application), the screen gets a task of its own.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- start, home, settings

    /**
     * The main screen. With clearStack every other screen of the app is closed.
     */
    public static void startMainScreen(Activity activity, boolean clearStack) {
        Intent intent = new Intent(activity, MainScreenActivity.class);
        if (clearStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * The update prompt; forceUpdate ("force_update") hides its "later" choice.
     */
    public static void startGoToStore(Context context, boolean forceUpdate) {
        Intent intent = new Intent(context, GoToStoreActivity.class);
        intent.putExtra("force_update", forceUpdate);
        start(context, intent);
    }

    public static void startDriverQrCode(Context context) {
        start(context, new Intent(context, DriverQrCodeActivity.class));
    }

    public static void startDriverSignatureActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DriverSignatureActivity.class));
    }

    public static void startNotificationActivity(Context context) {
        start(context, new Intent(context, NotificationActivity.class));
    }

    /**
     * The dispatcher dashboard, brought to the front with the screens above it closed.
     */
    public static void startDispatcherDashboardActivity(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, DispatcherDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- chat and support

    /**
     * The conversation with dispatch (ChatActivity.IS_CHAT) for the user.
     */
    public static void getChatScreen(Context context, String userId, String title, boolean isChat) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.IS_CHAT, isChat);
        intent.putExtra(ChatActivity.KEY_ID, userId);
        intent.putExtra(ChatActivity.KEY_SUBJECT, title);
        start(context, intent);
    }

    /**
     * The dispute conversation about one trip (isSupport: DisputeChatActivity.IS_SUPPPORT), or else
     * the form that reports a problem on it (GetSupportFragment, on the given activity).
     */
    public static void getSupport(Context context, String jobId, String title, boolean isSupport) {
        if (!isSupport) {
            GetSupportFragment report = new GetSupportFragment();
            Bundle args = new Bundle();
            args.putString(GetSupportFragment.KEY_DATA, jobId);
            report.setArguments(args);
            report.show(((FragmentActivity) context).getSupportFragmentManager(), "get_support");
            return;
        }
        Intent intent = new Intent(context, DisputeChatActivity.class);
        intent.putExtra(DisputeChatActivity.IS_SUPPPORT, isSupport);
        intent.putExtra(DisputeChatActivity.KEY_ID, jobId);
        intent.putExtra(DisputeChatActivity.KEY_SUBJECT, title);
        start(context, intent);
    }

    /**
     * The dispatcher's chat with one driver.
     */
    public static void startChatActivity(Context context, String driverId) {
        Intent intent = new Intent(context, DriverChatActivity.class);
        intent.putExtra(DriverChatFragment.KEY_ID, driverId);
        start(context, intent);
    }

    // ---------------------------------------------------------------- trips of the driver

    public static void startActiveTripsScreen(Context context) {
        start(context, new Intent(context, ActiveTripsActivity.class));
    }

    public static void startTripsCalendarScreen(Context context) {
        start(context, new Intent(context, TripsCalendarActivity.class));
    }

    /**
     * Today's manifest (waypoints) of the driver.
     */
    public static void startWayPointsScreen(Context context) {
        start(context, new Intent(context, WayPointsActivity.class));
    }

    /**
     * The trips of one group ("groupId").
     */
    public static void startLineTripsScreen(Context context, String groupId) {
        Intent intent = new Intent(context, LineTripsActivity.class);
        intent.putExtra("groupId", groupId);
        start(context, intent);
    }

    /**
     * Detail of an assigned trip ("_id"); forcedAcceptTrips ("_forced_accept_trips") overrides
     * the company setting. position is the trip's place in the caller's list.
     */
    public static void startAssignJobDetail(Context context, String assignId, boolean forcedAcceptTrips, int position) {
        Intent intent = new Intent(context, AssignTripDetailActivity.class);
        intent.putExtra("_id", assignId);
        intent.putExtra("_forced_accept_trips", forcedAcceptTrips);
        start(context, intent);
    }

    /**
     * En-route screen of a driver's own trip ("jobId", "TYE").
     */
    public static void startDriverOnWayScreen(Context context, String jobId, String jobType) {
        Intent intent = new Intent(context, DriverOnWayActivity.class);
        intent.putExtra(KEY_JOB_ID, jobId);
        intent.putExtra(KEY_TYPE, jobType);
        start(context, intent);
    }

    /**
     * En-route screen of a company trip ("jobId", "TYE", "real_odometer").
     */
    public static void startCompanyDriverOnWayScreen(Context context, String jobId, String jobType, int realOdometer) {
        start(context, companyDriverOnWay(context, jobId, jobType, realOdometer));
    }

    /**
     * As startCompanyDriverOnWayScreen, from the application context when the calling screen is
     * about to close: the en-route screen starts a fresh task.
     */
    public static void startCompanyDriverOnWayScreenWithFlag(Context context, String jobId, String jobType) {
        Intent intent = companyDriverOnWay(context, jobId, jobType, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * As startCompanyDriverOnWayScreen, with the time the member has been ready since
     * ("readySince").
     */
    public static void startCompanyDriverOnWayScreenWithReadySince(Context context, String jobId, String jobType, int realOdometer, String readySince) {
        Intent intent = companyDriverOnWay(context, jobId, jobType, realOdometer);
        intent.putExtra(KEY_READY_SINCE, readySince);
        start(context, intent);
    }

    private static Intent companyDriverOnWay(Context context, String jobId, String jobType, int realOdometer) {
        Intent intent = new Intent(context, CompanyDriverOnWayActivity.class);
        intent.putExtra(KEY_JOB_ID, jobId);
        intent.putExtra(KEY_TYPE, jobType);
        intent.putExtra(KEY_REAL_ODOMETER, realOdometer);
        return intent;
    }

    /**
     * Tolls, wait time, stops and escort of a running trip, for AddTollActivity.REQUEST_RESULT.
     */
    public static void startTollActivityResult(Fragment fragment, String jobType, String jobId) {
        Intent intent = new Intent(fragment.requireContext(), AddTollActivity.class);
        intent.putExtra(AddTollActivity.JOB_ID, jobId);
        intent.putExtra(AddTollActivity.JOB_TYPE, jobType);
        fragment.startActivityForResult(intent, AddTollActivity.REQUEST_RESULT);
    }

    /**
     * Up-front payment of a running trip, for UpFrontPaymentActivity.REQUEST_RESULT.
     */
    public static void startUpFareResult(Fragment fragment, String jobType, double toll, double waitTime, int stops,
                                         boolean isDynamic, String jobId) {
        Intent intent = new Intent(fragment.requireContext(), UpFrontPaymentActivity.class);
        putUpFront(intent, jobType, toll, waitTime, stops, jobId);
        fragment.startActivityForResult(intent, UpFrontPaymentActivity.REQUEST_RESULT);
    }

    /**
     * Up-front payment of a manifest trip with its escort and stops, for
     * UpFrontPaymentActivity.REQUEST_RESULT.
     */
    public static void startUpDynamicFareResult(Fragment fragment, String jobType, double toll, double waitTime, int stops,
                                                boolean isDynamic, String jobId, String escortName, String escortRelation,
                                                String escortSignature, ArrayList<TargetLocation> stopLocations) {
        Intent intent = new Intent(fragment.requireContext(), UpfrontDynamicFareActivity.class);
        putUpFront(intent, jobType, toll, waitTime, stops, jobId);
        intent.putExtra(AddTollActivity.NAME, escortName);
        intent.putExtra(AddTollActivity.RELATION, escortRelation);
        intent.putExtra(AddTollActivity.ESCORT_SIGNATURE, escortSignature);
        intent.putParcelableArrayListExtra(AddTollActivity.STOPS_LOC, stopLocations);
        fragment.startActivityForResult(intent, UpFrontPaymentActivity.REQUEST_RESULT);
    }

    private static void putUpFront(Intent intent, String jobType, double toll, double waitTime, int stops, String jobId) {
        intent.putExtra(UpFrontPaymentActivity.KEY_JOB_ID, jobId);
        intent.putExtra(UpFrontPaymentActivity.KEY_JOB_TYPE, jobType);
        intent.putExtra(UpFrontPaymentActivity.KEY_TOLL, toll);
        intent.putExtra(UpFrontPaymentActivity.KEY_WAIT_TIME, waitTime);
        intent.putExtra(UpFrontPaymentActivity.KEY_STOPS, stops);
    }

    // ---------------------------------------------------------------- end of a trip

    /**
     * Fare and payment of a finished trip of the driver's own ("data1").
     */
    public static void startReceiptActivity(Context context, String jobId) {
        Intent intent = new Intent(context, NormalDynamicFarePaymentActivity.class);
        intent.putExtra(KEY_DATA, jobId);
        start(context, intent);
    }

    /**
     * Fare and payment of a finished company trip ("data1", "TYE").
     */
    public static void startCompanyReceiptActivity(Context context, String jobId, String jobType) {
        Intent intent = new Intent(context, CompanyDynamicFarePaymentActivity.class);
        intent.putExtra(KEY_DATA, jobId);
        intent.putExtra(KEY_TYPE, jobType);
        start(context, intent);
    }

    /**
     * The receipt and rating of a paid trip (ReciptActivity), e.g. paymentType "paynow" and
     * jobFee "23.50".
     */
    public static void startFeedBackActivity(Activity activity, String jobId, String paymentType, String jobFee,
                                             String customerNumber, String jobType) {
        activity.startActivity(feedBack(activity, jobId, paymentType, jobFee, customerNumber, jobType));
    }

    /**
     * As above, for a company trip, with its track id and creation time.
     */
    public static void startFeedBackActivity(Activity activity, String jobId, String paymentType, String jobFee,
                                             String customerNumber, String jobType, String trackId, String createdTime) {
        Intent intent = feedBack(activity, jobId, paymentType, jobFee, customerNumber, jobType);
        intent.putExtra(ReciptActivity.KEY_JOB_TRACK_ID, trackId);
        intent.putExtra(ReciptActivity.KEY_JOB_CREADTED_TIME, createdTime);
        intent.putExtra(ReciptActivity.KEY_COMPANY_TYPE, jobType);
        activity.startActivity(intent);
    }

    private static Intent feedBack(Activity activity, String jobId, String paymentType, String jobFee,
                                   String customerNumber, String jobType) {
        Intent intent = new Intent(activity, ReciptActivity.class);
        intent.putExtra(KEY_DATA, jobId);
        intent.putExtra(ReciptActivity.KEY_PAYMENT_TYPE, paymentType);
        intent.putExtra(ReciptActivity.KEY_TOTAL_FARE, jobFee);
        intent.putExtra(ReciptActivity.KEY_CUSTOMER_NUMBER, customerNumber);
        intent.putExtra(ReciptActivity.KEY_JOB_TYPE, jobType);
        return intent;
    }

    /**
     * Member signature at the drop-off of a company trip ("data1", "TYE").
     */
    public static void startCompanySignatureActivity(Context context, String jobId, String jobType, double copay) {
        start(context, companySignature(context, jobId, jobType, copay, false));
    }

    /**
     * Member signature at the drop-off ("data1", "TYE", "copyu", "is_odo").
     */
    public static void startCompanySignatureActivityNew(Activity activity, String jobId, String jobType, double copay, boolean isOdometer) {
        activity.startActivity(companySignature(activity, jobId, jobType, copay, isOdometer));
    }

    /**
     * Signature of a trip ended ahead of the drop-off ("is_advance"); doNotRemoveStack keeps the
     * calling screens open afterwards.
     */
    public static void startAdvanceCompanySignatureActivity(Context context, String jobId, String jobType, double copay,
                                                            boolean isOdometer, boolean doNotRemoveStack) {
        Intent intent = companySignature(context, jobId, jobType, copay, isOdometer);
        intent.putExtra("is_advance", true);
        intent.putExtra("doNotRemoveStack", doNotRemoveStack);
        start(context, intent);
    }

    /**
     * The drop-off signature, or first the drop type choice (DropTypeActivity) for a medical
     * company that has a state code.
     */
    public static void startCompanySignatureActivityNewWithTypeDialog(Activity activity, Context context, String jobId,
                                                                      String jobType, double copay, boolean isOdometer) {
        driver.cab.com.communication.models.User user = UserData.getUser(context);
        Intent intent;
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getStateCode() != null
                && !user.getDriverCompany().getStateCode().isEmpty() && user.getDriverCompany().isMedicalType()) {
            intent = new Intent(context, driver.cab.com.DynamicFareModule.ui.DropTypeActivity.class);
            intent.putExtra(KEY_DATA, jobId);
            intent.putExtra(KEY_TYPE, jobType);
            intent.putExtra(KEY_COPAY, copay);
            intent.putExtra(KEY_IS_ODOMETER, isOdometer);
        } else {
            intent = companySignature(context, jobId, jobType, copay, isOdometer);
        }
        activity.startActivity(intent);
    }

    private static Intent companySignature(Context context, String jobId, String jobType, double copay, boolean isOdometer) {
        Intent intent = new Intent(context, CompanySignatureActivity.class);
        intent.putExtra(KEY_DATA, jobId);
        intent.putExtra(KEY_TYPE, jobType);
        intent.putExtra(KEY_COPAY, copay);
        intent.putExtra(KEY_IS_ODOMETER, isOdometer);
        return intent;
    }

    /**
     * Cancels an assigned trip with the member's signature ("key_is_assign", reason in
     * "key_reason"), for REQUEST_ASSIGN_DONE.
     */
    public static void startCompanySignActivityForAssignCancel(Context context, Fragment fragment, String assignId,
                                                               String reason, boolean isDispatcherCancel) {
        fragment.startActivityForResult(assignCancel(context, assignId, reason, isDispatcherCancel), REQUEST_ASSIGN_DONE);
    }

    /**
     * As startCompanySignActivityForAssignCancel, with a picture taken instead ("key_with_image").
     */
    public static void startCompanyImageActivityForAssignCancel(Context context, Fragment fragment, String assignId,
                                                                String reason, boolean isDispatcherCancel) {
        Intent intent = assignCancel(context, assignId, reason, isDispatcherCancel);
        intent.putExtra("key_with_image", true);
        fragment.startActivityForResult(intent, REQUEST_ASSIGN_DONE);
    }

    private static Intent assignCancel(Context context, String assignId, String reason, boolean isDispatcherCancel) {
        Intent intent = new Intent(context, CompanySignatureActivity.class);
        intent.putExtra(KEY_DATA, assignId);
        intent.putExtra(KEY_TYPE, "assigned");
        intent.putExtra("key_reason", reason);
        intent.putExtra("key_is_assign", true);
        intent.putExtra("is_dispatcher_cancel", isDispatcherCancel);
        return intent;
    }

    /**
     * New signature for a finished trip ("data1"), for TripDynamicFareDetailActivity.REQUEST_CODE.
     */
    public static void startUpdateSignatureActivity(Activity activity, String jobId) {
        Intent intent = new Intent(activity, UpdateSignatureActivity.class);
        intent.putExtra(KEY_DATA, jobId);
        activity.startActivityForResult(intent, TripDynamicFareDetailActivity.REQUEST_CODE);
    }

    /**
     * Signature of an escort, for REQUEST_ESCORT_SIGNATURE.
     */
    public static void startEscortSignatureActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, InsertEscortSignatureActivity.class), REQUEST_ESCORT_SIGNATURE);
    }

    /**
     * Detail of a finished or cancelled trip ("data1", cancel reason in "email"). The trip's
     * track id is shown from the loaded trip.
     */
    public static void startTripDetailActivity(Context context, String jobId, String cancelReason, String trackId) {
        Intent intent = new Intent(context, TripDynamicFareDetailActivity.class);
        intent.putExtra(KEY_DATA, jobId);
        intent.putExtra("email", cancelReason);
        start(context, intent);
    }

    /**
     * An off-record assigned trip, by track id.
     */
    public static void startOffRecordTripDetailActivity(Context context, String trackId) {
        Intent intent = new Intent(context, OffRecordTripSignatureActivity.class);
        intent.putExtra(KEY_TYPE, "assigned");
        intent.putExtra(OffRecordTripSignatureFragment.KEY_TRACK_ID, trackId);
        start(context, intent);
    }

    // ---------------------------------------------------------------- locations

    /**
     * Map picker for a pickup or, with isDestination ("ddes"), a drop-off, starting at location
     * ("kAddress"), for REQUEST_PICK_LOCATION.
     */
    public static void startPickLocation(Activity activity, String title, TargetLocation location, boolean isDestination) {
        activity.startActivityForResult(pickLocation(activity, title, location, isDestination), REQUEST_PICK_LOCATION);
    }

    public static void startPickLocation(Fragment fragment, String title, TargetLocation location, boolean isDestination) {
        fragment.startActivityForResult(pickLocation(fragment.requireContext(), title, location, isDestination), REQUEST_PICK_LOCATION);
    }

    /**
     * Map picker for the current location, for REQUEST_CURRENT_LOCATION.
     */
    public static void startCurrentLocation(Fragment fragment, TargetLocation location, boolean isDestination) {
        fragment.startActivityForResult(pickLocation(fragment.requireContext(), null, location, isDestination), REQUEST_CURRENT_LOCATION);
    }

    /**
     * Map picker for an extra stop, for REQUEST_CURRENT_LOCATION.
     */
    public static void startStopLocation(Activity activity, TargetLocation location, boolean isDestination) {
        activity.startActivityForResult(pickLocation(activity, null, location, isDestination), REQUEST_CURRENT_LOCATION);
    }

    private static Intent pickLocation(Context context, String title, TargetLocation location, boolean isDestination) {
        Intent intent = new Intent(context, PickLocationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("kAddress", location);
        intent.putExtra("ddes", isDestination);
        return intent;
    }

    // ---------------------------------------------------------------- fare estimates, marketplace

    /**
     * Detail of a saved fare calculation.
     */
    public static void startUrgentTripDetailActivity(Context context, ServerFareCalculation calculation) {
        start(context, urgentTripDetail(context, calculation));
    }

    /**
     * Detail of an urgent marketplace trip; the flags travel as "is_saved", "is_notification" and
     * "is_marketplace".
     */
    public static void startUrgentTripDetailActivity(Context context, ServerFareCalculation calculation, boolean isSaved,
                                                     boolean isNotification, boolean isMarketplace) {
        Intent intent = urgentTripDetail(context, calculation);
        intent.putExtra("is_saved", isSaved);
        intent.putExtra("is_notification", isNotification);
        intent.putExtra("is_marketplace", isMarketplace);
        start(context, intent);
    }

    private static Intent urgentTripDetail(Context context, ServerFareCalculation calculation) {
        Intent intent = new Intent(context, DriverFareCalculaterActivity.class);
        intent.putExtra("showDetails", true);
        intent.putExtra("serverFareCalculation", calculation);
        return intent;
    }

    /**
     * A marketplace or dispatcher trip (MarketplaceDetailsFragment.KEY_ID); showPickupButton
     * ("key_show_btn") offers claiming it, cancelText is shown as the cancel reason.
     */
    public static void startMarketplaceDetail(Context context, String assignId, boolean showPickupButton, String cancelText) {
        Intent intent = new Intent(context, MarketplaceDetailsActivity.class);
        intent.putExtra(MarketplaceDetailsFragment.KEY_ID, assignId);
        intent.putExtra("key_show_btn", showPickupButton);
        intent.putExtra(MarketplaceDetailsFragment.KEY_CANCEL_TXT, cancelText == null ? "" : cancelText);
        start(context, intent);
    }

    // ---------------------------------------------------------------- dispatcher

    public static void startCtcMarketplaceActivity(Context context) {
        start(context, new Intent(context, CtcMarketplaceActivity.class));
    }

    public static void startMarkedReadyTripsActivity(Context context) {
        start(context, new Intent(context, MarkedReadyTripsActivity.class));
    }

    public static void startAlcMarketplaceActivity(Context context) {
        start(context, new Intent(context, AlcMarketplaceActivity.class));
    }

    public static void startFutureTripsActivity(Context context) {
        start(context, new Intent(context, FutureTripsActivity.class));
    }

    public static void startPastTripsActivity(Context context) {
        start(context, new Intent(context, PastTripsActivity.class));
    }

    public static void startPrivatePayTripsActivity(Context context) {
        start(context, new Intent(context, PrivatePayTripsActivity.class));
    }

    public static void startApproachingTripsActivity(Context context) {
        start(context, new Intent(context, ApproachingTripsActivity.class));
    }

    public static void startForwardedTripsListActivity(Context context) {
        start(context, new Intent(context, ForwardedTripsListActivity.class));
    }

    public static void startCamerasListActivity(Context context) {
        start(context, new Intent(context, VehicleCameraActivity.class));
    }

    /**
     * All of today's trips; bLegs (AllTripsActivity.KEY_DATA) shows the B-legs title.
     */
    public static void startAllTripsActivity(Context context, boolean bLegs) {
        Intent intent = new Intent(context, AllTripsActivity.class);
        intent.putExtra(AllTripsActivity.KEY_DATA, bLegs);
        start(context, intent);
    }

    /**
     * Trips in progress of the driver whose name contains driverTag ("tag"), or of all drivers
     * for "ALL".
     */
    public static void startTripsInProgressActivity(Context context, String driverTag) {
        Intent intent = new Intent(context, TripsInProgressActivity.class);
        intent.putExtra("tag", driverTag);
        start(context, intent);
    }

    /**
     * Active drivers; from the dashboard (ActiveDriversListActivity.ISFROM_DASHBOAD) with the
     * add-driver button.
     */
    public static void startActiveDriversListActivity(Context context, boolean fromDashboard) {
        Intent intent = new Intent(context, ActiveDriversListActivity.class);
        intent.putExtra(ActiveDriversListActivity.ISFROM_DASHBOAD, fromDashboard);
        start(context, intent);
    }

    /**
     * Active drivers, to give the fleet ("key_fleet") to one of them.
     */
    public static void startActiveDriversListActivity(Context context, Fleet fleet) {
        Intent intent = new Intent(context, ActiveDriversListActivity.class);
        intent.putExtra("key_fleet", fleet);
        start(context, intent);
    }

    public static void startAddDriverActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AddDriverActivity.class));
    }

    public static void startFleetListActivity(Context context, boolean fromDashboard) {
        start(context, new Intent(context, FleetActivity.class));
    }

    public static void startActiveDriverProfileActivity(Context context, String driverId, String driverName) {
        Intent intent = new Intent(context, ActiveDriverProfileInfoActivity.class);
        intent.putExtra(ActiveDriverProfileInfoActivity.KEY_ID, driverId);
        intent.putExtra(ActiveDriverProfileInfoActivity.KEY_NAME, driverName);
        intent.putExtra(ActiveDriverProfileInfoActivity.KEY_TITLE, driverName);
        start(context, intent);
    }

    /**
     * The trips of one driver, titled with the driver's name.
     */
    public static void startActiveDriverTripsActivity(Context context, String driverId, String driverName) {
        Intent intent = new Intent(context, ActiveDriverTripsActivity.class);
        intent.putExtra(ActiveDriverTripsActivity.KEY_ID, driverId);
        intent.putExtra(ActiveDriverTripsActivity.KEY_NAME, driverName);
        intent.putExtra(ActiveDriverTripsActivity.KEY_TITLE, driverName);
        start(context, intent);
    }

    /**
     * Today's trips of a driver in one status, e.g. "Finished" or "Cancelled"
     * (ActiveDriverTripsFragment.KEY_STATUS), under the given title.
     */
    public static void startMyTodaysDoneTripsActivity(Context context, String driverId, String status, String title) {
        Intent intent = new Intent(context, ActiveDriverTripsActivity.class);
        intent.putExtra(ActiveDriverTripsActivity.KEY_ID, driverId);
        intent.putExtra(ActiveDriverTripsActivity.KEY_TITLE, title);
        intent.putExtra(ActiveDriverTripsFragment.KEY_STATUS, status);
        start(context, intent);
    }

    /**
     * Drivers to assign or forward a trip to, for REQUEST_ASSIGN_DONE.
     */
    public static void startAssignDriverListActivityResult(Activity activity, String assignId, String jobType, boolean showMiles,
                                                           boolean isForward, double latitude, double longitude,
                                                           String preSpecialRate, String specialRate, boolean isInternal) {
        activity.startActivityForResult(assignDriverList(activity, assignId, jobType, showMiles, isForward, false,
                latitude, longitude, preSpecialRate, specialRate, isInternal), REQUEST_ASSIGN_DONE);
    }

    /**
     * As above, from a trip screen; fromTrip marks a trip the signed-in driver is running.
     */
    public static void startAssignDriverListActivityResult(Fragment fragment, String assignId, String jobType, boolean showMiles,
                                                           boolean isForward, boolean fromTrip, double latitude, double longitude,
                                                           String preSpecialRate, String specialRate, boolean isInternal) {
        fragment.startActivityForResult(assignDriverList(fragment.requireContext(), assignId, jobType, showMiles, isForward, fromTrip,
                latitude, longitude, preSpecialRate, specialRate, isInternal), REQUEST_ASSIGN_DONE);
    }

    private static Intent assignDriverList(Context context, String assignId, String jobType, boolean showMiles, boolean isForward,
                                           boolean fromTrip, double latitude, double longitude, String preSpecialRate,
                                           String specialRate, boolean isInternal) {
        Intent intent = new Intent(context, AssignDriverListActivity.class);
        intent.putExtra("_id", assignId);
        intent.putExtra(KEY_TYPE, jobType);
        intent.putExtra("show_miles", showMiles);
        intent.putExtra("is_forward", isForward);
        intent.putExtra("from_trip", fromTrip);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("pre_special_rate", preSpecialRate);
        intent.putExtra("special_rate", specialRate);
        intent.putExtra("is_internal", isInternal);
        return intent;
    }

    /**
     * Photos and videos of one driver's camera (DriverCameraHistoryFragment.KEY_DRIVER).
     */
    public static void startDriverCameraHistoryActivity(Activity activity, CustomLocation driver) {
        Intent intent = new Intent(activity, DriverCameraHistoryActivity.class);
        intent.putExtra(DriverCameraHistoryFragment.KEY_DRIVER, driver);
        activity.startActivity(intent);
    }

    /**
     * A web page ("link") under a title ("title").
     */
    public static void startWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("link", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    // ---------------------------------------------------------------- earnings, payments, tips

    /**
     * The earnings of one day ("data1", yyyy-MM-dd in the device's zone); date is the ISO time of
     * an earnings row, or already yyyy-MM-dd.
     */
    public static void startDailyEarningsActivity(Context context, String date) {
        String day = date;
        try {
            day = DateUtils.parseIso(date).toString("yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, DailyEarningsActivity.class);
        intent.putExtra(KEY_DATA, day);
        start(context, intent);
    }

    /**
     * The merchant account (PaymentActivity.KEY_DATA); hasDetails (PaymentActivity.KEY_FRAGMENT)
     * opens the account details instead of the sign-up steps.
     */
    public static void startPaymentActivityScreen(Context context, MerchantAccountBean account, boolean hasDetails) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PaymentActivity.KEY_DATA, account);
        intent.putExtra(PaymentActivity.KEY_FRAGMENT, hasDetails);
        start(context, intent);
    }

    /**
     * Card entry for the driver's payments ("client_token", "submit_text"), for
     * DriverPaymentHandler.REQUEST_CODE.
     */
    public static void startBrainTree(Activity activity, String clientToken, String amount, String submitText) {
        activity.startActivityForResult(cardEntry(activity, clientToken, amount, submitText), DriverPaymentHandler.REQUEST_CODE);
    }

    public static void startBrainTree(Fragment fragment, String clientToken, String amount, String submitText) {
        fragment.startActivityForResult(cardEntry(fragment.requireContext(), clientToken, amount, submitText), DriverPaymentHandler.REQUEST_CODE);
    }

    private static Intent cardEntry(Context context, String clientToken, String amount, String submitText) {
        Intent intent = new Intent(context, CardEntryActivity.class);
        intent.putExtra("client_token", clientToken);
        intent.putExtra("amount", amount);
        intent.putExtra("submit_text", submitText);
        return intent;
    }

    public static void startImageViewerActivity(Activity activity, ProTip proTip) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("KEY_PRO_TIP", proTip);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- deliveries

    /**
     * A delivery (DeliveryDetailFragment.DETAIL_ID), or one known by its id ("data1").
     */
    public static void startDeliveryDetail(Context context, String deliveryId, Delivery delivery) {
        Intent intent = new Intent(context, DeliveryDetailActivity.class);
        intent.putExtra(KEY_DATA, deliveryId);
        intent.putExtra(DeliveryDetailFragment.DETAIL_ID, delivery);
        start(context, intent);
    }

    public static void startDeliverySignature(Context context, String deliveryId) {
        Intent intent = new Intent(context, DeliverySignatureActivity.class);
        intent.putExtra("deliveryID", deliveryId);
        start(context, intent);
    }

    // ---------------------------------------------------------------- time sheet

    /**
     * Today's time sheet; backToTrip ("key_back_2_trip") returns to the trip after clocking in.
     */
    public static void startCheckinCheckoutActivity(Context context, boolean backToTrip) {
        Intent intent = new Intent(context, CheckinCheckoutActivity.class);
        intent.putExtra("key_back_2_trip", backToTrip);
        start(context, intent);
    }

    public static void startTimeInOutListActivity(Context context) {
        start(context, new Intent(context, TimeInOutListActivity.class));
    }

    public static void startAmendmentsListActivity(Context context) {
        start(context, new Intent(context, AmendmentsListActivity.class));
    }

    public static void startAmendActivity(Context context) {
        start(context, new Intent(context, AmendmentsActivity.class));
    }

    // ---------------------------------------------------------------- vehicles

    /**
     * The inspections of a fleet ("key_fleet").
     */
    public static void startVehicleInspectionListActivity(Context context, Fleet fleet) {
        Intent intent = new Intent(context, VehicleInspectionListActivity.class);
        intent.putExtra(VehicleInspectionFragment.KEY_FLEET, fleet);
        start(context, intent);
    }

    /**
     * A new inspection of the fleet, or the given report (VehicleInspectionFragment.KEY_REPORT).
     */
    public static void startVehicleInspectionActivity(Context context, Fleet fleet,
                                                      driver.cab.com.vehicle_inspection.models.VehicleInspectionMainObject report) {
        Intent intent = new Intent(context, VehicleInspectionActivity.class);
        intent.putExtra(VehicleInspectionFragment.KEY_FLEET, fleet);
        intent.putExtra(VehicleInspectionFragment.KEY_REPORT, report);
        start(context, intent);
    }

    public static void startAddMaintenanceActivity(Context context) {
        start(context, new Intent(context, AddExpensesActivity.class));
    }

    public static void startMaintenanceDetailsActivity(Context context, Maintenances maintenance) {
        Intent intent = new Intent(context, MaintenanceDetailsActivity.class);
        intent.putExtra(MaintenanceDetailsActivity.KEY_DATA, maintenance);
        start(context, intent);
    }

    // ---------------------------------------------------------------- reports

    /**
     * Grievance or lost item report ("tag_report" "grievance" or "itemlost") about a trip
     * ("tag_job_id").
     */
    public static void startDriverGrievanceReportActivity(Context context, String jobId, String reportType) {
        Intent intent = new Intent(context, GrievanceReportActivity.class);
        intent.putExtra(KEY_REPORT_JOB_ID, jobId);
        intent.putExtra(KEY_REPORT_TAG, reportType);
        start(context, intent);
    }

    /**
     * First step of an accident report: date and location ("tag_report", "tag_job_id",
     * "tag_track_id", "tag_is_new").
     */
    public static void startBasicInfoActivity(Context context, String tag, String jobId, String trackId, boolean isNew) {
        Intent intent = new Intent(context, DateAndLocationActivity.class);
        intent.putExtra(KEY_REPORT_TAG, tag);
        intent.putExtra(KEY_REPORT_JOB_ID, jobId);
        intent.putExtra("tag_track_id", trackId);
        intent.putExtra("tag_is_new", isNew);
        start(context, intent);
    }

    /**
     * Witnesses step of an accident report ("tag_report", "tag_job_id").
     */
    public static void startWitnessActivity(Context context, String tag, String jobId) {
        Intent intent = new Intent(context, WitnessActivity.class);
        intent.putExtra(KEY_REPORT_TAG, tag);
        intent.putExtra(KEY_REPORT_JOB_ID, jobId);
        start(context, intent);
    }

    /**
     * Driver's own account step of an accident report ("tag_report", "tag_job_id").
     */
    public static void startDriverAccountOfAccidentActivity(Context context, String tag, String jobId) {
        Intent intent = new Intent(context, DriverAccountOfAccidentActivity.class);
        intent.putExtra(KEY_REPORT_TAG, tag);
        intent.putExtra(KEY_REPORT_JOB_ID, jobId);
        start(context, intent);
    }

    /**
     * The photos of one kind (PhotosGridFragment.KEY_PHOTOS: key_accident_photo, key_own_photo or
     * key_other_photo) of the report the calling screen shows, whose "tag_report" and
     * "tag_job_id" are passed on.
     */
    public static void startPhotosGridActivity(Activity activity, String photoKey) {
        Intent intent = new Intent(activity, PhotosGridActivity.class);
        intent.putExtra(PhotosGridFragment.KEY_PHOTOS, photoKey);
        Intent caller = activity.getIntent();
        if (caller != null) {
            intent.putExtra(KEY_REPORT_TAG, caller.getStringExtra(KEY_REPORT_TAG));
            intent.putExtra(KEY_REPORT_JOB_ID, caller.getStringExtra(KEY_REPORT_JOB_ID));
        }
        activity.startActivity(intent);
    }
}
