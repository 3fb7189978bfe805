/*
 * Stores an optional empty-state view that callers can set and read back; the adapter itself never
 * shows or hides it.
 */
package driver.cab.com.ui.deliverycode;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> {

    private View EmptyView;

    public View getEmptyView() {
        return EmptyView;
    }

    public void setEmptyView(View emptyView) {
        EmptyView = emptyView;
    }
}
