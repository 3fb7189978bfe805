/*
 * Holds one dispute record, with its nested job summary, and moves it between Android components
 * through a Parcel. The outer class writes its values in a fixed order in writeToParcel, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The nested
 * JobBean is written with writeParcelable and rebuilt through its own CREATOR, with the same
 * ordering rule. Apart from parceling, both classes only hold values behind getters and setters.
 * Each class's one constructor takes a Parcel, so instances come from CREATOR or from a subclass.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportChatList implements Parcelable {

    private String _id;
    private String jobDisputeBy;
    private String driver;
    private JobBean job;
    private String company;
    private String jobDisputeDescription;
    private String jobDisputeReply;
    private int __v;
    private int jobRefundAmount;
    private String jobDisputeType;
    private String jobDisputeStatus;
    private String created;

    /**
     * Reads fields in exactly the order writeToParcel writes them. The Parcel stores no field
     * names, so a read moved or added here without the matching write shifts every later value.
     * For example, reading __v before jobDisputeReply would make both take the wrong slots.
     */
    protected SupportChatList(Parcel in) {
        _id = in.readString();
        jobDisputeBy = in.readString();
        driver = in.readString();
        // The JobBean class loader lets the Parcel find JobBean's CREATOR when it rebuilds the
        // nested object. A job written as null is read back as null.
        job = in.readParcelable(JobBean.class.getClassLoader());
        company = in.readString();
        jobDisputeDescription = in.readString();
        jobDisputeReply = in.readString();
        // __v and jobRefundAmount are ints, so they must stay paired with the writeInt calls at
        // the same positions in writeToParcel.
        __v = in.readInt();
        jobRefundAmount = in.readInt();
        jobDisputeType = in.readString();
        jobDisputeStatus = in.readString();
        created = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     * newArray only sizes the array and leaves every slot null.
     */
    public static final Creator<SupportChatList> CREATOR = new Creator<SupportChatList>() {
        @Override
        public SupportChatList createFromParcel(Parcel in) {
            return new SupportChatList(in);
        }

        @Override
        public SupportChatList[] newArray(int size) {
            return new SupportChatList[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getJobDisputeBy() {
        return jobDisputeBy;
    }

    public void setJobDisputeBy(String jobDisputeBy) {
        this.jobDisputeBy = jobDisputeBy;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public JobBean getJob() {
        return job;
    }

    public void setJob(JobBean job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobDisputeDescription() {
        return jobDisputeDescription;
    }

    public void setJobDisputeDescription(String jobDisputeDescription) {
        this.jobDisputeDescription = jobDisputeDescription;
    }

    public String getJobDisputeReply() {
        return jobDisputeReply;
    }

    public void setJobDisputeReply(String jobDisputeReply) {
        this.jobDisputeReply = jobDisputeReply;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public int getJobRefundAmount() {
        return jobRefundAmount;
    }

    public void setJobRefundAmount(int jobRefundAmount) {
        this.jobRefundAmount = jobRefundAmount;
    }

    public String getJobDisputeType() {
        return jobDisputeType;
    }

    public void setJobDisputeType(String jobDisputeType) {
        this.jobDisputeType = jobDisputeType;
    }

    public String getJobDisputeStatus() {
        return jobDisputeStatus;
    }

    public void setJobDisputeStatus(String jobDisputeStatus) {
        this.jobDisputeStatus = jobDisputeStatus;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * The flags value i is passed on to the nested job, so the job is written under the same flags
     * as its parent.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(jobDisputeBy);
        parcel.writeString(driver);
        parcel.writeParcelable(job, i);
        parcel.writeString(company);
        parcel.writeString(jobDisputeDescription);
        parcel.writeString(jobDisputeReply);
        parcel.writeInt(__v);
        parcel.writeInt(jobRefundAmount);
        parcel.writeString(jobDisputeType);
        parcel.writeString(jobDisputeStatus);
        parcel.writeString(created);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Job summary nested inside a dispute record. It is parceled on its own and keeps the same
     * rule: reads must mirror writes.
     */
    public static class JobBean implements Parcelable {

        private String _id;
        private String jobOriginAddress;
        private String jobDestinationAddress;
        private String jobStatus;
        private String jobType;
        private String created;

        private String trackId;

        public String getTrackId() {
            return trackId;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

        /**
         * trackId is declared last but is read second, right after _id. The order here, not the
         * order of the declarations, must match writeToParcel.
         */
        protected JobBean(Parcel in) {
            _id = in.readString();
            trackId = in.readString();
            jobOriginAddress = in.readString();
            jobDestinationAddress = in.readString();
            jobStatus = in.readString();
            jobType = in.readString();
            created = in.readString();
        }

        public static final Creator<JobBean> CREATOR = new Creator<JobBean>() {
            @Override
            public JobBean createFromParcel(Parcel in) {
                return new JobBean(in);
            }

            @Override
            public JobBean[] newArray(int size) {
                return new JobBean[size];
            }
        };

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getJobOriginAddress() {
            return jobOriginAddress;
        }

        public void setJobOriginAddress(String jobOriginAddress) {
            this.jobOriginAddress = jobOriginAddress;
        }

        public String getJobDestinationAddress() {
            return jobDestinationAddress;
        }

        public void setJobDestinationAddress(String jobDestinationAddress) {
            this.jobDestinationAddress = jobDestinationAddress;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes in the order the JobBean Parcel constructor reads: _id, then trackId, the two
            // addresses, status, type and created.
            parcel.writeString(_id);
            parcel.writeString(trackId);
            parcel.writeString(jobOriginAddress);
            parcel.writeString(jobDestinationAddress);
            parcel.writeString(jobStatus);
            parcel.writeString(jobType);
            parcel.writeString(created);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
