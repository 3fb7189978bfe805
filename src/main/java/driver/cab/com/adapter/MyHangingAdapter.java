/*
 * Shows each delivery as a list row and drives the driver's actions on it. getView reuses recycled
 * rows through ViewHolder, fills in the addresses with start and end timestamps cut into date and
 * time parts, and sets the two buttons from the delivery's status. The accept button moves an
 * accepted delivery to arrived by emitting a status change over the WebIO socket, then opens the
 * signature screen once it reads Finish. The other button either opens navigation from pick-up to
 * drop-off or removes the delivery and emits a cancel event.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import driver.cab.com.R;
import driver.cab.com.communication.models.Deliveries;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHangingAdapter extends ArrayAdapter<Deliveries> {

    /**
     * Reassigned on every getView call, so it only refers to the row bound most recently; click
     * handlers use a final copy instead.
     */
    ViewHolder holder = null;
    Context context;
    public MyHangingAdapter(Context context, int resId, List<Deliveries> objects) {
        super(context, resId, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Deliveries deliveries = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_items, null);
            holder = new ViewHolder();

            holder.cabName = (TextView) convertView.findViewById(R.id.name);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.pickFrom = (TextView) convertView.findViewById(R.id.pick_from);
            holder.dropTo = (TextView) convertView.findViewById(R.id.drop_to);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            holder.acceptBtn = (Button) convertView.findViewById(R.id.accept_button);
            holder.cancel = (Button) convertView.findViewById(R.id.cancel);
            // The layout's own label is kept in the tag so later binds can restore it after the
            // row showed NAVIGATE.
            holder.cancel.setTag(holder.cancel.getText());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbering follows position, so the first row reads Delivery No. 1, and numbers shift
        // when a row is removed.
        holder.cabName.setText("Delivery No. " + String.valueOf(position+1));
        holder.distance.setText("");
        holder.date.setText("");
        holder.time.setText("");
        String createdDate = "", createdTime = "";
        // For a timestamp shaped like YYYY-MM-DDTHH:MM:SS, indices 0 to 9 give the date, the
        // separator at index 10 is skipped and indices 11 to 15 give HH:MM; seconds are dropped,
        // and a shorter string yields only the characters it has.
        for(int i = 0 ; i < deliveries.getDeliveryStartDate().length() ; i ++) {
            if(i < 10) {
                createdDate = createdDate + deliveries.getDeliveryStartDate().charAt(i);
            }
            if(i > 10 && i < 16) {
                createdTime = createdTime + deliveries.getDeliveryStartDate().charAt(i);
            }
        }
        String dateValidTill = "", timeValidTill = "";
        for(int i = 0 ; i < deliveries.getDeliveryEndDate().length() ; i ++) {
            if(i < 10) {
                dateValidTill = dateValidTill + deliveries.getDeliveryEndDate().charAt(i);
            }
            if(i > 10 && i < 16) {
                timeValidTill = timeValidTill + deliveries.getDeliveryEndDate().charAt(i);
            }
        }


        holder.cancel.setVisibility(View.VISIBLE);
        // A recycled row may still read NAVIGATE, so the label from the layout is restored.
        holder.cancel.setText((CharSequence) holder.cancel.getTag());
        // Set again on each bind so the click acts on this row's delivery, not the one the
        // recycled view last held.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is this row's cancel button
                if(((Button) v).getText().toString().equalsIgnoreCase("NAVIGATE")) {
                    // Elements 0 and 1 of each location array are joined with a comma as the start
                    // and destination coordinates of the maps URL.
                    Intent navigation = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?" +
                                    "saddr=" + deliveries.getPickUpLocation()[0] + "," + deliveries.getPickUpLocation()[1] +
                                    "&daddr=" + deliveries.getDropOffLocation()[0] + "," + deliveries.getDropOffLocation()[1]));
                    context.startActivity(navigation);
                } else {
                    remove(deliveries);
                    notifyDataSetChanged();
                    cancel(deliveries.getId());
                }
            }
        });

        holder.pickFrom.setText("PickUp Address="
                + deliveries.getPickUpAddress() + "\n" + "Start Time=" + createdDate + " " + createdTime);
        holder.dropTo.setText("Drop Address="
                + deliveries.getDropOffAddress() + "\n" + "Valid Till=" + dateValidTill + " " + timeValidTill);

        // accept gives an Arrive button, arrive gives Finish plus a NAVIGATE label on the other
        // button; any other status is shown as the button text unchanged, and clicking it does
        // nothing.
        if(deliveries.getStatus().equalsIgnoreCase("accept")) {
            holder.acceptBtn.setText("Arrive");
        } else if(deliveries.getStatus().equalsIgnoreCase("arrive")) {
            holder.cancel.setText("NAVIGATE");
            holder.acceptBtn.setText("Finish");
        } else {
            holder.acceptBtn.setText(deliveries.getStatus());
        }

        // A final local pins this row's holder; the field would point at whichever row was bound
        // last by the time of the click.
        final ViewHolder finalHolder = holder;
        finalHolder.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label, not the stored status, picks the action, so after
                // Arrive is tapped the same button goes straight to Finish without a rebind.
                if(finalHolder.acceptBtn.getText().toString().equalsIgnoreCase("Arrive")) {
                    changeStatus(deliveries.getId(), "arrive");
                    finalHolder.acceptBtn.setText("Finish");
                } else if(finalHolder.acceptBtn.getText().toString().equalsIgnoreCase("Finish")) {
                    ActivityUtils.startDeliverySignature(context, deliveries.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Builds deliveryId and deliveryStatus and emits them as changeDeliveryStatus on the shared
     * socket; a JSONException is only logged and the object is still sent.
     */
    private void changeStatus(String delivery_id, String status) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("deliveryId", delivery_id);
            obj.put("deliveryStatus", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebIO.getInstance().emit("changeDeliveryStatus", obj);
        System.out.println(obj + "-----------OBJ");
    }

    private void cancel(String id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("deliveryId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebIO.getInstance().emit("cancelDeliveryByDriver", obj);
    }

    /**
     * Holds a row's views so the lookups by id happen once, when the row is inflated.
     */
    public static class ViewHolder {
        private Button cancel;
        private TextView cabName;
        private TextView date;
        private TextView time;
        private ImageView cabArrow;
        private TextView pickFrom;
        private TextView dropTo;
        private TextView distance;
        private Button acceptBtn;
    }
}
