/*
 * Mutable data object with five fields: a company intake string, an identifier string, an integer
 * service charge and two double minimum figures. One constructor takes no arguments, and another
 * sets every field except the identifier, which stays null until setFareFourmalaId is called.
 */
package driver.cab.com.communication.database;

public class FareFormula {
    private String companyInTake;
    private String fareFourmalaId;
    /**
     * Held as an int, unlike the two double minimums, so it cannot store a fractional value.
     */
    private int serviceCharge;
    private double serviceMinimumLimit;
    private double serviceMinimumCharge;

    /**
     * Leaves both strings null and all three numbers zero until the setters fill them.
     */
    public FareFormula()
    {}

    /**
     * The parameter order differs from the field order, with serviceMinimumCharge before
     * serviceMinimumLimit, so check the order of arguments at each call.
     */
    public FareFormula(String companyInTake, int serviceCharge, double serviceMinimumCharge, double serviceMinimumLimit)
    {
        this.companyInTake = companyInTake;
        this.serviceCharge = serviceCharge;
        this.serviceMinimumCharge = serviceMinimumCharge;
        this.serviceMinimumLimit = serviceMinimumLimit;
    }

    public String getCompanyInTake() {
        return companyInTake;
    }

    public String getFareFourmalaId() {
        return fareFourmalaId;
    }

    public void setFareFourmalaId(String fareFourmalaId) {
        this.fareFourmalaId = fareFourmalaId;
    }

    public void setCompanyInTake(String companyInTake) {
        this.companyInTake = companyInTake;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(int serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getServiceMinimumLimit() {
        return serviceMinimumLimit;
    }

    public void setServiceMinimumLimit(double serviceMinimumLimit) {
        this.serviceMinimumLimit = serviceMinimumLimit;
    }

    public double getServiceMinimumCharge() {
        return serviceMinimumCharge;
    }

    public void setServiceMinimumCharge(double serviceMinimumCharge) {
        this.serviceMinimumCharge = serviceMinimumCharge;
    }
}
