/*
 * Binds BookingJob items to list rows that show the origin and destination addresses with pickup
 * and completion date and time, plus one action button per row. The constructor flag sets one of
 * two modes for the whole adapter. In the first, open jobs are accepted by emitting an
 * acceptBooking event over the shared WebIO socket. In the second, already-accepted jobs are
 * labelled by their status and open the on-way screen through ActivityUtils. Rows are reused
 * through a ViewHolder stored as the view's tag.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import driver.cab.com.R;
import driver.cab.com.communication.models.BookingJob;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingListAdapter extends ArrayAdapter<BookingJob> {

    /**
     * True means the list shows the driver's own jobs, so the button label follows the job status.
     * False means every button reads "Accept".
     */
    private boolean isMyAcceptedBooking = false;
    Context context;

    public BookingListAdapter(Context context, int resourceId,
                              List<BookingJob> items, boolean isMyAcceptedBooking) {
        super(context, resourceId, items);
        this.context = context;
        this.isMyAcceptedBooking = isMyAcceptedBooking;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BookingJob deliveries = getItem(position);
        // Viewholder object
        final ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled convertView already carries its ViewHolder in its tag, so findViewById runs
        // only when a row is first inflated. Every field is set again below, so no text carries
        // over from the job the row showed before.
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

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        String pickUpDate = "";
        String pickUpTime = "";
        // The timestamp is split by character position: indexes 0 to 9 form the date and 11 to 15
        // the time, with index 10 (the separator) skipped. For a string shaped like
        // yyyy-MM-ddTHH:mm:ss this gives "yyyy-MM-dd" and "HH:mm". A shorter string yields partial
        // or empty parts rather than an error.
        for (int i = 0; i < deliveries.getJobPickUpTime().length(); i++) {
            if (i < 10) {
                pickUpDate = pickUpDate + deliveries.getJobPickUpTime().charAt(i);
            }
            if (i > 10 && i < 16) {
                pickUpTime = pickUpTime + deliveries.getJobPickUpTime().charAt(i);
            }
        }
        String completeDate = "";
        String completeTime = "";
        // Same positional split as for the pickup time, applied to the completion timestamp.
        for (int i = 0; i < deliveries.getJobCompleteTime().length(); i++) {
            if (i < 10) {
                completeDate = completeDate + deliveries.getJobCompleteTime().charAt(i);
            }
            if (i > 10 && i < 16) {
                completeTime = completeTime + deliveries.getJobCompleteTime().charAt(i);
            }
        }

        // The label is 1-based, so position 0 shows "Booking No. 1".
        holder.cabName.setText("Booking No. " + (position + 1));

        // These fields are blanked on every bind in both modes, so any text they held from a
        // previous row is cleared.
        holder.date.setText("");

        holder.distance.setText("");

        holder.time.setText("");


        holder.pickFrom.setText(deliveries.getJobOriginAddress() + "\n"
                + pickUpDate + " " + pickUpTime);
        holder.dropTo.setText(deliveries.getJobDestinationAddress());
        holder.dropTo.setText(deliveries.getJobDestinationAddress() + "\n"
                + completeDate + " " + completeTime);

        // The status compare ignores case: "accepted" shows "On The Way", and any other status is
        // shown as the server sent it.
        if (isMyAcceptedBooking) {
            if (deliveries.getJobStatus().equalsIgnoreCase("Accepted"))
                holder.acceptBtn.setText("On The Way");
            else
                holder.acceptBtn.setText(deliveries.getJobStatus());
        } else
            holder.acceptBtn.setText("Accept");

        // A new listener is set on every bind, replacing the one from the row's previous job, so
        // the captured deliveries is always this row's job.
        holder.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMyAcceptedBooking) {
                    acceptBooking(deliveries.get_id());
                } else {

                    // Only Accepted, Arrived and Started open the on-way screen, all with the same
                    // id and job type. A tap on a job with any other status does nothing.
                    if (deliveries.getJobStatus().equalsIgnoreCase("Accepted"))
                        ActivityUtils.startDriverOnWayScreen(getContext(), deliveries.get_id(), deliveries.getJobType());
                    else if (deliveries.getJobStatus().equalsIgnoreCase("Arrived"))
                        ActivityUtils.startDriverOnWayScreen(getContext(), deliveries.get_id(), deliveries.getJobType());
                    else if (deliveries.getJobStatus().equalsIgnoreCase("Started"))
                        ActivityUtils.startDriverOnWayScreen(getContext(), deliveries.get_id(), deliveries.getJobType());

                }
            }
        });


        return convertView;
    }

    /**
     * Builds {"jobId": jobId} and emits it on the socket. A JSONException is only printed, and the
     * emit still runs. No reply is awaited here, so the list changes only when other code reacts
     * to the server.
     */
    private void acceptBooking(String jobId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("jobId", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebIO.getInstance().emit("acceptBooking", obj);
        System.out.println(obj + "-----------OBJ");
    }


    /**
     * Caches one row's looked-up views so rebinding a recycled row skips the findViewById calls.
     */
    private class ViewHolder {
        private TextView cabName;
        private ImageView cabArrow;
        private TextView date;
        private TextView time;
        private TextView pickFrom;
        private TextView dropTo;
        private TextView distance;
        private Button acceptBtn;

    }

}
