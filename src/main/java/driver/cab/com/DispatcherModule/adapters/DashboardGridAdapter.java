/*
 * Shows dashboard tiles, each with a name, a count and an icon, from a list of DashboardItems, and
 * opens the matching screen when a tile is tapped. onBindViewHolder derives the display label and
 * the count string, picks the icon by the item's exact name, and sets a click listener that
 * switches on that same name to call an ActivityUtils launcher with the stored context. Names are
 * matched literally and case-sensitively, so a name matching no case gets the default icon and a
 * "Work In Progress" toast. setData and setFilter both replace the held list with the caller's
 * list and redraw every tile.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.models.ResponseDispatcherDashboard;
import driver.cab.com.R;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DashboardGridAdapter extends RecyclerView.Adapter<DashboardGridAdapter.RecyclerViewHolders> {
    private List<ResponseDispatcherDashboard.DashboardItems> itemList;
    private Context context;


    public DashboardGridAdapter(Context context, List<ResponseDispatcherDashboard.DashboardItems> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent given, the layout params on the card's XML root are not applied, and
        // RecyclerView supplies its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dashboard_card_items_new,  null);
        return new RecyclerViewHolders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolders holder, int position) {
        String name=itemList.get(position).getName();


        // Any name containing "Marketplace" (case-sensitive) but not "ctc" in any case is shown as
        // "NEMT Marketplace", e.g. "Alc Marketplace", while "CTC Marketplace" keeps its name; only
        // the label changes, as the icon and click still switch on the real name.
        if (name.contains("Marketplace") && !name.toLowerCase().contains("ctc")) {
            holder.txtTV.setText("NEMT Marketplace");
        } else {
            holder.txtTV.setText(itemList.get(position).getName());

        }
        String value;
        int count = itemList.get(position).getValue();
        // -9 stands for an unlimited count
        if(count==-9){
            value="\u221e";
        }else if (itemList.get(position).getValue() < 10) {
            value = "0" + itemList.get(position).getValue();
        } else {
            value = "" + itemList.get(position).getValue();
        }

        holder.countTV.setText(value);

        // The icon is chosen from the raw name; the two marketplace names other than CTC share one
        // icon, and "Private Pay" shares the default one.
        switch (itemList.get(position).getName()) {
            case "CTC Marketplace":
                holder.img.setImageResource(R.drawable.ctc_marketplace);
                break;
            case "NEMT Marketplace":
            case "Alc Marketplace":
                holder.img.setImageResource(R.drawable.bolt_marketplace);
                break;
            case "Trips in Progress":
                holder.img.setImageResource(R.drawable.trips_in_progress);
                break;
            case "Active Drivers":
                holder.img.setImageResource(R.drawable.driver_circlized);

                break;
            case "Future Trips":
                holder.img.setImageResource(R.drawable.future_cal_icon);

                break;
            case "Past Trips":
                holder.img.setImageResource(R.drawable.past_trips2);
                break;

            case "Private Pay":
                holder.img.setImageResource(R.drawable.trips_in_progress);
                break;
            case "Approaching Trips":
                holder.img.setImageResource(R.drawable.approaching_icon);
                break;
            case "Forwarded Trips":
                holder.img.setImageResource(R.drawable.fwd_dashboard);
                break;
            case "B Legs":
                holder.img.setImageResource(R.drawable.leb_b_trips);
                break;
            case "Marked Ready":
                holder.img.setImageResource(R.drawable.marked_ready_bashdoard);
                break;
            case "Cameras":
                holder.img.setImageResource(R.drawable.camera_veh);
                break;
            case "Fleet":
                holder.img.setImageResource(R.drawable.fleet);
                break;
            case "Work In Progress":
                holder.img.setImageResource(R.drawable.work_in_progress);
                break;
            default:

                holder.img.setImageResource(R.drawable.trips_in_progress);
                break;
        }


        // Position is captured at bind time, but the item is read from itemList when the tap
        // happens, so the list current at that moment decides which name is used.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = itemList.get(position).getName();

                switch (name) {
                    case "CTC Marketplace":
                        ActivityUtils.startCtcMarketplaceActivity(context);
                        break;
                    case "Marked Ready":
                        ActivityUtils.startMarkedReadyTripsActivity(context);
                        break;
                    case "NEMT Marketplace":
                    case "Alc Marketplace":
                        ActivityUtils.startAlcMarketplaceActivity(context);

                        break;
                    case "Future Trips":
                        ActivityUtils.startFutureTripsActivity(context);
                        break;
                    case "B Legs":
                        // "B Legs" reuses the all-trips screen, passing true.
                        ActivityUtils.startAllTripsActivity(context, true);
                        break;
                    case "Forwarded Trips":
                        ActivityUtils.startForwardedTripsListActivity(context);
                        break;
                    case "Approaching Trips":
                        ActivityUtils.startApproachingTripsActivity(context);
                        break;
                    case "Trips in Progress":
                        // "Trips in Progress" opens its screen with the "ALL" argument.
                        ActivityUtils.startTripsInProgressActivity(context, "ALL");
                        break;
                    case "Private Pay":
                        ActivityUtils.startPrivatePayTripsActivity(context);
                        break;
                    case "Active Drivers":
                        ActivityUtils.startActiveDriversListActivity(context, true);
                        break;
                    case "Fleet":
                        ActivityUtils.startFleetListActivity(context, true);
                        break;
                    case "Cameras":
                        ActivityUtils.startCamerasListActivity(context);
                        break;
                    case "Past Trips":
                        ActivityUtils.startPastTripsActivity(context);
                        break;
                    // Names with no screen, "Work In Progress" among them, show a toast and open
                    // nothing.
                    default:
                        Toast.makeText(context, "Work In Progress", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

        });

    }


    /**
     * Keeps the caller's list itself, not a copy, and redraws all tiles.
     */
    public void setData(List<ResponseDispatcherDashboard.DashboardItems> data) {
        this.itemList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Only the count gets a size from Utils, the header size; the name and icon keep the sizes
     * from the layout.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder  {

        public TextView countTV;
        public TextView txtTV;
        public ImageView img;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img1);
            countTV =  itemView.findViewById(R.id.count_tv);
            txtTV =  itemView.findViewById(R.id.txt_tv);

            countTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        }


    }

    /**
     * Has the same effect as setData: the new ArrayList is replaced at once by the caller's list,
     * so the adapter holds that list itself.
     */
    public void setFilter(List<ResponseDispatcherDashboard.DashboardItems> items) {
        this.itemList = new ArrayList<>();
        this.itemList = items;
        notifyDataSetChanged();

    }
}
