package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.checkin_checkout.AmendmentsActivity;
import driver.cab.com.checkin_checkout.AmendmentsListActivity;
import driver.cab.com.checkin_checkout.CheckinCheckoutActivity;
import driver.cab.com.checkin_checkout.TimeInOutListActivity;
import driver.cab.com.ui.MainScreenActivity;

/** Time in / time out, breaks, history and amendments. */
public class TimesheetJobsTest extends FreshDriverTestBase {

    static String ago(Duration d) {
        return Instant.now().minus(d).toString();
    }

    /** A shift the driver worked: 8 h 30 min with a 30 min meal break, ended 5 min ago. */
    static JsonNode shiftWorked() {
        rest("POST", "/api/timelines", token(), "{\"checkin\":\"" + ago(Duration.ofMinutes(515)) + "\"}");
        rest("POST", "/api/timelines", token(), "{\"status\":\"approved\",\"break\":{\"status\":\"approved\",\"label\":\"Meal break\","
                + "\"start\":\"" + ago(Duration.ofMinutes(300)) + "\",\"stop\":\"" + ago(Duration.ofMinutes(270)) + "\",\"duration\":1800000,\"value\":30}}");
        return rest("POST", "/api/timelines", token(), "{\"checkout\":\"" + ago(Duration.ofMinutes(5)) + "\",\"status\":\"completed\","
                + "\"hours\":\"8.00\",\"workTimeInMillis\":28800000,\"breakTimeInMillis\":1800000}");
    }

    /** The home screen's timesheet button, its state loaded. */
    static CheckinCheckoutActivity timesheet(MainScreenActivity home) {
        click(home.findViewById(R.id.checkin_checkout_btn));
        CheckinCheckoutActivity sheet = open(home, CheckinCheckoutActivity.class).get();
        assertTrue(waitFor(() -> text(sheet.getWindow().getDecorView(), R.id.checkInOutText).length() > 0
                && !ShadowDialog.getLatestDialog().isShowing()));
        return sheet;
    }

