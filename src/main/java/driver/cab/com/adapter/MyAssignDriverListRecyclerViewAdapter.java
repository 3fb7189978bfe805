/*
 * Lists drivers who can be assigned. Each row shows the driver's name, car, optional miles, shift
 * times, break message, a coloured status dot, active trip count, profile photo and Google miles
 * text. Taps on the forward buttons and on the Google miles text go to the subclass through
 * onClickListner with the type "FWD_NORMAL", "FWD" or "MILES". A row tap opens the driver's active
 * trips, but only for dispatchers. The three display flags apply to every row. Of their setters,
 * only showIndicator refreshes the list itself, so after showMiles or showSpecialRateFwd the
 * caller must trigger a rebind for the change to appear.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AssignDriverModel}.
 */
public abstract class MyAssignDriverListRecyclerViewAdapter extends RecyclerView.Adapter<MyAssignDriverListRecyclerViewAdapter.ViewHolder> {

    /**
     * Replaced wholesale by setFilter; positions handed to listeners index into whichever list was
     * current at bind time.
     */
    private List<AssignDriverModel> mValues;
    private boolean showMiles;
    private boolean showSpecialRateFwd;
    private boolean isShowIndicator = true;

    public MyAssignDriverListRecyclerViewAdapter(List<AssignDriverModel> items) {
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_assigndriverlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        if (showMiles) {
            // A miles value of exactly 9999 hides the label even when showMiles is on. Any other
            // value is rounded by Utils.roundTwoDigits and appended, e.g. 3.456 shown as ", 3.46
            // Miles" if that is how the helper rounds.
            if (mValues.get(position).getMiles() != 9999) {
                String distance = Utils.roundTwoDigits(mValues.get(position).getMiles());
                holder.miles.setText(", "+ distance+ " Miles");
                holder.miles.setVisibility(View.VISIBLE);
            } else {
                holder.miles.setVisibility(View.GONE);
            }
        } else {
            holder.miles.setVisibility(View.GONE);
        }
        holder.name.setText(mValues.get(position).getDisplayName());

        // The shift line is hidden first so a recycled row does not keep another driver's shift.
        // It becomes visible only when both checkin and checkout are present. If formatting
        // throws, setText never runs and the line stays hidden.
        holder.shift.setVisibility(View.GONE);
        try{
            if (mValues.get(position).getShift()!=null) {
                if (mValues.get(position).getShift().getCheckin() != null && mValues.get(position).getShift().getCheckout() != null) {
                    holder.shift.setText("Shift: "+ DateUtils.standardFormatJustTime(mValues.get(position).getShift().getCheckin())+" - "+DateUtils.standardFormatJustTime(mValues.get(position).getShift().getCheckout()));
                    holder.shift.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Background and break message are reset on every bind for the same recycling reason. The
        // message shows only when it is non-null and non-empty.
        holder.bg.setBackgroundResource(R.drawable.rounded_corners_whitee);
        holder.breakMessageTV.setVisibility(View.GONE);
        if (mValues.get(position).getBreakMessage() != null && !mValues.get(position).getBreakMessage().isEmpty()) {
            holder.breakMessageTV.setVisibility(View.VISIBLE);
            holder.breakMessageTV.setText(mValues.get(position).getBreakMessage());
        }

        // Only the first status entry is read, so the status list must be non-null and non-empty.
        // "online" gives green and "buzy" gives red, both compared case-insensitively; anything
        // else gives black.
        if (mValues.get(position).getStatus().get(0).equalsIgnoreCase("online")) {
            holder.statusView.setBackgroundResource(R.drawable.circle_green);
        } else if (mValues.get(position).getStatus().get(0).equalsIgnoreCase("buzy")) {
            holder.statusView.setBackgroundResource(R.drawable.circle_red);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.circle_black);
        }

        // A positive count shows, for example, 2 as "2 Trips"; zero or less clears the text.
        if (mValues.get(position).getActiveTrips() > 0) {
            holder.status.setText(mValues.get(position).getActiveTrips() + " Trips");
        } else {
            holder.status.setText("");
        }


        // The radio button is always hidden here, although its checked state is still synced from
        // isSelected further down.
        holder.selection.setVisibility(View.GONE);
        holder.fwd.setVisibility(View.VISIBLE);
        if (showSpecialRateFwd){
            holder.specialRateFwd.setVisibility(View.VISIBLE);
        } else {
            holder.specialRateFwd.setVisibility(View.GONE);
        }
        holder.fwd.setImageResource(R.drawable.ic_mini_fwd);
        holder.type.setText(mValues.get(position).getDriverCar());
        holder.carRegistration.setText(mValues.get(position).getDriverCarModel() + " " + mValues.get(position).getDriverCarNumber());
        // A null or empty URL skips the Picasso load entirely and shows the default picture.
        Picasso.get().cancelRequest(holder.driverImage);
        // Any pending Picasso load on this recycled view was cancelled just above. So this default
        // picture cannot be overwritten by a photo requested for the row's previous driver.
        holder.driverImage.setImageResource(R.drawable.profile_pic);
        if (mValues.get(position).getProfileImageURL() != null) {
            if (mValues.get(position).getProfileImageURL().length() > 0) {
                String profileImageURL = mValues.get(position).getProfileImageURL();
                Picasso.get().load(profileImageURL).placeholder(R.drawable.profile_pic).into(holder.driverImage);
            }

        }

        if (mValues.get(position).isSelected()) {
            holder.selection.setChecked(true);
        } else {
            holder.selection.setChecked(false);
        }

        // The role is re-read from UserData on each tap, compared case-insensitively. Drivers with
        // no active trips do nothing when tapped.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.getProfileInfo(holder.itemView.getContext()).getProfileRole().equalsIgnoreCase("dispatcher")) {
                    if (mValues.get(position).getActiveTrips() > 0) {
                        ActivityUtils.startActiveDriverTripsActivity(holder.itemView.getContext(), mValues.get(position).get_id(), mValues.get(position).getDisplayName());
                    }
                }
            }
        });

        holder.fwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The normal forward button reports "FWD_NORMAL", while the special-rate button
                // below reports "FWD". The special-rate button is visible only when
                // showSpecialRateFwd is set.
                onClickListner(position, mValues.get(position), "FWD_NORMAL");
            }
        });

        holder.specialRateFwd.setOnClickListener((v) -> {
            onClickListner(position, mValues.get(position), "FWD");
        });

        if (isShowIndicator) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        // Shows the stored Google miles when non-empty, otherwise the see_gogle_miles placeholder.
        // That placeholder text is what the click handler below checks for.
        holder.googleMiles.setVisibility(View.VISIBLE);
        if (mValues.get(position).getGoogleMiles()!=null && mValues.get(position).getGoogleMiles().length()>0){
            holder.googleMiles.setText(mValues.get(position).getGoogleMiles());
        } else {
            holder.googleMiles.setText(holder.itemView.getContext().getResources().getString(R.string.see_gogle_miles));
        }
        holder.googleMiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only request the distance while the placeholder text is still shown
                if (holder.googleMiles.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.see_gogle_miles))) {
                    // Once a real distance is displayed, the text no longer matches the
                    // placeholder and further taps are ignored.
                    onClickListner(position, mValues.get(position), "MILES");
                }
            }
        });

    }

    /**
     * Only stores the flag; rows already on screen keep their current miles visibility until they
     * are rebound.
     */
    public void showMiles(boolean showMiles) {
        this.showMiles = showMiles;
    }

    public void showSpecialRateFwd(boolean showSpecialRateFwd) {
        this.showSpecialRateFwd = showSpecialRateFwd;
    }

    /**
     * Called with the bind-time position, that row's model and one of "FWD_NORMAL", "FWD" or
     * "MILES".
     */
    public abstract void onClickListner(int pos, AssignDriverModel trip, String type);

    /**
     * The given list becomes the adapter's data, and every row is redrawn through
     * notifyDataSetChanged.
     */
    public void setFilter(List<AssignDriverModel> trips) {
        mValues = new ArrayList<>();
        mValues = trips;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final View statusView;
        public final TextView name;
        public final TextView miles;
        public final TextView carRegistration;
        public final TextView type;
        public final TextView googleMiles;
        public final TextView specialRateFwd;
        public final TextView status;
        public final ImageView driverImage;
        public RelativeLayout rootLayout;
        public RadioButton selection;
        public ImageView fwd;
        public TextView shift;
        public TextView breakMessageTV;
        public LinearLayout bg;


        public AssignDriverModel mItem;

        /**
         * Each child view is looked up once per holder; onBindViewHolder then only sets values on
         * these references.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            statusView = view.findViewById(R.id.status_view);
            name = (TextView) view.findViewById(R.id.name);
            miles = (TextView) view.findViewById(R.id.miles);
            carRegistration = (TextView) view.findViewById(R.id.car_registration);
            type = (TextView) view.findViewById(R.id.type);
            googleMiles = (TextView) view.findViewById(R.id.google_miles);
            specialRateFwd = (TextView) view.findViewById(R.id.special_rate_fwd);
            status = (TextView) view.findViewById(R.id.status);
            driverImage = view.findViewById(R.id.driver_image);
            rootLayout = view.findViewById(R.id.root);
            selection = view.findViewById(R.id.selected);
            fwd = view.findViewById(R.id.call);
            shift = view.findViewById(R.id.shift);
            breakMessageTV = view.findViewById(R.id.breakMessageTV);
            bg = view.findViewById(R.id.bg);

        }
    }

    /**
     * Unlike the other flag setters, this one redraws all rows at once, so the status dots appear
     * or disappear immediately.
     */
    public void showIndicator(boolean isShowIndicator) {
        this.isShowIndicator = isShowIndicator;
        notifyDataSetChanged();
    }
}
