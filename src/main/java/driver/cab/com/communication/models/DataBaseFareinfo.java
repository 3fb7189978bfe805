/*
 * Pairs an id with a fare-calculation string, plus an alarm id that is set only through its
 * setter.
 */
package driver.cab.com.communication.models;

public class DataBaseFareinfo {

    String id;
    String calculationFareInfo;
    String alram_id;

    public String getAlram_id() {
        return alram_id;
    }

    public void setAlram_id(String alram_id) {
        this.alram_id = alram_id;
    }

    public DataBaseFareinfo() {
    }

    /**
     * Sets id and fare info only; alram_id stays null until setAlram_id is called.
     */
    public DataBaseFareinfo(String id, String calculationFareInfo) {
        this.id = id;
        this.calculationFareInfo = calculationFareInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCalculationFareInfo() {
        return calculationFareInfo;
    }

    public void setCalculationFareInfo(String calculationFareInfo) {
        this.calculationFareInfo = calculationFareInfo;
    }
}
