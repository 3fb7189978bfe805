package driver.cab.com.ui.fragments;

import driver.cab.com.communication.models.VideosUrl;

/**
 * Callback for a tap on a tutorial video row.
 */
public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(VideosUrl item);
}
