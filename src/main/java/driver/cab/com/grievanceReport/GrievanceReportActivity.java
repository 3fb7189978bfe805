/*
 * Hosts one GrievanceReportFragment and sets the screen title from the intent's tag_report extra,
 * so a single screen serves grievance, lost-item and other reports. The intent's extras become the
 * fragment's arguments.
 */
package driver.cab.com.grievanceReport;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class GrievanceReportActivity extends BaseActivity {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance_report);
        // "grievance" and "itemlost" are matched case-insensitively to their own titles, and any
        // other value gets the generic submission title. Without the extra, no title is set here.
        if (getIntent().hasExtra("tag_report")) {
            if(getIntent().getStringExtra("tag_report").equalsIgnoreCase("grievance")){
                setActionBarTitle(FontUtils.getStyledTitle(this, getResources().getString(R.string.driver_grievance_report), Fonts.helviteca.getName()));
            }else if(getIntent().getStringExtra("tag_report").equalsIgnoreCase("itemlost")){
                setActionBarTitle(FontUtils.getStyledTitle(this, getResources().getString(R.string.report_lost), Fonts.helviteca.getName()));
            }else{
                setActionBarTitle(FontUtils.getStyledTitle(this, getResources().getString(R.string.sub_rprt), Fonts.helviteca.getName()));
            }
        }

        // After a configuration change the fragment manager has already restored the fragment
        // under this tag, so it is reused rather than added twice. TAG is the class name, which is
        // what Fragment.instantiate needs to build the fragment.
        fragment = getSupportFragmentManager().findFragmentByTag(GrievanceReportFragment.TAG);

        if (fragment == null) {
            fragment = Fragment.instantiate(this, GrievanceReportFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, GrievanceReportFragment.TAG).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
