/*
 * Finds nine views of a marketplace trip row by id, assigns them to the matching ViewHolder
 * fields, and nulls them again on unbind. These are the layouts, icons and stamps that the adapter
 * shows or hides per trip while binding. unbind may be called only once per instance; a repeat
 * call throws.
 */
package driver.cab.com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class GoToMarketPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoToMarketPlaceAdapter.ViewHolder target;

    public GoToMarketPlaceAdapter$ViewHolder_ViewBinding(GoToMarketPlaceAdapter.ViewHolder target, View view) {
        this.target = target;
        // detailsLayout is taken from R.id.l3 and headerLayout from R.id.l4. The quoted text only
        // names the field in the exception thrown when that id is missing from the row.
        target.detailsLayout = Utils.findRequiredViewAsType(view, R.id.l3, "field 'l1_3'", LinearLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(view, R.id.l4, "field 'l1_4'", LinearLayout.class);
        target.l5 = Utils.findRequiredViewAsType(view, R.id.l5, "field 'l5'", LinearLayout.class);
        target.circle_to = Utils.findRequiredViewAsType(view, R.id.circle_to, "field 'circle_to'", ImageView.class);
        target.wavMark = Utils.findRequiredViewAsType(view, R.id.wav_mark, "field 'wavMark'", ImageView.class);
        target.confirmedMark = Utils.findRequiredViewAsType(view, R.id.confirmed_mark, "field 'confirmedMark'", ImageView.class);
        target.privatePayStamp = Utils.findRequiredViewAsType(view, R.id.privatePayStamp, "field 'privatePayStamp'", ImageView.class);
        target.is_corporate = Utils.findRequiredViewAsType(view, R.id.is_corporate, "field 'is_corporate'", ImageView.class);
        target.vip = Utils.findRequiredViewAsType(view, R.id.vip, "field 'vip'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoToMarketPlaceAdapter.ViewHolder target = this.target;
        if (target != null) {
            // Clearing target first makes any later call fall through to the exception below.
            this.target = null;
            target.detailsLayout = null;
            target.headerLayout = null;
            target.l5 = null;
            target.circle_to = null;
            target.wavMark = null;
            target.confirmedMark = null;
            target.privatePayStamp = null;
            target.is_corporate = null;
            target.vip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
