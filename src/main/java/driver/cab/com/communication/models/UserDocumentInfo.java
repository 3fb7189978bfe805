/*
 * Carries a document's number, name and URL. An instance is built either directly from those three
 * values or from a Parcel that writeToParcel filled. The Parcel layout is one int followed by two
 * strings.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDocumentInfo implements Parcelable {

    private int documentNumber;
    private String documentName;
    private String documentUrl;

    public UserDocumentInfo(int documentNumber,String documentName,String documentUrl){

        this.documentNumber = documentNumber;
        this.documentName = documentName;
        this.documentUrl = documentUrl;
    }

    /**
     * Public so CREATOR can call it. It must read the int before the two strings, or the values
     * land in the wrong fields.
     */
    public UserDocumentInfo(Parcel parcel){
        this.documentNumber = parcel.readInt();
        this.documentName = parcel.readString();
        this.documentUrl = parcel.readString();
    }

    /**
     * Lets Android rebuild instances and arrays of them from a Parcel. newArray leaves every slot
     * null.
     */
    public static final Creator<UserDocumentInfo> CREATOR = new Creator<UserDocumentInfo>() {
        public UserDocumentInfo createFromParcel(Parcel in) {
            return new UserDocumentInfo(in);
        }

        public UserDocumentInfo[] newArray(int size) {
            return new UserDocumentInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(documentNumber);
        dest.writeString(documentName);
        dest.writeString(documentUrl);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(int documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }
}
