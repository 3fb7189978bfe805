/*
 * Carries a fare estimate reply: a success flag and message, the total fare as text with its price
 * and distance units, and numeric parts such as base fare, per-mile and per-minute rates, service
 * charge, mileage and distance. Every member is a plain getter or setter; nothing here computes
 * totalFare from the parts or checks that they agree.
 */
package driver.cab.com.communication.response;

public class EstimatedFareResponse {
    private String message;
    private boolean success;
    /**
     * Kept as a String while the components are doubles, so callers that need arithmetic on it
     * must parse it themselves; it may be null when absent.
     */
    private String totalFare;
    private String priceUnit;
    private String distanceUnit;
    /**
     * Numeric parts default to 0.0 when never set, so a zero cannot be told apart from a missing
     * value.
     */
    private double baseFare;
    private double perMile;
    private double totalMile;
    private double serviceCharge;
    private double perMinuteRate;
    private double totalMinuteRate;
    /**
     * Duration as text, with no unit or format enforced here.
     */
    private String timeDuration;
    private double distance;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public double getPerMile() {
        return perMile;
    }

    public void setPerMile(double perMile) {
        this.perMile = perMile;
    }

    public double getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(double totalMile) {
        this.totalMile = totalMile;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getPerMinuteRate() {
        return perMinuteRate;
    }

    public void setPerMinuteRate(double perMinuteRate) {
        this.perMinuteRate = perMinuteRate;
    }

    public double getTotalMinuteRate() {
        return totalMinuteRate;
    }

    public void setTotalMinuteRate(double totalMinuteRate) {
        this.totalMinuteRate = totalMinuteRate;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

}
