package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A maintenance service type; checked is its selection state on the services screen.
 */
public class MaintenanceServicesTypes implements Parcelable {
    private String name;
    private String imageURL;
    private String created;
    private boolean checked;

    public static final Creator<MaintenanceServicesTypes> CREATOR = new Creator<MaintenanceServicesTypes>() {
        @Override
        public MaintenanceServicesTypes createFromParcel(Parcel in) {
            return new MaintenanceServicesTypes(in);
        }

        @Override
        public MaintenanceServicesTypes[] newArray(int size) {
            return new MaintenanceServicesTypes[size];
        }
    };

    public MaintenanceServicesTypes() {
    }

    protected MaintenanceServicesTypes(Parcel in) {
        name = in.readString();
        imageURL = in.readString();
        created = in.readString();
        checked = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getCreated() {
        return created;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageURL);
        dest.writeString(created);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
