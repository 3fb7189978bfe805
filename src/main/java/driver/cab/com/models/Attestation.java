/*
 * Attestation entry holding a name and a signature as public strings.
 */
package driver.cab.com.models;

public class Attestation {
    public String name;
    public String signature;
}
