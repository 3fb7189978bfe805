/*
 * Shows a list of deliveries in a RecyclerView, one hanging_list_item row per entry, filling in
 * the title, pickup address, drop address and a formatted start date. The list given to the
 * constructor is kept as the same object rather than copied, so the row count and contents follow
 * that list.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.response.DeliveryHistoryResponse;
import driver.cab.com.utils.DateUtils;

import java.util.List;

public class HangingDeliveryAdapter extends RecyclerView.Adapter<HangingDeliveryAdapter.ViewHolder> {

    private List<DeliveryHistoryResponse.Delivery> deliveries;

    public HangingDeliveryAdapter(List<DeliveryHistoryResponse.Delivery> deliveries) {
        this.deliveries = deliveries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hanging_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.dropTo.setText(deliveries.get(position).getDestinationAddress());
        holder.pickFrom.setText(deliveries.get(position).getOriginAddress());
        holder.head.setText(deliveries.get(position).getTitle());
        try {
            // The ISO start date is parsed and printed as month/day/year followed by
            // DateUtils.TIME_FORMAT. On any exception the date text is cleared, so a recycled row
            // never keeps a previous delivery's date.
            holder.date.setText(DateUtils.parseIso(deliveries.get(position).getStartDate()).toString("MM/dd/yyyy " + DateUtils.TIME_FORMAT));
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText("");
        }
        holder.head.setText(deliveries.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the list passed to the constructor.
        return deliveries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView head;
        private TextView date;
        private TextView time;
        private TextView pickFrom;
        private TextView dropTo;

        //get data from view.
        public ViewHolder(View view) {
            super(view);
            this.head = view.findViewById(R.id.header);
            this.date = view.findViewById(R.id.date);
            this.time = view.findViewById(R.id.time);
            this.pickFrom = view.findViewById(R.id.pick_from);
            this.dropTo = view.findViewById(R.id.drop_to);
        }

    }
}
