/*
 * Holds one trip record as plain fields and moves it between Android components or processes
 * through the Parcelable contract. writeToParcel flattens every field into a Parcel in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two methods together define one wire format. Instances can also be built with
 * the public no-argument constructor and the setters. The getters and setters only read and store
 * fields, with no validation or derived values.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ALCTrip implements Parcelable{
    private String boltTripId;
    private String puAddress;
    private String puCity;
    private String puState;
    private String puZip;
    /**
     * puLat and puLon are primitive doubles, so they are never null: an instance built with the
     * no-argument constructor reports 0.0 until they are set. The same holds for doLat, doLon,
     * tripMiles, latitude, longitude and distance.
     */
    private double puLat;
    private double puLon;
    private String puNotes;
    private String dueTime;
    private String dueDateTime;

    private String doAddress;
    private String doCity;
    private String doState;
    private String doZip;
    private double doLat;
    private double doLon;

    private String payAmount;
    private String serviceLevel;
    private double tripMiles;
    private int paxCount;
    private boolean preferred;

    /**
     * The list is stored and returned by reference, so getAssociatedPassengerTrips hands out the
     * same List the setter received, and a caller that edits it changes this trip too. It may be
     * null, and a null survives a parcel round trip because writeStringList marks it and
     * createStringArrayList returns null for that mark.
     */
    private List<String> associatedPassengerTrips;

    private double latitude;
    private double longitude;
    private double distance;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so swapping two reads, or adding a field to only one side, shifts every later value. For
     * example, moving the paxCount read before tripMiles would read 4 of the double's 8 bytes as
     * an int and misalign every read after it.
     */
    protected ALCTrip(Parcel in) {
        boltTripId = in.readString();
        puAddress = in.readString();
        puCity = in.readString();
        puState = in.readString();
        puZip = in.readString();
        puLat = in.readDouble();
        puLon = in.readDouble();
        puNotes = in.readString();
        dueTime = in.readString();
        dueDateTime = in.readString();
        doAddress = in.readString();
        doCity = in.readString();
        doState = in.readString();
        doZip = in.readString();
        doLat = in.readDouble();
        doLon = in.readDouble();
        payAmount = in.readString();
        serviceLevel = in.readString();
        tripMiles = in.readDouble();
        paxCount = in.readInt();
        // preferred travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        preferred = in.readByte() != 0;
        associatedPassengerTrips = in.createStringArrayList();
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readDouble();
    }

    /**
     * Parcelable requires this static CREATOR field. createFromParcel delegates to the protected
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<ALCTrip> CREATOR = new Creator<ALCTrip>() {
        @Override
        public ALCTrip createFromParcel(Parcel in) {
            return new ALCTrip(in);
        }

        @Override
        public ALCTrip[] newArray(int size) {
            return new ALCTrip[size];
        }
    };

    public String getBoltTripId() {
        return boltTripId;
    }

    public void setBoltTripId(String boltTripId) {
        this.boltTripId = boltTripId;
    }

    public String getPuAddress() {
        return puAddress;
    }

    public void setPuAddress(String puAddress) {
        this.puAddress = puAddress;
    }

    public String getPuCity() {
        return puCity;
    }

    public void setPuCity(String puCity) {
        this.puCity = puCity;
    }

    public String getPuState() {
        return puState;
    }

    public void setPuState(String puState) {
        this.puState = puState;
    }

    public String getPuZip() {
        return puZip;
    }

    public void setPuZip(String puZip) {
        this.puZip = puZip;
    }

    public double getPuLat() {
        return puLat;
    }

    public void setPuLat(double puLat) {
        this.puLat = puLat;
    }

    public double getPuLon() {
        return puLon;
    }

    public void setPuLon(double puLon) {
        this.puLon = puLon;
    }

    public String getPuNotes() {
        return puNotes;
    }

    public void setPuNotes(String puNotes) {
        this.puNotes = puNotes;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getDueDateTime() {
        return dueDateTime;
    }

    public void setDueDateTime(String dueDateTime) {
        this.dueDateTime = dueDateTime;
    }

    public String getDoAddress() {
        return doAddress;
    }

    public void setDoAddress(String doAddress) {
        this.doAddress = doAddress;
    }

    public String getDoCity() {
        return doCity;
    }

    public void setDoCity(String doCity) {
        this.doCity = doCity;
    }

    public String getDoState() {
        return doState;
    }

    public void setDoState(String doState) {
        this.doState = doState;
    }

    public String getDoZip() {
        return doZip;
    }

    public void setDoZip(String doZip) {
        this.doZip = doZip;
    }

    public double getDoLat() {
        return doLat;
    }

    public void setDoLat(double doLat) {
        this.doLat = doLat;
    }

    public double getDoLon() {
        return doLon;
    }

    public void setDoLon(double doLon) {
        this.doLon = doLon;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public double getTripMiles() {
        return tripMiles;
    }

    public void setTripMiles(double tripMiles) {
        this.tripMiles = tripMiles;
    }

    public int getPaxCount() {
        return paxCount;
    }

    public void setPaxCount(int paxCount) {
        this.paxCount = paxCount;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public List<String> getAssociatedPassengerTrips() {
        return associatedPassengerTrips;
    }

    public void setAssociatedPassengerTrips(List<String> associatedPassengerTrips) {
        this.associatedPassengerTrips = associatedPassengerTrips;
    }

    /**
     * Leaves every String and the passenger-trip list null and every number at zero, so any field
     * not set afterwards reads as null or zero.
     */
    public ALCTrip() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns 0 because no field is a file descriptor or any other object that needs flagged
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each write here has a matching read at the same position in
     * the Parcel constructor, so a new field needs a write and a read added at matching positions
     * in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boltTripId);
        dest.writeString(puAddress);
        dest.writeString(puCity);
        dest.writeString(puState);
        dest.writeString(puZip);
        dest.writeDouble(puLat);
        dest.writeDouble(puLon);
        dest.writeString(puNotes);
        dest.writeString(dueTime);
        dest.writeString(dueDateTime);
        dest.writeString(doAddress);
        dest.writeString(doCity);
        dest.writeString(doState);
        dest.writeString(doZip);
        dest.writeDouble(doLat);
        dest.writeDouble(doLon);
        dest.writeString(payAmount);
        dest.writeString(serviceLevel);
        dest.writeDouble(tripMiles);
        dest.writeInt(paxCount);
        dest.writeByte((byte) (preferred ? 1 : 0));
        dest.writeStringList(associatedPassengerTrips);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(distance);
    }
}
