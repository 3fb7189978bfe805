/*
 * Carries the basic facts of the accident: police involvement, injuries, ambulance, location with
 * coordinates, fault and time. It is a plain holder nested in AccidentalReport. Gson
 * SerializedName annotations map several Java field names to different JSON keys, so a Java name
 * and its key on the wire cannot be assumed equal.
 */
package driver.cab.com.AccidentialReoprtingModule.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasicInformation {
    /**
     * Sent as policeContact. The Java field can be renamed freely, but changing the annotation
     * string changes the JSON key, and the same holds for the five annotated fields below.
     */
    @SerializedName("policeContact")
    private boolean policeContacted;
    @SerializedName("policeReport")
    private boolean policeReportFiled;
    @SerializedName("policeTicketIssue")
    private boolean ticketIssued;
    @SerializedName("policeTicketReceived")
    private String ticketReceivedBy;
    @SerializedName("policeAgency")
    private String policeAgency;
    @SerializedName("policeOfficerName")
    private String officerName;

    /**
     * Unannotated fields use their own names as JSON keys, so renaming one changes the wire
     * format. Primitive booleans read as false when the key is absent.
     */
    private boolean driverInjured;
    private boolean memberInjured;
    private boolean revenueVehicle;
    private String location;
    /**
     * A list of doubles; this class sets no order or count for its entries.
     */
    private List<Double> coords;
    private String whoseFault;
    /**
     * location, whoseFault and accidentAt are free strings; no format is parsed or checked here.
     */
    private String accidentAt;

    /**
     * Exchanged as ambulanceCalled, while isAmbulance and setAmbulance follow the Java name.
     */
    @SerializedName("ambulanceCalled")
    private boolean ambulance;

    public boolean isDriverInjured() {
        return driverInjured;
    }

    public void setDriverInjured(boolean driverInjured) {
        this.driverInjured = driverInjured;
    }

    public boolean isMemberInjured() {
        return memberInjured;
    }

    public void setMemberInjured(boolean memberInjured) {
        this.memberInjured = memberInjured;
    }

    public String getWhoseFault() {
        return whoseFault;
    }

    public void setWhoseFault(String whoseFault) {
        this.whoseFault = whoseFault;
    }

    public boolean isRevenueVehicle() {
        return revenueVehicle;
    }

    public void setRevenueVehicle(boolean revenueVehicle) {
        this.revenueVehicle = revenueVehicle;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<Double> getCoords() {
        return coords;
    }

    public void setCoords(List<Double> coords) {
        this.coords = coords;
    }

    public String getAccidentAt() {
        return accidentAt;
    }

    public void setAccidentAt(String accidentAt) {
        this.accidentAt = accidentAt;
    }

    public boolean isPoliceContacted() {
        return policeContacted;
    }

    public void setPoliceContacted(boolean policeContacted) {
        this.policeContacted = policeContacted;
    }

    public boolean isPoliceReportFiled() {
        return policeReportFiled;
    }

    public void setPoliceReportFiled(boolean policeReportFiled) {
        this.policeReportFiled = policeReportFiled;
    }

    public boolean isTicketIssued() {
        return ticketIssued;
    }

    public void setTicketIssued(boolean ticketIssued) {
        this.ticketIssued = ticketIssued;
    }

    public String getTicketReceivedBy() {
        return ticketReceivedBy;
    }

    public void setTicketReceivedBy(String ticketReceivedBy) {
        this.ticketReceivedBy = ticketReceivedBy;
    }

    public String getPoliceAgency() {
        return policeAgency;
    }

    public void setPoliceAgency(String policeAgency) {
        this.policeAgency = policeAgency;
    }

    public String getOfficerName() {
        return officerName;
    }

    public void setOfficerName(String officerName) {
        this.officerName = officerName;
    }

    public boolean isAmbulance() {
        return ambulance;
    }

    public void setAmbulance(boolean ambulance) {
        this.ambulance = ambulance;
    }
}
