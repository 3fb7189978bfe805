package driver.cab.com.communication.models;

import java.util.List;

/**
 * The signed-in driver or dispatcher as the server sends it (auth/signin, users/me,
 * updateProfile). It is kept as Gson JSON in the profile preferences (UserData), so every field
 * here is also a stored key. status[0] is "online", "offline" or "busy"; profileRole is "driver" or
 * "dispatcher"; authToken is the session token the server compares on each location update.
 */
public class User {
    private String _id;
    private String displayName;
    private String email;
    private String contactNumber;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String profileImageURL;
    private String qrImageURL;
    private String driverSignatureImage;
    private String accountStatus;
    private String profileRole;
    private List<String> status;
    private boolean isBreakDue;
    private String breakMessage;
    private Company driverCompany;
    private String companyName;
    private String companyTimezoneOffset;
    private String fleet;
    private String driverCar;
    private String driverCarColor;
    private String driverCarModel;
    private String driverCarNumber;
    private String authToken;
    private boolean isCard;
    private boolean isBank;

    public String getId() {
        return _id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public String getQrImageURL() {
        return qrImageURL;
    }

    public String getDriverSignatureImage() {
        return driverSignatureImage;
    }

    public void setDriverSignatureImage(String driverSignatureImage) {
        this.driverSignatureImage = driverSignatureImage;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getProfileRole() {
        return profileRole;
    }

    public void setProfileRole(String profileRole) {
        this.profileRole = profileRole;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public boolean isBreakDue() {
        return isBreakDue;
    }

    public void setBreakDue(boolean breakDue) {
        this.isBreakDue = breakDue;
    }

    public String getBreakMessage() {
        return breakMessage;
    }

    public void setBreakMessage(String breakMessage) {
        this.breakMessage = breakMessage;
    }

    public Company getDriverCompany() {
        return driverCompany;
    }

    public void setDriverCompany(Company driverCompany) {
        this.driverCompany = driverCompany;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTimezoneOffset() {
        return companyTimezoneOffset;
    }

    public void setCompanyTimezoneOffset(String companyTimezoneOffset) {
        this.companyTimezoneOffset = companyTimezoneOffset;
    }

    public String getFleet() {
        return fleet;
    }

    public void setFleet(String fleet) {
        this.fleet = fleet;
    }

    public String getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public String getDriverCarColor() {
        return driverCarColor;
    }

    public void setDriverCarColor(String driverCarColor) {
        this.driverCarColor = driverCarColor;
    }

    public String getDriverCarModel() {
        return driverCarModel;
    }

    public void setDriverCarModel(String driverCarModel) {
        this.driverCarModel = driverCarModel;
    }

    public String getDriverCarNumber() {
        return driverCarNumber;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    public String getAuthToken() {
        return authToken;
    }

    public boolean isCard() {
        return isCard;
    }

    public void setCard(boolean card) {
        this.isCard = card;
    }

    public void setBank(boolean bank) {
        this.isBank = bank;
    }
}
