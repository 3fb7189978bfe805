/*
 * Binds each Delivery from a list shared with its owner into a hanging_list_item row. Each row
 * gets a status label, a header bar coloured by status, the title, the start date, and the pickup
 * and drop addresses. Pending, accepted and on-scene deliveries also get a countdown to their end
 * date. The list is held by reference, so the owner edits it in place and then notifies the
 * adapter. Row taps go to a BtnClickListener as the adapter position at the moment of the tap.
 */
package driver.cab.com.ui.deliverycode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.Delivery;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The constructor stores the caller's list object itself, so getItemCount and every bind see edits
 * the owner makes in place; the owner must call a notify method after each edit.
 */
public class DeliveryHangingAdapterTwo extends BaseRecyclerAdapter<DeliveryHangingAdapterTwo.ViewHolder> {
    private List<Delivery> deliveries;

    private BtnClickListener listener = null;

    public DeliveryHangingAdapterTwo(List<Delivery> bookings, BtnClickListener listener) {
        this.deliveries = bookings;

        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hanging_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        System.out.println("==tripID=="+deliveries.get(position).getStatus());

        // The label is first set from the raw status, with "arrived" shown as On Scene. Several
        // branches below overwrite this text; for example, a "completed" delivery ends up labelled
        // Dropped.
        if (deliveries.get(position).getStatus().equalsIgnoreCase("arrived")) {
            holder.status.setText(Utils.capitalizedWord("On Scene"));
        }else {
            holder.status.setText(Utils.capitalizedWord(deliveries.get(position).getStatus()));
        }

        // Only the pending, accepted and on-scene branches show the countdown row, and setUpTime
        // may hide it again once the end date has passed. Every other branch hides it outright, so
        // a recycled row never keeps a timer from its previous item.
        if (deliveries.get(position).getStatus().equalsIgnoreCase("Pending")) {
            holder.barLayout.setBackgroundResource(R.color.color_pending);
            holder.timeLayout.setVisibility(View.VISIBLE);
            setUpTime(holder.time, holder.timeLayout, position);
        } else if (deliveries.get(position).getStatus().equalsIgnoreCase("Accepted")) {
            holder.barLayout.setBackgroundResource(R.color.color_accepted);
            holder.timeLayout.setVisibility(View.VISIBLE);
            setUpTime(holder.time, holder.timeLayout, position);
        } else if (deliveries.get(position).getStatus().equalsIgnoreCase("On Scene") || deliveries.get(position).getStatus().equalsIgnoreCase("Arrived")) {
            holder.barLayout.setBackgroundResource(R.color.color_accepted);
            holder.timeLayout.setVisibility(View.VISIBLE);
            setUpTime(holder.time, holder.timeLayout, position);
        } else if (deliveries.get(position).getStatus().equalsIgnoreCase("Started") || deliveries.get(position).getStatus().equalsIgnoreCase("Collected")) {
            holder.status.setText(Utils.capitalizedWord("Collected"));
            holder.barLayout.setBackgroundResource(R.color.color_collected);
            holder.timeLayout.setVisibility(View.GONE);
        }else if (deliveries.get(position).getStatus().equalsIgnoreCase("completed")) {
            holder.status.setText(Utils.capitalizedWord("Dropped"));
            holder.barLayout.setBackgroundResource(R.color.color_delivered);
            holder.timeLayout.setVisibility(View.GONE);

        }
        else if (deliveries.get(position).getStatus().equalsIgnoreCase("finished")) {
            holder.status.setText(Utils.capitalizedWord("Delivered"));
            holder.barLayout.setBackgroundResource(R.color.color_delivered);
            holder.timeLayout.setVisibility(View.GONE);
        }
        else if (deliveries.get(position).getStatus().equalsIgnoreCase("cancelled")) {
            holder.status.setText(Utils.capitalizedWord("Cancelled"));
            holder.barLayout.setBackgroundResource(R.color.color_canceled);
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            holder.barLayout.setBackgroundResource(R.color.colorPrimary);
            holder.timeLayout.setVisibility(View.GONE);
        }
        holder.header.setText(Utils.capitalizedWord(deliveries.get(position).getTitle()));
        try {
            // If parsing fails, the exception is printed and the date text is cleared.
            String dateStr = DateUtils.parseIso(deliveries.get(position).getStartDate()).toString("MM/dd/yyyy " + DateUtils.TIME_FORMAT);
            holder.date.setText(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText("");
        }
        holder.pickFrom.setText(deliveries.get(position).getOriginAddress());
        holder.dropTo.setText(deliveries.get(position).getDestinationAddress());
        // A new click listener is set on every bind, replacing the one left from the row's
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // is the row's current index even after items move. During a layout pass it
                    // can be RecyclerView.NO_POSITION.
                    listener.onBtnClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }

    /**
     * Looks up the row's views once at creation so binding does not repeat findViewById. barLayout
     * is the header strip tinted by status, and timeLayout wraps the countdown text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView header, date, time, pickFrom, dropTo, status;
        private LinearLayout timeLayout, barLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            timeLayout = itemView.findViewById(R.id.timer_layout);
            status = itemView.findViewById(R.id.status);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            pickFrom = itemView.findViewById(R.id.pick_from);
            dropTo = itemView.findViewById(R.id.drop_to);
            barLayout = itemView.findViewById(R.id.main_header);
        }
    }

    /**
     * Receives the tapped row's adapter position, which the owner uses as an index into its own
     * delivery list.
     */
    public interface BtnClickListener {
        void onBtnClick(int position);
    }

    /**
     * Shows the time left until the delivery's end date. For example, an end 90 minutes from now
     * gives 5,400,000 ms. Zero or less hides the row. On a parse error the visibility the caller
     * set is kept and the time text is cleared.
     */
    public void setUpTime(TextView time, LinearLayout linearLayout, int position) {
        try {
            DateTime tripDateTime = DateUtils.parseIso(deliveries.get(position).getEndDate());
            // Remaining time is measured against the device clock at bind time, so the text only
            // changes when the row is bound again.
            long mills = tripDateTime.getMillis() - DateTime.now().getMillis();

            // A delivery whose end is exactly now counts as over.
            if (mills <= 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                time.setText(Utils.getDurationBreakdown(mills));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            time.setText("");
        }
    }
}
