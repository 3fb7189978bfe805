/*
 * Collects the details of one trip: the job id, origin and destination addresses, status, track
 * id, created string, signature image, fare rows, priority client, and nested additional and
 * tracking info. Unlike the nested beans, it is not Parcelable and only holds state through
 * getters and setters. Several accessors use names that differ from their fields, so a search by
 * field name will not find the getter.
 */
package driver.cab.com.DynamicFareModule.models;

import java.util.List;

public class TripDetailsBean {
    
    /**
     * additionalInfoJob, trackInfoJob, fareFormat and priorityClient are reached through
     * getAdditionalInfoJobBean, getTrackInfoJobBean, getJobFareDetailBean and
     * getPriorityClientBean, and _id is reached through getId.
     */
    private AdditionalInfoJobBean additionalInfoJob;
    private TrackInfoJobBean trackInfoJob ;
    private List<FareCalculationsBean> fareFormat ;
    private String _id ;
    private String jobDestinationAddress ;
    private String jobOriginAddress ;
    private String trackId;
    private String jobStatus;
    private String signatureImage;

    private PriorityClientBean priorityClient;
    
    private String created;

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public AdditionalInfoJobBean getAdditionalInfoJobBean() {
        return additionalInfoJob;
    }

    public void setAdditionalInfoJobBean(AdditionalInfoJobBean additionalInfoJobBean) {
        this.additionalInfoJob = additionalInfoJobBean;
    }

    public TrackInfoJobBean getTrackInfoJobBean() {
        return trackInfoJob;
    }

    public void setTrackInfoJobBean(TrackInfoJobBean trackInfoJobBean) {
        this.trackInfoJob = trackInfoJobBean;
    }

    public String getJobDestinationAddress() {
        return jobDestinationAddress;
    }

    public void setJobDestinationAddress(String jobDestinationAddress) {
        this.jobDestinationAddress = jobDestinationAddress;
    }

    public String getJobOriginAddress() {
        return jobOriginAddress;
    }

    public void setJobOriginAddress(String jobOriginAddress) {
        this.jobOriginAddress = jobOriginAddress;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public PriorityClientBean getPriorityClientBean() {
        return priorityClient;
    }

    public void setPriorityClientBean(PriorityClientBean priorityClientBean) {
        this.priorityClient = priorityClientBean;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public List<FareCalculationsBean> getJobFareDetailBean() {
        return fareFormat;
    }

    public void setJobFareDetailBean(List<FareCalculationsBean> jobFareDetailBean) {
        this.fareFormat = jobFareDetailBean;
    }

    /**
     * True only when signatureImage holds at least one character. Null and "" both give false,
     * while any non-empty string such as "x" gives true.
     */
    public boolean isTakeSignaturesOnly() {
        return signatureImage != null && signatureImage.length() != 0;

    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
    
    
    
    
    
    
    
    
}
