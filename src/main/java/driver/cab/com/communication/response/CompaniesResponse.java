/*
 * Holds a company list and a success value stored as a String that defaults to "true". isSuccess
 * compares that string ignoring case, so "TRUE" counts as success and any other text as failure.
 */
package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Company;

import java.util.List;

public class CompaniesResponse {
    private String success = "true";

    public boolean isSuccess() {
        return success.equalsIgnoreCase("true");
    }

    public String getSuccess() {
        return success;
    }

    private List<Company> companies;

    public List<Company> getCompanies() {
        return companies;
    }
}
