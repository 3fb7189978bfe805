package driver.cab.com.ui;

import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.UserData;

/**
 * Base of the trip screens that need the socket: whenever one comes to the front while a token is
 * stored, the socket is connected again if it dropped.
 */
public class AutoConnectActivity extends CommonActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (UserData.getToken(this) != null && !WebIO.getInstance().connected()) {
            WebIO.getInstance().connect();
        }
    }
}
