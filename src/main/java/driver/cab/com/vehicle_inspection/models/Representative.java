package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Company representative who signs a vehicle inspection.
 */
public class Representative implements Parcelable {
    public static final Creator<Representative> CREATOR = new Creator<Representative>() {
        @Override
        public Representative createFromParcel(Parcel in) {
            return new Representative(in);
        }

        @Override
        public Representative[] newArray(int size) {
            return new Representative[size];
        }
    };

    public Representative() {
    }

    protected Representative(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
