package driver.cab.com.communication.response;

/**
 * Reply of /api/drivers/isemail/{email}: success and message.
 */
public class EmailVerifyResponse extends CommonResponse {
}
