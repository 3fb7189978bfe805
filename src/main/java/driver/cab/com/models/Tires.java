/*
 * Two public boolean tire check flags, both false until set.
 */
package driver.cab.com.models;

public class Tires {
    public boolean pInflated,tireDamage;
}
