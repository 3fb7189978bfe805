/*
 * Callback for a bottom-reached event, with an alsoTop flag.
 */
package driver.cab.com.adapter;

public interface OnBottomReachaedListener {

    public void onBottomReached(boolean alsoTop);

}
