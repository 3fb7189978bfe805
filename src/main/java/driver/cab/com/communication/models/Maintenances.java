/*
 * Holds one maintenance record as decoded from JSON by Gson and lets it travel between Android
 * components as a Parcelable. Gson fills the annotated fields by their serialized keys, while the
 * Parcel constructor and writeToParcel copy field values to and from a Parcel in one fixed
 * sequence. The getters and setters only read and replace the stored values, with no checks or
 * conversions.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Maintenances implements Parcelable {

    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("maintenanceservice")
    @Expose
    private java.util.List<MaintenanceServicesTypes> maintenanceservice = null;
    @SerializedName("__v")
    @Expose
    private int __v;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Has no Gson annotations, unlike its neighbours, so whether JSON fills it depends on how the
     * Gson instance is configured; other code reaches it through getMechanic_workshop and
     * setMechanic_workshop.
     */
    private String mechanicWorkshop;
    @SerializedName("cost")
    @Expose
    private double cost;
    /**
     * Numeric fields keep 0 when their key is absent, so a stored 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("nextOdometer")
    @Expose
    private int nextOdometer;
    @SerializedName("odometer")
    @Expose
    private int odometer;
    @SerializedName("perGallon")
    @Expose
    private double perGallon;
    @SerializedName("gasQuantity")
    @Expose
    private double gasQuantity;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("fleet")
    @Expose
    private Fleet fleet;
    @SerializedName("receiptImageURL")
    @Expose
    private String receiptImageURL;
    @SerializedName("_id")
    @Expose
    private String _id;

    /**
     * Exposes mechanicWorkshop under an accessor name that differs from the field's name.
     */
    public String getMechanic_workshop () {
        return mechanicWorkshop;
    }

    public void setMechanic_workshop (String mechanicWorkshop) {
        this.mechanicWorkshop = mechanicWorkshop;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; Parcel data carries no field
     * names, so adding, removing or reordering a field on one side without the other shifts every
     * later read onto the wrong value or type.
     */
    protected Maintenances (Parcel in) {
        created = in.readString();
        // Builds a new list, creating each element through MaintenanceServicesTypes.CREATOR, which
        // mirrors the writeTypedList call in writeToParcel.
        maintenanceservice = in.createTypedArrayList(MaintenanceServicesTypes.CREATOR);
        __v = in.readInt();
        type = in.readString();
        mechanicWorkshop = in.readString();
        cost = in.readDouble();
        nextOdometer = in.readInt();
        odometer = in.readInt();
        perGallon = in.readDouble();
        gasQuantity = in.readDouble();
        notes = in.readString();
        company = in.readString();
        receiptImageURL = in.readString();
        _id = in.readString();
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeString(created);
        // Writes the list size followed by each element through that element's own writeToParcel.
        dest.writeTypedList(maintenanceservice);
        dest.writeInt(__v);
        dest.writeString(type);
        dest.writeString(mechanicWorkshop);
        dest.writeDouble(cost);
        dest.writeInt(nextOdometer);
        dest.writeInt(odometer);
        dest.writeDouble(perGallon);
        dest.writeDouble(gasQuantity);
        dest.writeString(notes);
        dest.writeString(company);
        dest.writeString(receiptImageURL);
        dest.writeString(_id);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents () {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel;
     * newArray lets it allocate a typed array of the requested size.
     */
    public static final Creator<Maintenances> CREATOR = new Creator<Maintenances>() {
        @Override
        public Maintenances createFromParcel (Parcel in) {
            return new Maintenances(in);
        }

        @Override
        public Maintenances[] newArray (int size) {
            return new Maintenances[size];
        }
    };

    public int getNextOdometer () {
        return nextOdometer;
    }

    public void setNextOdometer (int nextOdometer) {
        this.nextOdometer = nextOdometer;
    }

    public double getGasQuantity () {
        return gasQuantity;
    }

    public void setGasQuantity (double gasQuantity) {
        this.gasQuantity = gasQuantity;
    }

    public int getOdometer () {
        return odometer;
    }

    public void setOdometer (int odometer ) {
        this.odometer = odometer;
    }

    public double getPerGallon () {
        return perGallon;
    }

    public void setPerGallon(double perGallon) {
        this.perGallon = perGallon;
    }

    public String getCreated () {
        return created;
    }

    public void setCreated (String created) {
        this.created = created;
    }

    public java.util.List<MaintenanceServicesTypes> getMaintenanceservice () {
        return maintenanceservice;
    }

    public void setMaintenanceservice (java.util.List<MaintenanceServicesTypes> maintenanceservice) {
        this.maintenanceservice = maintenanceservice;
    }

    public int get__v () {
        return __v;
    }

    public void set__v (int __v) {
        this.__v = __v;
    }

    public String getType () {
        return type;
    }

    public void setType (String type) {
        this.type = type;
    }

    public double getCost () {
        return cost;
    }

    public void setCost (double cost) {
        this.cost = cost;
    }

    public String getNotes () {
        return notes;
    }

    public void setNotes (String notes) {
        this.notes = notes;
    }

    public String getCompany () {
        return company;
    }

    public void setCompany (String company) {
        this.company = company;
    }

    public Fleet getFleet () {
        return fleet;
    }

    public void setFleet (Fleet fleet) {
        this.fleet = fleet;
    }

    public String getReceiptImageURL () {
        return receiptImageURL;
    }

    public void setReceiptImageURL (String receiptImageURL) {
        this.receiptImageURL = receiptImageURL;
    }

    public String get_id () {
        return _id;
    }

    public void set_id (String _id) {
        this._id = _id;
    }

}
