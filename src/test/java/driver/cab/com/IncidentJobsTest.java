package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.AccidentialReoprtingModule.activities.DateAndLocationActivity;
import driver.cab.com.AccidentialReoprtingModule.activities.DriverAccountOfAccidentActivity;
import driver.cab.com.AccidentialReoprtingModule.activities.PhotosGridActivity;
import driver.cab.com.AccidentialReoprtingModule.activities.WitnessActivity;
import driver.cab.com.AccidentialReoprtingModule.fragments.IncidentReportFragment;
import driver.cab.com.AccidentialReoprtingModule.fragments.SelectTripFragment;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.MainScreenActivity;

/** Accident / incident reporting. */
public class IncidentJobsTest extends FreshDriverTestBase {

    /** The dispatcher gives the driver a trip, and the driver drives it: a trip of today. */
    static String tripOfToday(MainScreenActivity home) throws Exception {
        JsonNode assign = tripFor("Alex Member", "");
        String id = assign.path("_id").asText();
        WebIO.getInstance().emit("startAssignedJob", new JSONObject().put("assignId", id));
        assertTrue(waitFor(() -> "onway".equals(jobStatus(id))));
        WebIO.getInstance().emit("dispatchInformation", new JSONObject().put("jobId", id).put("jobStatus", "finished"));
        assertTrue(waitFor(() -> "finished".equals(jobStatus(id))));
        return assign.path("trackId").asText();
    }

    /** The trip's status in the driver's manifest of today at the stand-in. */
    static String jobStatus(String assignId) {
        for (JsonNode a : rest("PUT", "/api/assigns/getmanifesttrips", token(), null).path("assigns"))
            if (assignId.equals(a.path("_id").asText())) return a.path("jobStatus").asText();
        return "";
    }

