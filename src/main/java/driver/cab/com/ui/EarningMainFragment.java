/*
 * A fragment form of the earnings tabs. It inflates the same layout as the earnings activity and
 * hosts the daily, weekly or monthly fragment in its own child fragment manager. It starts on the
 * weekly tab and hides the monthly tab, so only daily and weekly can be tapped. Tab state lives
 * only in the views' selected flags, as in the activity.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.DailyFragment;
import driver.cab.com.ui.fragments.MonthlyFragment;
import driver.cab.com.ui.fragments.WeeklyFragment;

public class EarningMainFragment extends Fragment implements View.OnClickListener {

  private View dailyEarning, weeklyEarning, monthlyEarning;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.activity_earning_main, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    dailyEarning = view.findViewById(R.id.daily);
    dailyEarning.setOnClickListener(this);

    weeklyEarning = view.findViewById(R.id.weekly);
    weeklyEarning.setOnClickListener(this);

    monthlyEarning = view.findViewById(R.id.monthly);
    monthlyEarning.setOnClickListener(this);

    // Weekly is selected before monthly is hidden; the monthly tab's flag was already cleared by
    // this call.
    selectWeeklyEarning();
    monthlyEarning.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.weekly:
        selectWeeklyEarning();
        break;
      case R.id.monthly:
        selectMonthlyEarning();
        break;
      case R.id.daily:
      default:
        selectDailyEarning();
        break;
    }
  }

  private void selectDailyEarning() {
    weeklyEarning.setSelected(false);
    monthlyEarning.setSelected(false);
    // A repeated tap on the current tab returns here without replacing the fragment again.
    if (dailyEarning.isSelected()) return;
    dailyEarning.setSelected(true);
    replaceFragment(DailyFragment.TAG);
  }

  private void selectWeeklyEarning() {
    dailyEarning.setSelected(false);
    monthlyEarning.setSelected(false);
    if (weeklyEarning.isSelected()) return;
    weeklyEarning.setSelected(true);
    replaceFragment(WeeklyFragment.TAG);
  }

  private void selectMonthlyEarning() {
    dailyEarning.setSelected(false);
    weeklyEarning.setSelected(false);
    if (monthlyEarning.isSelected()) return;
    monthlyEarning.setSelected(true);
    replaceFragment(MonthlyFragment.TAG);
  }

  private void replaceFragment(String tag) {
    // The child manager nests the tab fragments inside this fragment, so they are removed along
    // with it, and tags are looked up only among them.
    Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
    if (fragment == null) {
      // The tag is used as a class name, so each TAG must be a fully qualified fragment class
      // name.
      fragment = Fragment.instantiate(getContext(), tag);
    }
    getChildFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
  }
}
