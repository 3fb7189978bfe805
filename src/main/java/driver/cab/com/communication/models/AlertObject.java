package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Alert carried by a push notification (NotificationResponse.alert).
 */
public class AlertObject implements Parcelable {
    public static final Creator<AlertObject> CREATOR = new Creator<AlertObject>() {
        @Override
        public AlertObject createFromParcel(Parcel in) {
            return new AlertObject(in);
        }

        @Override
        public AlertObject[] newArray(int size) {
            return new AlertObject[size];
        }
    };

    public AlertObject() {
    }

    protected AlertObject(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
