/*
 * Single-method callback interface: whatever implements it receives a title string through
 * SetToolBarTitle.
 */
package driver.cab.com.communication;

public interface SetToolBarTitle {
    void SetToolBarTitle(String title);
}
