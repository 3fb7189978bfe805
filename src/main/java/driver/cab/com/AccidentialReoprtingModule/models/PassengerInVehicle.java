package driver.cab.com.AccidentialReoprtingModule.models;

/**
 * A person who was in the vehicle during the accident, as listed in the report.
 */
public class PassengerInVehicle {
    private String name;
    private String tripId;
    private boolean injured;
    private boolean transportedByAmbulance;

    public PassengerInVehicle(String name, String tripId, boolean injured, boolean transportedByAmbulance) {
        this.name = name;
        this.tripId = tripId;
        this.injured = injured;
        this.transportedByAmbulance = transportedByAmbulance;
    }

    public String getName() {
        return name;
    }

    public String getTripId() {
        return tripId;
    }

    public boolean isInjured() {
        return injured;
    }

    public boolean isTransportedByAmbulance() {
        return transportedByAmbulance;
    }
}
