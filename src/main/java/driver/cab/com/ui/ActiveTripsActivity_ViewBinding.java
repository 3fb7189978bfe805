/*
 * Binds four views of the active-trips screen to the activity's fields and clears them on unbind;
 * no click handlers are attached.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ActiveTripsActivity_ViewBinding implements Unbinder {
    private ActiveTripsActivity target;

    public ActiveTripsActivity_ViewBinding(ActiveTripsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ActiveTripsActivity_ViewBinding(ActiveTripsActivity target, View source) {
        this.target = target;

        target.wayPointsBtn = Utils.findRequiredViewAsType(source, R.id.wayPointsBtn, "field 'wayPointsBtn'", CardView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActiveTripsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.wayPointsBtn = null;
        target.list = null;
        target.main = null;
        target.empty = null;
    }
}
