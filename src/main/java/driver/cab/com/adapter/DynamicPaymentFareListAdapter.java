/*
 * Lists payment fare parts as label and amount rows from the fare_items_two layout. The separator
 * view is hidden under the last row. Text sizes come from Utils body font size. As in the fare
 * list adapter, the row count call toggles an optional empty view. setData clears the old list
 * object before replacing it, while setFilter only replaces the reference.
 */
package driver.cab.com.adapter;

import android.util.TypedValue;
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

public class DynamicPaymentFareListAdapter extends RecyclerView.Adapter<DynamicPaymentFareListAdapter.ViewHolder> {
    private List<FareCalculationsBean> data;
    private View empty;


    public DynamicPaymentFareListAdapter(List<FareCalculationsBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.fare_items_two, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.label.setText(data.get(position).getKey());
        // The amount gets a "$ " prefix with a space, after rounding by Utils.roundTwoDigits.
        holder.value.setText("$ "+Utils.roundTwoDigits(data.get(position).getValue()));
        // Only the last row hides its separator. For three items, positions 0 and 1 show it and
        // position 2 hides it. The else branch resets recycled holders.
        if(data.size()-1==position){
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // The empty view follows the list size each time the count is read.
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return data.size();
    }

    public FareCalculationsBean getItem(int pos) {
        return data.get(pos);
    }

    public void setData(List<FareCalculationsBean> data) {
        // clear also empties the list object passed in earlier, since it was stored by reference,
        // unless the same list is passed again.
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The earlier list is left as it was. Only the reference changes.
     */
    public void setFilter(List<FareCalculationsBean> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.view)
        View view;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The body font size is applied once when the holder is created, not on each bind.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        }
    }
}
