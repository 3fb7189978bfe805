/*
 * Pages through a list of image URLs, creating one ImageView per page that Picasso loads with a
 * placeholder; the page count is the list size.
 */
package driver.cab.com.protips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;

import java.util.ArrayList;

public class ProTipViewPagerAdaptor extends PagerAdapter {

    private Context context;
    private ArrayList<String> imageList;

    public ProTipViewPagerAdaptor(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity is the right
        // test.
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Picasso.get().load(imageList.get(position)).placeholder(R.drawable.loading_gif).into(imageView);
        // The view must be added to the container here, since the pager does not add it itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object image) {
        // Removes the same view instantiateItem added; the cast holds because every page key is an
        // ImageView.
        viewGroup.removeView((ImageView) image);
    }
}
