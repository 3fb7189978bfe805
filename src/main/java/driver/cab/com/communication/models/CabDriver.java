package driver.cab.com.communication.models;

/**
 * Driver of a history row (HistoryDataValues.driver).
 */
public class CabDriver {
}
