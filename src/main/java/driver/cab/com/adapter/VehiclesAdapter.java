/*
 * Lists fleet vehicles as selectable rows, each with a radio button and an image chosen by vehicle
 * type, and keeps at most one item marked selected. Each row is bound from the shared Fleet list.
 * A tap clears every selected flag, marks the tapped vehicle, redraws all rows and then passes
 * that Fleet to the subclass through onClickListener. setFilter swaps in a new list, and an
 * optional view set through setEmpty is shown or hidden whenever the item count is queried.
 */
package driver.cab.com.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import driver.cab.com.R;
import driver.cab.com.communication.models.Fleet;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so that each user supplies onClickListener to receive the tapped vehicle.
 */
public abstract class VehiclesAdapter extends RecyclerView.Adapter<VehiclesAdapter.ViewHolder> {

    private List<Fleet> data;
    private Activity context;
    private View empty;

    public VehiclesAdapter(Activity context, List<Fleet> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vehicle_list_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.number.setText(data.get(position).getDriverCarNumber());
        holder.type.setText(data.get(position).getDriverCarModel() + " " + data.get(position).getDriverCarColor());

        // Compares the car type with string resources, ignoring case; for example a type equal to
        // the standard string in any casing shows standarcab, and any type that matches none of
        // them falls through to dumycar2.
        if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.standard))) {
            holder.cabImage.setImageResource(R.drawable.standarcab);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.premium))) {
            holder.cabImage.setImageResource(R.drawable.premiumcab);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.stretcher))) {
            holder.cabImage.setImageResource(R.drawable.ic_strecher);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.suv_new))) {
            holder.cabImage.setImageResource(R.drawable.plus_veh);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.plus))) {
            holder.cabImage.setImageResource(R.drawable.wav_new_active);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.comp_fleet))) {
            holder.cabImage.setImageResource(R.drawable.dumycar2);
        } else {
            holder.cabImage.setImageResource(R.drawable.dumycar2);
        }

        // Set in both branches because a recycled holder keeps the checked state of the row it
        // showed before.
        if (data.get(position).isSelected()) {
            holder.selection.setChecked(true);
        } else {
            holder.selection.setChecked(false);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first and then notifying the whole set keeps the
                // single-selection rule: after tapping row 2 of three, only row 2's radio is
                // checked.
                resetAllSelection();
                data.get(position).setSelected(true);
                notifyDataSetChanged();
                onClickListener(data.get(position));
            }
        });
    }

    /**
     * Changes only the flags; the caller must call notifyDataSetChanged to redraw the rows.
     */
    public void resetAllSelection() {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }
    }

    public void setFilter(List<Fleet> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }

    public abstract void onClickListener(Fleet data);

    @Override
    public int getItemCount() {
        // getItemCount also toggles the empty view, because RecyclerView calls it whenever it lays
        // out: an empty list shows the view and any other size hides it.
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView number, type;
        public ImageView cabImage;
        public final View mView;
        public RadioButton selection;


        public ViewHolder(View view) {
            super(view);
            this.mView = view;

            // Binds annotated fields first, then looks up the four views by id; these lookups set
            // the fields that onBindViewHolder uses.
            ButterKnife.bind(this, itemView);

            number = view.findViewById(R.id.num);
            type = view.findViewById(R.id.type);
            cabImage = view.findViewById(R.id.cab_image);
            selection = view.findViewById(R.id.selected);
        }
    }
}
