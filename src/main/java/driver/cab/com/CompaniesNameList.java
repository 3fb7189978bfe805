package driver.cab.com;

/**
 * A named choice for the trip lists and the create-trip screen: title is shown, value is what
 * is compared with a trip's companyType (or sent as the state code).
 */
public class CompaniesNameList {
    private String title;
    private String value;

    public CompaniesNameList(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
