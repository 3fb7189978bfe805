package driver.cab.com.communication.response;

/**
 * Reply of isDriverActiveJob; the app only waits for it.
 */
public class JobStatusResponce {
}
