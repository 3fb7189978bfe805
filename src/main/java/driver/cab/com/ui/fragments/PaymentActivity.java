/*
 * Hosts a multi-step bank-details flow in one container, swapping fragments for personal, address
 * and bank steps, an account-detail view and a main payment screen. Entered values live in three
 * string maps owned by the activity, and public save and get methods expose them to callers.
 * onSaveInstanceState carries the maps across recreation. When the intent carries a merchant
 * account with an individual, onCreate prefills all three maps from it, then uses a boolean extra
 * to choose the first fragment. The toolbar title is set alongside most step changes and restored
 * from saved state.
 */
package driver.cab.com.ui.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.MerchantAccountBean;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import java.util.HashMap;

public class PaymentActivity extends CommonActivity {

  /**
   * Short map keys used across the three maps, so values must be read back with these same
   * constants.
   */
  public static final String KEY_FIRST_NAME = "fn";
  public static final String KEY_LAST_NAME = "ln";
  public static final String KEY_DATE_OF_BIRTH = "db";
  public static final String KEY_STREET_ADDRESS = "sta";
  public static final String KEY_ROUTE_NUMBER = "rno";
  public static final String KEY_ACCOUNT_NUMBER = "ano";
  public static final String KEY_LOCALITY = "lc";
  public static final String KEY_RESION = "re";
  public static final String KEY_POSTAL_CODE = "pos";
  public static final String KEY_SOCIAL_NUMBER = "lSSSn";
  /**
   * Intent extra key for a boolean: true opens the account-detail fragment first, and false opens
   * the personal-details step.
   */
  public static final String KEY_FRAGMENT = "1566fn";
  /**
   * Intent extra key for the parcelable MerchantAccountBean that prefills the maps.
   */
  public static final String KEY_DATA = "f878n";
  /**
   * Static, so it outlives any single instance; onDestroy resets it to false.
   */
  public static boolean isAccountExist = false;
  Toolbar toolbar;
  private MerchantAccountBean merchantAccountBean;

