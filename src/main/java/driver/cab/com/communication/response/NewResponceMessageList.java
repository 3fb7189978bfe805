package driver.cab.com.communication.response;

/**
 * Reply of getAllAlerts for a chat thread; same shape as ResponceMessageList.
 */
public class NewResponceMessageList extends ResponceMessageList {
}
