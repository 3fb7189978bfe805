/*
 * Holds the driver's own written account of the accident as three free-text strings, kept in
 * AccidentalReport's driverDamageAccount field, with plain accessors and no checks.
 */
package driver.cab.com.AccidentialReoprtingModule.models;

public class DriverDamageAccount {
    private String damageDescription;
    private String insuredVehicle;
    private String accidentCaused;

    public String getDamageDescription() {
        return damageDescription;
    }

    public void setDamageDescription(String damageDescription) {
        this.damageDescription = damageDescription;
    }

    public String getInsuredVehicle() {
        return insuredVehicle;
    }

    public void setInsuredVehicle(String insuredVehicle) {
        this.insuredVehicle = insuredVehicle;
    }

    public String getAccidentCaused() {
        return accidentCaused;
    }

    public void setAccidentCaused(String accidentCaused) {
        this.accidentCaused = accidentCaused;
    }
}
