/*
 * Carries one dispute chat message and its sender between Android components. The fields are
 * flattened by writeToParcel and rebuilt by the Parcel constructor through CREATOR; the sender is
 * nested as its own Parcelable, SenderBean, with the same write and read pattern. Both classes
 * declare only the Parcel constructor, so there is no no-arg constructor to call directly.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DisputeChatModel implements Parcelable {

    private String message;
    private String type;
    private String dispute;
    private String _id;
    private String created;
    private SenderBean sender;

    /**
     * Reads the five strings in the order writeToParcel writes them, then the sender; the two
     * lists must stay in step.
     */
    protected DisputeChatModel(Parcel in) {
        message = in.readString();
        type = in.readString();
        dispute = in.readString();
        _id = in.readString();
        created = in.readString();
        // Loads SenderBean with its own class loader so the nested object can be rebuilt; a sender
        // written as null reads back as null.
        sender = in.readParcelable(SenderBean.class.getClassLoader());
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDispute() {
        return dispute;
    }

    public void setDispute(String dispute) {
        this.dispute = dispute;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(type);
        dest.writeString(dispute);
        dest.writeString(_id);
        dest.writeString(created);
        // Writes the sender last, to match the read order in the Parcel constructor.
        dest.writeParcelable(sender, flags);
    }

    /**
     * Android uses this to rebuild messages and message arrays from a Parcel.
     */
    public static final Creator<DisputeChatModel> CREATOR = new Creator<DisputeChatModel>() {
        @Override
        public DisputeChatModel createFromParcel(Parcel in) {
            return new DisputeChatModel(in);
        }

        @Override
        public DisputeChatModel[] newArray(int size) {
            return new DisputeChatModel[size];
        }
    };

    /**
     * Sender profile inside a chat message, parcelled as four strings in a fixed order.
     */
    public static class SenderBean implements Parcelable {

        private String _id;
        private String displayName;
        private String profileImageURL;
        private String contactNumber;

        /**
         * Reads the strings in the same order writeToParcel writes them: id, name, image URL,
         * contact number.
         */
        protected SenderBean(Parcel in) {
            _id = in.readString();
            displayName = in.readString();
            profileImageURL = in.readString();
            contactNumber = in.readString();
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getProfileImageURL() {
            return profileImageURL;
        }

        public void setProfileImageURL(String profileImageURL) {
            this.profileImageURL = profileImageURL;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeString(displayName);
            dest.writeString(profileImageURL);
            dest.writeString(contactNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed so the outer readParcelable call can rebuild a SenderBean.
         */
        public static final Creator<SenderBean> CREATOR = new Creator<SenderBean>() {
            @Override
            public SenderBean createFromParcel(Parcel in) {
                return new SenderBean(in);
            }

            @Override
            public SenderBean[] newArray(int size) {
                return new SenderBean[size];
            }
        };
    }
}
