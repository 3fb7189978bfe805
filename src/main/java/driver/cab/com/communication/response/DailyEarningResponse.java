/*
 * Holds a daily earning summary together with a list of FareCalculationsBean entries that describe
 * the fare format. The success flag, message and earning are read-only. Only fareFormat has a
 * setter, so it can be replaced after the object is filled.
 */
package driver.cab.com.communication.response;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.communication.models.DailyEarning;

import java.util.List;

public class DailyEarningResponse {
    private boolean success;
    private String message;
    private DailyEarning earning;
    /**
     * The list reference is returned and stored as is. Changes made through the list returned by
     * getFareFormat are therefore visible in this response.
     */
    private List<FareCalculationsBean> fareFormat;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DailyEarning getEarning() {
        return earning;
    }

    public List<FareCalculationsBean> getFareFormat() {
        return fareFormat;
    }

    public void setFareFormat(List<FareCalculationsBean> fareFormat) {
        this.fareFormat = fareFormat;
    }


}
