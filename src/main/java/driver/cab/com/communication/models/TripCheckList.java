package driver.cab.com.communication.models;

/**
 * One item of a checklist. Daily-inspection items also carry their section header, the JSON
 * key they are sent under (param) and the section tag ("1" exterior ... "7" wheelChairRamp).
 */
public class TripCheckList {
    private String header;
    private String subheader;
    private String name;
    private boolean selected;
    private boolean required;
    private String param;
    private String tag;

    public TripCheckList(String name, boolean selected, boolean required) {
        this.name = name;
        this.selected = selected;
        this.required = required;
    }

    public TripCheckList(String header, String subheader, String name, boolean selected, boolean required, String param, String tag) {
        this.header = header;
        this.subheader = subheader;
        this.name = name;
        this.selected = selected;
        this.required = required;
        this.param = param;
        this.tag = tag;
    }

    public String getHeader() {
        return header;
    }

    public String getSubheader() {
        return subheader;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isRequired() {
        return required;
    }

    public String getParam() {
        return param;
    }

    public String getTag() {
        return tag;
    }
}
