package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.signup.SignupBasicFilesFragment;
import driver.cab.com.signup.SignupBasicInfoFragment;
import driver.cab.com.signup.SignupCompanyCodeFragment;
import driver.cab.com.signup.SignupProfileCompletionFragment;
import driver.cab.com.signup.SignupVehicleInfoFragment;
import driver.cab.com.utils.UserData;
import driver.cab.com.ui.ChangePasswordActivity;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.ui.DriverSignatureActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.ProfileActivity;
import driver.cab.com.ui.fragments.DocumentsActivity;
import driver.cab.com.ui.PickLocationActivity;
import driver.cab.com.ui.fragments.ApprovalFragment;
import driver.cab.com.ui.fragments.SigninFragment;
import driver.cab.com.ui.fragments.SignupFourFragment;
import driver.cab.com.ui.fragments.SignupOneFragment;

public class AccountJobsTest extends AppTestBase {

    /** A plain HTTP call to the stand-in's REST (path under /api/), as another party would make it. */
    static org.json.JSONObject rest(String method, String path, String token, org.json.JSONObject body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + server.port() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null)
            c.setRequestProperty("Authorization", "JWT " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
            return new org.json.JSONObject(in.useDelimiter("\\A").next());
        }
    }

    static String tokenOf(String email, String password) throws Exception {
        return rest("POST", "auth/signin", null, new org.json.JSONObject().put("email", email).put("password", password)).getString("token");
    }

    static Fragment shown(androidx.fragment.app.FragmentActivity host) {
        waitFor(() -> false, 100);
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** True when the screen shows the text: in its views (message bars too) or as a toast. */
    static boolean shows(Activity screen, String text) {
        return LaunchJobsTest.hasText(screen.getWindow().getDecorView(), text)
                || text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    static boolean waitShown(Activity screen, String text) {
        return waitFor(() -> shows(screen, text));
    }

    /** Like waitShown, running the main looper one task at a time with a garbage collection after each. */
    static boolean waitShownThroughCollections(Activity screen, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!shows(screen, text) && System.currentTimeMillis() < end) {
            if (shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
                System.gc();
            }
        }
        return shows(screen, text);
    }

    /** The camera the screen opened takes a picture; the crop screen that follows crops it, back on the host. */
    static void takePhotoAndCrop(Activity host) {
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent preview = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, preview);
        Intent cropIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        waitFor(() -> false, 100);
        shadowOf(crop).clickMenuItem(R.id.crop);
        assertTrue(crop.isFinishing());
        shadowOf(host).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void forgotPasswordSendsTheResetMail() {
        MainActivity main = openSignIn();
        main.findViewById(R.id.forgot_password).performClick();
        View forgot = shown(main).requireView();
        type(forgot, R.id.forget_email, "driver@example");
        forgot.findViewById(R.id.ok).performClick();
        assertNotNull(((TextView) forgot.findViewById(R.id.forget_email)).getError());

        type(forgot, R.id.forget_email, "driver@example.com");
        forgot.findViewById(R.id.ok).performClick();
        assertTrue(shown(main) instanceof SigninFragment);
        assertTrue(waitShown(main, "Password reset instructions were sent to driver@example.com"));
    }

    @Test
    public void newDriverSignsUpAndWaitsForApproval() throws Exception {
        MainActivity main = openSignIn();
        main.findViewById(R.id.sign_up).performClick();
        assertTrue(shown(main) instanceof SignupCompanyCodeFragment);
        View code = shown(main).requireView();
        type(code, R.id.company_code, "NOPE");
        code.findViewById(R.id.next_btn).performClick();
        assertTrue(waitFor(() -> ((TextView) code.findViewById(R.id.company_code)).getError() != null));
        type(code, R.id.company_code, "SUNRISE");
        code.findViewById(R.id.next_btn).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof SignupBasicInfoFragment));

        View basic = shown(main).requireView();
        type(basic, R.id.first_name, "Robin");
        type(basic, R.id.last_name, "Newman");
        type(basic, R.id.email, "driver@example.com");
        type(basic, R.id.password, "secret12");
        type(basic, R.id.confirm_password, "secret12");
        type(basic, R.id.mobile, "+15185550177");
        basic.findViewById(R.id.address).performClick();
        // The address picker's map and geocoder are the device's (none here): it answers as the
        // user's pick on the map would.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(PickLocationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("kAddress", new TargetLocation(42.6612, -73.7801, "7 Pine Street, Albany, NY")));
        assertEquals("7 Pine Street, Albany, NY", ((TextView) basic.findViewById(R.id.address)).getText().toString());
        basic.findViewById(R.id.next_btn).performClick();
        assertTrue(waitShown(main, "This email is already registered"));
        String email = "robin.newman." + System.nanoTime() + "@example.com";
        type(basic, R.id.email, email);
        basic.findViewById(R.id.next_btn).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof SignupBasicFilesFragment));

        View files = shown(main).requireView();
        files.findViewById(R.id.profile_image).performClick();
        takePhotoAndCrop(main);
        files.findViewById(R.id.license_image).performClick();
        takePhotoAndCrop(main);
        type(files, R.id.license_number, "NY-D-5521");
        type(files, R.id.legal_name, "Robin A Newman");
        files.findViewById(R.id.license_expiry).performClick();
        DatePickerDialog expiry = (DatePickerDialog) ShadowDialog.getLatestDialog();
        expiry.updateDate(2031, 5, 30);
        expiry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 100);
        assertEquals("06/30/2031", ((TextView) files.findViewById(R.id.license_expiry)).getText().toString());
        files.findViewById(R.id.submit_btn).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof ApprovalFragment));

        // The stand-in holds the new driver: the new account signs in.
        org.json.JSONObject signIn = rest("POST", "auth/signin", null, new org.json.JSONObject()
                .put("email", email).put("password", "secret12"));
        org.json.JSONObject user = signIn.getJSONObject("user");
        assertEquals("Robin A Newman", user.getString("legalName"));
        assertEquals("NY-D-5521", user.getString(RequestSignUp.DRIVER_LIC_NO));
        assertTrue(user.getString("profileImageURL").contains("/files/"));

        shown(main).requireView().findViewById(R.id.login).performClick();
        assertTrue(shown(main) instanceof SigninFragment);
    }

    /** Back, pressed right after a tap: it comes behind what the tap left on the main thread, before a server's answer; then the answer comes. */
    static void backRightAfter(MainActivity main) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> main.getOnBackPressedDispatcher().onBackPressed());
        waitFor(() -> false, 1000);
    }

    /**
     * The earlier sign-up steps (the sign-in screen no longer links them; opened as MainActivity opens them): the user goes
     * back while the email, then the company, is being checked; the answers find no screen.
     */
    @Test
    public void leavingEarlierSignUpStepsWhileTheirChecksRun() throws Exception {
        MainActivity main = openSignIn();
        main.saveDatSignup3(java.io.File.createTempFile("photo", ".jpg").getPath());    // the photo kept from an earlier pass
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SignupOneFragment(), SignupOneFragment.TAG).addToBackStack(null).commit();
        View one = shown(main).requireView();
        type(one, R.id.fname, "Robin");
        type(one, R.id.lname, "Early");
        type(one, R.id.mail, "robin.early." + System.nanoTime() + "@example.com");
        type(one, R.id.password, "secret12");
        type(one, R.id.cm_password, "secret12");
        one.findViewById(R.id.sign_up).performClick();
        backRightAfter(main);
        assertTrue(shown(main) instanceof SigninFragment);

        main.replaceRegisterTwoFragment();
        View two = shown(main).requireView();
        type(two, R.id.et_cab_num, "NY-7788");
        type(two, R.id.company, "SUNRISE");
        type(two, R.id.color, "Blue");
        type(two, R.id.model, "Prius");
        two.findViewById(R.id.sign_up).performClick();
        backRightAfter(main);
        assertTrue(shown(main) instanceof SigninFragment);
    }

    /** On the earlier vehicle step, a fleet driver whose first try (another vehicle, unknown company) failed is kept with fleet's N/A vehicle. */
    @Test
    public void fleetAfterAFailedVehicleTryKeepsNoVehicle() {
        MainActivity main = openSignIn();
        main.replaceRegisterTwoFragment();
        View two = shown(main).requireView();
        type(two, R.id.et_cab_num, "NY-7788");
        type(two, R.id.company, "NOPE");
        type(two, R.id.color, "Blue");
        type(two, R.id.model, "Prius");
        two.findViewById(R.id.sign_up).performClick();
        assertTrue(waitShown(main, "Company does not exists"));

        android.widget.Spinner type = two.findViewById(R.id.vehicle_type);
        type.setSelection(type.getCount() - 1);
        layOut(type);                                                   // a frame: the spinner reports the pick
        assertTrue(waitFor(() -> ((TextView) two.findViewById(R.id.et_cab_num)).getText().length() == 0));
        type(two, R.id.company, "SUNRISE");
        two.findViewById(R.id.sign_up).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof SignupFourFragment));
        java.util.HashMap<String, String> kept = main.getSignupOneData();
        assertEquals("companyFleet", kept.get(MainActivity.KEY_CAB));
        assertEquals("N/A", kept.get(MainActivity.KEY_REGISTRATION));
        assertEquals("N/A", kept.get(MainActivity.KEY_COLOR));
        assertEquals("N/A", kept.get(MainActivity.KEY_MODEL));
    }

    /** On the earlier vehicle step, a fleet driver who goes on, backs out past the step and opens it again still has fleet picked. */
    @Test
    public void fleetDriverOpeningTheVehicleStepAgainKeepsFleet() {
        MainActivity main = openSignIn();
        main.replaceRegisterTwoFragment();
        View two = shown(main).requireView();
        android.widget.Spinner type = two.findViewById(R.id.vehicle_type);
        type.setSelection(type.getCount() - 1);
        layOut(type);
        type(two, R.id.company, "SUNRISE");
        two.findViewById(R.id.sign_up).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof SignupFourFragment));

        main.getOnBackPressedDispatcher().onBackPressed();
        shown(main);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(main) instanceof SigninFragment);
        main.replaceRegisterTwoFragment();
        View again = shown(main).requireView();
        android.widget.Spinner typeAgain = again.findViewById(R.id.vehicle_type);
        layOut(typeAgain);
        assertEquals(typeAgain.getCount() - 1, typeAgain.getSelectedItemPosition());
        again.findViewById(R.id.sign_up).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof SignupFourFragment));
        assertEquals("companyFleet", main.getSignupOneData().get(MainActivity.KEY_CAB));
    }

    /** A driver whose account waits for approval completes the profile: personal details, then the vehicle. */
    @Test
    public void pendingDriverCompletesTheProfile() throws Exception {
        MainActivity signIn = openSignIn();
        type(signIn.findViewById(R.id.container), R.id.email, "pending@example.com");
        type(signIn.findViewById(R.id.container), R.id.password, "pending123");
        signIn.findViewById(R.id.sign_in).performClick();
        assertTrue(waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null));
        MainActivity main = follow(signIn, MainActivity.class);
        assertTrue(shown(main) instanceof SignupProfileCompletionFragment);
        View completion = shown(main).requireView();
        assertEquals("Pat Pending", ((TextView) completion.findViewById(R.id.name)).getText().toString());
        completion.findViewById(R.id.personal_info_btn).performClick();

        View personal = shown(main).requireView();
        type(personal, R.id.address, "9 Oak Street");
        type(personal, R.id.city, "Troy");
        type(personal, R.id.state, "NY");
        personal.findViewById(R.id.next_btn).performClick();
        assertNotNull(((TextView) personal.findViewById(R.id.zip_code)).getError());
        type(personal, R.id.zip_code, "12180");
        personal.findViewById(R.id.next_btn).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof SignupVehicleInfoFragment));

        View vehicle = shown(main).requireView();
        type(vehicle, R.id.make_model, "Toyota Camry");
        type(vehicle, R.id.car_number, "NY-5150");
        type(vehicle, R.id.color, "Grey");
        type(vehicle, R.id.vin, "4T1BF1FK5EU000001");
        type(vehicle, R.id.capacity, "4");
        type(vehicle, R.id.odometer, "12000");
        vehicle.findViewById(R.id.save_btn).performClick();
        assertTrue(waitFor(() -> shown(main) instanceof SignupProfileCompletionFragment));
        shown(main).requireView().findViewById(R.id.check_status_btn).performClick();
        assertTrue(waitFor(() -> "pending".equals(((TextView) shown(main).requireView().findViewById(R.id.account_status)).getText().toString())));
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);

        String token = UserData.getToken(main);
        org.json.JSONObject me = rest("GET", "users/me", token, null).getJSONObject("user");
        assertEquals("Troy", me.getString("city"));
        assertEquals("12180", me.getString("zipCode"));
        org.json.JSONObject car = rest("GET", "fleets/driver", token, null);
        assertEquals("NY-5150", car.getString("driverCarNumber"));
        assertEquals(12000, car.getInt("realOdometer"));
    }

    /** A driver who signed up (through the stand-in's REST) and is approved: no signature nor photo yet. */
    static String newDriver(String email) throws Exception {
        org.json.JSONObject r = rest("POST", "auth/signupdriver", null, new org.json.JSONObject()
                .put("email", email).put("password", "start123").put("firstName", "Lee").put("lastName", "Fresh")
                .put("driverCompanyCode", "SUNRISE").put("address", "3 Maple Ave, Albany, NY"));
        assertTrue(r.toString(), r.getBoolean("success"));
        return tokenOf(email, "start123");
    }

    /** The shown dialog whose title is the text. */
    static android.app.Dialog dialogTitled(String title) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.title) != null
                    && title.contentEquals(((TextView) d.findViewById(R.id.title)).getText()))
                return d;
        throw new AssertionError("no dialog " + title);
    }

    /** Draws a stroke on the view with the finger. */
    static void draw(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, 20 + 15 * i, 20 + 6 * i, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, 170, 80, 0));
    }

    @Test
    public void newDriverInsertsTheSignatureWhenAsked() throws Exception {
        String email = "sign.fresh." + System.nanoTime() + "@example.com";
        String token = newDriver(email);
        MainScreenActivity home = signIn(email, "start123");
        android.app.Dialog ask = dialogTitled(home.getString(R.string.info_req));
        assertEquals(home.getString(R.string.insert_sign_1_msg), ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.ok_btn).performClick();
        DriverSignatureActivity pad = follow(home, DriverSignatureActivity.class);
        pad.findViewById(R.id.update_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());          // "insert your signature first"
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> false, 100);
        View signature = pad.findViewById(R.id.signature);
        signature.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        signature.layout(0, 0, 600, 300);
        draw(signature);
        assertEquals(View.GONE, pad.findViewById(R.id.sign_hint).getVisibility());
        pad.findViewById(R.id.update_btn).performClick();
        dialogTitled(pad.getString(R.string.almst_dne)).findViewById(R.id.ok_btn).performClick();
        assertTrue(waitShown(pad, pad.getString(R.string.sign_upd_succ)));
        String stored = rest("GET", "users/me", token, null).getJSONObject("user").getString("driverSignatureImage");
        assertTrue(stored.contains("/files/"));
        assertEquals(stored, UserData.getUser(pad).getDriverSignatureImage());
        advance(2000);
        assertTrue(pad.isFinishing());
    }

    /** The profile photo is asked for: taken on the documents screen with a certificate, both sent. */
    @Test
    public void driverSendsProfilePhotoAndDocuments() throws Exception {
        String email = "docs.fresh." + System.nanoTime() + "@example.com";
        String token = newDriver(email);
        String id = rest("GET", "users/me", token, null).getJSONObject("user").getString("_id");
        rest("PUT", "drivers/" + id, token, new org.json.JSONObject().put("driverSignatureImage", "http://localhost/files/sig"));
        MainScreenActivity home = signIn(email, "start123");
        android.app.Dialog ask = dialogTitled(home.getString(R.string.info_req));
        assertEquals(home.getString(R.string.insert_sign_3_msg), ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.ok_btn).performClick();
        DocumentsActivity docs = follow(home, DocumentsActivity.class);
        docs.findViewById(R.id.main).performClick();
        takePhotoAndCrop(docs);
        LaunchJobsTest.clickRow(docs.findViewById(R.id.list), "CPR certificate");
        takePhotoAndCrop(docs);
        docs.findViewById(R.id.update).performClick();
        assertTrue(waitShown(docs, docs.getString(R.string.documents_updated)));
        assertTrue(rest("GET", "users/me", token, null).getJSONObject("user").getString("profileImageURL").contains("/files/"));
        assertTrue(rest("GET", "briefcases/documents/" + id, token, null).getString(RequestSignUp.DRIVER_CPR_PIC).contains("/files/"));
        assertTrue(UserData.getUser(docs).getProfileImageURL().contains("/files/"));
    }

    @Test
    public void driverEditsTheAddressInTheProfile() throws Exception {
        String email = "edit.fresh." + System.nanoTime() + "@example.com";
        String token = newDriver(email);
        MainScreenActivity home = signIn(email, "start123");
        home.findViewById(R.id.edit_profile).performClick();
        ProfileActivity profile = follow(home, ProfileActivity.class);
        assertEquals("Lee Fresh", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        View form = shown(profile).requireView();
        assertEquals("3 Maple Ave, Albany, NY", ((TextView) form.findViewById(R.id.et_paddress)).getText().toString());
        type(form, R.id.et_paddress, "40 Lark Street");
        type(form, R.id.et_pcity, "Albany");
        type(form, R.id.et_pstate, "NY");
        form.findViewById(R.id.save_btn).performClick();
        assertNotNull(((TextView) form.findViewById(R.id.et_pzip)).getError());
        type(form, R.id.et_pzip, "12210");
        form.findViewById(R.id.save_btn).performClick();
        assertTrue(waitShown(profile, profile.getString(R.string.profile_updated)));
        org.json.JSONObject me = rest("GET", "users/me", token, null).getJSONObject("user");
        assertEquals("40 Lark Street", me.getString("address"));
        assertEquals("12210", me.getString("zipCode"));
        assertEquals("40 Lark Street", UserData.getUser(profile).getAddress());
    }

    @Test
    public void driverChangesOnlyTheStreetInTheProfile() throws Exception {
        String email = "street.fresh." + System.nanoTime() + "@example.com";
        assertTrue(rest("POST", "auth/signupdriver", null, new org.json.JSONObject().put("email", email)
                .put("password", "start123").put("firstName", "Lee").put("lastName", "Fresh").put("driverCompanyCode", "SUNRISE")
                .put("address", "3 Maple Ave").put("city", "Albany").put("state", "NY").put("zipCode", "12203")).getBoolean("success"));
        MainScreenActivity home = signIn(email, "start123");
        home.findViewById(R.id.edit_profile).performClick();
        ProfileActivity profile = follow(home, ProfileActivity.class);
        View form = shown(profile).requireView();
        type(form, R.id.et_paddress, "40 Lark Street");
        form.findViewById(R.id.save_btn).performClick();
        assertTrue(waitShown(profile, profile.getString(R.string.profile_updated)));
        assertEquals("12203", rest("GET", "users/me", tokenOf(email, "start123"), null).getJSONObject("user").getString("zipCode"));
    }

    @Test
    public void driverChangesThePasswordFromSettings() throws Exception {
        String email = "pass.fresh." + System.nanoTime() + "@example.com";
        newDriver(email);
        MainScreenActivity home = signIn(email, "start123");
        LaunchJobsTest.openSetting(home, R.string.change_password);
        ChangePasswordActivity screen = follow(home, ChangePasswordActivity.class);
        View form = shown(screen).requireView();
        type(form, R.id.currentpassword, "wrong99");
        type(form, R.id.newpassword, "newpass77");
        type(form, R.id.confirmpassword, "newpass77");
        form.findViewById(R.id.update).performClick();
        assertTrue(waitShown(screen, "Current password is incorrect"));
        type(form, R.id.currentpassword, "start123");
        form.findViewById(R.id.update).performClick();
        assertTrue(waitShownThroughCollections(screen, "Password changed"));
        assertEquals("", ((TextView) form.findViewById(R.id.newpassword)).getText().toString());
        assertTrue(tokenOf(email, "newpass77").length() > 0);
    }
}
