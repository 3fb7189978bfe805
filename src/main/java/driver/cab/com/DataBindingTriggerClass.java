package driver.cab.com;

/**
 * Declares no members, so any use depends on its type alone.
 */
public class DataBindingTriggerClass {
}
