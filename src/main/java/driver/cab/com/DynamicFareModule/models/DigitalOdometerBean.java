/*
 * Holds a pair of double readings, start and stop, and carries them across Android components as a
 * Parcelable. CREATOR rebuilds an instance from a Parcel, and both directions handle start before
 * stop.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DigitalOdometerBean implements Parcelable {
    private double start;
    private double stop;

    public static final Creator<DigitalOdometerBean> CREATOR = new Creator<DigitalOdometerBean>() {
        @Override
        public DigitalOdometerBean createFromParcel(Parcel in) {
            return new DigitalOdometerBean(in);
        }

        @Override
        public DigitalOdometerBean[] newArray(int size) {
            return new DigitalOdometerBean[size];
        }
    };

    /**
     * This is the only constructor, and it reads from a Parcel. Code outside this package and its
     * subclasses therefore gets instances only through CREATOR. The reads must stay start then
     * stop to match writeToParcel.
     */
    protected DigitalOdometerBean(Parcel in) {
        start = in.readDouble();
        stop = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(start);
        dest.writeDouble(stop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getStop() {
        return stop;
    }

    public void setStop(double stop) {
        this.stop = stop;
    }
}
