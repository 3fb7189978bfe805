/*
 * Binds AssignDriverModel entries to driver rows. Each row shows the name, a status dot, the
 * active trip count, an optional break message and shift times, car details and a Picasso profile
 * photo. Whether fleetNumber was null at construction selects one of two modes. With null, rows
 * offer message and call buttons and a row tap opens the driver's trips. With a fleet, those
 * buttons are hidden and a row tap asks the owning ActiveDriversListFragment to show a busy-driver
 * or confirmation dialog. setData swaps the list reference and refreshes the rows. getItemCount
 * also toggles an optional empty view supplied through setEmpty. Subclasses must implement
 * onClickListner, which nothing in this class calls.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.DispatcherModule.ui.fragments.ActiveDriversListFragment;
import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class ActiveDriversListAdapter extends RecyclerView.Adapter<ActiveDriversListAdapter.ViewHolder> {

    /**
     * Host fragment. It supplies string resources and receives the dialog and snapshot/video
     * request callbacks.
     */
    ActiveDriversListFragment activeDriversListFragmen;
    /**
     * Null selects the message/call mode in onBindViewHolder; any non-null value selects the
     * assignment mode.
     */
    Fleet fleetNumber;
    private List<AssignDriverModel> mValues;
    /**
     * Optional view that is shown when the list has no entries. It is set through setEmpty and
     * updated in getItemCount.
     */
    private View empty;

    
    public ActiveDriversListAdapter(List<AssignDriverModel> items, Fleet fleetNumber, ActiveDriversListFragment activeDriversListFragment) {
        mValues = items;
        this.activeDriversListFragmen = activeDriversListFragment;
        this.fleetNumber = fleetNumber;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_assigndriverlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // mItem keeps the bound model so the message and fleet-mode listeners can read it through
        // the holder.
        holder.mItem = mValues.get(position);
        holder.name.setText(mValues.get(position).getDisplayName());

        // Only the first status entry decides the dot colour: "online" gives green, "buzy" gives
        // red and anything else gives black, ignoring case. getStatus() must return a non-empty
        // list, or this line throws.
        if (mValues.get(position).getStatus().get(0).equalsIgnoreCase("online")) {
            holder.statusView.setBackgroundResource(R.drawable.circle_green);
        } else if (mValues.get(position).getStatus().get(0).equalsIgnoreCase("buzy")) {
            holder.statusView.setBackgroundResource(R.drawable.circle_red);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.circle_black);
        }

        // Trip label examples: 3 trips gives "3 " plus R.string.trps, 1 trip gives "1 " plus
        // R.string.trp, and 0 or fewer clears the text.
        if (mValues.get(position).getActiveTrips() > 1) {
            holder.status.setText(mValues.get(position).getActiveTrips() + " " + activeDriversListFragmen.getString(R.string.trps));
        } else if (mValues.get(position).getActiveTrips() == 1) {
            holder.status.setText(mValues.get(position).getActiveTrips() + " " + activeDriversListFragmen.getString(R.string.trp));
        } else {
            holder.status.setText("");
        }

        // The break message and the background are reset on every bind, so a recycled row does not
        // keep the previous driver's message.
        holder.breakMessageTV.setVisibility(View.GONE);
        holder.bg.setBackgroundResource(R.drawable.rounded_corners_whitee);

        if (mValues.get(position).getBreakMessage() != null && !mValues.get(position).getBreakMessage().isEmpty()) {
            holder.breakMessageTV.setVisibility(View.VISIBLE);
            holder.breakMessageTV.setText(mValues.get(position).getBreakMessage());
        }

        // The shift line is hidden by default and shown only when check-in and check-out are both
        // present. Any exception from the formatting is printed and does not stop the rest of the
        // bind.
        holder.shift.setVisibility(View.GONE);
        try {
            if (mValues.get(position).getShift() != null && mValues.get(position).getShift().getCheckin() != null && mValues.get(position).getShift().getCheckout() != null) {
                holder.shift.setVisibility(View.VISIBLE);
                holder.shift.setText("Shift: " + DateUtils.standardFormatJustTime(mValues.get(position).getShift().getCheckin()) + " - " + DateUtils.standardFormatJustTime(mValues.get(position).getShift().getCheckout()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.type.setText(mValues.get(position).getDriverCar());
        holder.car_registration.setText(mValues.get(position).getDriverCarModel() + " " + mValues.get(position).getDriverCarNumber());


        // Picasso shows profile_pic while the photo loads.
        Picasso.get().load(mValues.get(position).getProfileImageURL()).placeholder(R.drawable.profile_pic).into(holder.driverImage);

        // Both branches set a colour, so a recycled row loses any earlier selection highlight.
        if (mValues.get(position).isSelected()) {
            holder.rootLayout.setBackgroundColor(holder.mView.getContext().getResources().getColor(R.color.new_gray));
        } else {
            holder.rootLayout.setBackgroundColor(holder.mView.getContext().getResources().getColor(R.color.white));
        }

        // Because mView and itemView are the same view, this trips-opening listener stays only in
        // message/call mode. The fleet branch below replaces it.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(">>>>>>>>Clicked on Active Driver Trips Activity");
                ActivityUtils.startActiveDriverTripsActivity(holder.itemView.getContext(), mValues.get(position).get_id(), mValues.get(position).getDisplayName());
            }
        });

        // Tapping the photo opens the driver's profile in both modes.
        holder.driverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActiveDriverProfileActivity(holder.itemView.getContext(), mValues.get(position).get_id(), mValues.get(position).getDisplayName());
            }
        });


        // A null fleet means message/call mode; otherwise the row is used to pick a driver for
        // assignment.
        if (fleetNumber == null) {

            holder.msg.setVisibility(View.VISIBLE);
            holder.msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(">>>>>>>>Clicked on Messages");
                    // Reads the id through holder.mItem, which is the model bound most recently to
                    // this holder.
                    ActivityUtils.startChatActivity(holder.itemView.getContext(), holder.mItem.get_id());

                }
            });

            holder.call.setVisibility(View.VISIBLE);
            holder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.call(holder.itemView.getContext(), mValues.get(position).getContactNumber());
                }
            });
            // Snapshot and video buttons are hidden in both modes. Their listeners pass the row's
            // model with "snapshot" or "video" to requestSnapshotVideo.
            holder.snapshot.setVisibility(View.GONE);
            holder.video.setVisibility(View.GONE);

            holder.snapshot.setOnClickListener((v) -> {
                activeDriversListFragmen.requestSnapshotVideo(mValues.get(position), "snapshot");
            });

            holder.video.setOnClickListener((v) -> {
                activeDriversListFragmen.requestSnapshotVideo(mValues.get(position), "video");
            });

        } else {
            holder.msg.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
            holder.snapshot.setVisibility(View.GONE);
            holder.video.setVisibility(View.GONE);

            // Replaces the trips listener set above. A driver with at least one active trip gets
            // the busy dialog; otherwise the driver's id goes to showConfirmationDialog.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mItem.getActiveTrips() > 0)
                        activeDriversListFragmen.showBusyDriverDialog();
                    else
                        activeDriversListFragmen.showConfirmationDialog(holder.mItem.get_id());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Empty-view visibility is refreshed each time RecyclerView asks for the count, for
        // example after notifyDataSetChanged. With no view set, the method only returns the size.
        if (empty != null) {
            empty.setVisibility(mValues.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return mValues.size();
    }

    public void setData(List<AssignDriverModel> values) {
        // The fresh list is immediately replaced by the caller's list, which the adapter then
        // keeps by reference. values must not be null, because getItemCount calls size() on it.
        mValues = new ArrayList<>();
        mValues = values;
        notifyDataSetChanged();
    }


    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Abstract hook that each subclass must provide; nothing in this class invokes it.
     */
    public abstract void onClickListner(AssignDriverModel assignDriverModel);

    /**
     * Looks up each row view once. miles and statusOld are only resized here and are never given
     * text in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final View statusView;
        public final TextView name;
        public final TextView miles;
        public final TextView statusOld;
        public final TextView type;
        public final TextView car_registration;
        public final TextView status;
        public final TextView shift;
        public TextView breakMessageTV;
        public final ImageView driverImage;
        public ImageView msg;
        public ImageView call;
        public ImageView snapshot;
        public ImageView video;
        public AssignDriverModel mItem;
        public RelativeLayout rootLayout;
        public LinearLayout bg;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            statusView = view.findViewById(R.id.status_view);
            name = (TextView) view.findViewById(R.id.name);
            miles = (TextView) view.findViewById(R.id.miles);
            statusOld = (TextView) view.findViewById(R.id.status_old);
            type = (TextView) view.findViewById(R.id.type);
            car_registration = (TextView) view.findViewById(R.id.car_registration);
            status = (TextView) view.findViewById(R.id.status);
            shift = (TextView) view.findViewById(R.id.shift);
            msg = (ImageView) view.findViewById(R.id.msg);
            call = (ImageView) view.findViewById(R.id.call);
            snapshot = (ImageView) view.findViewById(R.id.snapshot_btn);
            video = (ImageView) view.findViewById(R.id.video_btn);
            driverImage = (ImageView) view.findViewById(R.id.driver_image);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root);
            breakMessageTV = (TextView) view.findViewById(R.id.breakMessageTV);
            bg = (LinearLayout) view.findViewById(R.id.bg);




            // Sizes are in sp. Name, old status, type, miles and status use the body size;
            // registration, shift and break message use the caption size.
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            statusOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            type.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            miles.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            car_registration.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            shift.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            breakMessageTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }

    }

}
