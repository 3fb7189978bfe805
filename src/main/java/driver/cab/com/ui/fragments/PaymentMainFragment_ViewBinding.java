/*
 * Connects a PaymentMainFragment to its layout by assigning two text views and two card views to
 * the fragment's fields. Clicks on both cards go to the fragment's onViewClicked. The card views
 * are also held here, so unbind can remove their listeners after it has nulled the fragment's
 * fields, and a second unbind call throws.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class PaymentMainFragment_ViewBinding implements Unbinder {
  private PaymentMainFragment target;

  private View viewBankAccount;

  private View viewCreditCard;

  public PaymentMainFragment_ViewBinding(final PaymentMainFragment target, View source) {
    this.target = target;

    View view;
    target.bankText = Utils.findRequiredViewAsType(source, R.id.bank_text, "field 'bankText'", TextView.class);
    target.creditcardText = Utils.findRequiredViewAsType(source, R.id.creditcard_text, "field 'creditcardText'", TextView.class);
    // The fragment disables this card in onViewCreated, right after binding, so this listener
    // fires only once a server reply enables it again.
    view = Utils.findRequiredView(source, R.id.bank_account, "field 'bankAccount' and method 'onViewClicked'");
    target.bankAccount = Utils.castView(view, R.id.bank_account, "field 'bankAccount'", CardView.class);
    viewBankAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_card, "field 'creditCard' and method 'onViewClicked'");
    target.creditCard = Utils.castView(view, R.id.credit_card, "field 'creditCard'", CardView.class);
    viewCreditCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankText = null;
    target.creditcardText = null;
    target.bankAccount = null;
    target.creditCard = null;

    // The stored view references are used here because the fragment's fields were cleared just
    // above.
    viewBankAccount.setOnClickListener(null);
    viewBankAccount = null;
    viewCreditCard.setOnClickListener(null);
    viewCreditCard = null;
  }
}
