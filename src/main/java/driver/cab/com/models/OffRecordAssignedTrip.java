/*
 * Models a result holding a success flag, a message, a list of AssignsJob entries, a
 * forcedAcceptTrips flag and a marketplace count. Each AssignsJob carries addresses, coordinates,
 * times, status strings and flags for one trip, and can be flattened into an Android Parcel and
 * rebuilt through its CREATOR. Its optional PriorityClient is nested inside that same parcel with
 * writeParcelable and readParcelable. Only AssignsJob and PriorityClient are Parcelable, and in
 * both the write and read methods must keep one shared field order. The SerializedName annotation
 * binds the JSON key _id to the job's id field when Gson builds these objects.
 */
package driver.cab.com.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffRecordAssignedTrip {
    /**
     * Primitive fields default to false and 0, so a result whose flags and count were never set
     * reads as unsuccessful with a marketplace count of 0.
     */
    private boolean success;
    private String message;
    /**
     * Null until setAssigns runs; a missing list and an empty list are different cases for
     * callers.
     */
    private List<AssignsJob> assigns;
    private  boolean forcedAcceptTrips;
    private int marketplaceCount;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list itself, so entries added or removed later through either reference
     * change the same list.
     */
    public void setAssigns(List<AssignsJob> assigns) {
        this.assigns = assigns;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<AssignsJob> getAssigns() {
        return assigns;
    }

    public String getMessage() {
        return message;
    }

    public int getMarketplaceCount() {
        return marketplaceCount;
    }

    public void setMarketplaceCount(int marketplaceCount) {
        this.marketplaceCount = marketplaceCount;
    }

    public boolean isForcedAcceptTrips() {
        return forcedAcceptTrips;
    }

    public void setForcedAcceptTrips(boolean forcedAcceptTrips) {
        this.forcedAcceptTrips = forcedAcceptTrips;
    }

    /**
     * One trip entry. Its Parcel constructor and writeToParcel share a fixed field order, and that
     * order alone decides how the bytes map back to fields.
     */
    public static class AssignsJob implements Parcelable {
        /**
         * Gson reads the JSON key _id into this field instead of a key named id.
         */
        @SerializedName("_id")
        private String id;
        private String jobOriginAddress, jobDestinationAddress, tripId, trackId, jobStatus, jobType;
        private PriorityClient priorityClient;
        private String scheduleTime, appointmentTime;
        /**
         * Declared with milage in the middle, but parcelled as origin latitude, origin longitude,
         * destination latitude, destination longitude and then milage; the parcel order, not this
         * declaration order, is what matters.
         */
        private double jobOriginLatitude,jobOriginLongitude,milage,jobDestinationLatitude,jobDestinationLongitude;
        private String tripRequirement,readySince;
        /**
         * These flags, like isShared and isCompleted below, travel through the parcel as single
         * bytes.
         */
        private  boolean isReadyForPickup,isUrgentTrip;
        private String companyType,changeReason,lastActionTime,driver,stringDateLocal;
        private boolean isShared;
        private String internalCode;
        private boolean isCompleted;

        /**
         * Must read in writeToParcel's exact order: seven strings, the client, two time strings,
         * five doubles, two strings, two flags, five strings, two flags and then internalCode.
         */
        protected AssignsJob(Parcel in) {
            id = in.readString();
            jobOriginAddress = in.readString();
            jobDestinationAddress = in.readString();
            tripId = in.readString();
            trackId = in.readString();
            jobStatus = in.readString();
            jobType = in.readString();
            // Passing PriorityClient's class loader lets the parcel resolve the class name written
            // by writeParcelable; a client that was null when written comes back as null.
            priorityClient = in.readParcelable(PriorityClient.class.getClassLoader());
            scheduleTime = in.readString();
            appointmentTime = in.readString();
            jobOriginLatitude = in.readDouble();
            jobOriginLongitude = in.readDouble();
            jobDestinationLatitude = in.readDouble();
            jobDestinationLongitude = in.readDouble();
            milage = in.readDouble();
            tripRequirement = in.readString();
            readySince = in.readString();
            // Any nonzero byte becomes true; writeToParcel only writes 1 or 0.
            isReadyForPickup = in.readByte()!=0;
            isUrgentTrip = in.readByte()!=0;
            companyType = in.readString();
            changeReason = in.readString();
            lastActionTime = in.readString();
            driver = in.readString();
            stringDateLocal = in.readString();
            isShared = in.readByte() != 0;
            // isCompleted is read before internalCode to match the write side, even though
            // internalCode is declared first.
            isCompleted = in.readByte() != 0;
            internalCode = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(jobOriginAddress);
            dest.writeString(jobDestinationAddress);
            dest.writeString(tripId);
            dest.writeString(trackId);
            dest.writeString(jobStatus);
            dest.writeString(jobType);
            // Writes the client's class name followed by the client's own writeToParcel output,
            // passing the same flags along.
            dest.writeParcelable(priorityClient, flags);
            dest.writeString(scheduleTime);
            dest.writeString(appointmentTime);
            dest.writeDouble(jobOriginLatitude);
            dest.writeDouble(jobOriginLongitude);
            dest.writeDouble(jobDestinationLatitude);
            dest.writeDouble(jobDestinationLongitude);
            dest.writeDouble(milage);
            dest.writeString(tripRequirement);
            dest.writeString(readySince);
            dest.writeByte((byte) (isReadyForPickup ? 1 : 0));
            dest.writeByte((byte) (isUrgentTrip ? 1 : 0));
            dest.writeString(companyType);
            dest.writeString(changeReason);
            dest.writeString(lastActionTime);
            dest.writeString(driver);
            dest.writeString(stringDateLocal);
            dest.writeByte((byte) (isShared ? 1 : 0));
            dest.writeByte((byte) (isCompleted ? 1 : 0));
            dest.writeString(internalCode);
        }

        /**
         * Zero: the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }



        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public String getChangeReason() {
            return changeReason;
        }

        public void setChangeReason(String changeReason) {
            this.changeReason = changeReason;
        }

        public String getLastActionTime() {
            return lastActionTime;
        }

        public void setLastActionTime(String lastActionTime) {
            this.lastActionTime = lastActionTime;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getStringDateLocal() {
            return stringDateLocal;
        }

        public void setStringDateLocal(String stringDateLocal) {
            this.stringDateLocal = stringDateLocal;
        }

        public String getReadySince() {
            return readySince;
        }

        public void setReadySince(String readySince) {
            this.readySince = readySince;
        }

        public boolean isReadyForPickup() {
            return isReadyForPickup;
        }

        /**
         * The parameter drops the is prefix, but the setter still writes the isReadyForPickup
         * field.
         */
        public void setReadyForPickup(boolean readyForPickup) {
            isReadyForPickup = readyForPickup;
        }

        public boolean isUrgentTrip() {
            return isUrgentTrip;
        }

        public void setUrgentTrip(boolean urgentTrip) {
            isUrgentTrip = urgentTrip;
        }

        public String getTripRequirement() {
            return tripRequirement;
        }

        public void setTripRequirement(String tripRequirement) {
            this.tripRequirement = tripRequirement;
        }

        public double getMilage() {
            return milage;
        }

        public void setMilage(double milage) {
            this.milage = milage;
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

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getTripId() {
            return tripId;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public PriorityClient getPriorityClient() {
            return priorityClient;
        }

        public void setPriorityClient(PriorityClient priorityClient) {
            this.priorityClient = priorityClient;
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


        public String getTrackId() {
            return trackId;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

        /**
         * Fixed status strings offered to callers; jobStatus itself is stored as any string and is
         * never checked against these here.
         */
        public static final String OFFERED = "offered";
        public static final String CANCELLED = "cancelled";
        public static final String ACCEPTED = "accepted";

        public boolean isShared() {
            return isShared;
        }

        public void setShared(boolean shared) {
            isShared = shared;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        /**
         * Returns the code with one trailing space so it can sit directly before other text, e.g.
         * "A7" gives "A7 "; a null code gives an empty string rather than the text null.
         */
        public String getInternalCode() {
            return internalCode != null ? internalCode + " " : "";
        }

        public void setInternalCode(String internalCode) {
            this.internalCode = internalCode;
        }

        /**
         * Display name and contact number for a trip's priority client, parcelled as two strings
         * in a fixed order.
         */
        public static class PriorityClient implements Parcelable {
            private String displayName;
            private String contactNumber;

            /**
             * Reads displayName and then contactNumber, the same order writeToParcel uses.
             */
            protected PriorityClient(Parcel in) {
                displayName = in.readString();
                contactNumber = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(displayName);
                dest.writeString(contactNumber);
            }

            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * readParcelable in AssignsJob reaches this CREATOR to rebuild the nested client.
             */
            public static final Creator<PriorityClient> CREATOR = new Creator<PriorityClient>() {
                @Override
                public PriorityClient createFromParcel(Parcel in) {
                    return new PriorityClient(in);
                }

                @Override
                public PriorityClient[] newArray(int size) {
                    return new PriorityClient[size];
                }
            };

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
        }

        /**
         * Android finds this public static CREATOR by name to rebuild jobs, and arrays of jobs,
         * from a Parcel.
         */
        public static final Creator<AssignsJob> CREATOR = new Creator<AssignsJob>() {
            @Override
            public AssignsJob createFromParcel(Parcel in) {
                return new AssignsJob(in);
            }

            @Override
            public AssignsJob[] newArray(int size) {
                // Only allocates the array; its slots stay null until they are filled.
                return new AssignsJob[size];
            }
        };
    }
}
