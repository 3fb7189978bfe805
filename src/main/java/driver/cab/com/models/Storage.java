/*
 * Eight public boolean storage check flags, each false until set.
 */
package driver.cab.com.models;

public class Storage {
    public boolean bioKit,aidKit,blanket,fireextinguisher,vehRegistration,beltCutter,flares,idCard;
}
