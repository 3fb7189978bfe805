/*
 * Empty type: it declares no fields or methods, so an instance carries no data.
 */
package driver.cab.com.communication.response;

public class EditResponce {
}
