package driver.cab.com.drawer;

/**
 * The driver shown at the head of the drawer.
 */
public class ProfileItem {
    private String title;
    private String mobile;
    private String contactNo;
    private String cab;
    private String company;
    private String image;
    private String status;
    private String driverCar;
    private String driverCarColor;
    private String driverCarModel;
    private String driverCarNumber;
    private String bookingcount;
    private String hangingcount;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public void setDriverCarColor(String driverCarColor) {
        this.driverCarColor = driverCarColor;
    }

    public void setDriverCarModel(String driverCarModel) {
        this.driverCarModel = driverCarModel;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    public void setBookingcount(String bookingcount) {
        this.bookingcount = bookingcount;
    }

    public void setHangingcount(String hangingcount) {
        this.hangingcount = hangingcount;
    }
}
