/*
 * Shows fare calculation entries as RecyclerView rows of a key and a dollar amount. Negative
 * amounts get a leading minus and red text, and other amounts use the normal text color. The
 * adapter holds whatever list it is given, without copying it. getItemCount also shows or hides an
 * optional empty-state view registered through setEmpty.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EarningsListAdapter extends RecyclerView.Adapter<EarningsListAdapter.ViewHolder> {

    private List<FareCalculationsBean> data;
    private View empty;

    public EarningsListAdapter(List<FareCalculationsBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public EarningsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.earnings_list_items, parent, false);
        return new EarningsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EarningsListAdapter.ViewHolder holder, final int position) {
        // Only logs to standard output for keys containing "App"; the display is not affected.
        holder.label.setText(data.get(position).getKey());
        if (data.get(position).getKey().contains("App")) {
            System.out.println("===app--=" + data.get(position).getValue());
        }
        // A value counts as negative when it is below zero or when its string form starts with
        // '-'. The second test catches -0.0: -0.0 < 0.0 is false, but String.valueOf gives "-0.0".
        // For example, -12.5 is negated and shown as "-$" followed by the rounded 12.5.
        if (data.get(position).getValue() < 0.0 || String.valueOf(data.get(position).getValue()).startsWith("-")) {
            holder.value.setText("-$" + Utils.roundTwoDigits(data.get(position).getValue() * -1));
            holder.value.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
        } else {
            holder.value.setText("$" + Utils.roundTwoDigits((data.get(position).getValue())));
            holder.value.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color));
        }
        // Only the last row hides this view; with 4 items, position 3 hides it. Every other row
        // sets it back to VISIBLE because holders are recycled.
        if (data.size() - 1 == position) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    public FareCalculationsBean getItem(int position) {
        return this.data.get(position);
    }

    public void setData(List<FareCalculationsBean> data) {
        // Passing a different list clears the old list object, so anyone else holding it sees it
        // empty. Passing the same list skips the clear, which would otherwise empty the new data
        // too.
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public void setFilter(List<FareCalculationsBean> data) {
        this.data = new ArrayList<>();
        // The caller's list becomes the backing data as is.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView queries the count during layout, so the empty view follows the list size
        // each time. Before setEmpty is called, nothing is toggled.
        if (empty != null)
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
