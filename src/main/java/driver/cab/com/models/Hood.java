/*
 * Four public boolean hood check flags, each false until set.
 */
package driver.cab.com.models;

public class Hood {
    public boolean cleanOil,belts,hoses,washerfluid;
}
