/*
 * Carries the rates and trip locations for a fare calculation between Android components by
 * flattening them into a Parcel. The outer object holds three rate values, a dry-mile rate and a
 * passenger count as text. It also holds three nested location beans, each with an address and a
 * list of coordinate numbers. writeToParcel emits the doubles, then the string, then each bean
 * through its own writeToParcel. The Parcel constructor reads them back in that same sequence
 * through each bean's CREATOR, so both sides must change together.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FareParameters implements Parcelable {
    private double baseFare;
    private double perMin;
    private double perMiles;
    private String numberOfPassenger;
    private JobCurrentBean jobCurrentBean;
    private JobPickUpBean pickUpBean;
    private JobDestinationBean destinationBean;
    /**
     * The explicit zero matches a double's default; getPerDryMile also falls back to zero when the
     * stored value is NaN.
     */
    private double perDryMile = 0;

    public FareParameters() {
    }

    public String getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public void setNumberOfPassenger(String numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    /**
     * Overwrites a NaN rate with 0 in the field itself before returning, so once this has run,
     * writeToParcel sends 0 instead of NaN; infinities and negative values pass through unchanged.
     */
    public double getPerDryMile() {
        if (Double.isNaN(perDryMile))
            perDryMile = 0;
        return perDryMile;
    }

    public void setPerDryMile(double perDryMile) {
        this.perDryMile = perDryMile;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public double getPerMin() {
        return perMin;
    }

    public void setPerMin(double perMin) {
        this.perMin = perMin;
    }

    public double getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(double perMiles) {
        this.perMiles = perMiles;
    }

    public JobCurrentBean getJobCurrentBean() {
        return jobCurrentBean;
    }

    public void setJobCurrentBean(JobCurrentBean jobCurrentBean) {
        this.jobCurrentBean = jobCurrentBean;
    }

    public JobDestinationBean getDestinationBean() {
        return destinationBean;
    }

    public void setDestinationBean(JobDestinationBean destinationBean) {
        this.destinationBean = destinationBean;
    }

    public JobPickUpBean getPickUpBean() {
        return pickUpBean;
    }

    public void setPickUpBean(JobPickUpBean pickUpBean) {
        this.pickUpBean = pickUpBean;
    }

    /**
     * Reads the four doubles (base, per minute, per mile, dry mile), the passenger string, then
     * the current, pick-up and destination beans, matching writeToParcel. Swapping any two reads
     * on one side only misplaces values; for example, the per-mile rate would land in perDryMile.
     */
    protected FareParameters(Parcel in) {
        baseFare = in.readDouble();
        perMin = in.readDouble();
        perMiles = in.readDouble();
        perDryMile = in.readDouble();
        numberOfPassenger = in.readString();
        jobCurrentBean = in.readParcelable(JobCurrentBean.class.getClassLoader());
        pickUpBean = in.readParcelable(JobPickUpBean.class.getClassLoader());
        destinationBean = in.readParcelable(JobDestinationBean.class.getClassLoader());
    }

    /**
     * Rebuilds instances for the Parcel machinery and for readParcelable in enclosing objects;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<FareParameters> CREATOR = new Creator<FareParameters>() {
        @Override
        public FareParameters createFromParcel(Parcel in) {
            return new FareParameters(in);
        }

        @Override
        public FareParameters[] newArray(int size) {
            return new FareParameters[size];
        }
    };

    public static Creator<FareParameters> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags go unchanged to each nested bean; a new field must be added here and in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(baseFare);
        dest.writeDouble(perMin);
        dest.writeDouble(perMiles);
        dest.writeDouble(perDryMile);
        dest.writeString(numberOfPassenger);
        dest.writeParcelable(jobCurrentBean, flags);
        dest.writeParcelable(pickUpBean, flags);
        dest.writeParcelable(destinationBean, flags);
    }

    /**
     * Destination location, flattened as its address string followed by its coordinate list.
     */
    public static class JobDestinationBean implements Parcelable {

        public JobDestinationBean() {
        }

        private String address;
        private List<Double> coords = new ArrayList<>();

        /**
         * The coords initializer has already run when this body executes, so readList appends into
         * an empty list rather than a null one.
         */
        protected JobDestinationBean(Parcel in) {
            address = in.readString();
            in.readList(this.coords, getClass().getClassLoader());
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }

        public static final Creator<JobDestinationBean> CREATOR = new Creator<JobDestinationBean>() {
            @Override
            public JobDestinationBean createFromParcel(Parcel in) {
                return new JobDestinationBean(in);
            }

            @Override
            public JobDestinationBean[] newArray(int size) {
                return new JobDestinationBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            // writeList tags each Double with its type, which lets readList in the constructor
            // restore them as Doubles.
            dest.writeList(this.coords);
        }
    }

    /**
     * Current location with the same layout as JobDestinationBean: address string, then coordinate
     * list.
     */
    public static class JobCurrentBean implements Parcelable {
        /**
         * Although the fields are declared below, their initializers run before this body, so
         * readList fills a fresh empty list.
         */
        protected JobCurrentBean(Parcel in) {
            address = in.readString();
            in.readList(this.coords, getClass().getClassLoader());
        }

        public JobCurrentBean() {
        }

        private String address;
        private List<Double> coords = new ArrayList<>();

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }

        public static final Creator<JobCurrentBean> CREATOR = new Creator<JobCurrentBean>() {
            @Override
            public JobCurrentBean createFromParcel(Parcel in) {
                return new JobCurrentBean(in);
            }

            @Override
            public JobCurrentBean[] newArray(int size) {
                return new JobCurrentBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeList(this.coords);
        }
    }

    /**
     * Pick-up location with the same address-then-coordinates layout, but its coords list is
     * created in the constructors instead of at the declaration.
     */
    public static class JobPickUpBean implements Parcelable {

        JobPickUpBean(Parcel in) {
            // coords has no initializer, so it is null on entry here; the list must exist before
            // readList, which fills a given list.
            if (this.coords == null) {
                this.coords = new ArrayList<>();
            }
            address = in.readString();
            in.readList(this.coords, getClass().getClassLoader());
        }

        private String address;
        private List<Double> coords;

        /**
         * An empty list here keeps getCoords from returning null for a bean built in code.
         */
        public JobPickUpBean() {
            this.coords = new ArrayList<>();
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the live list, so a caller that adds to it changes what writeToParcel sends.
         */
        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }

        public static final Creator<JobPickUpBean> CREATOR = new Creator<JobPickUpBean>() {
            @Override
            public JobPickUpBean createFromParcel(Parcel in) {
                return new JobPickUpBean(in);
            }

            @Override
            public JobPickUpBean[] newArray(int size) {
                return new JobPickUpBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeList(this.coords);
        }
    }
}
