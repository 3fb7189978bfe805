package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Dispatch;

/**
 * Common reply of many REST calls and socket events: success and message, plus the extras some
 * events add (company time zone and place for getCompanyTimeZone, the trip for dispatch events, the
 * active trip count for getDriverActiveTrips, the drive time for assignTripEta).
 */
public class CommonResponse {
    private boolean success;
    private String message;
    private String timeZone;
    private String address;
    private double latitude;
    private double longitude;
    private String companyTimezoneOffset;
    private Dispatch dispatch;
    private int assigns;
    private String duration;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCompanyTimezoneOffset() {
        return companyTimezoneOffset;
    }

    public Dispatch getDispatch() {
        return dispatch;
    }

    public int getAssigns() {
        return assigns;
    }

    public String getDuration() {
        return duration;
    }
}