    /** The driver picks today's trip and fills in when and where it happened; the report stands at step 4. */
    static DateAndLocationActivity basicInformation(MainScreenActivity home, String trackId) throws Exception {
        drawerItem(home, R.string.incident_reporting);
        assertTrue(waitFor(() -> shown(home) instanceof IncidentReportFragment));
        click(home.findViewById(R.id.new_report));
        assertTrue(waitFor(() -> shown(home) instanceof SelectTripFragment));
        View trip = firstRow(home.findViewById(R.id.cardList));
        assertEquals(trackId, text(trip, R.id.invoice));
        click(trip.findViewById(R.id.main));
        DateAndLocationActivity basic = open(home, DateAndLocationActivity.class).get();
        TextView location = basic.findViewById(R.id.location);
        assertTrue(waitFor(() -> location.length() > 0));
        click(basic.findViewById(R.id.date_time));
        positive(ShadowDialog.getLatestDialog());
        positive(ShadowDialog.getLatestDialog());
        ((CheckBox) basic.findViewById(R.id.police_contacted)).setChecked(true);
        type(basic, R.id.officer_name, "Officer Reyes");
        // The own vehicle and the member who rode in it, injured.
        type(basic, R.id.weather_et, "Rain");
        ((CheckBox) basic.findViewById(R.id.top1_checkbox)).setChecked(true);
        click(basic.findViewById(R.id.add_more));
        View person = basic.getFragmentManager().findFragmentByTag("passenger").getView();
        assertEquals(trackId, text(person, R.id.trip_id_et));
        ((TextView) person.findViewById(R.id.name_et)).setText("Alex Member");
        click(person.findViewById(R.id.injured_yes));
        click(person.findViewById(R.id.add_btn));
        assertEquals(1, ((RecyclerView) basic.findViewById(R.id.people_list)).getAdapter().getItemCount());
        click(basic.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> basic.findViewById(R.id.model_year_et) != null));
        return basic;
    }

    @Test
    public void driverReportsAnIncidentFromTripToSubmission() throws Exception {
        MainScreenActivity home = driverHome();
        String trackId = tripOfToday(home);
        DateAndLocationActivity basic = basicInformation(home, trackId);
        // Step 5: the other vehicle.
        type(basic, R.id.model_year_et, "Honda Civic 2018");
        type(basic, R.id.lic_et, "ABC-1234");
        type(basic, R.id.driver_et, "Sam Other");
        ((CheckBox) basic.findViewById(R.id.bumper_checkbox)).setChecked(true);
        click(basic.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> shadowOf(basic).peekNextStartedActivity() != null));
        // Step 6: one witness.
        WitnessActivity witnesses = open(basic, WitnessActivity.class).get();
        click(witnesses.findViewById(R.id.add_more));
        View dialog = witnesses.getFragmentManager().findFragmentByTag("dialog").getView();
        ((TextView) dialog.findViewById(R.id.name_et)).setText("Wendy Witness");
        ((TextView) dialog.findViewById(R.id.add_et)).setText("7 Hudson Ave, Albany");
        ((TextView) dialog.findViewById(R.id.ph_et)).setText("+15185550177");
        click(dialog.findViewById(R.id.add_btn));
        RecyclerView listed = witnesses.findViewById(R.id.recyclerview);
        assertEquals(1, listed.getAdapter().getItemCount());
        click(witnesses.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> shadowOf(witnesses).peekNextStartedActivity() != null));
        // Step 7: the driver's account, then the scene photos in the same screen.
        ActivityController<DriverAccountOfAccidentActivity> accountScreen = open(witnesses, DriverAccountOfAccidentActivity.class);
        DriverAccountOfAccidentActivity account = accountScreen.get();
        type(account, R.id.damage_description, "Dent in the front bumper");
        type(account, R.id.accident_caused, "The other car ran a red light");
        click(account.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> account.findViewById(R.id.scene_card) != null));
        // Step 8: one photo of the scene from the camera.
        click(account.findViewById(R.id.scene_card));
        accountScreen.pause();
        ActivityController<PhotosGridActivity> gridScreen = open(account, PhotosGridActivity.class);
        PhotosGridActivity grid = gridScreen.get();
        click(grid.findViewById(R.id.add_more));
        Fragment gridFragment = grid.getSupportFragmentManager().findFragmentById(R.id.container);
        click(gridFragment.getChildFragmentManager().findFragmentByTag("source").getView().findViewById(R.id.img_btn));
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(null, 0, 0);
        Intent camera = shadowOf(grid).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> false, 200);
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        click(grid.findViewById(R.id.done_btn));
        assertTrue(grid.isFinishing());
        accountScreen.resume();
        assertEquals("Accident Scene (1)", ((TextView) account.findViewById(R.id.scene_tv)).getText().toString());
        click(account.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Your report has been submitted successfully.", ((TextView) done.findViewById(R.id.message)).getText().toString());
        click(done.findViewById(R.id.ok_btn));
        // Back to the main screen's incident reports, the reporting screens cleared away.
        Intent back = shadowOf(account).getNextStartedActivity();
        assertEquals(MainScreenActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("accidental", back.getStringExtra("fragment_tag"));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        JsonNode report = rest("GET", "/api/accidentalreports", token(), null).get(0);
        assertEquals(trackId, report.path("trackId").asText());
        assertEquals("8", report.path("step").asText());
        assertEquals("Officer Reyes", report.path("basicInformation").path("policeOfficerName").asText());
        assertTrue(report.path("basicInformation").path("policeContact").asBoolean());
        assertEquals("Rain", report.path("driverVehicleInformation").path("weather").asText());
        assertTrue(report.path("driverVehicleInformation").path("isFrontRightDamage").asBoolean());
        assertEquals("Alex Member", report.path("passengerInVehicle").get(0).path("name").asText());
        assertTrue(report.path("passengerInVehicle").get(0).path("injured").asBoolean());
        assertEquals("Honda Civic 2018", report.path("otherVehicleInformation").path("makeModel").asText());
        assertTrue(report.path("otherVehicleInformation").path("isFrontDamage").asBoolean());
        assertEquals("Wendy Witness", report.path("witnessess").get(0).path("name").asText());
        assertEquals("The other car ran a red light", report.path("driverDamageAccount").path("accidentCaused").asText());
        assertEquals(1, report.path("accidentScenes").size());
    }

    @Test
    public void otherVehiclePhotoIsShownAndJoinsTheReport() throws Exception {
        MainScreenActivity home = driverHome();
        DateAndLocationActivity basic = basicInformation(home, tripOfToday(home));
        shadowOf(basic.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        ImageView photo = basic.findViewById(R.id.owner_photo_et);
        Drawable placeholder = photo.getDrawable();
        click(basic.findViewById(R.id.uploadImagebtn));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AccountJobsTest.takePhotoAndCrop(basic);
        // Picasso hands the picture on after a short batching delay.
        assertTrue(waitFor(() -> {
            advance(50);
            return photo.getDrawable() != placeholder && photo.getDrawable() instanceof BitmapDrawable;
        }));
        click(basic.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> shadowOf(basic).peekNextStartedActivity() != null));
        JsonNode scenes = rest("GET", "/api/accidentalreports", token(), null).get(0).path("otherScenes");
        assertEquals(1, scenes.size());
        assertTrue(scenes.get(0).asText().startsWith("http://"));
    }

    @Test
    public void backFromTheOtherVehicleKeepsEachPassengerOnce() throws Exception {
        MainScreenActivity home = driverHome();
        DateAndLocationActivity basic = basicInformation(home, tripOfToday(home));
        basic.onBackPressed();
        assertTrue(waitFor(() -> basic.findViewById(R.id.people_list) != null));
        assertEquals(1, ((RecyclerView) basic.findViewById(R.id.people_list)).getAdapter().getItemCount());
        click(basic.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> basic.findViewById(R.id.model_year_et) != null));
        assertEquals(1, rest("GET", "/api/accidentalreports", token(), null).get(0).path("passengerInVehicle").size());
    }

    @Test
    public void leavingTheOtherVehicleBeforeTheServerAnswersKeepsTheAppRunning() throws Exception {
        MainScreenActivity home = driverHome();
        DateAndLocationActivity basic = basicInformation(home, tripOfToday(home));
        basic.findViewById(R.id.proceed_btn).performClick();
        basic.onBackPressed();
        assertTrue(waitFor(() -> "5".equals(rest("GET", "/api/accidentalreports", token(), null).get(0).path("step").asText())));
        waitFor(() -> false, 500);
        assertTrue(basic.findViewById(R.id.people_list) != null);
    }

    /** A report the driver filed earlier, up to the given step. */
    static JsonNode earlierReport(MainScreenActivity home, String step, String more) {
        return rest("POST", "/api/accidentalreports", token(), "{\"step\":\"" + step + "\","
                + "\"basicInformation\":{\"location\":\"State Street, Albany\"" + (step.equals("3") ? "" : ",\"accidentAt\":\"2026-12-01T15:00:00.000Z\"") + "}" + more + "}");
    }

    /** The incident reports screen, its first row shown. */
    static View firstReport(MainScreenActivity home) {
        drawerItem(home, R.string.incident_reporting);
        assertTrue(waitFor(() -> shown(home) instanceof IncidentReportFragment));
        return firstRow(home.findViewById(R.id.list));
    }

    @Test
    public void unfinishedReportResumesAtItsNextStepWithAtMostTwoWitnesses() {
        MainScreenActivity home = driverHome();
        earlierReport(home, "5", ",\"witnessess\":[{\"name\":\"Ann\",\"address\":\"1 Main St\",\"phone\":\"1\"},"
                + "{\"name\":\"Bob\",\"address\":\"2 Main St\",\"phone\":\"2\"}]");
        click(firstReport(home));
        assertTrue(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        WitnessActivity witnesses = open(home, WitnessActivity.class).get();
        assertEquals("tag_report_old", witnesses.getIntent().getStringExtra("tag_report"));
        assertEquals(2, ((RecyclerView) witnesses.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        click(witnesses.findViewById(R.id.add_more));
        assertTrue(witnesses.getFragmentManager().findFragmentByTag("dialog") == null);
        assertTrue(showsText(witnesses, witnesses.getString(R.string.you_can_include_a_maximum_of_two_witnesses)));
    }

    @Test
    public void leavingTheWitnessesBeforeTheServerAnswersKeepsTheAppRunning() {
        MainScreenActivity home = driverHome();
        String id = earlierReport(home, "5", "").path("_id").asText();
        click(firstReport(home));
        ActivityController<WitnessActivity> screen = open(home, WitnessActivity.class);
        screen.get().findViewById(R.id.proceed_btn).performClick();
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        assertTrue(waitFor(() -> "6".equals(rest("GET", "/api/accidentalreports/" + id, token(), null).path("step").asText())));
        waitFor(() -> false, 500);
    }

    @Test
    public void leavingTheScenePhotosBeforeTheServerAnswersKeepsTheAppRunning() {
        MainScreenActivity home = driverHome();
        String id = earlierReport(home, "7", "").path("_id").asText();
        click(firstReport(home));
        DriverAccountOfAccidentActivity account = open(home, DriverAccountOfAccidentActivity.class).get();
        click(account.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> account.findViewById(R.id.scene_card) != null));
        account.findViewById(R.id.proceed_btn).performClick();
        account.onBackPressed();
        assertTrue(waitFor(() -> "8".equals(rest("GET", "/api/accidentalreports/" + id, token(), null).path("step").asText())));
        waitFor(() -> false, 500);
        assertTrue(account.findViewById(R.id.damage_description) != null);
    }

    @Test
    public void backFromTheScenePhotosShowsTheDriversAccountUnderItsTitle() {
        MainScreenActivity home = driverHome();
        earlierReport(home, "6", "");
        click(firstReport(home));
        assertTrue(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        DriverAccountOfAccidentActivity account = open(home, DriverAccountOfAccidentActivity.class).get();
        type(account, R.id.damage_description, "Dent in the front bumper");
        type(account, R.id.accident_caused, "The other car ran a red light");
        click(account.findViewById(R.id.proceed_btn));
        assertTrue(waitFor(() -> account.findViewById(R.id.scene_card) != null));
        account.onBackPressed();
        assertTrue(waitFor(() -> account.findViewById(R.id.damage_description) != null));
        assertEquals(account.getString(R.string.driver_account_of_accident), text(account.getWindow().getDecorView(), R.id.title_tv));
    }

    @Test
    public void accidentTimeIsRequiredBeforeTheReportGoesOn() {
        MainScreenActivity home = driverHome();
        String id = earlierReport(home, "3", "").path("_id").asText();
        click(firstReport(home));
        assertTrue(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        DateAndLocationActivity basic = open(home, DateAndLocationActivity.class).get();
        assertEquals("State Street, Albany", ((TextView) basic.findViewById(R.id.location)).getText().toString());
        click(basic.findViewById(R.id.proceed_btn));
        waitFor(() -> false, 1000);
        assertEquals(basic.getString(R.string.error_must_field), ((TextView) basic.findViewById(R.id.date_time)).getError().toString());
        assertTrue(basic.findViewById(R.id.model_year_et) == null);
        assertEquals("3", rest("GET", "/api/accidentalreports/" + id, token(), null).path("step").asText());
    }

    @Test
    public void finishedReportIsGeneratedForTheChosenPlatform() {
        MainScreenActivity home = driverHome();
        String id = earlierReport(home, "8", "").path("_id").asText();
        click(firstReport(home).findViewById(R.id.nemt_platform));
        assertTrue(waitFor(() -> showsText(home, "The nemt report was generated and sent to your company")));
        assertEquals("nemt", rest("GET", "/api/accidentalreports/" + id, token(), null).path("generated").asText());
    }

    @Test
    public void emergencyCallsTheCompany() {
        MainScreenActivity home = driverHome();
        drawerItem(home, R.string.incident_reporting);
        assertTrue(waitFor(() -> shown(home) instanceof IncidentReportFragment));
        click(home.findViewById(R.id.emergency));
        Fragment emergency = shown(home).getChildFragmentManager().findFragmentByTag("emergency");
        click(emergency.getView().findViewById(R.id.call_company));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15185550100", dial.getDataString());
    }
}
