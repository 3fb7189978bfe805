package driver.cab.com.communication.response;

/**
 * Reply of newQuery: success and message.
 */
public class NewQueryResponse extends CommonResponse {
}
