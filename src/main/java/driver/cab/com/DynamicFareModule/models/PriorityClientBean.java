/*
 * Carries a client's id, contact number, cell phone and display name, and packs them into an
 * Android Parcel so the object can be passed between components. The protected Parcel constructor
 * mirrors writeToParcel field for field. The public no-argument constructor builds an empty
 * instance to be filled through setters.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PriorityClientBean implements Parcelable {
    private String clientId;
    private String contactNumber;
    private String cellPhone;
    private String displayName;

    /**
     * The four reads must stay in the same order as the writes in writeToParcel.
     */
    protected PriorityClientBean(Parcel in) {
        clientId = in.readString();
        contactNumber = in.readString();
        cellPhone = in.readString();
        displayName = in.readString();
    }

    /**
     * Leaves every field null until setters run.
     */
    public PriorityClientBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(contactNumber);
        dest.writeString(cellPhone);
        dest.writeString(displayName);
    }

    public static final Creator<PriorityClientBean> CREATOR = new Creator<PriorityClientBean>() {
        @Override
        public PriorityClientBean createFromParcel(Parcel in) {
            return new PriorityClientBean(in);
        }

        @Override
        public PriorityClientBean[] newArray(int size) {
            return new PriorityClientBean[size];
        }
    };

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * getCellNumber/setCellNumber and getCellPhone/setCellPhone both use the cellPhone field, so a
     * value set through one pair is seen through the other.
     */
    public String getCellNumber() {
        return cellPhone;
    }

    public void setCellNumber(String cellNumber) {
        this.cellPhone = cellNumber;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }
}
