/*
 * Carries a single showProgress flag; the only constructor requires it, so the false default is
 * always overwritten.
 */
package driver.cab.com.event;

public class RefreshCTCTrips {
    private boolean showProgress = false;

    public RefreshCTCTrips(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
