/*
 * A RecyclerView adapter that shows maintenance service types as cards with a name, a formatted
 * creation date, an image and a checkbox. Subclasses decide what a tap does through onClickItem.
 * It receives the position, the checkbox state the tap asks for and the bound item. The click
 * handler does not change the checkbox; the box shows data.isChecked() only when the row is bound
 * again, so a subclass must update the item and rebind, for example through setData, before the
 * change appears.
 */
package driver.cab.com.vehicle_maintenance.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import driver.cab.com.R;
import driver.cab.com.communication.models.MaintenanceServicesTypes;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.widgets.FontTextView;

import java.util.List;

public abstract class ServicesTypeAdapter extends RecyclerView.Adapter<ServicesTypeAdapter.ViewHolder> {
    Context context;
    /**
     * The list is replaced as a whole by setData; getItemCount calls size() on it, so it must not
     * be null.
     */
    private List<MaintenanceServicesTypes> mValues;

    public ServicesTypeAdapter(Context context, List<MaintenanceServicesTypes> mValues) {
        this.context = context;
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_services_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MaintenanceServicesTypes data = mValues.get(position);
        holder.title.setText(data.getName());

        // If the created value cannot be formatted, the exception is logged and the subtitle
        // is cleared for this bind.
        try {
            String date = DateUtils.standardFormat(data.getCreated());
            holder.subTitle.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
            holder.subTitle.setText("");
        }
        Glide.with(context).load(data.getImageURL()).into(holder.image);
        holder.checkbox.setChecked(data.isChecked());

        // The listener keeps the position and item from this bind, so a tap reports the row as it
        // was last bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("========click====");
                boolean isChecked = holder.checkbox.isChecked();
                // The negation of the box's current state is passed on, so a tap on a checked row
                // reports false and a tap on an unchecked row reports true.
                onClickItem(position, !isChecked, data);
            }
        });


    }

    protected abstract void onClickItem(int position, boolean isChecked, MaintenanceServicesTypes data);

    /**
     * Swaps the list reference and redraws every row; no per-item change notices are sent.
     */
    public void setData(List<MaintenanceServicesTypes> mValues) {
        this.mValues = mValues;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        FontTextView title;
        FontTextView subTitle;
        CardView mainCard;
        CheckBox checkbox;
        View item;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            subTitle = view.findViewById(R.id.sub_title);
            mainCard = view.findViewById(R.id.main_card);
            checkbox = view.findViewById(R.id.checkbox_meat);
            item = view.findViewById(R.id.item);
        }
    }
}
