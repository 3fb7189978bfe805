/*
 * Eight public boolean light check flags, each false until set.
 */
package driver.cab.com.models;

public class Lights {
    public boolean intLights,liPlateLight,hazardLight,turnLights,brakeLights,backupLights,headLights,tailLights;
}
