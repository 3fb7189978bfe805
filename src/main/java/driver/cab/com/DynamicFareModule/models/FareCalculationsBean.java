package driver.cab.com.DynamicFareModule.models;

/**
 * One line of a fare breakdown ("fareFormat"): its label (key), its amount (value) and the
 * order given to the line when the app builds the breakdown itself.
 */
public class FareCalculationsBean {
    private String key;
    private double value;
    private int order;

    public FareCalculationsBean(String key, double value, int order) {
        this.key = key;
        this.value = value;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public double getValue() {
        return value;
    }
}
