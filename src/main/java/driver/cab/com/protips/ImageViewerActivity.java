/*
 * Shows one pro tip full screen: the tip arrives as a parcelable intent extra, its title fills the
 * text view, and its image URLs become swipeable pages with a dot indicator beneath them.
 */
package driver.cab.com.protips;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.R;
import driver.cab.com.communication.models.ProTip;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

import me.relex.circleindicator.CircleIndicator;

public class ImageViewerActivity extends BaseActivity {
    ProTip proTip;
    @BindView(R.id.viewPagr)
    ViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator indicator;
    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout; the fields below are null until then.
        ButterKnife.bind(this);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        // The extra must be present: without it proTip is null and the title call below throws.
        proTip = getIntent().getParcelableExtra("KEY_PRO_TIP");
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.nemt_pro_tip), Fonts.helviteca.getName()));

        titleTextView.setText(proTip.getTitle());
        ProTipViewPagerAdaptor adaptor = new ProTipViewPagerAdaptor(this, proTip.getImages());
        viewPager.setAdapter(adaptor);
        // Attached after the adapter is set so the indicator can read the page count from it.
        indicator.setViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The action bar's home arrow behaves like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
