/*
 * Shows the fare display layout and registers itself with MyApplication as the current activity on
 * every resume, not only on creation.
 */
package driver.cab.com.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import driver.cab.com.MyApplication;
import driver.cab.com.R;

public class NotificationMainFareDisplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_main_fare_display);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.setCurrentActivity(this);
    }

}
