package driver.cab.com.communication.models;

/**
 * A vehicle type offered at sign-up: name, seats and its picture.
 */
public class CarSelectionItem {
    private String type;
    private String seats;
    private int image;

    public CarSelectionItem(String type, String seats, int image) {
        this.type = type;
        this.seats = seats;
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public String getSeats() {
        return seats;
    }

    public int getImage() {
        return image;
    }
}
