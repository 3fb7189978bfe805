/*
 * Binds the four views that OffRecordAssignedTripsActivity declares with @BindView. It looks each
 * one up by id in a root view, assigns it straight onto the activity's field, and clears the
 * fields again in unbind.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class OffRecordAssignedTripsActivity_ViewBinding implements Unbinder {
    private OffRecordAssignedTripsActivity target;

    public OffRecordAssignedTripsActivity_ViewBinding(OffRecordAssignedTripsActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OffRecordAssignedTripsActivity_ViewBinding(OffRecordAssignedTripsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.emptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'emptyMsg'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OffRecordAssignedTripsActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind fail with this exception
        // instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.main = null;
        target.emptyMsg = null;
        target.empty = null;
    }
}
