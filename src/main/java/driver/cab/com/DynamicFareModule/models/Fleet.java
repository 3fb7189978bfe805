/*
 * Holds a fleet's _id and an integer realOdometer, and parcels them as a string followed by an
 * int. The protected Parcel constructor, called by CREATOR and by DriverBean when it unpacks its
 * nested fleet, reads them back in that order.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Fleet implements Parcelable {

    private String _id;
    private int realOdometer;

    /**
     * Leaves _id null and realOdometer at 0 until the setters run.
     */
    public Fleet()
    {

    }

    /**
     * The read order must match writeToParcel: string first, then int.
     */
    protected Fleet(Parcel in) {
        _id = in.readString();
        realOdometer = in.readInt();
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getRealOdometer() {
        return realOdometer;
    }

    public void setRealOdometer(int realOdometer) {
        this.realOdometer = realOdometer;
    }

    public static final Creator<Fleet> CREATOR = new Creator<Fleet>() {
        @Override
        public Fleet createFromParcel(Parcel in) {
            return new Fleet(in);
        }

        @Override
        public Fleet[] newArray(int size) {
            return new Fleet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeInt(realOdometer);
    }
}
