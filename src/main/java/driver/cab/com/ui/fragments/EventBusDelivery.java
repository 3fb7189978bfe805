package driver.cab.com.ui.fragments;

/**
 * Holds one message string, set by the constructor or setmMessage and read back through
 * getMessage.
 */
class EventBusDelivery {
    public String mMessage;

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public EventBusDelivery(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
