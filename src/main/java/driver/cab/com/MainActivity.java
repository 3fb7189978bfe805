/*
 * Hosts the driver's sign-in and multi-step signup screens in a single container, swapping
 * fragments and keeping the answers the steps collect. On create it picks the first screen from
 * the stored user and the intent extras. On each start it asks the server whether company
 * selection applies, and it leaves for SelectCompanyActivity when no company URL is saved. The
 * public Load and replace methods move between steps, and the saveData methods record text and
 * image files into five maps that later steps read back through the getters. Loading sign-in
 * empties the back stack and all five maps, so a new signup starts from nothing.
 */
package driver.cab.com;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.request.RequestCompanyInfo;
import driver.cab.com.communication.response.CompaniesInfoResponse;
import driver.cab.com.signup.SignupBasicFilesFragment;
import driver.cab.com.signup.SignupBasicInfoFragment;
import driver.cab.com.signup.SignupCompanyCodeFragment;
import driver.cab.com.signup.SignupPersonalInfoFragment;
import driver.cab.com.signup.SignupProfileCompletionFragment;
import driver.cab.com.signup.SignupVehicleInfoFragment;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.ui.SelectCompanyActivity;
import driver.cab.com.ui.fragments.ApprovalFragment;
import driver.cab.com.ui.fragments.SigninFragment;
import driver.cab.com.ui.fragments.SignupCompanyVehicle;
import driver.cab.com.ui.fragments.SignupExtraFragment;
import driver.cab.com.ui.fragments.SignupFourFragment;
import driver.cab.com.ui.fragments.SignupOneFragment;
import driver.cab.com.ui.fragments.SignupOperatingAsFragment;
import driver.cab.com.ui.fragments.SignupThreeFragment;
import driver.cab.com.ui.fragments.SignupTwoFragment;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends CommonActivity implements View.OnClickListener {

    public String imagePath = "";
    /**
     * Text answers of the newer signup steps, keyed by the KEY_ constants below; filled by
     * saveDataSignUpBasic1, saveDataSignUpBasic2, saveDataSignUpLicense and
     * saveDataSignUpBasicFiles.
     */
    private HashMap<String, String> signupBasicData = new HashMap<>();
    /**
     * Image files of the newer steps: the profile picture and the licence picture.
     */
    private HashMap<String, File> signupBasicFilesData = new HashMap<>();
    /**
     * Text answers of the older numbered steps; personal, address and vehicle fields all share
     * this one map.
     */
    private HashMap<String, String> signupOneData = new HashMap<>();
    /**
     * Holds only the profile picture stored by saveDatSignup3.
     */
    private HashMap<String, File> signupTwoData = new HashMap<>();
    /**
     * Holds the five document images stored by saveDatSignup4, placeholders included.
     */
    private HashMap<String, File> signupThreeData = new HashMap<>();

    /**
     * Map keys shared by the save methods and by readers of the getters, so changing a value
     * changes the key every reader must use.
     */
    public static final String KEY_NAME = "fn";
    public static final String KEY_LAST_NAME = "ln";
    public static final String KEY_MAIL = "mail";
    public static final String KEY_PASSWORD = "pass";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_CITY = "city";
    public static final String KEY_STATE = "state";
    public static final String KEY_ZIP_CODE = "zipCode";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String KEY_MODEL = "model";
    public static final String KEY_COLOR = "color";
    public static final String KEY_COMPANY = "company";
    public static final String KEY_REGISTRATION = "registration";
    public static final String KEY_CAB = "cabtype";
    public static final String KEY_LIC_NO = "lic_no";
    public static final String KEY_LIC_EXPIRY = "lic_expiry";
    public static final String KEY_LEGAL_NAME = "legal_name";
    public static final String KEY_PROFILE_PIC = "ProfilePic";
    public static final String KEY_LINCE_PIC = "LicPic";
    public static final String KEY_COMPANY_CARD = "CompCardPic";
    public static final String KEY_REGISTRATION_PIC = "CarRegPic";
    public static final String KEY_INFO = "PersonalIncPic";
    public static final String KEY_STATE_CARD = "statecardPic";
    public static final String KEY_COMPANY_CODE = "company_code";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    private int detectButtonPressed;

    /**
     * The request is enqueued asynchronously, so the callback can arrive after the user has moved
     * on; Retrofit delivers it on the main thread on Android, which allows starting an activity
     * from it.
     */
    private void getCompaniesInfoStatus() {

        MyApplication.getApplication()
                .getRetrofit()
                .create(RequestCompanyInfo.class)
                .getCompaniesList()
                .enqueue(new Callback<CompaniesInfoResponse>() {
                    @Override
                    public void onResponse(Call<CompaniesInfoResponse> call, Response<CompaniesInfoResponse> response) {
                        // A redirect is considered only when the call succeeded and the server's
                        // isShow flag is true.
                        if (response.isSuccessful() && response.body().isShow()) {
                            // Against the development server the redirect is skipped entirely.
                            if (APIUtils.SERVER_IP.equals(APIUtils.DEV_IP))
                                return;

                            // An empty saved URL, which is also the default when the preference is
                            // absent, means no company is chosen yet; finish removes this activity
                            // so back cannot return to it.
                            String savedUrl = SharedPrefers.getString(MainActivity.this, "pref_company_url", "");
                            if(savedUrl.isEmpty()){
                                Intent intent = new Intent(MainActivity.this,SelectCompanyActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    // Failures are ignored, so the current screen simply stays.
                    @Override
                    public void onFailure(Call<CompaniesInfoResponse> call, Throwable t) {

                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other activities, but only when Utils
        // reports a connection.
        if (Utils.isInternetAvailable(this)) {
            getCompaniesInfoStatus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Phones are locked to portrait; tablets keep free rotation.
        if (!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Fragment fragment;
        // A "shutdown" tag closes the app: System.exit ends the process, so nothing below runs.
        if (getIntent() != null && getIntent().hasExtra("tag") &&
                getIntent().getExtras().getString("tag", "").equalsIgnoreCase("shutdown")) {
            finish();
            System.exit(0);
        }
        // Sign-in is shown when there is no stored user, the user has no id, or the intent marks
        // the signup as incomplete.
        if (UserData.getUser(this) == null || UserData.getUser(this).getId() == null
                || (getIntent().hasExtra("isInComplete") && getIntent().getBooleanExtra("isInComplete", false))) {
            // After recreation the fragment manager restores the fragment, so looking it up by tag
            // avoids a second copy; Fragment.instantiate treats TAG as a class name, so each TAG
            // must be that fragment's fully qualified class name.
            fragment = getSupportFragmentManager().findFragmentByTag(SigninFragment.TAG);
            if (fragment == null) {
                fragment = Fragment.instantiate(this, SigninFragment.TAG, getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SigninFragment.TAG).commit();
        } else if (UserData.getUser(this).getAccountStatus().equalsIgnoreCase("pending")) {
            fragment = getSupportFragmentManager().findFragmentByTag(SignupProfileCompletionFragment.TAG);
            if (fragment == null) {
                fragment = Fragment.instantiate(this, SignupProfileCompletionFragment.TAG, getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupProfileCompletionFragment.TAG).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // The login button returns to sign-in and discards any signup answers.
        if (v.getId() == R.id.login) {
            LoadSignInFragment();
        }
    }

    private void initializer() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SigninFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SigninFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SigninFragment.TAG).commit();

    }


    public void LoadApprovalFragment() {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry;
        // executePendingTransactions runs the pop immediately, so the replace below lands on an
        // empty stack and back cannot reopen a signup step.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ApprovalFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, ApprovalFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ApprovalFragment.TAG).commit();
    }


    public void LoadSignInFragment() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().executePendingTransactions();
        // Clearing all five maps makes a later signup start without answers from an earlier
        // attempt.
        signupOneData.clear();
        signupTwoData.clear();
        signupThreeData.clear();
        signupBasicData.clear();
        signupBasicFilesData.clear();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SigninFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SigninFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SigninFragment.TAG).commit();

    }


    /**
     * Each step method from here on adds its transaction to the back stack, so back returns to the
     * previous step.
     */
    private void LoadRegisterFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupOneFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupOneFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupOneFragment.TAG).addToBackStack(null).commit();
    }

    public void LoadNewRegisterFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupCompanyCodeFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupCompanyCodeFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupCompanyCodeFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceBasicFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupBasicInfoFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupBasicInfoFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupBasicInfoFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceBasicFilesFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupBasicFilesFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupBasicFilesFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupBasicFilesFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceSignupPersonalInfoFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupPersonalInfoFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupPersonalInfoFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupPersonalInfoFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceSignupVehicleInfoFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupVehicleInfoFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupVehicleInfoFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupVehicleInfoFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceBasicProfileCompletionFragment() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // Needs at least two back stack entries, or getBackStackEntryAt throws; with 4 entries it
        // takes index 2, and the inclusive pop removes entries 2 and 3, leaving 2.
        int backStackId = getSupportFragmentManager().getBackStackEntryAt(backStackCount - 2).getId();
        getSupportFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupProfileCompletionFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupProfileCompletionFragment.TAG, getIntent().getExtras());
        }
        // Committed without adding to the back stack, so back cannot return to this step's
        // replacement.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupProfileCompletionFragment.TAG).commit();
    }

    /**
     * Shows the same SignupFourFragment step as replaceRegisterForthFragment.
     */
    public void testFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupFourFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupFourFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupFourFragment.TAG).addToBackStack(null).commit();
    }


    public void replaceRegisterOneFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupThreeFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupThreeFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupThreeFragment.TAG).addToBackStack(null).commit();
    }


    public void replaceRegisterTwoFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupTwoFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupTwoFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupTwoFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceCompanyVehicleFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupCompanyVehicle.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupCompanyVehicle.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupCompanyVehicle.TAG).addToBackStack(null).commit();
    }

    public void replaceRegisterOperatingAsFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupOperatingAsFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupOperatingAsFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupOperatingAsFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceRegisterThreeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupExtraFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupExtraFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupExtraFragment.TAG).addToBackStack(null).commit();
    }

    public void replaceRegisterForthFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupFourFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, SignupFourFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, SignupFourFragment.TAG).addToBackStack(null).commit();
    }

    public void saveDataSignUpBasic1(String companyCode) {
        signupBasicData.put(KEY_COMPANY_CODE, companyCode);
    }

    /**
     * targetLocation must not be null; coordinates are stored as text, so a latitude of 40.7
     * becomes "40.7".
     */
    public void saveDataSignUpBasic2(String firstName,
                                     String lastName,
                                     String emailAddress,
                                     String password,
                                     String phoneNumber,
                                     TargetLocation targetLocation){
        signupBasicData.put(KEY_NAME, firstName);
        signupBasicData.put(KEY_LAST_NAME, lastName);
        signupBasicData.put(KEY_MAIL, emailAddress);
        signupBasicData.put(KEY_PHONE, phoneNumber);
        signupBasicData.put(KEY_PASSWORD, password);
        signupBasicData.put(KEY_ADDRESS,targetLocation.getAddress());
        signupBasicData.put(KEY_LATITUDE,String.valueOf(targetLocation.getLatitude()));
        signupBasicData.put(KEY_LONGITUDE,String.valueOf(targetLocation.getLongitude()));
    }

    /**
     * new File only builds a path; nothing here checks that the image exists.
     */
    public void saveDataSignUpProfilePic(String imagePath){
        File profilePic = new File(imagePath);
        signupBasicFilesData.put(KEY_PROFILE_PIC, profilePic);
    }

    /**
     * Writes the same licence keys as saveDataSignUpBasicFiles, so whichever runs last wins.
     */
    public void saveDataSignUpLicense(String licPicPath,
                                      String licExpiryDate,
                                      String licNumber){
        signupBasicData.put(KEY_LIC_EXPIRY, licExpiryDate);
        signupBasicData.put(KEY_LIC_NO, licNumber);
        File licPic = new File(licPicPath);
        signupBasicFilesData.put(KEY_LINCE_PIC, licPic);
    }

    /**
     * Also records the legal name, which saveDataSignUpLicense does not.
     */
    public void saveDataSignUpBasicFiles(String profileImagePath,
                                         String licImagePath,
                                         String licExpiryDate,
                                         String licNumber,
                                         String legalName){
        signupBasicData.put(KEY_LIC_EXPIRY, licExpiryDate);
        signupBasicData.put(KEY_LIC_NO, licNumber);
        signupBasicData.put(KEY_LEGAL_NAME, legalName);
        File profilePic = new File(profileImagePath);
        File licPic = new File(licImagePath);
        signupBasicFilesData.put(KEY_PROFILE_PIC, profilePic);
        signupBasicFilesData.put(KEY_LINCE_PIC, licPic);
    }

    /**
     * The profile picture goes into signupTwoData through saveDatSignup3, not into signupOneData.
     */
    public void saveDataSignUp1(String firstName, String lastName, String email, String password, String imagePath) {
        signupOneData.put(KEY_NAME, firstName);
        signupOneData.put(KEY_LAST_NAME, "");
        signupOneData.put(KEY_MAIL, email);
        signupOneData.put(KEY_PASSWORD, password);
        signupOneData.put(KEY_LAST_NAME, lastName);
        signupOneData.put(KEY_MAIL, email);
        saveDatSignup3(imagePath);
    }

    /**
     * Address and phone fields join the step-one answers in signupOneData.
     */
    public void saveDataSignUp11(String address, String city, String state, String zipCode, String phoneNumber, String countryCode) {
        signupOneData.put(KEY_ADDRESS, address);
        signupOneData.put(KEY_CITY, city);
        signupOneData.put(KEY_STATE, state);
        signupOneData.put(KEY_ZIP_CODE, zipCode);
        signupOneData.put(KEY_PHONE, phoneNumber);
        signupOneData.put(KEY_COUNTRY_CODE, countryCode);
    }

    /**
     * Vehicle details also go into signupOneData, so that one map carries name, address and
     * vehicle data together.
     */
    public void saveDataSignUp2(String model, String color, String company, String registration, String cabType) {
        signupOneData.put(KEY_MODEL, model);
        signupOneData.put(KEY_COLOR, color);
        signupOneData.put(KEY_COMPANY, company);
        signupOneData.put(KEY_REGISTRATION, registration);
        signupOneData.put(KEY_CAB, cabType);
    }

    /**
     * Prints the path to standard output, then stores it as the profile picture file.
     */
    public void saveDatSignup3(String imagePath) {
        System.out.println(imagePath + "----");
        File file = new File(imagePath);
        signupTwoData.put(KEY_PROFILE_PIC, file);
    }

    /**
     * A null path makes the length() checks throw; the licence image has no fallback and is stored
     * as given.
     */
    public void saveDatSignup4(String lic_picPath, String comp_picPath, String reg_picPath, String personal_picPath, String state_picPath) {
        System.out.println(lic_picPath + "----");
        System.out.println(comp_picPath + "----");
        System.out.println(reg_picPath + "----");
        System.out.println(personal_picPath + "----");
        System.out.println(state_picPath + "----");
        File file = new File(lic_picPath);

        File fileComp = null;
        File fileReg = null;
        File filePer = null;
        File fileState = null;

        // Missing documents fall back to bundled placeholder images
        if (comp_picPath.length() > 0) {
            fileComp = new File(comp_picPath);
        } else {
            // The fallback names c2.png to c5.png are fixed, so each call overwrites the same
            // cached files.
            fileComp = getFile("c2.png", R.raw.newcompanycard);
        }
        if (reg_picPath.length() > 0) {
            fileReg = new File(reg_picPath);
        } else {
            fileReg = getFile("c3.png", R.raw.newvehiclereg);
        }
        if (personal_picPath.length() > 0) {
            filePer = new File(personal_picPath);
        } else {
            filePer = getFile("c4.png", R.raw.newinsurance);
        }
        if (state_picPath.length() > 0) {
            fileState = new File(state_picPath);
        } else {
            fileState = getFile("c5.png", R.raw.newstateinspection);
        }
        // All five keys are set on every call, so after it the map always holds five entries.
        signupThreeData.put(KEY_LINCE_PIC, file);
        signupThreeData.put(KEY_COMPANY_CARD, fileComp);
        signupThreeData.put(KEY_REGISTRATION_PIC, fileReg);
        signupThreeData.put(KEY_INFO, filePer);
        signupThreeData.put(KEY_STATE_CARD, fileState);
    }

    // Copies a raw resource into the external cache directory and returns the resulting file
    private File getFile(String fileName, int res) {
        // Try-with-resources closes both streams even if copying throws; exceptions are printed
        // and swallowed, and the File is still returned, so on failure it may point to a missing
        // or partial file.
        try (InputStream in = getResources().openRawResource(res);
             OutputStream out = new FileOutputStream(new File(this.getExternalCacheDir().toString(), fileName))) {
            copyFile(in, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new File(this.getExternalCacheDir().toString(), fileName);
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in chunks of at most 1024 bytes and writes only the bytes read, so a 2500-byte
        // resource goes out as 1024, 1024 and 452.
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 only at end of stream, which ends the loop.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Each getter returns the activity's own map, so changes made by callers change this data, and
     * LoadSignInFragment's clear empties what callers hold.
     */
    public HashMap<String, String> getSignupBasicData() {
        return signupBasicData;
    }

    public HashMap<String, File> getSignupBasicFilesData() {
        return signupBasicFilesData;
    }

    public HashMap<String, String> getSignupOneData() {
        return signupOneData;
    }

    public HashMap<String, File> getSignupTwoData() {
        return signupTwoData;
    }

    public HashMap<String, File> getSignupThreeData() {
        return signupThreeData;
    }

    @Override
    public void onBackPressed() {
        // Delegates to the default, which pops a signup step while the back stack has entries and
        // otherwise finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the current one on each resume.
        MyApplication.setCurrentActivity(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
