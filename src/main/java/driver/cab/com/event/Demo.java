/*
 * Declares no fields or methods; an instance carries nothing but its type.
 */
package driver.cab.com.event;

public class Demo {
}
