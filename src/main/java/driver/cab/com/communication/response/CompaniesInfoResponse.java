package driver.cab.com.communication.response;

import driver.cab.com.communication.models.CompanyInfo;

import java.util.List;

/**
 * Reply of companyselections/list: whether the company choice is shown, and the companies.
 */
public class CompaniesInfoResponse {
    private boolean isShow;
    private List<CompanyInfo> companies;

    public boolean isShow() {
        return isShow;
    }

    public List<CompanyInfo> getCompanies() {
        return companies;
    }
}
