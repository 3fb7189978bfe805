/*
 * Carries four double settings (companyInTake, serviceCharge, serviceMinimumCharge and
 * serviceMinimumLimit) as a mutable bean that can be parcelled between Android components.
 * writeToParcel writes the four doubles in declaration order, and the protected Parcel
 * constructor, used by CREATOR, reads them back in that same order. The class does no arithmetic
 * with the values itself.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FormulaBean implements Parcelable {

    private double companyInTake;
    private double serviceCharge;
    private double serviceMinimumCharge;
    private double serviceMinimumLimit;

    /**
     * Leaves all four values at 0.0 until the setters run.
     */
    public FormulaBean() {
    }

    /**
     * Every slot is a double, so reading them in a different order than writeToParcel would
     * silently exchange values instead of failing.
     */
    protected FormulaBean(Parcel in) {
        companyInTake = in.readDouble();
        serviceCharge = in.readDouble();
        serviceMinimumCharge = in.readDouble();
        serviceMinimumLimit = in.readDouble();
    }

    public static final Creator<FormulaBean> CREATOR = new Creator<FormulaBean>() {
        @Override
        public FormulaBean createFromParcel(Parcel in) {
            return new FormulaBean(in);
        }

        @Override
        public FormulaBean[] newArray(int size) {
            return new FormulaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(companyInTake);
        dest.writeDouble(serviceCharge);
        dest.writeDouble(serviceMinimumCharge);
        dest.writeDouble(serviceMinimumLimit);
    }


    public double getCompanyInTake() {
        return companyInTake;
    }

    public void setCompanyInTake(double companyInTake) {
        this.companyInTake = companyInTake;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getServiceMinimumCharge() {
        return serviceMinimumCharge;
    }

    public void setServiceMinimumCharge(double serviceMinimumCharge) {
        this.serviceMinimumCharge = serviceMinimumCharge;
    }

    public double getServiceMinimumLimit() {
        return serviceMinimumLimit;
    }

    public void setServiceMinimumLimit(double serviceMinimumLimit) {
        this.serviceMinimumLimit = serviceMinimumLimit;
    }
}
