/*
 * Shows the driver's payout bank account and credit-card status, and asks the server for both each
 * time the fragment resumes. Socket listeners are registered in onCreate and removed in onDestroy,
 * and their replies are applied on the UI thread through a Handler or runOnUiThread. Both cards
 * start disabled and are enabled only by their reply handlers, so a click acts on values set by a
 * handled reply. The progress dialog built in onViewCreated is shown before the requests and
 * dismissed by the bank reply. Credit-card checks go to a DriverPaymentHandler, and a positive
 * result marks the stored profile as having a card.
 */
package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.MerchantAccountBean;
import driver.cab.com.communication.models.User;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.misc.CheckPayment;
import driver.cab.com.ui.misc.DriverPaymentHandler;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

public class PaymentMainFragment extends Fragment {

  public static final String TAG = "driver.cab.com.ui.fragments.PaymentMainFragment";

  MerchantAccountBean merchantAccountBean;
  /**
   * Its onCreate and onDestroy are driven from this fragment's onViewCreated and onDestroy.
   */
  private DriverPaymentHandler mDriverPaymentHandler = new DriverPaymentHandler(this);
  @BindView(R.id.bank_text)
  TextView bankText;
  @BindView(R.id.creditcard_text)
  TextView creditcardText;
  @BindView(R.id.bank_account)
  CardView bankAccount;
  @BindView(R.id.credit_card)
  CardView creditCard;
  /**
   * Set by the findMerchantDriver reply, and it decides the boolean passed when the bank card
   * opens the payment screen.
   */
  boolean isBankExist = false;
  private Progress dialog;
  private User currentUser;

  public PaymentMainFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered once per instance before any view exists; the card views are null-checked in the
    // handlers because replies can outlive the view.
    WebIO.getInstance().addEvent("findMerchantDriver", getPaymenInfotListner);
    WebIO.getInstance().addEvent("checkPaymentMethod", checkMethod);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_payment_main, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back from the payment screen refreshes both statuses.
    getPaymentInfo();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    currentUser = UserData.getProfileInfo(getContext());
    // onViewCreated runs before onResume, so the dialog already exists when getPaymentInfo shows
    // it.
    dialog = new Progress();
    dialog.make(getContext());
    dialog.setMessage(getString(R.string.please_wait));

    // Clicks stay blocked until each server reply enables its card.
    bankAccount.setEnabled(false);
    creditCard.setEnabled(false);
    mDriverPaymentHandler.onCreate();
    mDriverPaymentHandler.setPaymentListener(paymentListener);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @OnClick({ R.id.bank_account, R.id.credit_card })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bank_account:
        // With no account found, merchantAccountBean is null and false is passed; after a
        // successful reply, the account and true are passed.
        if (!isBankExist) {
          ActivityUtils.startPaymentActivityScreen(getContext(), merchantAccountBean, false);
        } else {
          ActivityUtils.startPaymentActivityScreen(getContext(), merchantAccountBean, true);
        }
        break;
      case R.id.credit_card:
        // A false return from the handler is reported with the generic error string.
        if (!mDriverPaymentHandler.checkPayment()) {
          Utils.showError(getView(), getString(R.string.error_occured));
        }
        break;
    }
  }

  /**
   * findMerchantDriver replies are posted through this handler before they touch any view.
   */
  private Handler uiHandler = new Handler();

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Mirrors onCreate, so the WebIO instance stops calling into this destroyed fragment.
    WebIO.getInstance().remove("checkPaymentMethod", checkMethod);
    WebIO.getInstance().remove("findMerchantDriver", getPaymenInfotListner);
    mDriverPaymentHandler.onDestroy();
  }



  private FixBugListener getPaymenInfotListner = new FixBugListener() {
    @Override
    public void call(String args) {
      Utils.print("findMerchantDriver: " + args);
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          // On success the merchant account is stored; on failure it is cleared and the label
          // changes to the add-account text, and the card is enabled in both cases.
          PaymentBankInfo paymentBankInfo = new Gson().fromJson(args, PaymentBankInfo.class);
          if (paymentBankInfo.isSuccess()) {
            merchantAccountBean = paymentBankInfo.getMerchantAccount();
            if (bankAccount != null) {
              bankAccount.setEnabled(true);
            }
            isBankExist = true;
            bankText.setText(getString(R.string.bank_account));
          } else {
            Log.i("check payment method", paymentBankInfo.getMessage());
            isBankExist = false;
            merchantAccountBean = null;
            if (bankAccount != null) {
              bankAccount.setEnabled(true);
            }
            bankText.setText(R.string.add_bank_account);
          }
          // Only this reply dismisses the progress dialog, and the checkPaymentMethod reply leaves
          // it alone.
          if (dialog != null) dialog.dismiss();
        }
      });
    }
  };
  private DriverPaymentHandler.OnCheckPayment paymentListener =
      new DriverPaymentHandler.OnCheckPayment() {
        @Override
        public void onCheckPayment(boolean status, String msg, String creditCardInfo) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // A true status updates the cached profile, and it is persisted only when the card
              // flag actually changes.
              if (status) {
                currentUser = UserData.getProfileInfo(MyApplication.getApplication());
                if (!currentUser.isCard()) {
                  currentUser.setCard(true);
                  UserData.persistProfileUpdate(getContext(), currentUser);
                }
              } else {
                Utils.showError(getView(), msg);
              }
            }
          });
        }
      };

  public void getPaymentInfo() {
    // When offline, an alert is shown and no request is sent, so both cards stay disabled until a
    // later resume succeeds.
    if (!Utils.hasInternet(MyApplication.getApplication())) {
      showDialog(MyApplication.getApplication().getString(R.string.internet_massage));
    } else {
      showDialog();
      JSONObject obj = new JSONObject();
      // Each request is answered through the listener registered under the same event name in
      // onCreate.
      WebIO.getInstance().emit("findMerchantDriver", obj);
      WebIO.getInstance().emit("checkPaymentMethod", new JSONObject());
    }
  }

  private void showDialog(String Message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
    builder.setView(view);
    final TextView msg_text = (TextView) view.findViewById(R.id.message);
    msg_text.setText(Message);
    final Button buttonOk = (Button) view.findViewById(R.id.ok_btn);
    AlertDialog alertDialog = builder.create();
    // Not cancelable, so only the OK button closes it.
    alertDialog.setCancelable(false);
    buttonOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialog.dismiss();
      }
    });
    // A transparent window background leaves only the inflated layout visible.
    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    alertDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes every result on to the payment handler without filtering by request code.
    mDriverPaymentHandler.onActivityResult(requestCode, resultCode, data);
  }

  private void showDialog() {
    dialog.show();
  }
  private FixBugListener checkMethod = new FixBugListener() {
    @Override
    public void call(String userData) {
      Utils.print("checkPaymentMethod:" + userData);
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            CheckPayment data = new Gson().fromJson(userData, CheckPayment.class);
            // Only a successful reply that also reports a payment method counts as having a card,
            // and it goes through paymentListener so the profile flag updates the same way as a
            // handler result.
            if (data.isSuccess() && data.isPaymentMethod()) {
              if (paymentListener != null) {
                paymentListener.onCheckPayment(data.isSuccess(), "Account is exist",data.getCreditCard());
              }
              creditcardText.setText(R.string.credit_card);
            } else {
              creditcardText.setText(R.string.add_credit_card);
            }
            if (creditCard != null) {
              creditCard.setEnabled(true);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });
    }
  };
}
