/*
 * Lists passengers for an accident report, showing each one's name, trip id and two check-box
 * icons for injured and transported by ambulance. Each row's remove control deletes that entry
 * from the backing list and redraws every row. The list is held by reference, so removals change
 * the caller's list, and setData swaps in a different list.
 */
package driver.cab.com.AccidentialReoprtingModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.AccidentialReoprtingModule.models.PassengerInVehicle;
import driver.cab.com.R;

import java.util.List;

public class PeopleInVehicleAdapter extends RecyclerView.Adapter<PeopleInVehicleAdapter.RecyclerViewHolders>{

    private List<PassengerInVehicle> itemList;
    private Context context;

    public PeopleInVehicleAdapter(Context context, List<PassengerInVehicle> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from the XML.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_passenger_in_vehicle, null);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        holder.name.setText(itemList.get(position).getName());
        holder.tripId.setText(itemList.get(position).getTripId());
        // The filled and outline drawables stand in for a read-only check box. The ambulance icon
        // below follows the same rule.
        if(itemList.get(position).isInjured())
            holder.icInjured.setImageResource(R.drawable.check_box_filled);
        else
            holder.icInjured.setImageResource(R.drawable.check_box_outline);
        if(itemList.get(position).isTransportedByAmbulance())
            holder.icAmb.setImageResource(R.drawable.check_box_filled);
        else
            holder.icAmb.setImageResource(R.drawable.check_box_outline);
        // The index is the one captured at bind time. notifyDataSetChanged rebinds all rows, so
        // the remaining rows get new listeners with their shifted positions.
        holder.remove.setOnClickListener(view -> {
            itemList.remove(position);
            notifyDataSetChanged();
        });

    }

    /**
     * After this call, removals act on the new list rather than the one given to the constructor.
     */
    public void setData(List<PassengerInVehicle> items) {
        this.itemList = items;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return this.itemList.size();
    }


    /**
     * Caches the row's child views once per inflated layout, so binding skips repeated
     * findViewById lookups.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder{
        public TextView name,tripId,remove;
        public ImageView icInjured,icAmb;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name =itemView.findViewById(R.id.name);
            tripId = itemView.findViewById(R.id.trip_id);
            icInjured = itemView.findViewById(R.id.ic_injured);
            icAmb = itemView.findViewById(R.id.ic_amb);
            remove =itemView.findViewById(R.id.remove);

        }

    }

}
