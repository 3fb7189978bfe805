/*
 * Shows each addon title as a row inside AddAddonDialog; tapping a row hands that addon to the
 * dialog's setSelectedAddon, which reports it added with quantity one.
 */
package driver.cab.com.addons;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.models.AddonsModel;

import java.util.List;

public class AddOnListAdapter extends RecyclerView.Adapter<AddOnListAdapter.ViewHolder> {

    /**
     * The same list object the dialog's spinner uses, held without copying.
     */
    private final List<AddonsModel> mValues;
    private Activity activity;
    private AddAddonDialog addonDialog;

    public AddOnListAdapter(Activity activity, AddAddonDialog addAddonDialog, List<AddonsModel> items) {
        mValues = items;
        this.activity = activity;
        this.addonDialog = addAddonDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTitleTV.setText(mValues.get(position).getTitle());

        // Uses the position captured at bind time; for example, tapping the third row passes
        // mValues.get(2).
        holder.itemView.setOnClickListener(v -> addonDialog.setSelectedAddon(mValues.get(position)));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleTV;

        public ViewHolder(View view) {
            super(view);
            mTitleTV = view.findViewById(R.id.titleTV);
        }
    }
}
