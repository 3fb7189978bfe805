package driver.cab.com.communication.models;

/**
 * Passenger of a history row (HistoryDataValues.client).
 */
public class PassengerClient {
}
