package driver.cab.com.communication.response;

/**
 * Reply of newAlertSender: the message sent; same shape as ResponceNewMessage.
 */
public class NewResponceNewMessage extends ResponceNewMessage {
}
