/*
 * Holds one add-on line item (ids, title, quantity, fare, total and a deletable flag) and lets
 * Android pass it through a Parcel. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * always change together.
 */
package driver.cab.com.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AddonsModel implements Parcelable {


    private String _id;
    private String addonId;
    private String title;
    private int quantity;
    private double fare;
    private double total;
    private boolean canBeDeleted;

    public AddonsModel() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value, so fare's bytes could be read as total, for instance.
     */
    protected AddonsModel(Parcel in) {
        _id = in.readString();
        addonId = in.readString();
        title = in.readString();
        quantity = in.readInt();
        fare = in.readDouble();
        total = in.readDouble();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        canBeDeleted = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<AddonsModel> CREATOR = new Creator<AddonsModel>() {
        @Override
        public AddonsModel createFromParcel(Parcel in) {
            return new AddonsModel(in);
        }

        @Override
        public AddonsModel[] newArray(int size) {
            return new AddonsModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(addonId);
        dest.writeString(title);
        dest.writeInt(quantity);
        dest.writeDouble(fare);
        dest.writeDouble(total);
        dest.writeByte((byte) (canBeDeleted ? 1 : 0));
    }

    public boolean isCanBeDeleted() {
        return canBeDeleted;
    }

    public void setCanBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAddonId() {
        return addonId;
    }

    public void setAddonId(String addonId) {
        this.addonId = addonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getFare() {
        return fare;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Stored as given; nothing here computes it from quantity and fare.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }
}
