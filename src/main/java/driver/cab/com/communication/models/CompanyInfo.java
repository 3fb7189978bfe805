package driver.cab.com.communication.models;

/**
 * A company the app can connect to: the company, its server address (url) and its selection
 * state in the company list.
 */
public class CompanyInfo {
    private Company company;
    private String url;
    private boolean selected;

    public Company getCompany() {
        return company;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
