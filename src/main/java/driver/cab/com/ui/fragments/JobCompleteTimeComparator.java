/*
 * Orders HistoryDataValues ascending by getCreated(), using that value's own compareTo ordering.
 */
package driver.cab.com.ui.fragments;

import driver.cab.com.communication.models.HistoryDataValues;

import java.util.Comparator;

public class JobCompleteTimeComparator implements Comparator<HistoryDataValues> {
    @Override
    public int compare(HistoryDataValues o1, HistoryDataValues o2) {
        return o1.getCreated().compareTo(o2.getCreated());
    }
}
