/*
 * Shows a list of TargetLocation addresses in a RecyclerView with optional header and footer rows,
 * built on HFRecyclerView, which asks for item, header and footer holders through the three
 * get…View hooks. Each item row shows its location's address, and tapping a row removes that
 * location from the list the adapter was built with and tells the RecyclerView about it. The class
 * is abstract, so it is used through a subclass.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.hfrecyclerview.HFRecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.TargetLocation;

import java.util.ArrayList;

public abstract class AdditionalWaitTimeAdapter extends HFRecyclerView<TargetLocation> {

    /**
     * The caller's own list object; removals in the click handler change it directly, so the
     * caller sees the list shrink.
     */
    private ArrayList<TargetLocation> additionalModel;
    /**
     * Kept so onBindViewHolder can shift adapter positions past the header row.
     */
    private boolean showHeader;


    public AdditionalWaitTimeAdapter(ArrayList<TargetLocation> additionalModel, boolean showHeader, boolean showFooter) {
        super(additionalModel, showHeader, showFooter);
        this.additionalModel = additionalModel;
        this.showHeader = showHeader;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_item_additional, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_item_footer, parent, false);
        return new FooterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // With a header, position 0 is the header, so adapter position 3 maps to list index 2;
            // without one, position and index match.
            final int index = showHeader ? position - 1 : position;
            viewHolder.address.setText(additionalModel.get(index).getAddress());
            // Tapping an item removes it from the list
            viewHolder.itemView.setOnClickListener(v -> {
                additionalModel.remove(index);
                // The RecyclerView is told the adapter position, not the list index, because that
                // is what it counts rows by.
                notifyItemRemoved(position);
                // Rebinds the rows from the removed position on, so their click listeners capture
                // their new index and position.
                notifyItemRangeChanged(position, additionalModel.size());
            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound here, but this class sets no listener on it.
         */
        Button save;

        FooterViewHolder(View v) {
            super(v);
            save = (v).findViewById(R.id.save);


        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {


        HeaderViewHolder(View v) {
            super(v);
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView delete, address;

        ItemViewHolder(View v) {
            super(v);
            // The address view is the only one onBindViewHolder fills.
            address = (v).findViewById(R.id.address);
            delete = (v).findViewById(R.id.minus);

        }

    }


}
