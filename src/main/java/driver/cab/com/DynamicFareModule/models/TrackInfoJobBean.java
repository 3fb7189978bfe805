/*
 * Records a job's progress as one JobParamsBean per stage (cancelled, finished, completed,
 * started, arrived, informed, accepted and upfront), next to __v, the job reference and the id,
 * and sends the whole set through an Android Parcel. writeToParcel writes __v, job and _id, then
 * the eight stages in a fixed order. The protected Parcel constructor reads them back in that same
 * order, so both lists must change together. The stage accessors carry a Bean suffix that the
 * fields lack; getJobArrivedBean, for example, returns jobArrived.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackInfoJobBean implements Parcelable {

   
    private int __v;

    private String job;

    private String _id;

    /**
     * Any stage may be null: writeParcelable records a null marker for it and readParcelable then
     * returns null, so unset stages survive the round trip as null.
     */
    private JobParamsBean jobCancelled;
    private JobParamsBean jobFinished;
    private JobParamsBean jobCompleted;
    private JobParamsBean jobStarted;
    private JobParamsBean jobArrived;
    private JobParamsBean jobInformed;
    private JobParamsBean jobAccepted;
    private JobParamsBean jobUpfront;
    
    

    protected TrackInfoJobBean(Parcel in) {
        __v = in.readInt();
        job = in.readString();
        _id = in.readString();
        // Passing JobParamsBean's class loader lets the parcel resolve that class when rebuilding
        // each nested stage. Each of the eight reads must line up with the matching
        // writeParcelable call.
        jobCancelled = in.readParcelable(JobParamsBean.class.getClassLoader());
        jobFinished = in.readParcelable(JobParamsBean.class.getClassLoader());
        jobCompleted = in.readParcelable(JobParamsBean.class.getClassLoader());
        jobStarted = in.readParcelable(JobParamsBean.class.getClassLoader());
        jobArrived = in.readParcelable(JobParamsBean.class.getClassLoader());
        jobInformed = in.readParcelable(JobParamsBean.class.getClassLoader());
        jobAccepted = in.readParcelable(JobParamsBean.class.getClassLoader());
        jobUpfront = in.readParcelable(JobParamsBean.class.getClassLoader());
       
        
    }

    /**
     * Leaves all stages null and __v at 0 for callers that fill the object through setters.
     */
    public TrackInfoJobBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(__v);
        dest.writeString(job);
        dest.writeString(_id);
        // The caller's flags are forwarded so each nested stage is written under the same flags as
        // this object.
        dest.writeParcelable(jobCancelled, flags);
        dest.writeParcelable(jobFinished, flags);
        dest.writeParcelable(jobCompleted, flags);
        dest.writeParcelable(jobStarted, flags);
        dest.writeParcelable(jobArrived, flags);
        dest.writeParcelable(jobInformed, flags);
        dest.writeParcelable(jobAccepted, flags);
        dest.writeParcelable(jobUpfront, flags);
    }

    public static final Creator<TrackInfoJobBean> CREATOR = new Creator<TrackInfoJobBean>() {
        @Override
        public TrackInfoJobBean createFromParcel(Parcel in) {
            return new TrackInfoJobBean(in);
        }

        @Override
        public TrackInfoJobBean[] newArray(int size) {
            return new TrackInfoJobBean[size];
        }
    };

    public int get__v() {
        return __v;
    }

    public void set__v(int v) {
        __v = v;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public JobParamsBean getJobCancelledBean() {
        return jobCancelled;
    }

    public void setJobCancelledBean(JobParamsBean jobCancelledBean) {
        this.jobCancelled = jobCancelledBean;
    }

    public JobParamsBean getJobFinishedBean() {
        return jobFinished;
    }

    public void setJobFinishedBean(JobParamsBean jobFinishedBean) {
        this.jobFinished = jobFinishedBean;
    }


    public JobParamsBean getJobCompletedBean() {
        return jobCompleted;
    }

    public void setJobCompletedBean(JobParamsBean jobCompletedBean) {
        this.jobCompleted = jobCompletedBean;
    }

    public JobParamsBean getJobStartedBean() {
        return jobStarted;
    }

    public void setJobStartedBean(JobParamsBean jobStartedBean) {
        this.jobStarted = jobStartedBean;
    }

    public JobParamsBean getJobArrivedBean() {
        return jobArrived;
    }

    public void setJobArrivedBean(JobParamsBean jobArrivedBean) {
        this.jobArrived = jobArrivedBean;
    }

    public JobParamsBean getJobInformedBean() {
        return jobInformed;
    }

    public void setJobInformedBean(JobParamsBean jobInformedBean) {
        this.jobInformed = jobInformedBean;
    }

    public JobParamsBean getJobAcceptedBean() {
        return jobAccepted;
    }

    public void setJobAcceptedBean(JobParamsBean jobAcceptedBean) {
        this.jobAccepted = jobAcceptedBean;
    }

    public JobParamsBean getJobUpfrontBean() {
        return jobUpfront;
    }

    /**
     * The parameter name starts with a capital letter, but it still assigns the jobUpfront field.
     */
    public void setJobUpfrontBean(JobParamsBean JobUpfrontBean) {
        this.jobUpfront = JobUpfrontBean;
    }
    
}
