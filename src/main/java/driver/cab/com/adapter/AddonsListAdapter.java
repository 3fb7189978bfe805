/*
 * Shows add-on entries between an optional header and a footer, built on HFRecyclerView, which
 * chooses the header, item or footer holder for each position. Item rows display "quantity x
 * title" and a delete control that appears only for entries that can be deleted. Tapping delete
 * removes the entry from the list held here and notifies the adapter. The footer button calls the
 * subclass's onAdd.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.hfrecyclerview.HFRecyclerView;

import driver.cab.com.R;
import driver.cab.com.models.AddonsModel;

import java.util.ArrayList;

public abstract class AddonsListAdapter extends HFRecyclerView<AddonsModel> {

    /**
     * This is the same reference that was passed to the base class, and removals are made on it
     * directly.
     */
    private ArrayList<AddonsModel> model;
    /**
     * Taken from the mHasMoreData argument and used as whether a header row comes before the
     * items, which shifts item indexes by one.
     */
    private boolean mHasHeader;

    public AddonsListAdapter(ArrayList<AddonsModel> mList, boolean mHasMoreData, boolean hiddenFooter) {
        super(mList, mHasMoreData, hiddenFooter);
        model = mList;
        mHasHeader = mHasMoreData;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater mInflater, ViewGroup parent) {
        return new ItemViewHolder(mInflater.inflate(R.layout.fragment_item_additional, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater mInflater, ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.item_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder getFooterView(LayoutInflater mInflater, ViewGroup parent) {
        return new FooterViewHolder(mInflater.inflate(R.layout.fragment_item_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            // With a header, adapter position 1 maps to model index 0. Without one, positions and
            // indexes are equal.
            int index = mHasHeader ? position - 1 : position;
            mHolder.address.setText(model.get(index).getQuantity() + " x " + model.get(index).getTitle());

            if (model.get(index).isCanBeDeleted()) {
                mHolder.delete.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the control's space, so rows line up whether or
                // not they can be deleted.
                mHolder.delete.setVisibility(View.INVISIBLE);
            }

            // The lambda keeps the index and position from bind time. notifyItemRangeChanged makes
            // the rows from this position onward rebind, so their stored indexes move down after
            // the removal.
            mHolder.delete.setOnClickListener(v -> {
                model.remove(index);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, model.size());
            });
        } else if (holder instanceof HeaderViewHolder) {
            // the header has nothing to bind
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder mHolder = (FooterViewHolder) holder;
            // Every tap on the footer goes to the subclass's onAdd.
            mHolder.save.setOnClickListener(v -> onAdd());
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView save;

        FooterViewHolder(View itemView) {
            super(itemView);
            save = itemView.findViewById(R.id.save);
            save.setText("Add New Addon");

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView address, delete;

        ItemViewHolder(View itemView) {
            super(itemView);
            address = itemView.findViewById(R.id.address);
            delete = itemView.findViewById(R.id.minus);
        }

    }

    /**
     * Subclasses decide what adding a new add-on does.
     */
    protected abstract void onAdd();
}
