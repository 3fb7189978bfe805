package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverTripsActivity;
import driver.cab.com.DynamicFareModule.ui.DropTypeActivity;
import driver.cab.com.checkin_checkout.CheckinCheckoutActivity;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.dialog.CancelOtherResionDialog;
import driver.cab.com.line_trips.LineTripsActivity;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.CompanySignatureActivity;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.MarketplaceDetailsActivity;
import driver.cab.com.ui.fragments.AssignJobListFragment;
import driver.cab.com.ui.fragments.MarketplaceDetailsFragment;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.waypoints.AssignedTripDialog;
import driver.cab.com.waypoints.WayPointsActivity;

public class AssignedTripsJobsTest extends TripJobsBase {

    /** An offered trip shows in the offered tab; accepting it moves it to upcoming and the stand-in holds it accepted. */
    @Test
    public void driverAcceptsAnOfferedTripFromTheList() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 90, "Olive Offered");
        MainScreenActivity home = signInAs(driver);

        openDrawerItem(home, R.string.assigned_job);
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AssignJobListFragment));
        RecyclerView list = home.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Olive Offered") != null));
        assertTrue(home.findViewById(R.id.offer).isSelected());

        View row = rowWithText(list, "Olive Offered");
        tap(row.findViewById(R.id.accept));
        assertTrue(waitFor(() -> "accepted".equals(status(driver, trip))));
        assertTrue(waitFor(() -> rowWithText(list, "Olive Offered") == null));
        tap(home.findViewById(R.id.upcoming));
        assertNotNull(rowWithText(list, "Olive Offered"));
    }

    /** The detail shows the trip; Accept accepts it, then Start starts the job and opens the on-the-way screen. */
    @Test
    public void driverAcceptsAndStartsATripFromItsDetail() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 30, "Stella Start");
        MainScreenActivity home = signInAs(driver);
        // The driver clocked in and did the day's vehicle checklist earlier today.
        timeIn(driver);
        SharedPrefers.saveLong(home, "last_date", System.currentTimeMillis());

        AssignTripDetailActivity detail = openTrip(home, "Stella Start");
        assertEquals(detail.getString(R.string.t_id) + " " + trip.getString("tripId"), text(detail, R.id.trip_Id));
        assertEquals("12 Elm Street, Albany, NY", text(detail, R.id.pick_from));
        assertEquals(detail.getString(R.string.accept), text(detail, R.id.okay));
        tap(detail.findViewById(R.id.okay));
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("accepted", status(driver, trip));

        tap(home.findViewById(R.id.upcoming));
        AssignTripDetailActivity again = openTrip(home, "Stella Start");
        assertEquals(again.getString(R.string.start_), text(again, R.id.okay));
        tap(again.findViewById(R.id.okay));
        assertTrue(waitFor(() -> started(again, CompanyDriverOnWayActivity.class)));
        assertTrue(again.isFinishing());
        assertEquals("inprogress", status(driver, trip));
        CompanyDriverOnWayActivity onWay = follow(again, CompanyDriverOnWayActivity.class);
        assertTrue(waitFor(() -> onWay.getString(R.string.arrived).equals(text(onWay, R.id.info))));
    }

    /** A driver of a company that clocks in on the way who has not clocked in is sent to clock in, and the trip does not start. */
    @Test
    public void startingWithoutClockingInOpensTheTimeSheet() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 30, "Tina Timesheet");
        MainScreenActivity home = signInAs(driver);
        SharedPrefers.saveLong(home, "last_date", System.currentTimeMillis());
        acceptInList(home, "Tina Timesheet");
        AssignTripDetailActivity detail = openTrip(home, "Tina Timesheet");
        tap(detail.findViewById(R.id.okay));
        assertTrue(waitFor(() -> started(detail, CheckinCheckoutActivity.class)));
        assertEquals("accepted", status(driver, trip));
    }

    /** The first start of the day asks which vehicle the driver drives before the trip starts. */
    @Test
    public void firstStartOfTheDayAsksForTheVehicle() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 30, "Vera Vehicle");
        MainScreenActivity home = signInAs(driver);
        timeIn(driver);
        acceptInList(home, "Vera Vehicle");
        AssignTripDetailActivity detail = openTrip(home, "Vera Vehicle");
        tap(detail.findViewById(R.id.okay));
        assertTrue(waitFor(() -> detail.getFragmentManager().findFragmentByTag("vehicle_dialog") != null));
        assertEquals("accepted", status(driver, trip));
    }

    /** While an earlier trip of today waits, a later one may not start. */
    @Test
    public void onlyTheFirstTripOfTheDayMayStart() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Erin Earlier");
        JSONObject later = createTrip(driver.getString("_id"), 80, "Luke Later");
        MainScreenActivity home = signInAs(driver);
        timeIn(driver);
        SharedPrefers.saveLong(home, "last_date", System.currentTimeMillis());
        acceptInList(home, "Erin Earlier");
        acceptInList(home, "Luke Later");
        AssignTripDetailActivity detail = openTrip(home, "Luke Later");
        tap(detail.findViewById(R.id.okay));
        waitFor(() -> false, 1000);
        assertEquals(detail.getString(R.string.hv_another_trip), dialogText(R.id.message));
        assertEquals("accepted", status(driver, later));
    }

    /** The start order still holds after the driver leaves the trip's screen and comes back. */
    @Test
    public void onlyTheFirstTripOfTheDayMayStartAfterTheDriverComesBack() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Elsa Earlier");
        JSONObject later = createTrip(driver.getString("_id"), 80, "Leo Later");
        MainScreenActivity home = signInAs(driver);
        timeIn(driver);
        SharedPrefers.saveLong(home, "last_date", System.currentTimeMillis());
        acceptInList(home, "Elsa Earlier");
        acceptInList(home, "Leo Later");
        org.robolectric.android.controller.ActivityController<AssignTripDetailActivity> screen = openTripScreen(home, "Leo Later");
        screen.pause().stop();
        screen.restart().start().resume();
        waitFor(() -> false, 1000);
        tap(screen.get().findViewById(R.id.okay));
        waitFor(() -> false, 1000);
        assertEquals(screen.get().getString(R.string.hv_another_trip), dialogText(R.id.message));
        assertEquals("accepted", status(driver, later));
    }

    /** Taps the trip's cancel: its reasons dialog. */
    private static androidx.fragment.app.DialogFragment cancelReasons(AssignTripDetailActivity detail) {
        tap(detail.findViewById(R.id.cancel));
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("cancel_Job_dialog") != null));
        return (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("cancel_Job_dialog");
    }

    /** The driver cancels an accepted trip with a reason and the member's signature. */
    @Test
    public void driverCancelsATripWithTheMembersSignature() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 45, "Carl Cancel");
        MainScreenActivity home = signInAs(driver);
        acceptInList(home, "Carl Cancel");
        AssignTripDetailActivity detail = openTrip(home, "Carl Cancel");
        assertEquals(detail.getString(R.string.cancel), text(detail, R.id.cancel));
        androidx.fragment.app.DialogFragment reasons = cancelReasons(detail);
        android.widget.TextView reason = reasons.getDialog().findViewById(R.id.reason1);
        String why = reason.getText().toString();
        reason.performClick();
        assertTrue(waitFor(() -> started(detail, CompanySignatureActivity.class)));
        android.content.Intent signing = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        CompanySignatureActivity sign = org.robolectric.Robolectric.buildActivity(CompanySignatureActivity.class, signing).setup().get();
        draw(sign, R.id.signature);
        tap(sign.findViewById(R.id.submit));
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(sign::isFinishing));
        JSONObject cancelled = serverTrip("Carl Cancel");
        assertEquals("cancelled", cancelled.getString("status"));
        assertEquals(why, cancelled.getString("changeReason"));
        assertTrue(png(cancelled.getString("signatureImage")));
        org.robolectric.Shadows.shadowOf(detail).receiveResult(signing, org.robolectric.Shadows.shadowOf(sign).getResultCode(),
                org.robolectric.Shadows.shadowOf(sign).getResultIntent());
        assertTrue(waitFor(detail::isFinishing));
        assertEquals(null, status(driver, trip));
    }

    /** "Cancel at door with picture" takes a photo and sends it in place of the signature. */
    @Test
    public void driverCancelsATripAtTheDoorWithAPicture() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 45, "Dora Door");
        MainScreenActivity home = signInAs(driver);
        acceptInList(home, "Dora Door");
        AssignTripDetailActivity detail = openTrip(home, "Dora Door");
        androidx.fragment.app.DialogFragment reasons = cancelReasons(detail);
        reasons.getDialog().findViewById(R.id.reason01).performClick();
        assertTrue(waitFor(() -> started(detail, CompanySignatureActivity.class)));
        android.content.Intent picturing = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        CompanySignatureActivity sign = org.robolectric.Robolectric.buildActivity(CompanySignatureActivity.class, picturing).setup().get();
        // The screen asks for the camera; a signed pad submitted without a picture asks again, and sends nothing.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(sign).getLastRequestedPermission();
        draw(sign, R.id.signature);
        tap(sign.findViewById(R.id.submit));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest again = org.robolectric.Shadows.shadowOf(sign).getLastRequestedPermission();
        assertTrue(again != asked && java.util.Arrays.asList(again.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        org.robolectric.Shadows.shadowOf(detail.getApplication()).grantPermissions(again.requestedPermissions);
        org.robolectric.Shadows.shadowOf(sign).clearNextStartedActivities(); // the system's permission screens
        sign.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{0, 0});
        AccountJobsTest.takePhotoAndCrop(sign);
        assertTrue(waitFor(sign::isFinishing));
        JSONObject cancelled = serverTrip("Dora Door");
        assertEquals("cancelled", cancelled.getString("status"));
        assertEquals(detail.getString(R.string.cad_with_pic), cancelled.getString("changeReason"));
        assertTrue(png(cancelled.getString("signatureImage")));
        assertEquals("Driver", cancelled.getString("signatureType"));
        org.robolectric.Shadows.shadowOf(detail).receiveResult(picturing, org.robolectric.Shadows.shadowOf(sign).getResultCode(),
                org.robolectric.Shadows.shadowOf(sign).getResultIntent());
        assertTrue(waitFor(detail::isFinishing));
        assertEquals(null, status(driver, trip));

        // The trip's detail, opened from the home's Cancelled counter, shows the picture.
        drawerItem(home, R.string.home);
        RecyclerView counters = home.findViewById(R.id.bottom_list);
        assertTrue(waitFor(() -> DriverAreaTestBase.listText(counters).contains("Cancelled")));
        DriverAreaTestBase.tapRow(counters, "Cancelled");
        ActiveDriverTripsActivity cancelledTrips = follow(home, ActiveDriverTripsActivity.class);
        RecyclerView list = cancelledTrips.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Dora Door") != null));
        tap(rowWithText(list, "Dora Door").findViewById(R.id.main_card));
        MarketplaceDetailsActivity tripDetail = follow(cancelledTrips, MarketplaceDetailsActivity.class);
        ((MarketplaceDetailsFragment) tripDetail.getSupportFragmentManager().findFragmentById(R.id.container)).onMapReady(deviceMap());
        android.widget.ImageView picture = tripDetail.findViewById(R.id.cancelImage);
        // The picture drawn is the photo sent (the layout's placeholder, and an image that does not
        // decode, are drawn at other sizes).
        byte[] sent = java.util.Base64.getDecoder().decode(cancelled.getString("signatureImage"));
        android.graphics.Bitmap photo = android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertTrue(waitFor(() -> picture.isShown() && picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == photo.getWidth()
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getHeight() == photo.getHeight()));
    }

    /** A dispatcher working a trip writes the company notes (the "edit note" card) and marks the trip ready. */
    @Test
    public void dispatcherEditsCompanyNotesAndMarksTheTripReady() throws Exception {
        String dispatcherId = "5f1a00000000000000000d02";
        createTrip(dispatcherId, 50, "Nora Notes");
        MainScreenActivity home = signInAsDispatcher();
        waitFor(() -> WebIO.getInstance().connected());
        AssignTripDetailActivity detail = openTrip(home, "Nora Notes");
        android.view.View editNote = detail.findViewById(R.id.edit_note);
        assertEquals(android.view.View.VISIBLE, editNote.getVisibility());
        tap(editNote);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.edit_notes_layout).getVisibility());
        assertEquals(detail.getString(R.string.company_notes), text(detail, R.id.title_tv));
        ((android.widget.EditText) detail.findViewById(R.id.company_notes)).setText("Use the side entrance");
        tap(detail.findViewById(R.id.update_btn));
        assertTrue(waitFor(() -> "Use the side entrance".equals(field("Nora Notes", "companyNote"))));

        org.robolectric.Shadows.shadowOf(detail).clickMenuItem(R.id.mark_ready);
        assertTrue(waitFor(() -> "true".equals(field("Nora Notes", "isReadyForPickup"))));
    }

    /** The driver texts the member that the ride is coming; the stand-in sends it to the member's phone. */
    @Test
    public void driverNotifiesTheMemberBySms() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 40, "Sam Sms");
        MainScreenActivity home = signInAs(driver);
        AssignTripDetailActivity detail = openTrip(home, "Sam Sms");
        tap(detail.findViewById(R.id.notify1));
        assertEquals(detail.getString(R.string.notify_msg), dialogText(R.id.message));
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("+15185550199")));
    }

    /** Tapping the pickup's copy icon puts the pickup address on the clipboard. */
    @Test
    public void driverCopiesThePickupAddress() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 40, "Cora Copy");
        MainScreenActivity home = signInAs(driver);
        AssignTripDetailActivity detail = openTrip(home, "Cora Copy");
        tap(detail.findViewById(R.id.pickup_navigate));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("12 Elm Street, Albany, NY", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Two trips of one line open together; the swipe starts the first of the line. */
    @Test
    public void lineTripsStartFromTheirGroup() throws Exception {
        JSONObject driver = newDriver();
        String group = "line-" + System.nanoTime();
        JSONObject first = createTrip(driver.getString("_id"), 20, "Lena Line", new JSONObject().put("groupId", group));
        JSONObject second = createTrip(driver.getString("_id"), 25, "Lars Line", new JSONObject().put("groupId", group));
        MainScreenActivity home = signInAs(driver);
        acceptInList(home, "Lena Line");
        acceptInList(home, "Lars Line");
        RecyclerView list = home.findViewById(R.id.list);
        tap(rowWithText(list, "Lena Line").findViewById(R.id.main_card));
        LineTripsActivity line = follow(home, LineTripsActivity.class);
        RecyclerView remaining = line.findViewById(R.id.remainingRecyclerView);
        assertTrue(waitFor(() -> rowWithText(remaining, "Lena Line") != null && rowWithText(remaining, "Lars Line") != null));
        swipe(line, R.id.swipe_btn);
        assertTrue(waitFor(() -> "inprogress".equals(status(driver, first))));
        assertEquals("accepted", status(driver, second));
        RecyclerView underWay = line.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rowWithText(underWay, "Lena Line") != null && rowWithText(remaining, "Lena Line") == null));
    }

    /** A line member dropped off and completed goes on to its signatures, not back to on scene. */
    @Test
    public void completedLineTripGoesOnToSignatures() throws Exception {
        JSONObject driver = newDriver();
        String group = "line-" + System.nanoTime();
        JSONObject first = createTrip(driver.getString("_id"), 20, "Cody Line", new JSONObject().put("groupId", group));
        createTrip(driver.getString("_id"), 25, "Cleo Line", new JSONObject().put("groupId", group));
        MainScreenActivity home = signInAs(driver);
        acceptInList(home, "Cody Line");
        acceptInList(home, "Cleo Line");
        String driverToken = token(driver.getString("email"), PASSWORD);
        String jobId = DriverAreaTestBase.emit(driverToken, "startAssignedJob", new JSONObject().put("assignId", first.getString("_id")))
                .getJSONObject("dispatch").getString("_id");
        for (String step : new String[]{"arrive", "startJob", "jobFinish"})
            DriverAreaTestBase.emit(driverToken, "dispatchInformation", new JSONObject().put("jobId", jobId).put("statusCode", step));
        RecyclerView list = home.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Cleo Line") != null));
        tap(rowWithText(list, "Cleo Line").findViewById(R.id.main_card));
        LineTripsActivity line = follow(home, LineTripsActivity.class);
        RecyclerView underWay = line.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rowWithText(underWay, "Cody Line") != null));
        tap(rowWithText(underWay, "Cody Line").findViewById(R.id.job_status_btn));
        assertTrue(waitFor(() -> started(line, DropTypeActivity.class)));
    }

    /** The driver slides a wheelchair member's card to the end, backs out of the checklist and re-sorts the list: the card offers its slider from the start again. */
    @Test
    public void lineCardOffersItsSliderFromTheStartAgain() throws Exception {
        JSONObject driver = newDriver();
        String group = "line-" + System.nanoTime();
        JSONObject first = createTrip(driver.getString("_id"), 20, "Willa Line", new JSONObject().put("groupId", group).put("tripRequirement", "WAV"));
        createTrip(driver.getString("_id"), 25, "Wade Line", new JSONObject().put("groupId", group));
        MainScreenActivity home = signInAs(driver);
        acceptInList(home, "Willa Line");
        acceptInList(home, "Wade Line");
        String driverToken = token(driver.getString("email"), PASSWORD);
        String jobId = DriverAreaTestBase.emit(driverToken, "startAssignedJob", new JSONObject().put("assignId", first.getString("_id")))
                .getJSONObject("dispatch").getString("_id");
        DriverAreaTestBase.emit(driverToken, "dispatchInformation", new JSONObject().put("jobId", jobId).put("statusCode", "arrive"));
        RecyclerView list = home.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Wade Line") != null));
        tap(rowWithText(list, "Wade Line").findViewById(R.id.main_card));
        LineTripsActivity line = follow(home, LineTripsActivity.class);
        RecyclerView underWay = line.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rowWithText(underWay, "Willa Line") != null
                && rowWithText(underWay, "Willa Line").findViewById(R.id.swipe_btn_new).getVisibility() == View.VISIBLE));
        android.widget.SeekBar slider = rowWithText(underWay, "Willa Line").findViewById(R.id.seekbar);
        long t = android.os.SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, slider.getWidth() + 500, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, slider.getWidth() + 500, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(slider.getMax(), slider.getProgress());
        androidx.fragment.app.DialogFragment checklist = (androidx.fragment.app.DialogFragment) line.getSupportFragmentManager().findFragmentByTag("wav_checklist");
        assertNotNull(checklist);
        checklist.getDialog().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        tap(line.findViewById(R.id.sortIcon));
        View card = rowWithText(underWay, "Willa Line");
        assertEquals(View.VISIBLE, card.findViewById(R.id.swipe_btn_new).getVisibility());
        assertEquals(0, ((android.widget.SeekBar) card.findViewById(R.id.seekbar)).getProgress());
    }

    static void acceptInList(MainScreenActivity home, String member) {
        if (!(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AssignJobListFragment))
            openDrawerItem(home, R.string.assigned_job);
        RecyclerView list = home.findViewById(R.id.list);
        tap(home.findViewById(R.id.offer));
        assertTrue(waitFor(() -> rowWithText(list, member) != null));
        tap(rowWithText(list, member).findViewById(R.id.accept));
        assertTrue(waitFor(() -> rowWithText(list, member) == null));
        tap(home.findViewById(R.id.upcoming));
    }

    /** Whether the text is the base64 of a PNG image, as the app sends a signature or picture. */
    private static boolean png(String base64) {
        byte[] b = java.util.Base64.getDecoder().decode(base64);
        return b.length > 8 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    private static String field(String member, String name) {
        try {
            return serverTrip(member).getString(name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String status(JSONObject driver, JSONObject trip) {
        try {
            JSONObject t = manifestTrip(token(driver.getString("email"), PASSWORD), trip.getString("_id"));
            return t == null ? null : t.getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The driver opens the offered trip of the member and taps Reject: its reasons show. */
    private static ActivityController<AssignTripDetailActivity> rejectReasonsOf(JSONObject driver, String member) throws Exception {
        MainScreenActivity home = signInAs(driver);
        openDrawerItem(home, R.string.assigned_job);
        tap(home.findViewById(R.id.offer));
        ActivityController<AssignTripDetailActivity> screen = openTripScreen(home, member);
        assertEquals(screen.get().getString(R.string.reject), text(screen.get(), R.id.cancel));
        tap(screen.get().findViewById(R.id.cancel));
        assertTrue(waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("drop_fwd_dialog") != null));
        return screen;
    }

    /** The driver turns the device while an offered trip's reject reasons are open; the reason picked then rejects the trip. */
    @Test
    public void rejectReasonPickedAfterTheDeviceTurnsRejectsTheTrip() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 45, "Rhea Reject");
        ActivityController<AssignTripDetailActivity> screen = rejectReasonsOf(driver, "Rhea Reject");
        screen.recreate();
        androidx.fragment.app.DialogFragment reasons = (androidx.fragment.app.DialogFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag("drop_fwd_dialog");
        android.widget.TextView reason = reasons.getView().findViewById(R.id.reason1);
        assertEquals("offered", status(driver, trip));
        tap(reason);
        assertTrue(waitFor(() -> status(driver, trip) == null));
        assertEquals(reason.getText().toString(), field("Rhea Reject", "changeReason"));
    }

    /** The driver turns the device while typing another reason to reject an offered trip; the typed reason then rejects the trip. */
    @Test
    public void otherRejectReasonSubmittedAfterTheDeviceTurnsRejectsTheTrip() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 45, "Otto Other");
        ActivityController<AssignTripDetailActivity> screen = rejectReasonsOf(driver, "Otto Other");
        tap(((androidx.fragment.app.DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("drop_fwd_dialog"))
                .getView().findViewById(R.id.reason4));
        screen.recreate();
        View other = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CancelOtherResionDialog).findFirst().get().getView();
        ((android.widget.EditText) other.findViewById(R.id.support_message)).setText("Van is in the shop");
        tap(other.findViewById(R.id.support_submit));
        assertTrue(waitFor(() -> status(driver, trip) == null));
        assertEquals("Van is in the shop", field("Otto Other", "changeReason"));
    }

    /** A trip's dialog on the manifest board shows the same trip, and answers for the same row, after the device turns. */
    @Test
    public void tripDialogKeepsItsTripWhenTheBoardIsRecreated() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 40, "Tina Turn");
        signInAs(driver);
        AssignListItems.AssignsJob job = new Gson().fromJson(manifestTrip(token(driver.getString("email"), PASSWORD),
                trip.getString("_id")).toString(), AssignListItems.AssignsJob.class);
        ActivityController<WayPointsActivity> board = Robolectric.buildActivity(WayPointsActivity.class).setup();
        int[] row = {-1};
        AssignedTripDialog.newInstance((dialog, activity, view, pos) -> row[0] = pos, board.get(), job, 2)
                .show(board.get().getFragmentManager(), "trip");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        board.recreate();
        android.app.DialogFragment shown = (android.app.DialogFragment) board.get().getFragmentManager().findFragmentByTag("trip");
        assertNotNull(findWithText(shown.getView(), "Tina Turn"));
        tap(shown.getView().findViewById(R.id.accept));
        assertEquals(2, row[0]);
    }
}
