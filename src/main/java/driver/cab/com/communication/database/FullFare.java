/*
 * Wraps one fare value held as a String, readable through the public field or the getter.
 */
package driver.cab.com.communication.database;

public class FullFare {
    public String fare;

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public FullFare(String fare)
    {
        this.fare = fare;
    }

    FullFare(){}
}
