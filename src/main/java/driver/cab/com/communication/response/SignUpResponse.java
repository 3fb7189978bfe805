package driver.cab.com.communication.response;

/**
 * Reply of the sign-up requests: success and message.
 */
public class SignUpResponse extends CommonResponse {
}