    static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    @Test
    public void driverClocksInAndOut() {
        MainScreenActivity home = driverHome();
        CheckinCheckoutActivity sheet = timesheet(home);
        TextView state = sheet.findViewById(R.id.checkInOutText);
        assertEquals(sheet.getString(R.string.time_in_clock_in), state.getText().toString());
        click(sheet.findViewById(R.id.checkInOutBtn));
        assertTrue(waitFor(() -> showsText(sheet, sheet.getString(R.string.ch_su))));
        JsonNode shift = rest("GET", "/api/timelines/current", token(), null);
        assertTrue(shift.path("checkout").asText().isEmpty() && !shift.path("checkin").asText().isEmpty());
        advance(1000);
        assertTrue(sheet.isFinishing());

        CheckinCheckoutActivity again = timesheet(home);
        TextView stateAgain = again.findViewById(R.id.checkInOutText);
        assertEquals(again.getString(R.string.end_shft), stateAgain.getText().toString());
        click(again.findViewById(R.id.checkInOutBtn));
        Dialog confirm = shownDialog();
        assertEquals(again.getString(R.string.sur_to_end), text(confirm.getWindow().getDecorView(), R.id.message));
        click(confirm.findViewById(R.id.ok_btn));
        assertTrue(waitFor(() -> showsText(again, again.getString(R.string.ch_ot_su))));
        assertTrue(waitFor(() -> again.getString(R.string.t_w_done).contentEquals(stateAgain.getText())));
        shift = rest("GET", "/api/timelines/current", token(), null);
        assertEquals("completed", shift.path("status").asText());
        assertTrue(!shift.path("checkout").asText().isEmpty());

        // The day is done: a second clock-in is not offered.
        click(again.findViewById(R.id.checkInOutBtn));
        assertEquals(again.getString(R.string.alrdy_comp), text(shownDialog().getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void driverLeavesRightAfterClockingIn() {
        MainScreenActivity home = driverHome();
        click(home.findViewById(R.id.checkin_checkout_btn));
        ActivityController<CheckinCheckoutActivity> screen = open(home, CheckinCheckoutActivity.class);
        CheckinCheckoutActivity sheet = screen.get();
        assertTrue(waitFor(() -> text(sheet.getWindow().getDecorView(), R.id.checkInOutText).length() > 0
                && !ShadowDialog.getLatestDialog().isShowing()));
        click(sheet.findViewById(R.id.checkInOutBtn));
        assertTrue(waitFor(() -> showsText(sheet, sheet.getString(R.string.ch_su))));
        // Back before the screen closes itself a second later.
        sheet.onBackPressed();
        screen.pause().stop().destroy();
        advance(1000);
        assertTrue(!rest("GET", "/api/timelines/current", token(), null).path("checkin").asText().isEmpty());
    }

    @Test
    public void breakRequestIsSentOnceUntilAnswered() {
        MainScreenActivity home = driverHome();
        rest("POST", "/api/timelines", token(), "{\"checkin\":\"" + ago(Duration.ofHours(2)) + "\"}");
        CheckinCheckoutActivity sheet = timesheet(home);
        assertEquals(sheet.getString(R.string.end_shft), text(sheet.getWindow().getDecorView(), R.id.checkInOutText));
        click(sheet.findViewById(R.id.break15Btn));
        assertTrue(waitFor(() -> showsText(sheet, sheet.getString(R.string.red_sub))));
        JsonNode shift = rest("GET", "/api/timelines/current", token(), null);
        assertEquals("requested", shift.path("status").asText());
        assertEquals("requested", shift.path("breaks").get(0).path("status").asText());
        assertEquals("15", shift.path("breaks").get(0).path("value").asText());
        assertTrue(waitFor(() -> showsText(sheet, "15 " + sheet.getString(R.string.min_brk_req))));

        click(sheet.findViewById(R.id.break15Btn));
        assertEquals(sheet.getString(R.string.aldy_req_brk), text(shownDialog().getWindow().getDecorView(), R.id.message));
        assertEquals(1, rest("GET", "/api/timelines/current", token(), null).path("breaks").size());
    }

    @Test
    public void historyShowsTheMonthsShifts() {
        MainScreenActivity home = driverHome();
        shiftWorked();
        CheckinCheckoutActivity sheet = timesheet(home);
        click(sheet.findViewById(R.id.historyBtn));
        TimeInOutListActivity history = open(sheet, TimeInOutListActivity.class).get();
        View day = firstRow(history.findViewById(R.id.list));
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("08", text(day, R.id.hoursTV));
        assertEquals("00", text(day, R.id.minsTV));
        assertEquals("30", text(day, R.id.breakMinsTV));
        assertEquals("08", text(history.getWindow().getDecorView(), R.id.totalWorkingHoursTV));
        assertEquals("30", text(history.getWindow().getDecorView(), R.id.totalBreakMinsTV));
    }

    /** The time sheet's frame is the drivers list's and the inspection's: their add button and step counter stay hidden. */
    @Test
    public void timesheetShowsNoAddDriverOrSteps() {
        CheckinCheckoutActivity sheet = timesheet(driverHome());
        assertEquals(View.GONE, sheet.findViewById(R.id.add_driver).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.steps).getVisibility());
    }

    @Test
    public void driverRequestsAnAmendmentWithAReason() {
        MainScreenActivity home = driverHome();
        JsonNode shift = shiftWorked();
        LocalDate shiftDay = Instant.parse(shift.path("checkin").asText()).atZone(ZoneOffset.ofHours(COMPANY_UTC_OFFSET)).toLocalDate();
        CheckinCheckoutActivity sheet = timesheet(home);
        click(sheet.findViewById(R.id.amendmentBtn));
        AmendmentsListActivity mine = open(sheet, AmendmentsListActivity.class).get();
        click(mine.findViewById(R.id.sendRequest));
        AmendmentsActivity amend = open(mine, AmendmentsActivity.class).get();
        // The day of the shift (in the company's time zone), then its recorded times show.
        click(amend.findViewById(R.id.amendmentDate));
        DatePickerDialog picker = (DatePickerDialog) shownDialog();
        picker.updateDate(shiftDay.getYear(), shiftDay.getMonthValue() - 1, shiftDay.getDayOfMonth());
        positive(picker);
        assertTrue(waitFor(() -> text(amend.getWindow().getDecorView(), R.id.checkin_actual_tv).startsWith("Actual: ")
                && !text(amend.getWindow().getDecorView(), R.id.checkin_actual_tv).contains("N/A")));
        // A corrected time in, picked on the day's own clock.
        click(amend.findViewById(R.id.changeCheckIn));
        positive(shownDialog());
        positive(shownDialog());
        assertTrue(text(amend.getWindow().getDecorView(), R.id.checkin_change_tv).length() > 0);
        // Without a reason nothing is sent.
        click(amend.findViewById(R.id.requestBtn));
        assertTrue(showsText(amend, "Please write your reason!"));
        assertEquals(0, rest("GET", "/api/ammendments", token(), null).size());

        type(amend, R.id.notesET, "Clocked in late: the app was offline");
        click(amend.findViewById(R.id.requestBtn));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your request has been sent successfully.")));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertTrue(amend.isFinishing());
        JsonNode sent = rest("GET", "/api/ammendments", token(), null).get(0);
        assertEquals(shift.path("_id").asText(), sent.path("timelineId").asText());
        assertEquals("Clocked in late: the app was offline", sent.path("reason").asText());
        assertEquals("pending", sent.path("status").asText());
    }

    /** The amendment screen opened from the timesheet, with the day of this shift (in the company's time zone) chosen. */
    static AmendmentsActivity amendmentOf(MainScreenActivity home, JsonNode shift) {
        LocalDate shiftDay = Instant.parse(shift.path("checkin").asText()).atZone(ZoneOffset.ofHours(COMPANY_UTC_OFFSET)).toLocalDate();
        AmendmentsActivity amend = newAmendment(home);
        click(amend.findViewById(R.id.amendmentDate));
        DatePickerDialog picker = (DatePickerDialog) shownDialog();
        picker.updateDate(shiftDay.getYear(), shiftDay.getMonthValue() - 1, shiftDay.getDayOfMonth());
        positive(picker);
        assertTrue(waitFor(() -> text(amend.getWindow().getDecorView(), R.id.checkin_actual_tv).startsWith("Actual: ")
                && !text(amend.getWindow().getDecorView(), R.id.checkin_actual_tv).contains("N/A")));
        return amend;
    }

    /** A new amendment request opened from the timesheet's list of amendments. */
    static AmendmentsActivity newAmendment(MainScreenActivity home) {
        CheckinCheckoutActivity sheet = timesheet(home);
        click(sheet.findViewById(R.id.amendmentBtn));
        AmendmentsListActivity mine = open(sheet, AmendmentsListActivity.class).get();
        click(mine.findViewById(R.id.sendRequest));
        return open(mine, AmendmentsActivity.class).get();
    }

    /** A break added with a start only (the start picker's button) and a note: the request is refused with the message and nothing is sent. */
    static void addedBreakWithOnlyAStartIsRefused(AmendmentsActivity amend, int startTime, String message) {
        click(amend.findViewById(R.id.addMealBreakBtn));
        click(amend.findViewById(startTime));
        positive(shownDialog());
        positive(shownDialog());
        type(amend, R.id.notesET, "Forgot to log my meal break");
        click(amend.findViewById(R.id.requestBtn));
        assertTrue(showsText(amend, message));
        assertEquals(0, rest("GET", "/api/ammendments", token(), null).size());
    }

    /** A break added on the amendment screen needs both its times: with a start only, nothing is sent. */
    @Test
    public void anAddedBreakWithOnlyAStartIsRefused() {
        MainScreenActivity home = driverHome();
        AmendmentsActivity amend = amendmentOf(home, shiftWorked());
        assertEquals(View.VISIBLE, amend.findViewById(R.id.meal1Layout).getVisibility());
        assertEquals(View.VISIBLE, amend.findViewById(R.id.addMealBreakBtn).getVisibility());
        // A second meal break, given a start only.
        addedBreakWithOnlyAStartIsRefused(amend, R.id.changeMeal2StartTime, "Please enter Meal Break 2 details!");
    }

    /** On a shift without a break, the first meal break added with a start only is refused too. */
    @Test
    public void aFirstAddedBreakWithOnlyAStartIsRefused() {
        MainScreenActivity home = driverHome();
        rest("POST", "/api/timelines", token(), "{\"checkin\":\"" + ago(Duration.ofMinutes(515)) + "\"}");
        JsonNode shift = rest("POST", "/api/timelines", token(), "{\"checkout\":\"" + ago(Duration.ofMinutes(5)) + "\",\"status\":\"completed\"}");
        AmendmentsActivity amend = amendmentOf(home, shift);
        assertEquals(View.GONE, amend.findViewById(R.id.meal1Layout).getVisibility());
        addedBreakWithOnlyAStartIsRefused(amend, R.id.changeMeal1StartTime, "Please enter Meal Break 1 details!");
    }

    /** A request the server refuses (no shift on the chosen day) is not reported as sent. */
    @Test
    public void refusedAmendmentIsNotReportedAsSent() {
        AmendmentsActivity amend = newAmendment(driverHome());
        // Today, without a shift.
        click(amend.findViewById(R.id.amendmentDate));
        positive(shownDialog());
        assertTrue(waitFor(() -> amend.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE
                && !ShadowDialog.getLatestDialog().isShowing()));
        type(amend, R.id.notesET, "I worked but the app shows nothing");
        click(amend.findViewById(R.id.requestBtn));
        assertTrue(waitFor(() -> showsText(amend, "Error occurred, please try later!")));
        assertTrue(!showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your request has been sent successfully."));
        assertTrue(!amend.isFinishing());
    }
}
