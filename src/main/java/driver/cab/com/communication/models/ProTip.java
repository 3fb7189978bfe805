package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A pro tip: title, pictures, audience ("all", "driver", "dispatcher") and status.
 */
public class ProTip implements Parcelable {
    private String title;
    private ArrayList<String> images;
    private String forUser;
    private String status;

    public static final Creator<ProTip> CREATOR = new Creator<ProTip>() {
        @Override
        public ProTip createFromParcel(Parcel in) {
            return new ProTip(in);
        }

        @Override
        public ProTip[] newArray(int size) {
            return new ProTip[size];
        }
    };

    public ProTip() {
    }

    protected ProTip(Parcel in) {
        title = in.readString();
        images = in.createStringArrayList();
        forUser = in.readString();
        status = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getForUser() {
        return forUser;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(images);
        dest.writeString(forUser);
        dest.writeString(status);
    }
}
