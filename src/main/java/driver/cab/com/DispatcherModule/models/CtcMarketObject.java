/*
 * Holds one trip leg offered on a market list, so it can pass between Android components as a
 * Parcel and appear on a clustered map as a ClusterItem. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so both lists must change together. Several getters
 * replace missing text with "N/A" or "" and store that replacement back into the field. Later
 * reads, isStandingOrder and any parcel written afterwards therefore see the replaced value. The
 * map position is parsed from the pickup latitude and longitude strings on every call.
 */
package driver.cab.com.DispatcherModule.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CtcMarketObject implements Parcelable, ClusterItem {

  private String AppointmentTime;
  private String DropoffAddress;
  private String DateOfService;
  private String LevelOfService;
  private String LevelOfServiceId;
  private String MemberName;
  private String PickupAddress;
  private String PickupTime;
  private String ReservationNumber;
  private String StandingOrderId;
  private String StandingOrderDays;
  private String Tags;
  private double Miles;
  private double Rate;
  private String TripLegId;
  private boolean VIPStatus;
  private String MemberId;
  private String Client;
  /**
   * Pickup coordinates are kept as text and become numbers only in getLatLng and getPosition; text
   * that is not numeric makes Double.parseDouble throw NumberFormatException there.
   */
  private String PULatitude;
  private String PULongitude;
  private String DOLatitude;
  private String DOLongitude;

  /**
   * Cache of the last computed position; getLatLng and getPosition rebuild it from the pickup
   * strings on each call, so a value given to setLatLng is replaced on the next read.
   */
  private LatLng latLng;

  public CtcMarketObject() {
  }

  /**
   * Reads values in the same sequence writeToParcel writes them; a Parcel carries no field names,
   * so one swapped read shifts values, for example Miles would receive the bytes written for Rate.
   */
  protected CtcMarketObject(Parcel in) {
    AppointmentTime = in.readString();
    DropoffAddress = in.readString();
    DateOfService = in.readString();
    LevelOfService = in.readString();
    LevelOfServiceId = in.readString();
    MemberName = in.readString();
    PickupAddress = in.readString();
    PickupTime = in.readString();
    ReservationNumber = in.readString();
    StandingOrderId = in.readString();
    StandingOrderDays = in.readString();
    Tags = in.readString();
    Miles = in.readDouble();
    Rate = in.readDouble();
    TripLegId = in.readString();
    // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
    VIPStatus = in.readByte() != 0;
    MemberId = in.readString();
    Client = in.readString();
    PULatitude = in.readString();
    PULongitude = in.readString();
    DOLatitude = in.readString();
    DOLongitude = in.readString();
  }

  public static final Creator<CtcMarketObject> CREATOR = new Creator<CtcMarketObject>() {
    @Override
    public CtcMarketObject createFromParcel(Parcel in) {
      return new CtcMarketObject(in);
    }

    @Override
    public CtcMarketObject[] newArray(int size) {
      return new CtcMarketObject[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero because the object holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the contract with the Parcel constructor; a new field must be added at the
    // same position in both.
    dest.writeString(AppointmentTime);
    dest.writeString(DropoffAddress);
    dest.writeString(DateOfService);
    dest.writeString(LevelOfService);
    dest.writeString(LevelOfServiceId);
    dest.writeString(MemberName);
    dest.writeString(PickupAddress);
    dest.writeString(PickupTime);
    dest.writeString(ReservationNumber);
    dest.writeString(StandingOrderId);
    dest.writeString(StandingOrderDays);
    dest.writeString(Tags);
    dest.writeDouble(Miles);
    dest.writeDouble(Rate);
    dest.writeString(TripLegId);
    dest.writeByte((byte) (VIPStatus ? 1 : 0));
    dest.writeString(MemberId);
    dest.writeString(Client);
    dest.writeString(PULatitude);
    dest.writeString(PULongitude);
    dest.writeString(DOLatitude);
    dest.writeString(DOLongitude);
  }

  public String getAppointmentTime() {
    // The null test comes first so equalsIgnoreCase is never called on null; null, the text "null"
    // in any letter case, and an empty string all become "N/A", which is written back to the
    // field.
    if (AppointmentTime == null || AppointmentTime.equalsIgnoreCase("null") || AppointmentTime.isEmpty()) {
      AppointmentTime = "N/A";
    }
    return AppointmentTime;
  }

  public void setAppointmentTime(String appointmentTime) {
    AppointmentTime = appointmentTime;
  }

  public String getDropoffAddress() {
    return DropoffAddress;
  }

  public void setDropoffAddress(String dropoffAddress) {
    DropoffAddress = dropoffAddress;
  }

  public String getDateOfService() {
    if (DateOfService == null || DateOfService.equalsIgnoreCase("null") || DateOfService.isEmpty()) {
      DateOfService = "N/A";
    }
    return DateOfService;
  }

  public void setDateOfService(String dateOfService) {
    DateOfService = dateOfService;
  }

  public String getLevelOfService() {
    if (LevelOfService == null || LevelOfService.equalsIgnoreCase("null") || LevelOfService.isEmpty()) {
      LevelOfService = "N/A";
    }
    return LevelOfService;
  }

  public void setLevelOfService(String levelOfService) {
    LevelOfService = levelOfService;
  }

  public String getLevelOfServiceId() {
    return LevelOfServiceId;
  }

  public void setLevelOfServiceId(String levelOfServiceId) {
    LevelOfServiceId = levelOfServiceId;
  }

  public String getMemberName() {
    // Only null becomes an empty string; the text "null" or an empty value is returned unchanged,
    // unlike the time and date getters.
    if (MemberName == null) {
      MemberName = "";
    }
    return MemberName;
  }

  public void setMemberName(String memberName) {
    MemberName = memberName;
  }

  public String getPickupAddress() {
    if (PickupAddress == null) {
      PickupAddress = "";
    }
    return PickupAddress;
  }

  public void setPickupAddress(String pickupAddress) {
    PickupAddress = pickupAddress;
  }

  public String getPickupTime() {
    if (PickupTime == null || PickupTime.equalsIgnoreCase("null") || PickupTime.isEmpty()) {
      PickupTime = "N/A";
    }
    return PickupTime;
  }

  public void setPickupTime(String pickupTime) {
    PickupTime = pickupTime;
  }

  public String getReservationNumber() {
    if (ReservationNumber == null) {
      ReservationNumber = "";
    }
    return ReservationNumber;
  }

  public void setReservationNumber(String reservationNumber) {
    ReservationNumber = reservationNumber;
  }

  public String getStandingOrderId() {
    // Writes "N/A" back into the field when the id is missing, which is why isStandingOrder must
    // also reject "N/A".
    if (StandingOrderId == null || StandingOrderId.equalsIgnoreCase("null") || StandingOrderId.isEmpty()) {
      StandingOrderId =  "N/A";
    }
    return StandingOrderId;
  }

  /**
   * True only for a real id: after getStandingOrderId has turned an empty id into "N/A" this
   * returns false, and it also returns false for null, empty or "null" before any getter has run.
   */
  public boolean isStandingOrder() {
    return StandingOrderId != null &&
            !StandingOrderId.equalsIgnoreCase("N/A") &&
            !StandingOrderId.equalsIgnoreCase("null") &&
            !StandingOrderId.isEmpty();
  }

  public void setStandingOrderId(String standingOrderId) {
    StandingOrderId = standingOrderId;
  }

  public String getStandingOrderDays() {
    if (StandingOrderDays == null || StandingOrderDays.equalsIgnoreCase("null") || StandingOrderDays.isEmpty()) {
      StandingOrderDays =  "N/A";
    }
    return StandingOrderDays;
  }

  public void setStandingOrderDays(String standingOrderDays) {
    StandingOrderDays = standingOrderDays;
  }

  public String getTags() {
    // Missing tags become an empty string rather than "N/A".
    if (Tags == null || Tags.equalsIgnoreCase("null") || Tags.isEmpty()) {
      Tags =  "";
    }
    return Tags;
  }

  public void setTags(String tags) {
    Tags = tags;
  }

  public double getMiles() {
    return Miles;
  }

  public void setMiles(double miles) {
    Miles = miles;
  }

  public double getRate() {
    return Rate;
  }

  public void setRate(double rate) {
    Rate = rate;
  }

  public String getTripLegId() {
    return TripLegId;
  }

  public void setTripLegId(String tripLegId) {
    TripLegId = tripLegId;
  }

  public boolean isVIPStatus() {
    return VIPStatus;
  }

  public void setVIPStatus(boolean VIPStatus) {
    this.VIPStatus = VIPStatus;
  }

  public String getMemberId() {
    return MemberId;
  }

  public void setMemberId(String memberId) {
    MemberId = memberId;
  }

  public String getClient() {
    return Client;
  }

  public void setClient(String client) {
    Client = client;
  }

  public String getPULatitude() {
    return PULatitude;
  }

  public void setPULatitude(String PULatitude) {
    this.PULatitude = PULatitude;
  }

  public String getPULongitude() {
    return PULongitude;
  }

  public void setPULongitude(String PULongitude) {
    this.PULongitude = PULongitude;
  }

  public String getDOLatitude() {
    return DOLatitude;
  }

  public void setDOLatitude(String DOLatitude) {
    this.DOLatitude = DOLatitude;
  }

  public String getDOLongitude() {
    return DOLongitude;
  }

  public void setDOLongitude(String DOLongitude) {
    this.DOLongitude = DOLongitude;
  }

  public LatLng getLatLng() {
    // A null or empty coordinate is stored back as "0", so PULatitude null with PULongitude
    // "-81.5" yields LatLng(0.0, -81.5), and a pickup with no location lands at 0,0.
    if (PULatitude == null || PULatitude.isEmpty()) {
      PULatitude = "0";
    }
    if (PULongitude == null || PULongitude.isEmpty()) {
      PULongitude = "0";
    }
    latLng = new LatLng(Double.parseDouble(PULatitude), Double.parseDouble(PULongitude));
    return latLng;
  }

  public void setLatLng(LatLng latLng) {
    this.latLng = latLng;
  }

  /**
   * Position read by the clustering library; it uses the same parsing and defaults as getLatLng,
   * so both return equal points for the same fields.
   */
  @Override
  public LatLng getPosition() {
    if (PULatitude == null || PULatitude.isEmpty()) {
      PULatitude = "0";
    }
    if (PULongitude == null || PULongitude.isEmpty()) {
      PULongitude = "0";
    }
    latLng = new LatLng(Double.parseDouble(PULatitude), Double.parseDouble(PULongitude));
    return latLng;
  }

  @Override
  public String getTitle() {
    // The marker title is the member name, with null turned into an empty string just as
    // getMemberName does.
    if (MemberName == null) {
      MemberName = "";
    }
    return MemberName;
  }

  /**
   * The snippet is always empty; only the title carries text.
   */
  @Override
  public String getSnippet() {
    return "";
  }
}
