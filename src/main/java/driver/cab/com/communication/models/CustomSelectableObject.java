package driver.cab.com.communication.models;

/**
 * A value offered as a selectable chip, with its selection state.
 */
public class CustomSelectableObject {
    private String value;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}
