package driver.cab.com.communication.response;

import com.google.gson.annotations.SerializedName;

import driver.cab.com.DynamicFareModule.models.PriorityClientBean;
import driver.cab.com.communication.models.AssignDriverModel;

import java.util.List;

/**
 * Reply of getAssignedJobs, todayDriverManifest and the dispatcher trip lists: the assigned
 * trips (assigns) and whether the company forces the driver to accept them.
 */
public class AssignListItems {
    private boolean success;
    private String message;
    private List<AssignsJob> assigns;
    private boolean forcedAcceptTrips;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<AssignsJob> getAssigns() {
        return assigns;
    }

    public boolean isForcedAcceptTrips() {
        return forcedAcceptTrips;
    }

    /**
     * One assigned trip. status is the assignment's state and jobStatus the trip's ("offered",
     * "accepted", "cancelled", ...). breakObject marks the synthetic break row the app adds to the
     * driver's manifest.
     */
    public static class AssignsJob {
        private String _id;
        private String tripId;
        private String trackId;
        private String status;
        private String jobStatus;
        private String jobType;
        private String scheduleTime;
        private String appointmentTime;
        private String readySince;
        private boolean isReadyForPickup;
        private boolean isUrgentTrip;
        @SerializedName("isConfirmedTrip")
        private boolean isConfirmed;
        @SerializedName("isVipTrip")
        private boolean isVIP;
        private boolean isFutureTrip;
        private boolean isClone;
        private String jobOriginAddress;
        private double jobOriginLatitude;
        private double jobOriginLongitude;
        private String jobDestinationAddress;
        private double jobDestinationLatitude;
        private double jobDestinationLongitude;
        private PriorityClientBean priorityClient;
        private String internalCode;
        private String groupId;
        private List<AssignsJob> groupTrips;
        private String tripRequirement;
        private String companyType;
        private String changeReason;
        private String lastActionTime;
        private AssignDriverModel driver;
        private String driveTime;
        private double milage;
        private int noOfEscorts;
        private String specialRate;
        private String preSpecialRate;
        private String billerNote;
        private String combineNotes;
        private String associateImage;
        private String attachment;
        private String bankStatus;
        private String farmout;
        private String fileType;
        private String stringDateLocal;
        private boolean breakObject;

        public String getId() {
            return _id;
        }

        public String getTripId() {
            return tripId;
        }

        public String getTrackId() {
            return trackId;
        }

        public String getStatus() {
            return status;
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

        public String getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(String scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getReadySince() {
            return readySince;
        }

        public boolean isReadyForPickup() {
            return isReadyForPickup;
        }

        public void setReadyForPickup(boolean readyForPickup) {
            this.isReadyForPickup = readyForPickup;
        }

        public boolean isUrgentTrip() {
            return isUrgentTrip;
        }

        public boolean isConfirmed() {
            return isConfirmed;
        }

        public boolean isVIP() {
            return isVIP;
        }

        public boolean isFutureTrip() {
            return isFutureTrip;
        }

        public void setFutureTrip(boolean futureTrip) {
            this.isFutureTrip = futureTrip;
        }

        public boolean isClone() {
            return isClone;
        }

        public String getJobOriginAddress() {
            return jobOriginAddress;
        }

        public void setJobOriginAddress(String jobOriginAddress) {
            this.jobOriginAddress = jobOriginAddress;
        }

        public double getJobOriginLatitude() {
            return jobOriginLatitude;
        }

        public void setJobOriginLatitude(double jobOriginLatitude) {
            this.jobOriginLatitude = jobOriginLatitude;
        }

        public double getJobOriginLongitude() {
            return jobOriginLongitude;
        }

        public void setJobOriginLongitude(double jobOriginLongitude) {
            this.jobOriginLongitude = jobOriginLongitude;
        }

        public String getJobDestinationAddress() {
            return jobDestinationAddress;
        }

        public void setJobDestinationAddress(String jobDestinationAddress) {
            this.jobDestinationAddress = jobDestinationAddress;
        }

        public double getJobDestinationLatitude() {
            return jobDestinationLatitude;
        }

        public void setJobDestinationLatitude(double jobDestinationLatitude) {
            this.jobDestinationLatitude = jobDestinationLatitude;
        }

        public double getJobDestinationLongitude() {
            return jobDestinationLongitude;
        }

        public void setJobDestinationLongitude(double jobDestinationLongitude) {
            this.jobDestinationLongitude = jobDestinationLongitude;
        }

        public PriorityClientBean getPriorityClient() {
            return priorityClient;
        }

        public String getInternalCode() {
            return internalCode;
        }

        public String getGroupId() {
            return groupId;
        }

        public List<AssignsJob> getGroupTrips() {
            return groupTrips;
        }

        public String getTripRequirement() {
            return tripRequirement;
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getChangeReason() {
            return changeReason;
        }

        public String getLastActionTime() {
            return lastActionTime;
        }

        public AssignDriverModel getDriver() {
            return driver;
        }

        public String getDriveTime() {
            return driveTime;
        }

        public void setDriveTime(String driveTime) {
            this.driveTime = driveTime;
        }

        public double getMilage() {
            return milage;
        }

        public int getNoOfEscorts() {
            return noOfEscorts;
        }

        public String getSpecialRate() {
            return specialRate;
        }

        public String getPreSpecialRate() {
            return preSpecialRate;
        }

        public String getBillerNote() {
            return billerNote;
        }

        public String getCombineNotes() {
            return combineNotes;
        }

        public String getAssociateImage() {
            return associateImage;
        }

        public String getAttachment() {
            return attachment;
        }

        public String getBankStatus() {
            return bankStatus;
        }

        public String getFarmout() {
            return farmout;
        }

        public String getFileType() {
            return fileType;
        }

        public String getStringDateLocal() {
            return stringDateLocal;
        }

        /** The local date of the pickup, set by the list that shows it under date headers. */
        public void setStringDateLocal(String stringDateLocal) {
            this.stringDateLocal = stringDateLocal;
        }

        public boolean isBreakObject() {
            return breakObject;
        }

        public void setBreakObject(boolean breakObject) {
            this.breakObject = breakObject;
        }
    }
}
