package com.ebanx.swipebtn;

/**
 * Stand-in for the ebanx swipe-button library's OnActiveListener, written from this app's calls:
 * SwipeButton.setOnActiveListener(new OnActiveListener() { public void onActive() {..} }).
 */
public interface OnActiveListener {

    /** Called when the button's thumb has been swiped to the end. */
    void onActive();
}
