package driver.cab.com.communication.models;

/**
 * A drop-off (facility) type with its procedure time in minutes; the time chips use the same
 * class with a label as name. selected is local selection state.
 */
public class MedicalType {
    private String _id;
    private String name;
    private int procedureTime;
    private String status;
    private String createdAt;
    private String updatedAt;
    private boolean selected;

    public MedicalType() {
    }

    public MedicalType(String name, Integer procedureTime) {
        this.name = name;
        this.procedureTime = procedureTime;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String id) {
        this._id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProcedureTime() {
        return procedureTime;
    }

    public void setProcedureTime(int procedureTime) {
        this.procedureTime = procedureTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
