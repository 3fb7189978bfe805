package driver.cab.com;

/**
 * Data binding id table. _all (0) stands for every bindable property.
 */
public class BR {
  public static final int _all = 0;
}
