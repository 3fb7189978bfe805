/*
 * Describes a dash camera record so it can be passed between Android components as a Parcel. The
 * Parcel constructor and writeToParcel handle the same twelve fields in the same order, including
 * a nested Fleet parcel and a boolean flag stored as a byte. The remaining methods only read or
 * replace single fields.
 */
package driver.cab.com.DispatcherModule.models;

import android.os.Parcel;
import android.os.Parcelable;

import driver.cab.com.communication.models.Fleet;

public class DashCamera implements Parcelable {

  private String _id;
  private String updatedAt;
  private String createdAt;
  private String user;
  private String name;
  private String imei;
  private String cameraStatus;
  private String lastSeenOnline;
  private String status;
  private String __v;
  private Fleet fleet;
  private boolean isFleet;

  public DashCamera() {

  }

  /**
   * The read order mirrors writeToParcel, with cameraStatus and lastSeenOnline between imei and
   * status; moving either on one side only shifts every later value.
   */
  protected DashCamera(Parcel in) {
    _id = in.readString();
    updatedAt = in.readString();
    createdAt = in.readString();
    user = in.readString();
    name = in.readString();
    imei = in.readString();
    cameraStatus = in.readString();
    lastSeenOnline = in.readString();
    status = in.readString();
    __v = in.readString();
    // Fleet's own class loader is passed so the nested Parcelable can be rebuilt; a null fleet
    // written by writeParcelable comes back as null.
    fleet = in.readParcelable(Fleet.class.getClassLoader());
    isFleet = in.readByte() != 0;
  }

  public static final Creator<DashCamera> CREATOR = new Creator<DashCamera>() {
    @Override
    public DashCamera createFromParcel(Parcel in) {
      return new DashCamera(in);
    }

    @Override
    public DashCamera[] newArray(int size) {
      return new DashCamera[size];
    }
  };

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String get__v() {
    return __v;
  }

  public void set__v(String __v) {
    this.__v = __v;
  }

  public Fleet getFleet() {
    return fleet;
  }

  public void setFleet(Fleet fleet) {
    this.fleet = fleet;
  }

  public boolean isFleet() {
    return isFleet;
  }

  /**
   * This boolean overload of setFleet sets the isFleet flag, not the fleet object; Java picks the
   * overload from the argument type, so setFleet(true) and setFleet(someFleet) change different
   * fields.
   */
  public void setFleet(boolean fleet) {
    isFleet = fleet;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(_id);
    dest.writeString(updatedAt);
    dest.writeString(createdAt);
    dest.writeString(user);
    dest.writeString(name);
    dest.writeString(imei);
    dest.writeString(cameraStatus);
    dest.writeString(lastSeenOnline);
    dest.writeString(status);
    dest.writeString(__v);
    // The flags the caller passed are forwarded, so the nested Fleet is written under the same
    // rules.
    dest.writeParcelable(fleet, flags);
    dest.writeByte((byte) (isFleet ? 1 : 0));
  }

  public String getCameraStatus() {
    return cameraStatus;
  }

  public void setCameraStatus(String cameraStatus) {
    this.cameraStatus = cameraStatus;
  }

  public String getLastSeenOnline() {
    return lastSeenOnline;
  }

  public void setLastSeenOnline(String lastSeenOnline) {
    this.lastSeenOnline = lastSeenOnline;
  }
}
