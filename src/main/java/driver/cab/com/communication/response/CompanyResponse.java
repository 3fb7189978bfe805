package driver.cab.com.communication.response;

/**
 * Reply of companies/exist: whether the company code exists.
 */
public class CompanyResponse {
    private boolean success;
    private boolean isExist;

    public boolean isSuccess() {
        return success;
    }

    public boolean isIsExist() {
        return isExist;
    }
}
