/*
 * Asks the server over the WebIO socket whether the driver has a stored payment method, then opens
 * the card-entry screen and reports outcomes to an OnCheckPayment listener. onCreate registers the
 * two socket handlers and onDestroy removes them, so both must be paired with the host's
 * lifecycle. checkPayment emits the request and sets isFromHere, and both handlers ignore replies
 * while that flag is false. The flag is cleared on a failed or unparseable check reply, on a
 * non-OK result in onActivityResult, and after every accepted addDriverCreditCard reply.
 */
package driver.cab.com.ui.misc;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

public class DriverPaymentHandler {
    /**
     * Only one of mActivity and mFragment is set, depending on the constructor used; the reply
     * handler tests mActivity for null, so the fragment is used whenever the activity constructor
     * was not.
     */
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Gate for both socket handlers: true only between a successful checkPayment emit and the end
     * of that request cycle.
     */
    private boolean isFromHere = false;
    /**
     * Chooses the submit text passed to the card-entry screen through getSubmitText.
     */
    private boolean isFromReceipt = false;
    private OnCheckPayment paymentListener;
    /**
     * Reloaded from UserData on each accepted addDriverCreditCard reply rather than kept from an
     * earlier call.
     */
    private User currentUser;

    public DriverPaymentHandler(Activity activity) {
        mActivity = activity;
    }

    public DriverPaymentHandler(Fragment activity) {
        mFragment = activity;
    }

    /**
     * Registers the same listener objects that onDestroy later removes, so the handlers are not
     * recreated between the two calls.
     */
    public void onCreate() {
        WebIO.getInstance().addEvent("checkPaymentMethod", checkMethod);
        WebIO.getInstance().addEvent("addDriverCreditCard", addPayment);
    }

    /**
     * The flag is set before emitting so it is already in place when the reply arrives, and reset
     * when emit reports failure so a later unrelated reply is not taken for this request. The
     * return value is emit's own result.
     */
    public boolean checkPayment() {
        isFromHere = true;
        boolean isSuccess = WebIO.getInstance().emit("checkPaymentMethod", new JSONObject());
        if (!isSuccess) {
            isFromHere = false;
        }
        return isSuccess;
    }

    public void onDestroy() {
        WebIO.getInstance().remove("checkPaymentMethod", checkMethod);
        WebIO.getInstance().remove("addDriverCreditCard", addPayment);
    }

    /**
     * Only affects card-entry screens opened after this call.
     */
    public void setFromReceipt(boolean fromReceipt) {
        isFromReceipt = fromReceipt;
    }

    public OnCheckPayment getPaymentListener() {
        return paymentListener;
    }

    public void setPaymentListener(OnCheckPayment paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Parses the reply into CheckPayment and picks one of three outcomes: no stored method, stored
     * method, or a failed reply.
     */
    private FixBugListener checkMethod = new FixBugListener() {
        @Override
        public void call(String result) {
            if (!isFromHere) return;
            Utils.print("checkPaymentMethod:" + result);
            try {
                CheckPayment response = new Gson().fromJson(result, CheckPayment.class);
                // True only when the server succeeded and reports a stored method, which is
                // exactly the second branch below.
                boolean isSuccess = response.isSuccess() && response.isPaymentMethod();
                // No stored method: the card-entry screen opens with the server's client token and
                // the listener is not called yet; the flag stays set so the later
                // addDriverCreditCard reply is accepted.
                if (response.isSuccess() && !response.isPaymentMethod()) {
                    if (mActivity != null)
                        ActivityUtils.startBrainTree(mActivity, response.getClientToken(), null, getSubmitText(isFromReceipt));
                    else
                        ActivityUtils.startBrainTree(mFragment, response.getClientToken(), null, getSubmitText(isFromReceipt));
                } else if (response.isSuccess() && response.isPaymentMethod()) {
                    // If a method exists, the listener gets the stored card first, and then the
                    // card-entry screen still opens, with the flag kept set as above.
                    if (paymentListener != null)
                        paymentListener.onCheckPayment(isSuccess, "account is exist", response.getCreditCard());

                    if (mActivity != null)
                        ActivityUtils.startBrainTree(mActivity, response.getClientToken(), null, getSubmitText(isFromReceipt));
                    else
                        ActivityUtils.startBrainTree(mFragment, response.getClientToken(), null, getSubmitText(isFromReceipt));
                } else {
                    // A failed reply, like a parse failure below, clears the flag and tells the
                    // listener.
                    isFromHere = false;
                    if (paymentListener != null)
                        paymentListener.onCheckPayment(false, MyApplication.getApplication().getString(R.string.error_occured), "");
                }
            } catch (Exception e) {
                // Reached on malformed JSON, or when Gson returns null (for example for an empty
                // reply) and response.isSuccess() throws.
                e.printStackTrace();
                isFromHere = false;
                if (paymentListener != null)
                    paymentListener.onCheckPayment(false, MyApplication.getApplication().getString(R.string.error_occured), "");
            }
        }
    };

    /**
     * onActivityResult reacts only to results carrying this request code.
     */
    public static final int REQUEST_CODE = 3256;

    /**
     * A RESULT_OK result is left alone; the listener then hears the outcome only from the
     * addPayment handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // Clearing the flag here means a later addDriverCreditCard reply is ignored after the
            // user backs out.
            if (resultCode != Activity.RESULT_OK) {
                isFromHere = false;
                // the user canceled
                if (paymentListener != null)
                    paymentListener.onCheckPayment(false, "Cancelled by user!", "");
            }
        }
    }

    /**
     * Handles the server's reply to adding a card, updates the cached profile and reports the
     * server's result.
     */
    private FixBugListener addPayment = new FixBugListener() {
        @Override
        public void call(String result) {
            // Logging happens before the flag check, so replies are printed even when they are
            // ignored.
            Utils.print("addDriverCreditCard:" + result);
            if (!isFromHere) return;
            try {
                CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                currentUser = UserData.getProfileInfo(MyApplication.getApplication());
                // Writes the profile only when the add succeeded and the card flag is not already
                // set, which avoids a redundant persist.
                if (response.isSuccess() && !currentUser.isCard()) {
                    currentUser.setCard(true);
                    UserData.persistProfileUpdate(MyApplication.getApplication(), currentUser);
                }
                // The listener gets the server's own success flag and message, with an empty card
                // string.
                if (paymentListener != null)
                    paymentListener.onCheckPayment(response.isSuccess(), response.getMessage(), "");
            } catch (Exception e) {
                e.printStackTrace();
                if (paymentListener != null)
                    paymentListener.onCheckPayment(false, "Error occurred", "");
            }
            // Runs after both the success and the exception path, ending the request cycle;
            // another reply needs a new checkPayment first.
            isFromHere = false;
        }
    };

    /**
     * creditCard is an empty string in every callback except the stored-method case, where it
     * carries response.getCreditCard().
     */
    public interface OnCheckPayment {
        void onCheckPayment(boolean isSuccess, String message, String creditCard);
    }

    /**
     * Sends the nonce under the key "paymentMethodNonce"; a JSON error is caught and reported as
     * false, the same as a failed emit.
     */
    private boolean emitAddPayment(String nonce) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("paymentMethodNonce", nonce);
            return WebIO.getInstance().emit("addDriverCreditCard", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null for the receipt flow and "OK" otherwise; the value is passed as the last
     * argument to startBrainTree.
     */
    public static String getSubmitText(boolean isFromReceipt) {
        if (isFromReceipt) return null;
        return "OK";
    }
}
