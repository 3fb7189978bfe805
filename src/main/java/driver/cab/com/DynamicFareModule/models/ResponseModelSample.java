/*
 * Declares an empty model class with no fields or methods.
 */
package driver.cab.com.DynamicFareModule.models;

public class ResponseModelSample {
}
