/*
 * Holds a payment-check result: a client token, a flag for whether a payment method exists, a
 * success flag and a credit card string, each with a getter and a setter.
 */
package driver.cab.com.ui.misc;

public class CheckPayment {

    private String clientToken;
    /**
     * Tools that map by field name see isPaymentMethod, while bean-style accessors expose this
     * field as paymentMethod.
     */
    private boolean isPaymentMethod;
    private boolean success;
    private String creditCard;

    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isPaymentMethod() {
        return isPaymentMethod;
    }

    public void setPaymentMethod(boolean paymentMethod) {
        isPaymentMethod = paymentMethod;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

}
