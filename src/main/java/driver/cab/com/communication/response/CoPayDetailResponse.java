/*
 * Wraps a success flag, a message and one AssignDetail trip assignment. AssignDetail maps the JSON
 * keys "_id" and "job" through Gson's @SerializedName. It holds locations, fare strings, trip
 * flags and several note fields. Its getCombineNotes method builds one display text from the
 * escort count, the confirmed and VIP flags and up to five note fields in a fixed order. It reads
 * headings from string resources through MyApplication and checks the current user's role through
 * UserData. It therefore needs the application object and a stored user with a non-null profile
 * role whenever it is called.
 */
package driver.cab.com.communication.response;

import com.google.gson.annotations.SerializedName;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.utils.UserData;

public class CoPayDetailResponse {

    private boolean success;
    private String message;
    private AssignDetail assign;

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

    public AssignDetail getAssign() {
        return assign;
    }

    public void setAssign(AssignDetail assign) {
        this.assign = assign;
    }

    public static class AssignDetail {

        /**
         * Public label constants for trip types, referenced as AssignDetail.WAV and so on. Being
         * Strings, they must be compared with equals, not ==.
         */
        public static final String WAV = "WheelChair";
        public static final String LIVERY = "Livery";
        public static final String AMBULATORY = "Ambulatory";


        private String tripId;
        private String trackId;
        /**
         * Gson fills this field from the JSON key "_id". getId and setId expose it under the
         * shorter name.
         */
        @SerializedName("_id")
        private String id;
        private String company;
        private String driver_2;
        private String status;
        private String farmout;
        private String driverNote;
        private String note;
        private String jobStatus;
        private String created;
        private String readySince;
        /**
         * The coordinates are primitive doubles. A missing value reads as 0.0 rather than null, so
         * callers cannot tell an absent coordinate from a real zero.
         */
        private double jobDestinationLatitude;
        private double jobDestinationLongitude;
        private String jobDestinationAddress;
        private double jobOriginLatitude;
        private double jobOriginLongitude;
        private String jobOriginAddress;
        private String tripRequirement;
        /**
         * A primitive double, so an absent copay reads as 0.0, not null.
         */
        private double copay;
        private int jobPassengerNumber;
        private String jobType;
        private String scheduleTime;
        private String specialRate;
        private double milage;
        private String appointmentTime;
        private String billerNote;
        private String dispatchNoteTwo;
        private String companyNote;
        private String signatureImage;
        private String associateImage;
        private String attachment;
        private String internalCode;
        /**
         * Gson maps by field name, so this flag is read from the key "isOdometer". The accessors
         * drop the prefix and are named isOdometer and setOdometer.
         */
        private boolean isOdometer;
        private int requiredOdometers;
        /**
         * This field is public and typed TripInfo. It is not the nested Job class declared further
         * down, even though both relate to a job.
         */
        @SerializedName("job")
        public TripInfo job;
        private PriorityClient priorityClient;
        private String preSpecialRate;
        private String customerSpecialRate;
        /**
         * isConfirmedTrip and isVipTrip each have two accessor pairs (isConfirmed/setConfirmed
         * with isConfirmedTrip/setConfirmedTrip, and isVIP/setVIP with isVipTrip/setVipTrip). Both
         * pairs read and write the same field.
         */
        private boolean isConfirmedTrip;
        private boolean isVipTrip;
        /**
         * The escort count. A value above zero adds an "Escorts:" line at the top of
         * getCombineNotes.
         */
        private int noOfEscorts;
        private boolean isReadyForPickup;

        public TripInfo getJob() {
            return job;
        }

        public void setJob(TripInfo job) {
            this.job = job;
        }

        public String getSignatureImage() {
            return signatureImage;
        }

        public void setSignatureImage(String signatureImage) {
            this.signatureImage = signatureImage;
        }

        public String getFarmout() {
            return farmout;
        }

        public void setFarmout(String farmout) {
            this.farmout = farmout;
        }

        public String getSpecialRate() {
            return specialRate;
        }

        public void setSpecialRate(String specialRate) {
            this.specialRate = specialRate;
        }

        public String getPreSpecialRate() {
            return preSpecialRate;
        }

        public void setPreSpecialRate(String preSpecialRate) {
            this.preSpecialRate = preSpecialRate;
        }

        public String getCustomerSpecialRate() {
            return customerSpecialRate;
        }

        public void setCustomerSpecialRate(String customerSpecialRate) {
            this.customerSpecialRate = customerSpecialRate;
        }

        public String getAssociateImage() {
            return associateImage;
        }

