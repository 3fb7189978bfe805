/*
 * Plain holder for a member's trip counts, broken down by payer category, plus the trip list, with
 * no parsing or checks of its own. Counts start at zero and trips stays null until a setter runs.
 * getTrips returns the stored list itself, so changes made through it affect this object.
 */
package driver.cab.com.DispatcherModule.models;

import driver.cab.com.DynamicFareModule.models.TripInfo;

import java.util.List;

public class MemberDataObject {

  private String _id;
  /**
   * total is stored as given; nothing here checks it against the sum of the other counts.
   */
  private int total;
  private int medicaid;
  private int optum;
  private int other;
  private int privatePay;
  private int billFacility;
  private List<TripInfo> trips;

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public int getMedicaid() {
    return medicaid;
  }

  public void setMedicaid(int medicaid) {
    this.medicaid = medicaid;
  }

  public int getOptum() {
    return optum;
  }

  public void setOptum(int optum) {
    this.optum = optum;
  }

  public int getOther() {
    return other;
  }

  public void setOther(int other) {
    this.other = other;
  }

  public int getPrivatePay() {
    return privatePay;
  }

  public void setPrivatePay(int privatePay) {
    this.privatePay = privatePay;
  }

  public int getBillFacility() {
    return billFacility;
  }

  public void setBillFacility(int billFacility) {
    this.billFacility = billFacility;
  }

  public List<TripInfo> getTrips() {
    return trips;
  }

  public void setTrips(List<TripInfo> trips) {
    this.trips = trips;
  }
}
