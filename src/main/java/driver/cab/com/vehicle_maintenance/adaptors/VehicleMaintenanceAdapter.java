/*
 * A RecyclerView adapter that lists maintenance records as cards. Each bind fills in the title
 * (the type with each word capitalised), the odometer, the cost, the formatted creation date and
 * the receipt image. It then picks which sections to show from the record's type. Tapping a card
 * opens the details screen for that record. The list is fixed when the adapter is built, because
 * no method replaces it.
 */
package driver.cab.com.vehicle_maintenance.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.communication.models.Maintenances;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.List;

public class VehicleMaintenanceAdapter extends RecyclerView.Adapter<VehicleMaintenanceAdapter.ViewHolder> {
    Context context;
    private List<Maintenances> mValues;

    public VehicleMaintenanceAdapter(Context context, List<Maintenances> mValues) {
        this.context = context;
        this.mValues = mValues;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_vechile_maintance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Maintenances data = mValues.get(position);
        // The raw type string is also the key for the branch below, so only the title is
        // capitalised for display.
        holder.title.setText(Utils.everyFirstLetterOfWordCap(data.getType()));

        holder.odometerValue.setText(String.valueOf(data.getOdometer()));
        // The cost is joined to "$ " in its plain string form, with no currency formatting or
        // rounding.
        holder.costValue.setText(String.valueOf("$ " + data.getCost()));

        // If the creation date cannot be formatted, the error is printed and the time text is
        // cleared.
        try {
            String date = DateUtils.standardFormat(data.getCreated());
            holder.time.setText(date);
        } catch (Exception e) {
            holder.time.setText("");
            e.printStackTrace();
        }

        // The type match ignores case. "expense" hides the odometer and price-per-gallon sections.
        // "gasoline" shows both and labels the cost as the total invoice. Any other type shows the
        // odometer only. Each branch sets every visibility, because row views are reused: a row
        // first bound as an expense would otherwise keep its hidden odometer when it is later
        // bound as a service.
        if (data.getType().equalsIgnoreCase("expense")) {
            holder.odomer_layout.setVisibility(View.GONE);
            holder.odometer.setVisibility(View.GONE);
            holder.cost.setText("Cost:");
            holder.price_per_gallon_layout.setVisibility(View.GONE);
        } else if (data.getType().equalsIgnoreCase("gasoline")) {
            holder.price_per_gallon_layout.setVisibility(View.VISIBLE);
            holder.cost.setText("Total Invoice Price:");
            holder.price_per_gallon.setText("Price/Gallon:");
            holder.price_per_gallon.setText(String.valueOf("$ " + data.getPerGallon()));
            holder.odomer_layout.setVisibility(View.VISIBLE);
            holder.odometer.setVisibility(View.VISIBLE);
        } else {
            holder.price_per_gallon_layout.setVisibility(View.GONE);
            holder.odomer_layout.setVisibility(View.VISIBLE);
            holder.odometer.setVisibility(View.VISIBLE);
            holder.cost.setText("Cost:");
        }

        // Glide loads the receipt image into the round image view for this row.
        Glide.with(context).load(data.getReceiptImageURL()).into(holder.ivPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item from this bind is handed to the details screen.
                ActivityUtils.startMaintenanceDetailsActivity(context,data);
            }
        });

    }



    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the views looked up once per inflated card, so onBindViewHolder can set them without
     * searching the tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivPhoto;
        FontTextView title;
        FontTextView odometerValue;
        FontTextView odometer;
        FontTextView costValue;
        FontTextView time;
        FontTextView price_per_gallon_lable;
        FontTextView price_per_gallon;
        LinearLayout odomer_layout;
        LinearLayout price_per_gallon_layout;
        FontTextView cost;
        CardView mainCard;
        private Maintenances data;

        public ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            odometerValue = view.findViewById(R.id.odometer_value);
            odometer = view.findViewById(R.id.odometer);
            costValue = view.findViewById(R.id.cost_value);
            price_per_gallon = view.findViewById(R.id.price_per_gallon);
            price_per_gallon_layout = view.findViewById(R.id.price_per_gallon_layout);
            odomer_layout = view.findViewById(R.id.odomer_layout);
            title = view.findViewById(R.id.title);
            price_per_gallon_lable = view.findViewById(R.id.price_per_gallon_lable);
            cost = view.findViewById(R.id.cost);
            time = view.findViewById(R.id.time);
            mainCard = view.findViewById(R.id.main_card);
        }



    }


}
