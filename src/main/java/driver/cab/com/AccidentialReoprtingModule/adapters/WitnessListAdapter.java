/*
 * Lists an accident's witnesses with name, address and phone. Each row's remove control deletes
 * that entry from the backing list and redraws every row. The list is held by reference, so
 * removals change the caller's list, and setData replaces it.
 */
package driver.cab.com.AccidentialReoprtingModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.AccidentialReoprtingModule.models.Witness;
import driver.cab.com.R;

import java.util.List;

public class WitnessListAdapter extends RecyclerView.Adapter<WitnessListAdapter.RecyclerViewHolders>{

    private List<Witness> itemList;
    private Context context;

    public WitnessListAdapter(Context context, List<Witness> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's XML layout params are ignored.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_witness, null);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        holder.name.setText(itemList.get(position).getName());
        holder.address.setText(itemList.get(position).getAddress());
        holder.phone.setText(itemList.get(position).getPhone());
        // Removes by the position captured at bind. The full refresh that follows rebinds every
        // row with its new index.
        holder.remove.setOnClickListener(view -> {
            itemList.remove(position);
                notifyDataSetChanged();
        });
    }

    /**
     * Later removals act on this new list, not the one given to the constructor.
     */
    public void setData(List<Witness> items) {
        this.itemList = items;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return this.itemList.size();
    }


    /**
     * Caches the four row views once per inflated layout.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder{
        public TextView name,address,phone,remove;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name =itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            phone =itemView.findViewById(R.id.phone);
            remove =itemView.findViewById(R.id.remove);

        }

    }

}
