/*
 * Shows saved fare-calculation jobs in a swipeable list and picks one of two card layouts by
 * whether an entry is an urgent trip. getItemViewType and getViewTypeCount tell the list which
 * layout a recycled row was built with, so getView can reuse a row and read its ViewHolder from
 * the view tag. Each bound row gets a tap action, a swipe-open animation that is attached once per
 * row view, and a delete button. Delete removes the entry's database record by alarm id and, on
 * success, drops the entry from the items list and redraws the list.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.ArraySwipeAdapter;

import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.ui.DriverFareCalculaterActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

public class SaveJobListAdapter extends ArraySwipeAdapter<ServerFareCalculation> {
    /**
     * The list passed to the constructor, which is also given to the base adapter; getItemViewType
     * reads it by position and the delete handlers remove from it.
     */
    private List<ServerFareCalculation> items;
    private Context context;


    public SaveJobListAdapter(Context context, int resource, List<ServerFareCalculation> items) {
        super(context, resource, items);
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks urgent trips and 0 all others; a value must stay below getViewTypeCount(),
        // so adding a third layout means raising that count too.
        return (items.get(position).isUrgentTrip()) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, urgent and normal. The list hands back a convertView only from the same
        // type, which is why getView can trust that the tag holder matches the layout.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // assign the view we are converting to a local variable

        View v = convertView;
        final ServerFareCalculation data = (ServerFareCalculation) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // first check to see if the view is null. if so, we have to inflate it.
        // to inflate it basically means to render, or show, the view.
        int type = getItemViewType(position);

        ViewHolder holder;
        // With no recycled view, inflate the layout for this row's type, look up the card's views
        // once, apply the body font size and keep the holder in the view tag so later reuse skips
        // findViewById.
        if (v == null) {

            if (type == 1) {

                // Urgent rows use the second card layout; both layouts must carry the same view
                // ids because they share one holder class.
                v = inflater.inflate(R.layout.driver_calculation_card_two, parent, false);
                holder = new ViewHolder();
                holder.date = (TextView) v.findViewById(R.id.date);
                holder.main_layout = (CardView) v.findViewById(R.id.main_card);
                holder.pick_address = (TextView) v.findViewById(R.id.pick_address);
                holder.phone_num = (TextView) v.findViewById(R.id.phone_num);
                holder.person_name = (TextView) v.findViewById(R.id.name);
                holder.person_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
                holder.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
                holder.pick_address.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
                holder.phone_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

                // store the holder with the view.
                v.setTag(holder);
            } else {

                v = inflater.inflate(R.layout.driver_calculation_card, parent, false);
                holder = new ViewHolder();
                holder.person_name = (TextView) v.findViewById(R.id.name);
                holder.date = (TextView) v.findViewById(R.id.date);
                holder.main_layout = (CardView) v.findViewById(R.id.main_card);
                holder.pick_address = (TextView) v.findViewById(R.id.pick_address);
                holder.phone_num = (TextView) v.findViewById(R.id.phone_num);
                holder.person_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
                holder.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
                holder.pick_address.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
                holder.phone_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

                // store the holder with the view.
                v.setTag(holder);
            }
        } else {
            // Both branches read the same tag, since a recycled view of this type was inflated
            // with the matching layout.
            if (type == 0) {
                holder = (ViewHolder) v.getTag();
            } else {
                holder = (ViewHolder) v.getTag();
            }
        }

        // Urgent rows show the pickup time formatted with DateUtils.TIME_FORMAT, the pickup
        // address, the name and the contact number, and tapping the card opens the urgent trip
        // detail screen.
        if (type == 1) {

            DateTime pickUpTimeDatetime = new DateTime(data.getPickUpTime());
            String dateRequested = pickUpTimeDatetime.toString(DateUtils.TIME_FORMAT);
            String datetimeRequested = pickUpTimeDatetime.toString("MMM dd, yyyy");
            holder.date.setText(dateRequested);
            holder.pick_address.setText(data.getPickUpBean().getAddress());

            holder.person_name.setText(data.getName());
            holder.phone_num.setText(data.getContactNo());

            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActivityUtils.startUrgentTripDetailActivity(getContext(), data);
                }
            });
            // getSwipeLayoutResourceId returns R.id.swipe for every position, so this is the same
            // swipe container in either layout.
            SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));

            // The flag is stored on the holder, which stays with the recycled view, so the
            // listener is attached once per row view rather than once per bind; attaching it on
            // every bind would stack listeners and play the animation several times.
            if (!holder.swipeListenerAdded) {
                holder.swipeListenerAdded = true;
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // On each swipe open, a 500 ms Tada animation plays on the trash icon
                        // after a 100 ms delay.
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.trash));

                    }
                });
            }


            // The delete listener is replaced on every bind, so it captures this bind's data and
            // position.
            v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SQLiteDatabaseHandler dbhandler = SQLiteDatabaseHandler.getHandler(getContext());
                    // The record is deleted by its alarm id as a string. On true, the entry at the
                    // bound position is removed and the list redrawn; on false, an error toast
                    // appears and the list is left unchanged.
                    boolean check = SQLiteDatabaseHandler.calcutionCardDelete(getContext(), String.valueOf(data.getAlarmId()));
                    if (check) {
                        items.remove(position);
                        notifyDataSetChanged();
                    } else {

                        Toast.makeText(context, "" + context.getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                    }

                }
            });


        } else {


            // Normal rows bind the same fields, but a tap passes the entry to the host activity,
            // so the context must be a DriverFareCalculaterActivity or the cast throws.
            holder.person_name.setText(data.getName());
            DateTime pickUpTimeDatetime = new DateTime(data.getPickUpTime());
            String dateRequested = pickUpTimeDatetime.toString(DateUtils.TIME_FORMAT);
            String datetimeRequested = pickUpTimeDatetime.toString("MMM dd, yyyy");
            holder.date.setText(dateRequested);
            holder.pick_address.setText(data.getPickUpBean().getAddress());
            holder.phone_num.setText(data.getContactNo());
            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((DriverFareCalculaterActivity) context).replaceMainFareDisplayFragment(data);
                }
            });

            SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));

            if (!holder.swipeListenerAdded) {
                holder.swipeListenerAdded = true;
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.trash));

                    }
                });
            }

            v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SQLiteDatabaseHandler dbhandler = SQLiteDatabaseHandler.getHandler(getContext());
                    boolean check = SQLiteDatabaseHandler.calcutionCardDelete(getContext(), String.valueOf(data.getAlarmId()));
                    if (check) {
                        items.remove(position);
                        // Unlike urgent rows, deleting a normal row also cancels this entry's
                        // alarm through Utils.cancelAlarm before the redraw.
                        Utils.cancelAlarm(getContext(), data);
                        notifyDataSetChanged();
                    } else {

                        Toast.makeText(context, "" + context.getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }


        return v;


    }


    /**
     * Cached views for one inflated row plus the swipeListenerAdded flag; one instance lives in
     * each row view's tag.
     */
    static class ViewHolder {
        public TextView person_name;
        public TextView phone_num;

        TextView date;
        CardView main_layout;
        TextView pick_address;
        boolean swipeListenerAdded;


    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id, so both card layouts must contain
        // R.id.swipe.
        return R.id.swipe;
    }
}
