package driver.cab.com.utils;

/**
 * One extra of a running trip (wait minutes, toll, stops) as listed under the trip card.
 */
public class StackItems {

    private final String title;
    private final String value;

    /**
     * An amount, shown with two decimals, e.g. 2.5 gives "2.50".
     */
    public StackItems(String title, double value) {
        this.title = title;
        this.value = Utils.roundTwoDigits(value);
    }

    /**
     * A count, shown as a whole number.
     */
    public StackItems(String title, int value) {
        this.title = title;
        this.value = String.valueOf(value);
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
