/*
 * Shows the launch screen, resets two MyApplication flags, locks phones to portrait, initialises
 * Realm and preloads the profile. After 3 seconds it routes the user: a config step below 6 goes
 * to initial configuration; a stored user with an id whose account is not pending goes through the
 * profile check; anyone else goes to MainActivity with isInComplete false. The countdown is
 * cancelled in onPause and restarted in full in onResume, and the screen finishes once a route is
 * taken.
 */
package driver.cab.com;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import driver.cab.com.communication.models.User;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.ui.appConfiguration.InitialAppConfigurationActivity;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

public class Splash extends CommonActivity {

    /**
     * Created without a Looper argument, so it posts to the thread that builds the activity, which
     * is the main thread.
     */
    private final Handler splashHandler = new Handler();
    private Runnable splashRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApplication.isLocaleChanged=false;
        MyApplication.isDriverFragment=false;
        if (!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        System.out.println("==IP=="+ APIUtils.SERVER_IP);
        MyApplication.getApplication().initRealm();
       findViewById(R.id.demoIcon).setVisibility(View.GONE);
        UserData.getProfileInfo(this);

        splashRunnable = () -> {
            // Defaults to 1 when the preference is unset, so a fresh install goes to the
            // configuration flow.
            int appConfig = SharedPrefers.getInteger(Splash.this, "prefAppConfig", 1);
            if (appConfig < 6)
                    startActivity(new Intent(this, InitialAppConfigurationActivity.class));
                else {
                    // The account status must be non-null once a user with an id exists, or
                    // equalsIgnoreCase throws.
                    if (UserData.getUser(Splash.this)!=null && UserData.getUser(Splash.this).getId()!=null && !UserData.getUser(this)
                            .getAccountStatus().equalsIgnoreCase("pending"))
                        checkProfile();
                    else {
                         Intent intent=new Intent(Splash.this,MainActivity.class);
                         intent.putExtra("isInComplete",false);
                         startActivity(intent);
                    }
                }
            // Runs after every branch. When checkProfile finds no profile, no activity is started
            // and the app simply leaves the splash screen.
            finish();
        };
        // Only one run is pending at a time, because onResume removes this post before posting
        // again.
        splashHandler.postDelayed(splashRunnable, 3000);
    }

    /**
     * The profile counts as complete only when the signature image, profile image URL and address
     * are all real values. Each one fails when null, empty or the literal "null"; the image also
     * fails on a fixed placeholder URL, and the address on "Not Available". Any failure opens
     * MainActivity with isInComplete true; otherwise the normal main screen starts.
     */
    private void checkProfile() {
        User user = UserData.getProfileInfo(this);
        if (user != null) {
            boolean isProfileCompleted=true;
            if(user.getDriverSignatureImage()==null || TextUtils.isEmpty(user.getDriverSignatureImage()) || user.getDriverSignatureImage().equals("null"))
                isProfileCompleted=false;
            if(user.getProfileImageURL()==null || TextUtils.isEmpty(user.getProfileImageURL()) || user.getProfileImageURL().equals("null") || user.getProfileImageURL().equals("https://s3.amazonaws.com/example-dev/dummy-driver/profile.png"))
                isProfileCompleted=false;
            if(user.getAddress()==null || TextUtils.isEmpty(user.getAddress()) || user.getAddress().equals("null") || user.getAddress().equals("Not Available"))
                isProfileCompleted=false;
            if(!isProfileCompleted) {
                Intent intent=new Intent(Splash.this,MainActivity.class);
                intent.putExtra("isInComplete",true);
                startActivity(intent);
            }
            else
            ActivityUtils.startMainScreen(Splash.this, false);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
        // Removing first stops the post from onCreate and this one from both firing, and restarts
        // the full 3-second wait after each return.
        splashHandler.removeCallbacks(splashRunnable);
        splashHandler.postDelayed(splashRunnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the pending route, so nothing launches while the splash is in
        // the background.
        splashHandler.removeCallbacks(splashRunnable);
    }
}
