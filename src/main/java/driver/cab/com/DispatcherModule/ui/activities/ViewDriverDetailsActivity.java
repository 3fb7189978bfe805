/*
 * Shows the login details of a newly added driver, read from an AddDriver parcelable passed under
 * KEY_DATA, and lets the user share them, copy them as a plain-text welcome message, or close the
 * screen. onCreate binds the views through ButterKnife, fills the name, email and password fields,
 * and builds the details string once. The click handler then reuses that string for both the share
 * intent and the clipboard.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import driver.cab.com.R;
import driver.cab.com.communication.models.AddDriver;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class ViewDriverDetailsActivity extends BaseActivity {
    /**
     * Intent extra key for the AddDriver. Callers must put the parcelable under this exact key;
     * otherwise getParcelableExtra returns null and the setText calls below throw
     * NullPointerException.
     */
    public static final String KEY_DATA = "rrrswwr";
    @BindView(R.id.tv_message)
    FontTextView tvMessage;
    @BindView(R.id.tv_email)
    FontTextView tvEmail;
    @BindView(R.id.tv_name)
    FontTextView tvName;
    @BindView(R.id.tv_password)
    FontTextView tvPassword;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.copy)
    LinearLayout copy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.done)
    FontButton done;

    AddDriver driver;
    String details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_driver_details);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout; the setText calls below need those fields to be non-null.
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.driver_details, Fonts.helviteca.getName()));

        driver = getIntent().getParcelableExtra(KEY_DATA);

        tvMessage.setText(Html.fromHtml("A new driver has been created in the system."));
        tvName.setText(driver.getLegalName());
        tvEmail.setText(driver.getEmail());
        tvPassword.setText(driver.getPassword());

        // Built once from the parcel values, so share and copy always send the text as it stood
        // when the screen was created.
        details = "Welcome to Transit Desk\n\n\n" +
                "Thank you for joining Transit Desk as a driver.\n\n" +
                "We are excited to have you on board and hope to provide excellent service to our valued customers together.\n\n\n" +
                "Your details are:\n\n" +
                "Name:\n" +
                driver.getLegalName() + "\n\n" +
                "Email:\n" +
                driver.getEmail() + "\n\n" +
                "Password:\n" +
                driver.getPassword() + "\n\n\n" +
                "Google Play Store:\n" +
                "https://play.google.com/store/apps/details?id=YOUR_ANDROID_APP_ID\n\n" +
                "Apple Store:\n" +
                "https://apps.apple.com/us/app/idYOUR_IOS_APP_ID?mt=8";


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.share, R.id.copy, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                // ACTION_SEND with type text/plain lets the user pick any app that accepts shared
                // text, and the details string travels in EXTRA_TEXT.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, details);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.copy:
                Utils.copyToClipboard(this, details);
                break;
            case R.id.done:
                finish();
                break;
        }
    }
}
