package driver.cab.com;

/**
 * Reply of the invoice e-mail request (EmailInvoice); the app does not read its content.
 */
public class EmailResponce {
}
