/*
 * Declares an adapter class that has no members.
 */
package driver.cab.com.DispatcherModule.adapters;

public class StickyHeaderAdapter {
}
