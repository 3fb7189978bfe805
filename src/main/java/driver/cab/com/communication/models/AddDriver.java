package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Login details of a driver a dispatcher has just added, handed to the details screen.
 */
public class AddDriver implements Parcelable {
    private String legalName;
    private String email;
    private String password;

    public static final Creator<AddDriver> CREATOR = new Creator<AddDriver>() {
        @Override
        public AddDriver createFromParcel(Parcel in) {
            return new AddDriver(in);
        }

        @Override
        public AddDriver[] newArray(int size) {
            return new AddDriver[size];
        }
    };

    public AddDriver() {
    }

    protected AddDriver(Parcel in) {
        legalName = in.readString();
        email = in.readString();
        password = in.readString();
    }

    public String getLegalName() {
        return legalName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(legalName);
        dest.writeString(email);
        dest.writeString(password);
    }
}