        public void setAssociateImage(String associateImage) {
            this.associateImage = associateImage;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getReadySince() {
            return readySince;
        }

        public void setReadySince(String readySince) {
            this.readySince = readySince;
        }

        public boolean isConfirmed() {
            return isConfirmedTrip;
        }

        public void setConfirmed(boolean confirmed) {
            isConfirmedTrip = confirmed;
        }

        public boolean isVIP() {
            return isVipTrip;
        }

        public void setVIP(boolean VIP) {
            isVipTrip = VIP;
        }

        public int getNoOfEscorts() {
            return noOfEscorts;
        }

        public void setNoOfEscorts(int noOfEscorts) {
            this.noOfEscorts = noOfEscorts;
        }

        public String getDriverNote() {
            return driverNote;
        }

        public void setDriverNote(String driverNote) {
            this.driverNote = driverNote;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBillerNote() {
            return billerNote;
        }

        public void setBillerNote(String billerNote) {
            this.billerNote = billerNote;
        }

        public int getRequiredOdometers() {
            return requiredOdometers;
        }

        public void setRequiredOdometers(int requiredOdometers) {
            this.requiredOdometers = requiredOdometers;
        }

        public boolean isOdometer() {
            return isOdometer;
        }

        public void setOdometer(boolean odometer) {
            isOdometer = odometer;
        }

        public boolean isReadyForPickup() {
            return isReadyForPickup;
        }

        public void setReadyForPickup(boolean readyForPickup) {
            isReadyForPickup = readyForPickup;
        }

        public double getMilage() {
            return milage;
        }

        public void setMilage(double milage) {
            this.milage = milage;
        }

        public String getCompanyNote() {
            return companyNote;
        }

        /**
         * Builds one note text in a fixed order: escorts, trip flags, company note, driver note,
         * biller note, the driverNote field, then dispatcher notes. Each note section is added
         * only when its field is non-null and non-empty. Take noOfEscorts=2, both flags true,
         * companyNote "Gate B" and note "  call ". The result is "Escorts: 2\n\nThis is a VIP trip
         * confirmed with Member\n\nCompany / Driver Notes:\nGate B\n\nFor Driver:\ncall".
         */
        public String getCombineNotes() {
            String combined = "";
            if (noOfEscorts > 0) {
                combined = "Escorts: " + noOfEscorts + "\n\n";
            }
            // The three branches cover confirmed with VIP, VIP only and confirmed only. When
            // neither flag is set, no status line is added.
            if (isConfirmedTrip && isVipTrip) {
                combined = combined + "This is a VIP trip confirmed with Member\n\n";
            } else if (!isConfirmedTrip && isVipTrip) {
                combined = combined + "This is a VIP Trip\n\n";
            } else if (isConfirmedTrip && !isVipTrip) {
                combined = combined + "This is a confirmed trip with Member\n\n";
            }
            // The company section gets no leading separator. Whatever came before it either is
            // empty or already ends with "\n\n".
            if (companyNote != null && companyNote.length() > 0)
                combined = combined + "Company / Driver Notes:\n" + companyNote;

            // From here on, each section checks combined.length() to decide whether it needs a
            // blank line before its heading. Only note is trimmed; the other notes are appended as
            // stored.
            if (note != null && note.length() > 0) {
                if (combined.length() > 0) {
                    combined = combined + "\n\n" + "For Driver:\n" + note.trim();
                } else {
                    combined = combined + "For Driver:\n" + note.trim();
                }
            }

            if (billerNote != null && billerNote.length() > 0) {
                if (combined.length() > 0) {
                    // The heading comes from string resources, so it follows the app's locale.
                    // This requires MyApplication.getApplication() to return a live application.
                    combined = combined + "\n\n" + MyApplication.getApplication().getString(R.string.biller_notes1) + ":\n" + billerNote;
                } else {
                    combined = combined + MyApplication.getApplication().getString(R.string.biller_notes1) + ":\n" + billerNote;
                }
            }

            if (driverNote != null && driverNote.length() > 0) {
                if (combined.length() > 0) {
                    combined = combined + "\n\n" + MyApplication.getApplication().getString(R.string.driver_notess) + ":\n" + driverNote;
                } else {
                    combined = combined + MyApplication.getApplication().getString(R.string.driver_notess) + ":\n" + driverNote;
                }
            }

            // Dispatcher notes are only shown to dispatcher profiles
            if (UserData.getUser(MyApplication.getApplication().getApplicationContext()).getProfileRole().equalsIgnoreCase("dispatcher")) {
                // The role is compared ignoring case, so "Dispatcher" matches as well. For users
                // with any other role, dispatchNoteTwo never appears in the output, even when it
                // is set.
                if (dispatchNoteTwo != null && dispatchNoteTwo.length() > 0) {
                    if (combined.length() > 0) {
                        combined = combined + "\n\n" + "Dispatcher Notes:\n" + dispatchNoteTwo;
                    } else {
                        combined = combined + "Dispatcher Notes:\n" + dispatchNoteTwo;
                    }
                }
            }


            // Returns an empty string, never null, when no section applies. With zero escorts,
            // both flags false and every note empty or null, the result is "".
            return combined;
        }

        /**
         * Unlike getCompanyNote, which can return null, this method returns companyNote or "" when
         * it is null or empty.
         */
        public String getCompanyNotes() {
            String combined = "";
            if (companyNote != null && companyNote.length() > 0)
                combined = combined + companyNote;
            return combined;
        }

        public String getDispatchNoteTwo() {
            return dispatchNoteTwo;
        }

        public void setDispatchNoteTwo(String dispatchNoteTwo) {
            this.dispatchNoteTwo = dispatchNoteTwo;
        }

        public boolean isConfirmedTrip() {
            return isConfirmedTrip;
        }

        public void setConfirmedTrip(boolean confirmedTrip) {
            isConfirmedTrip = confirmedTrip;
        }

        public boolean isVipTrip() {
            return isVipTrip;
        }

        public void setVipTrip(boolean vipTrip) {
            isVipTrip = vipTrip;
        }

        /**
         * An older combination. The company note comes first with no heading, then note under the
         * dispature_notess resource heading, and note is not trimmed here. For example, with
         * companyNote null and note "x", the result is the heading followed by ":\nx".
         */
        public String getCombineNotesOld() {
            String combined = "";
            if (companyNote != null && companyNote.length() > 0)
                combined = companyNote;

            if (note != null && note.length() > 0) {
                if (combined.length() > 0) {
                    combined = combined + "\n\n" + MyApplication.getApplication().getString(R.string.dispature_notess) + ":\n" + note;
                } else {
                    combined = combined + MyApplication.getApplication().getString(R.string.dispature_notess) + ":\n" + note;
                }
            }
            return combined;
        }

        public void setCompanyNote(String companyNote) {
            this.companyNote = companyNote;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getDriver() {
            return driver_2;
        }

        public void setDriver(String driver_2) {
            this.driver_2 = driver_2;
        }

        public String getTripId() {
            return tripId;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        public String getTrackId() {
            return trackId;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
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

        public String getJobDestinationAddress() {
            return jobDestinationAddress;
        }

        public void setJobDestinationAddress(String jobDestinationAddress) {
            this.jobDestinationAddress = jobDestinationAddress;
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

        public String getJobOriginAddress() {
            return jobOriginAddress;
        }

        public void setJobOriginAddress(String jobOriginAddress) {
            this.jobOriginAddress = jobOriginAddress;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getTripRequirement() {
            return tripRequirement;
        }

        public void setTripRequirement(String tripRequirement) {
            this.tripRequirement = tripRequirement;
        }

        public double getCopay() {
            return copay;
        }

        public void setCopay(double copay) {
            this.copay = copay;
        }

        public PriorityClient getPriorityClient() {
            return priorityClient;
        }

        public void setPriorityClient(PriorityClient priorityClient) {
            this.priorityClient = priorityClient;
        }

        /**
         * A non-null code comes back with one trailing space, so "AB12" becomes "AB12 " and can be
         * placed directly before other text. A null code returns "", so callers never see null.
         */
        public String getInternalCode() {
            if (internalCode != null)
                return internalCode + " ";
            return "";
        }

        public void setInternalCode(String internalCode) {
            this.internalCode = internalCode;
        }

        public int getJobPassengerNumber() {
            return jobPassengerNumber;
        }

        public void setJobPassengerNumber(int jobPassengerNumber) {
            this.jobPassengerNumber = jobPassengerNumber;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(String scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        /**
         * A plain holder for the priority client's id, phones and display name. It is filled from
         * the priorityClient object and has no logic of its own.
         */
        public static class PriorityClient {

            private String clientId;
            private String cellPhone;
            private String contactNumber;
            private String displayName;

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
        }

        public static class Job {
            @SerializedName("_id")
            public String _id;
            @SerializedName("odometerStop")
            public String odometerStop;
            @SerializedName("odometerStart")
            public String odometerStart;
            @SerializedName("odometerBegin")
            public String odometerBegin;

            public String getOdometerBegin() {
                return odometerBegin;
            }

            public void setOdometerBegin(String odometerBegin) {
                this.odometerBegin = odometerBegin;
            }

            public String getOdometerStart() {
                return odometerStart;
            }

            public void setOdometerStart(String odometerStart) {
                this.odometerStart = odometerStart;
            }

            public String getOdometerStop() {
                return odometerStop;
            }

            public void setOdometerStop(String odometerStop) {
                this.odometerStop = odometerStop;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }
}
