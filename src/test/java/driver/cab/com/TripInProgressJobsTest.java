package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import driver.cab.com.DynamicFareModule.ui.DropTypeActivity;
import driver.cab.com.DynamicFareModule.ui.RequestInvoiceActivity;
import driver.cab.com.DynamicFareModule.ui.TripDynamicFareDetailActivity;
import driver.cab.com.DynamicFareModule.ui.UpdateSignatureActivity;
import driver.cab.com.ui.ActiveTripsActivity;
import driver.cab.com.ui.AddTollActivity;
import driver.cab.com.ui.BillerNotesActivity;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.CompanySignatureActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.waypoints.WayPointsActivity;

public class TripInProgressJobsTest extends TripJobsBase {

    /** The swipe takes a started company trip to arrived, started and completed; a medical company then asks the drop type. */
    @Test
    public void driverArrivesPicksUpAndDropsOffTheMember() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 20, "Wanda Way");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Wanda Way");
        TextView info = onWay.findViewById(R.id.info);
        assertEquals(onWay.getString(R.string.arrived), info.getText().toString());
        assertEquals("12 Elm Street, Albany, NY", text(onWay, R.id.addressLabel));

        swipe(onWay, R.id.swipe_btn);
        assertTrue(waitFor(() -> onWay.getString(R.string.start_trip).equals(info.getText().toString())));
        assertEquals("arrived", jobStatus(driver, trip));

        swipe(onWay, R.id.swipe_btn);
        assertTrue(waitFor(() -> onWay.getString(R.string.end_trip).equals(info.getText().toString())));
        assertEquals("started", jobStatus(driver, trip));
        assertEquals("Albany Medical Center, New Scotland Ave, Albany, NY", text(onWay, R.id.addressLabel));

        swipe(onWay, R.id.swipe_btn);
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(() -> started(onWay, DropTypeActivity.class)));
        assertEquals("completed", jobStatus(driver, trip));
        assertTrue(onWay.isFinishing());
    }

    /** At a medical drop-off the driver picks the drop type and time, the member signs and the trip is finished. */
    @Test
    public void memberSignsAtTheFacilityAndTheTripIsFinished() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Fiona Finish");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Fiona Finish");
        DropTypeActivity dropType = driveToDropOff(onWay);
        RecyclerView types = dropType.findViewById(R.id.recyclerView), times = dropType.findViewById(R.id.recyclerViewTime);
        assertTrue(waitFor(() -> rowWithText(types, "Dialysis") != null && rowWithText(times, "1hr 30mins") != null));
        assertTrue(rowWithText(types, "Adult Day Care") != null);
        rowWithText(types, "Dialysis").performClick();
        rowWithText(times, "1hr 30mins").performClick();
        tap(dropType.findViewById(R.id.doneBtn));
        assertTrue(waitAdvancing(() -> started(dropType, CompanySignatureActivity.class)));
        JSONObject drop = serverTrip("Fiona Finish").getJSONObject("dropType");
        assertEquals("90", drop.getString("estTime"));
        assertEquals("5f1a00000000000000000e01", drop.getJSONArray("medicalTypes").getString(0));

        CompanySignatureActivity sign = follow(dropType, CompanySignatureActivity.class);
        // The signature screen's own type picker offers nothing to pick: Done asks for a choice.
        tap(sign.findViewById(R.id.pickType));
        DialogFragment picker = (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("cancel_Job_dialog");
        tap(picker.getDialog().findViewById(R.id.doneBtn));
        assertTrue(waitFor(() -> findWithText(sign.getWindow().getDecorView(), "Please select location type and time!") != null));
        tap(picker.getDialog().findViewById(R.id.back_btn));
        draw(sign, R.id.signature);
        tap(sign.findViewById(R.id.submit));
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(() -> started(sign, MainScreenActivity.class)));
        JSONObject job = serverTrip("Fiona Finish");
        assertEquals("finished", job.getString("jobStatus"));
        assertEquals("Member", job.getString("signatureType"));
        assertTrue(job.getString("signatureImage").startsWith("http"));
    }

    /** On the way to the drop-off the driver adds a toll and wait minutes; they are sent with the completion and priced. */
    @Test
    public void driverAddsTollAndWaitTimeToTheTrip() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Toby Toll");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Toby Toll");
        pickUp(onWay);

        tap(onWay.findViewById(R.id.add_toll_tex));
        AddTollActivity extras = follow(onWay, AddTollActivity.class);
        ((TextView) extras.findViewById(R.id.toll)).setText("4.50");
        tap(extras.findViewById(R.id.plus));
        tap(extras.findViewById(R.id.plus));
        tap(extras.findViewById(R.id.save));
        assertTrue(extras.isFinishing());
        deliverResult(onWay, extras);
        assertEquals(View.VISIBLE, onWay.findViewById(R.id.stack_view_layout).getVisibility());

        swipe(onWay, R.id.swipe_btn);
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(() -> started(onWay, DropTypeActivity.class)));
        JSONObject job = serverTrip("Toby Toll");
        assertEquals(4.5, job.getJSONObject("additionalInfoJob").getDouble("jobTollFee"), 0.001);
        assertEquals(2, job.getJSONObject("additionalInfoJob").getInt("additionalWaitTime"));
        // Base fare 10 plus the toll: more than the company's 15 minimum without it.
        assertEquals(Math.max(15, 10 + job.getJSONObject("jobFareDetail").getDouble("extraBaseMileFare")
                + job.getJSONObject("jobFareDetail").getDouble("totalMinuteRate")) + 4.5, job.getDouble("totalFare"), 0.01);
    }

    /** The member does not show; the driver cancels the trip on the way with a reason. */
    @Test
    public void driverCancelsATripUnderWay() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Nico Noshow");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Nico Noshow");
        tap(onWay.findViewById(R.id.button_layout_two));
        waitFor(() -> false, 300);
        androidx.fragment.app.DialogFragment reasons = (androidx.fragment.app.DialogFragment)
                onWay.getSupportFragmentManager().findFragmentByTag("cancel_Job_dialog");
        TextView reason = reasons.getDialog().findViewById(R.id.reason2);
        String why = reason.getText().toString();
        tap(reason);
        assertTrue(waitFor(onWay::isFinishing));
        JSONObject job = serverTrip("Nico Noshow");
        assertEquals("cancelled", job.getString("jobStatus"));
        assertEquals(why, job.getString("jobCancelReason"));
    }

    /** The driver hands a started trip back to dispatch for later. */
    @Test
    public void driverDropsATripBackToDispatch() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Hugo Hold");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Hugo Hold");
        tap(onWay.findViewById(R.id.drop_trip1));
        assertEquals(View.VISIBLE, onWay.findViewById(R.id.my_view).getVisibility());
        tap(onWay.findViewById(R.id.hold_for_ater));
        assertTrue(waitFor(() -> {
            try {
                return "offered".equals(serverTrip("Hugo Hold").getString("status"));
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(onWay.getString(R.string.hold_later_reason), serverTrip("Hugo Hold").getString("changeReason"));
    }

    /** The driver turns the device while a trip's drop reasons are open on the way points board; the reason picked then drops that trip. */
    @Test
    public void wayPointsDropReasonPickedAfterTheDeviceTurnsDropsTheTrip() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 20, "Tobias Turn", new JSONObject().put("jobType", "priority"));
        signInAs(driver);
        DriverAreaTestBase.emit(token(driver.getString("email"), PASSWORD), "startAssignedJob", new JSONObject().put("assignId", trip.getString("_id")));
        ActivityController<WayPointsActivity> board = Robolectric.buildActivity(WayPointsActivity.class).setup();
        RecyclerView list = board.get().findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Tobias Turn") != null));
        tap(rowWithText(list, "Tobias Turn").findViewById(R.id.drop_trip));
        board.recreate();
        DialogFragment reasons = (DialogFragment) board.get().getSupportFragmentManager().findFragmentByTag("drop_fwd_dialog");
        TextView reason = reasons.getView().findViewById(R.id.reason1);
        tap(reason);
        assertTrue(waitFor(() -> {
            try {
                return reason.getText().toString().equals(serverTrip("Tobias Turn").optString("changeReason"));
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /** The way points board lists the driver's trip under way; its button reports the arrival. */
    @Test
    public void wayPointsBoardReportsArrival() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 20, "Wendy Waypoint");
        MainScreenActivity home = signInAs(driver);
        startTrip(home, driver, "Wendy Waypoint");
        openDrawerItem(home, R.string.home);
        assertTrue(waitFor(() -> home.findViewById(R.id.manifestViewCard) != null));
        tap(home.findViewById(R.id.manifestViewCard));
        WayPointsActivity board = follow(home, WayPointsActivity.class);
        RecyclerView list = board.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Wendy Waypoint") != null));
        TextView status = rowWithText(list, "Wendy Waypoint").findViewById(R.id.job_status_btn);
        assertEquals(board.getString(R.string.arrived), status.getText().toString());
        tap(status);
        assertTrue(waitFor(() -> {
            try {
                return "arrived".equals(jobStatus(driver, trip));
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /** When a completed trip is paid and leaves the way points board, the card it showed offers SOS and exchange for the trip under way. */
    @Test
    public void wayPointsCardOfAPaidTripOffersSosToTheNextTrip() throws Exception {
        JSONObject driver = newDriver();
        JSONObject done = createTrip(driver.getString("_id"), 20, "Dora Done");
        JSONObject next = createTrip(driver.getString("_id"), 40, "Nils Next");
        signInAs(driver);
        String token = token(driver.getString("email"), PASSWORD);
        String doneJob = DriverAreaTestBase.emit(token, "startAssignedJob", new JSONObject().put("assignId", done.getString("_id")))
                .getJSONObject("dispatch").getString("_id");
        for (String step : new String[]{"arrive", "startJob", "jobFinish"})
            DriverAreaTestBase.emit(token, "dispatchInformation", new JSONObject().put("jobId", doneJob).put("statusCode", step));
        DriverAreaTestBase.emit(token, "startAssignedJob", new JSONObject().put("assignId", next.getString("_id")));
        ActivityController<WayPointsActivity> board = Robolectric.buildActivity(WayPointsActivity.class).setup();
        RecyclerView list = board.get().findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Dora Done") != null && rowWithText(list, "Nils Next") != null));
        assertEquals(View.INVISIBLE, rowWithText(list, "Dora Done").findViewById(R.id.sos).getVisibility());
        DriverAreaTestBase.emit(token, "jobPaymentReceivedByDriver", new JSONObject().put("jobId", doneJob).put("paymentType", "cash"));
        board.pause().resume();
        assertTrue(waitFor(() -> rowWithText(list, "Dora Done") == null && rowWithText(list, "Nils Next") != null));
        View card = rowWithText(list, "Nils Next");
        assertEquals(View.VISIBLE, card.findViewById(R.id.sos).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.exchange_trip).getVisibility());
    }

    /** On the way points board a tap on the address shows the other address for 3 seconds, every time it is tapped. */
    @Test
    public void wayPointsBoardAddressShowsTheOtherAddressOnEveryTap() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Ada Address");
        MainScreenActivity home = signInAs(driver);
        startTrip(home, driver, "Ada Address");
        openDrawerItem(home, R.string.home);
        assertTrue(waitFor(() -> home.findViewById(R.id.manifestViewCard) != null));
        tap(home.findViewById(R.id.manifestViewCard));
        WayPointsActivity board = follow(home, WayPointsActivity.class);
        RecyclerView list = board.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Ada Address") != null));
        TextView address = rowWithText(list, "Ada Address").findViewById(R.id.address);
        assertEquals("12 Elm Street, Albany, NY", address.getText().toString());
        tap(address);
        assertEquals("Albany Medical Center, New Scotland Ave, Albany, NY", address.getText().toString());
        advance(3500);
        assertEquals("12 Elm Street, Albany, NY", address.getText().toString());
        tap(address);
        assertEquals("Albany Medical Center, New Scotland Ave, Albany, NY", address.getText().toString());
    }

    /** The home screen's active trips card lists the trip under way and reopens it. */
    @Test
    public void activeTripsReopensTheTripUnderWay() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Abel Active");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity first = startTrip(home, driver, "Abel Active");
        first.finish();
        openDrawerItem(home, R.string.home);
        assertTrue(waitFor(() -> home.findViewById(R.id.activeTripsCount) != null
                && "1".equals(((TextView) home.findViewById(R.id.activeTripsCount)).getText().toString().replaceFirst("^0", ""))));
        tap(home.findViewById(R.id.activeCard));
        ActiveTripsActivity active = follow(home, ActiveTripsActivity.class);
        RecyclerView list = active.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Abel Active") != null));
        tap(rowWithText(list, "Abel Active"));
        assertTrue(waitFor(() -> started(active, CompanyDriverOnWayActivity.class)));
        CompanyDriverOnWayActivity again = follow(active, CompanyDriverOnWayActivity.class);
        assertTrue(waitFor(() -> again.getString(R.string.arrived).equals(text(again, R.id.info))));
    }

    /** At the pickup of a wheelchair trip the WAV checklist must be complete before the trip starts. */
    @Test
    public void wheelchairTripStartsOnlyWithTheChecklistComplete() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 20, "Walt Wheels", "medicaid", "WAV");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Walt Wheels");
        TextView info = onWay.findViewById(R.id.info);
        swipe(onWay, R.id.swipe_btn);
        assertTrue(waitFor(() -> onWay.getString(R.string.start_trip).equals(info.getText().toString())));
        swipe(onWay, R.id.swipe_btn);
        waitFor(() -> false, 300);
        androidx.fragment.app.DialogFragment checklist = (androidx.fragment.app.DialogFragment)
                onWay.getSupportFragmentManager().findFragmentByTag("wav_checklist");
        RecyclerView items = checklist.getDialog().findViewById(R.id.recycler_view);
        View ramp = rowWithText(items, onWay.getString(R.string.ramp_lifted));
        tap(ramp);
        tap(checklist.getDialog().findViewById(R.id.done_btn));
        assertTrue(waitFor(() -> onWay.getString(R.string.start_trip).equals(info.getText().toString())));
        assertEquals("arrived", jobStatus(driver, trip));
        tap(rowWithText(items, onWay.getString(R.string.ramp_lifted)));
        tap(checklist.getDialog().findViewById(R.id.done_btn));
        assertTrue(waitFor(() -> onWay.getString(R.string.end_trip).equals(info.getText().toString())));
        assertEquals("started", jobStatus(driver, trip));
    }

    /** After a private-pay trip is signed for, the driver has the invoice emailed to the member. */
    @Test
    public void privatePayTripEndsWithAnEmailedInvoice() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Penny Private", "", "AMB");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Penny Private");
        DropTypeActivity dropType = driveToDropOff(onWay);
        tap(dropType.findViewById(R.id.skipBtn));
        CompanySignatureActivity sign = follow(dropType, CompanySignatureActivity.class);
        draw(sign, R.id.signature);
        tap(sign.findViewById(R.id.submit));
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(() -> started(sign, RequestInvoiceActivity.class)));
        RequestInvoiceActivity invoice = follow(sign, RequestInvoiceActivity.class);
        ((TextView) invoice.findViewById(R.id.email)).setText("not-an-email");
        tap(invoice.findViewById(R.id.send_btn));
        assertEquals(invoice.getString(R.string.enter_valid_email), String.valueOf(((TextView) invoice.findViewById(R.id.email)).getError()));
        ((TextView) invoice.findViewById(R.id.email)).setText("penny@example.com");
        tap(invoice.findViewById(R.id.send_btn));
        assertTrue(waitFor(() -> started(invoice, MainScreenActivity.class)));
        assertEquals("The invoice was sent to penny@example.com", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("finished", serverTrip("Penny Private").getString("jobStatus"));
    }

    /** From a finished trip's detail the driver leaves a note for billing and takes the member's signature again. */
    @Test
    public void finishedTripGetsABillerNoteAndANewSignature() throws Exception {
        JSONObject driver = newDriver();
        MainScreenActivity home = signInAs(driver);
        JSONObject job = DriverAreaTestBase.finishedTrip(home, "Bill Biller");
        TripDynamicFareDetailActivity detail = DriverAreaTestBase.openTripDetail(home, "Bill Biller");

        tap(detail.findViewById(R.id.biller_notes_driver));
        BillerNotesActivity notes = follow(detail, BillerNotesActivity.class);
        ((TextView) notes.findViewById(R.id.query_message)).setText("Member paid the copay in cash");
        tap(notes.findViewById(R.id.bt_send));
        assertTrue(waitFor(notes::isFinishing));
        JSONObject invoice = DriverAreaTestBase.emit(token(driver.getString("email"), PASSWORD), "getJobInvoice",
                new JSONObject().put("jobId", job.getString("_id")));
        assertEquals(driver.getString("displayName") + ": Member paid the copay in cash",
                invoice.getJSONObject("assign").getString("billerNote"));

        tap(detail.findViewById(R.id.update_sign));
        UpdateSignatureActivity resign = follow(detail, UpdateSignatureActivity.class);
        tap(resign.findViewById(R.id.submit));
        assertEquals("Please insert signatures!", dialogText(R.id.message));
        draw(resign, R.id.signature);
        tap(resign.findViewById(R.id.submit));
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(resign::isFinishing));
        assertTrue(serverTrip("Bill Biller").getBoolean("hasSignatures"));
    }

    /** The screen goes off right after the new signature is sent: its answer still closes the screen with success. */
    @Test
    public void newSignatureSentAsTheScreenGoesOffStillClosesTheScreen() throws Exception {
        JSONObject driver = newDriver();
        MainScreenActivity home = signInAs(driver);
        DriverAreaTestBase.finishedTrip(home, "Sol Sleep");
        TripDynamicFareDetailActivity detail = DriverAreaTestBase.openTripDetail(home, "Sol Sleep");
        tap(detail.findViewById(R.id.update_sign));
        ActivityController<UpdateSignatureActivity> screen = Robolectric.buildActivity(UpdateSignatureActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        UpdateSignatureActivity resign = screen.get();
        draw(resign, R.id.signature);
        tap(resign.findViewById(R.id.submit));
        clickInDialog(R.id.ok_btn);
        screen.pause().stop();
        // The answer comes while the screen is off; then the user turns it on again.
        waitFor(() -> false, 1000);
        screen.start().resume();
        assertTrue(waitFor(resign::isFinishing));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(resign).getResultCode());
    }

    /** Drives a started trip to the drop-off (arrived, started, completed): a medical company then asks the drop type. */
    private static DropTypeActivity driveToDropOff(CompanyDriverOnWayActivity onWay) {
        pickUp(onWay);
        swipe(onWay, R.id.swipe_btn);
        clickInDialog(R.id.ok_btn);
        if (!waitFor(() -> started(onWay, DropTypeActivity.class))) throw new AssertionError("the trip was not completed");
        return follow(onWay, DropTypeActivity.class);
    }

    private static String jobStatus(JSONObject driver, JSONObject trip) throws Exception {
        return manifestTrip(token(driver.getString("email"), PASSWORD), trip.getString("_id")).getString("jobStatus");
    }
}
