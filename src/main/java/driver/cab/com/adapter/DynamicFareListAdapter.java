/*
 * Lists fare parts as label and dollar amount rows, using the fare_items layout and a
 * ButterKnife-bound holder. Each time the row count is asked for, an optional empty view is shown
 * or hidden to match whether the list is empty. setData and setFilter both swap in a new list and
 * rebind. They differ in that setData first clears the old list object.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DynamicFareListAdapter extends RecyclerView.Adapter<DynamicFareListAdapter.ViewHolder> {
    private List<FareCalculationsBean> data;
    private View empty;

    /**
     * The list is kept by reference and must not be null, because getItemCount and the bind
     * methods call it directly.
     */
    public DynamicFareListAdapter(List<FareCalculationsBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.fare_items, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.label.setText(data.get(position).getKey());
        // The value is rounded by Utils.roundTwoDigits and prefixed with "$" with no space.
        holder.value.setText("$"+ Utils.roundTwoDigits(data.get(position).getValue()));
    }


    @Override
    public int getItemCount() {
        // Sets the empty view's visibility as a side effect, every time RecyclerView asks for the
        // count.
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return data.size();
    }

    public FareCalculationsBean getItem(int pos) {
        return data.get(pos);
    }

    public void setData(List<FareCalculationsBean> data) {
        // clear empties the old list object, which is the list the caller passed in earlier,
        // before a different new list replaces it. The current list must not be null.
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the new list by reference and leaves the old list untouched, unlike setData.
     */
    public void setFilter(List<FareCalculationsBean> data){
        this.data=new ArrayList<>();
        this.data=data;
        notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * The fields are package-private so the generated binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.value)
        TextView value;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
