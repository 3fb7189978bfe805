/*
 * Pairs a title and a value String with an optional int tag, an int resource id and a selection
 * flag. These are set through four constructors and plain accessors.
 */
package driver.cab.com.communication.models;

public class AppInfoObject {

    /**
     * These fields have package access, so classes in this package can change them without going
     * through the setters.
     */
    String value, title;
    /**
     * Stays -1 when either title-and-value constructor is used, while tagId then stays 0. That
     * leaves resourceId as the field that tells such an entry apart.
     */
    int resourceId = -1;

    boolean isSelected = false;

    int tagId;

    /**
     * isSelected keeps its false default here; the five-argument form sets it at construction.
     */
    public AppInfoObject(int tag, int resourceId, String title, String value) {
        this.tagId = tag;
        this.resourceId = resourceId;
        this.value = value;
        this.title = title;
    }

    public AppInfoObject(int tag, int resourceId, String title, String value, boolean selected) {
        this.tagId = tag;
        this.resourceId = resourceId;
        this.value = value;
        this.title = title;
        this.isSelected = selected;
    }

    public AppInfoObject(String title, String value) {
        this.value = value;
        this.title = title;
    }

    public AppInfoObject(String title, String value, boolean selected) {
        this.isSelected = selected;
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
