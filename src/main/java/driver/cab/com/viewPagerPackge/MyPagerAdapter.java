package driver.cab.com.viewPagerPackge;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The five tutorial pages; TutsFragment picks its texts by the page index.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private static final int NUM_ITEMS = 5;

    public MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        return TutsFragment.newInstance(position, "Page # " + (position + 1));
    }
}