  /**
   * Each map holds one step's fields, and the getters return these same instances, so writes
   * through them land here directly.
   */
  private HashMap<String, String> paymentOne = new HashMap<String, String>();
  private HashMap<String, String> paymentTwo = new HashMap<String, String>();
  private HashMap<String, String> paymentThree = new HashMap<String, String>();
  private boolean hasDetails;
  private Toolbar mActionBarToolbar;
  private TextView toolbarTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_layout);

    // Portrait is forced only on phones, so tablets keep free rotation.
    if (!Utils.isTablet(this)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    mActionBarToolbar = (Toolbar) findViewById(R.id.app_toolbar_actionbar);
    setSupportActionBar(mActionBarToolbar);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("");
    toolbarTitle = (TextView) findViewById(R.id.title_tv);
    toolbarTitle.setText("Bank Details");

    hasDetails = getIntent().getBooleanExtra(KEY_FRAGMENT, false);

    Fragment f = null;
    merchantAccountBean = getIntent().getParcelableExtra(KEY_DATA);
    // Prefill runs only when the bean and its individual are present, and the address and funding
    // objects are then read directly, so they must be set as well.
    if (merchantAccountBean != null && merchantAccountBean.getIndividual() != null) {

      savePaymentOne(merchantAccountBean.getIndividual().getFirstName(),
          merchantAccountBean.getIndividual().getLastName(),
          merchantAccountBean.getIndividual().getSsnLast4(),
          merchantAccountBean.getIndividual().getDateOfBirth()

      );

      savePaymentTwo(
          merchantAccountBean.getIndividual().getAddress().getStreetAddress(),
          merchantAccountBean.getIndividual().getAddress().getLocality(),
          merchantAccountBean.getIndividual().getAddress().getRegion(),
          merchantAccountBean.getIndividual().getAddress().getPostalCode()
      );

      // Only the last four account digits are available, so a masked value is stored: last4 1234
      // becomes xxxxxx1234.
      savePaymentThree(merchantAccountBean.getFunding().getRoutingNumber(),
          "xxxxxx" + merchantAccountBean.getFunding().getAccountNumberLast4());
    }

    if (savedInstanceState != null) {
      // The fragment manager restores the current step; only the entered values are reloaded,
      // into the same maps that the restored step read in its onCreate.
      paymentOne.putAll((HashMap<String, String>) savedInstanceState.getSerializable("paymentOne"));
      paymentTwo.putAll((HashMap<String, String>) savedInstanceState.getSerializable("paymentTwo"));
      paymentThree.putAll((HashMap<String, String>) savedInstanceState.getSerializable("paymentThree"));
      toolbarTitle.setText(savedInstanceState.getCharSequence("toolbarTitle"));
    } else if (hasDetails) {
      // Reuses a fragment already registered under the tag, or else instantiates the class whose
      // name is the tag string, with the intent's extras as arguments.
      f = getSupportFragmentManager().findFragmentByTag(AccountDetailFragment.TAG);
      if (f == null) {
        f = Fragment.instantiate(this, AccountDetailFragment.TAG, getIntent().getExtras());
      }
      // The first fragment is not put on the back stack, so pressing back from it leaves the
      // activity.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, f, AccountDetailFragment.TAG)
          .commit();
      toolbarTitle.setText("Bank Details");
    } else {
      f = getSupportFragmentManager().findFragmentByTag(PaymentOneFragment.TAG);
      if (f == null) {
        f = Fragment.instantiate(this, PaymentOneFragment.TAG, getIntent().getExtras());
      }
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, f, PaymentOneFragment.TAG)
          .commit();
      toolbarTitle.setText("Personal Details");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Copies, because onDestroy clears these maps before a recreated activity reads the state.
    outState.putSerializable("paymentOne", new HashMap<>(paymentOne));
    outState.putSerializable("paymentTwo", new HashMap<>(paymentTwo));
    outState.putSerializable("paymentThree", new HashMap<>(paymentThree));
    outState.putCharSequence("toolbarTitle", toolbarTitle.getText());
  }

  @Override
  protected void onResume() {
    super.onResume();
    MyApplication.setCurrentActivity(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {

      case android.R.id.home: {
        // The toolbar up arrow acts like back, popping the previous step or finishing the
        // activity.
        onBackPressed();
        return true;
      }

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Overwrites earlier values under the same keys, and HashMap stores null arguments as they are.
   */
  public void savePaymentOne(String f, String l, String ssn, String dob) {
    paymentOne.put(KEY_FIRST_NAME, f);
    paymentOne.put(KEY_LAST_NAME, l);
    paymentOne.put(KEY_SOCIAL_NUMBER, ssn);
    paymentOne.put(KEY_DATE_OF_BIRTH, dob);
  }

  public void savePaymentTwo(String s, String lc, String r, String p) {
    paymentTwo.put(KEY_STREET_ADDRESS, s);
    paymentTwo.put(KEY_LOCALITY, lc);
    paymentTwo.put(KEY_RESION, r);
    paymentTwo.put(KEY_POSTAL_CODE, p);
  }

  /**
   * When prefilled from onCreate, the account value is the masked string and not the full number.
   */
  public void savePaymentThree(String routingNumber, String accountNumber) {
    paymentThree.put(KEY_ACCOUNT_NUMBER, accountNumber);
    paymentThree.put(KEY_ROUTE_NUMBER, routingNumber);
  }

  public HashMap<String, String> getPaymentOneData() {
    return paymentOne;
  }

  public HashMap<String, String> getPaymentTwoData() {
    return paymentTwo;
  }

  public HashMap<String, String> getPaymentThreeData() {
    return paymentThree;
  }

  /**
   * Later steps are added to the back stack, so back returns to the previous step's fragment.
   */
  public void replacePaymentOneFragment() {
    Fragment f = getSupportFragmentManager().findFragmentByTag(PaymentOneFragment.TAG);
    if (f == null) {
      f = Fragment.instantiate(this, PaymentOneFragment.TAG, getIntent().getExtras());
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, f, PaymentOneFragment.TAG)
        .addToBackStack(null)
        .commit();

    toolbarTitle.setText("Personal Details");
  }

  public void setTopTitle(String title) {
    toolbarTitle.setText(title);
  }

  /**
   * Unlike the other step methods, this one leaves the toolbar title as it is.
   */
  public void replacePaymentDetailFragment() {
    Fragment f = getSupportFragmentManager().findFragmentByTag(AccountDetailFragment.TAG);
    if (f == null) {
      f = Fragment.instantiate(this, AccountDetailFragment.TAG, getIntent().getExtras());
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, f, AccountDetailFragment.TAG)
        .addToBackStack(null)
        .commit();
  }

  public void replacePaymentTwoFragment() {
    Fragment f = getSupportFragmentManager().findFragmentByTag(PaymentTwoFragment.TAG);
    if (f == null) {
      f = Fragment.instantiate(this, PaymentTwoFragment.TAG, getIntent().getExtras());
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, f, PaymentTwoFragment.TAG)
        .addToBackStack(null)
        .commit();

    toolbarTitle.setText("Address Details");
  }

  public void replacePaymentThreeFragment() {
    Fragment f = getSupportFragmentManager().findFragmentByTag(paymentThreeFragment.TAG);
    if (f == null) {
      f = Fragment.instantiate(this, paymentThreeFragment.TAG, getIntent().getExtras());
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, f, paymentThreeFragment.TAG)
        .addToBackStack(null)
        .commit();
    toolbarTitle.setText("Bank Info");
  }

  /**
   * Resets the flow by emptying the back stack, clearing all entered values and showing the main
   * fragment as a new root with no back-stack entry.
   */
  public void LoadMainPaymentFragment() {

    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    // popBackStack is asynchronous; running it now makes the pops finish before the maps are
    // cleared and the replace is queued.
    getSupportFragmentManager().executePendingTransactions();
    paymentOne.clear();
    paymentTwo.clear();
    paymentThree.clear();
    Fragment f = getSupportFragmentManager().findFragmentByTag(PaymentMainFragment.TAG);
    if (f == null) {
      f = Fragment.instantiate(this, PaymentMainFragment.TAG, getIntent().getExtras());
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, f, PaymentMainFragment.TAG)
        .commit();
  }

  /**
   * Same target as LoadMainPaymentFragment, but it adds a back-stack entry and keeps the maps.
   */
  public void replacePaymentMainPaymentFragment() {
    Fragment f = getSupportFragmentManager().findFragmentByTag(PaymentMainFragment.TAG);
    if (f == null) {
      f = Fragment.instantiate(this, PaymentMainFragment.TAG, getIntent().getExtras());
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, f, PaymentMainFragment.TAG)
        .addToBackStack(null)
        .commit();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Resets the shared static so the next instance does not inherit it.
    isAccountExist = false;

    paymentOne.clear();
    paymentTwo.clear();
    paymentThree.clear();
  }
}
