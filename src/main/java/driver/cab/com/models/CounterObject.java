package driver.cab.com.models;

/**
 * A dashboard counter: its name and value.
 */
public class CounterObject {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
