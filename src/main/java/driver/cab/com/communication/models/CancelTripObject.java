/*
 * Carries the result of a trip cancellation between Android components as a Parcelable. It holds a
 * success flag, an alert-suppression flag, a message, assignment and job ids, an assignment
 * status, an origin address, type, title, an internal code and an optional nested priority client.
 * Parcel reads are positional, so writeToParcel and the Parcel constructor must keep the same
 * field order and types. getInternalCode is the only accessor that reshapes its value rather than
 * returning the raw field.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelTripObject implements Parcelable {

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * an array of nulls for typed array reads.
     */
    public static final Creator<CancelTripObject> CREATOR = new Creator<CancelTripObject>() {
        @Override
        public CancelTripObject createFromParcel(Parcel in) {
            return new CancelTripObject(in);
        }

        @Override
        public CancelTripObject[] newArray(int size) {
            return new CancelTripObject[size];
        }
    };
    /**
     * Starts as false, but the Parcel constructor overwrites it from the second byte of the
     * stream.
     */
    private boolean dontShowAlert = false;
    private boolean success;
    private String message;
    private String assignId;
    private String jobId;
    private String assignStatus;
    private PriorityClientBean priorityClient;
    private String jobOriginAddress;
    private String type;
    private String title;
    private String internalCode;

    /**
     * Reads fields in exactly the order writeToParcel writes them. First come two booleans stored
     * as bytes, where any nonzero byte means true. Then come message, assignId, jobId,
     * assignStatus, the nested client, jobOriginAddress, type, title and internalCode. Adding or
     * moving a field on one side without the other shifts every later read.
     */
    protected CancelTripObject(Parcel in) {
        success = in.readByte() != 0;
        dontShowAlert = in.readByte() != 0;
        message = in.readString();
        assignId = in.readString();
        jobId = in.readString();
        assignStatus = in.readString();
        // Passing the bean's own class loader lets the Parcel resolve the nested class; a null
        // written by writeToParcel reads back as null.
        priorityClient = in.readParcelable(PriorityClientBean.class.getClassLoader());
        jobOriginAddress = in.readString();
        type = in.readString();
        title = in.readString();
        internalCode = in.readString();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    public String getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(String assignStatus) {
        this.assignStatus = assignStatus;
    }

    public PriorityClientBean getPriorityClient() {
        return priorityClient;
    }

    public void setPriorityClient(PriorityClientBean priorityClient) {
        this.priorityClient = priorityClient;
    }

    public String getJobOriginAddress() {
        return jobOriginAddress;
    }

    public void setJobOriginAddress(String jobOriginAddress) {
        this.jobOriginAddress = jobOriginAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Returns the code with one trailing space so it can be placed directly before other text, or
     * an empty string when unset. For example, "A12" gives "A12 ". The stored field stays
     * unpadded, so repeated calls and writeToParcel never add extra spaces.
     */
    public String getInternalCode() {
        return internalCode != null ? (internalCode + " " ) : "";
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    public boolean isDontShowAlert() {
        return dontShowAlert;
    }

    public void setDontShowAlert(boolean dontShowAlert) {
        this.dontShowAlert = dontShowAlert;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as a single byte, 1 or 0, matching the != 0 test used when
        // reading.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeByte((byte) (dontShowAlert ? 1 : 0));
        dest.writeString(message);
        dest.writeString(assignId);
        dest.writeString(jobId);
        dest.writeString(assignStatus);
        // The caller's flags are passed through so the nested bean is written under the same write
        // context.
        dest.writeParcelable(priorityClient, flags);
        dest.writeString(jobOriginAddress);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(internalCode);
    }

    /**
     * Contact details of the priority client, nested so they can travel inside the outer parcel.
     * Its four strings are read and written in the same order: displayName, contactNumber,
     * cellPhone, clientId.
     */
    public static class PriorityClientBean implements Parcelable {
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
        private String displayName;
        private String contactNumber;
        private String cellPhone;
        private String clientId;

        protected PriorityClientBean(Parcel in) {
            displayName = in.readString();
            contactNumber = in.readString();
            cellPhone = in.readString();
            clientId = in.readString();
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayName);
            dest.writeString(contactNumber);
            dest.writeString(cellPhone);
            dest.writeString(clientId);
        }
    }
}
