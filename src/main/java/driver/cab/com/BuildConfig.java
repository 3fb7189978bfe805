package driver.cab.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "driver.cab.com.activustransport";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nemtActivusTransportVersion";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.2";
}
