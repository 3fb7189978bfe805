package driver.cab.com.ui.fragments;

import driver.cab.com.communication.models.MerchantAccountBean;

/**
 * Reply to the findMerchantDriver socket event: the driver's bank (merchant) account, when one
 * exists. Filled by Gson only.
 */
public class PaymentBankInfo {

    private boolean success;
    private String message;
    private MerchantAccountBean merchantAccount;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public MerchantAccountBean getMerchantAccount() {
        return merchantAccount;
    }
}
