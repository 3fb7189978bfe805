/*
 * Renders marketplace trips as cards in a RecyclerView and opens a detail screen when a card is
 * tapped. Each bind reads one MarketPlaceModel and picks one of two layouts. A scheduled trip
 * shows its details block, distance, appointment time, copay, trip-type icon and watermark. An
 * urgent trip hides the details and header blocks and shows the client's contact number instead.
 * The company label comes from matching the trip's company type against the application-wide
 * company name list, which is read once in the constructor along with the user profile. Subclasses
 * must supply onClickListener.
 */
package driver.cab.com.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.FareParameters;
import driver.cab.com.communication.models.MarketPlaceModel;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public abstract class GoToMarketPlaceAdapter extends RecyclerView.Adapter<GoToMarketPlaceAdapter.ViewHolder> {

    private List<MarketPlaceModel> data;
    private View empty;
    /**
     * Read once per adapter instance. Each entry maps a company type value to a display title,
     * which both title lookups in onBindViewHolder search.
     */
    private List<CompaniesNameList> companyNameList = MyApplication.getCompanyNameList();
    /**
     * User profile loaded through UserData in the constructor. It may be null, and the
     * company-label checks test for that before use.
     */
    private User me;

    public GoToMarketPlaceAdapter(List<MarketPlaceModel> data) {
        this.data = data;
        me = UserData.getProfileInfo(MyApplication.getApplication().getApplicationContext());
    }

    @NonNull
    @Override
    public GoToMarketPlaceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.marketplace_lits_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoToMarketPlaceAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.pick_from.setText(data.get(position).getJobOriginAddress());
        // Falls back to n/a when there is no priority client or no display name. Otherwise the
        // internal code and display name are joined with no separator.
        if (data.get(position).getPriorityClient() != null && data.get(position).getPriorityClient().getDisplayName() != null)
            holder.name.setText(data.get(position).getInternalCode() + data.get(position).getPriorityClient().getDisplayName());
        else holder.name.setText(holder.itemView.getContext().getString(R.string.n_a));

        holder.tripID.setText(data.get(position).getTripId());
        try {
            // If the formatted schedule time contains "2200" or "10:00 PM" in any of three
            // casings, the will_call text replaces it. Any exception from formatting shows n/a
            // instead.
            String dateVal = DateUtils.standardFormat(data.get(position).getScheduleTime());
            if (dateVal.contains("2200") || dateVal.contains("10:00 PM") || dateVal.contains("10:00 pm") || dateVal.contains("10:00 Pm"))
                dateVal = holder.itemView.getContext().getString(R.string.will_call);
            holder.pick_date.setText(dateVal);
        } catch (Exception e) {
            e.printStackTrace();
            holder.pick_date.setText(holder.itemView.getContext().getString(R.string.n_a));
        }
        // Reset on every bind because holders are reused; the branches below then change them per
        // trip.
        holder.wavMark.setVisibility(View.GONE);
        holder.headerLayout.setVisibility(View.VISIBLE);
        if (!data.get(position).isUrgentTrip()) {
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.l5.setVisibility(View.GONE);
            // Mileage above zero is shown with two decimals, using the default locale's separator.
            // For example, 3.456 becomes "3.46" followed by the mi text. Zero or less shows the
            // mil_n_a text instead.
            if (data.get(position).getMilage() > 0) {
                holder.distance.setText(data.get(position).getTripRequirement() + ", " + String.format("%.2f", data.get(position).getMilage()) + " " + holder.itemView.getContext().getString(R.string.mi));
            } else {
                holder.distance.setText(data.get(position).getTripRequirement() + ", " + holder.itemView.getContext().getString(R.string.mil_n_a));
            }
            try {
                holder.time.setText(holder.itemView.getContext().getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.time.setText(holder.itemView.getContext().getString(R.string.appointment_) + " " + holder.itemView.getContext().getString(R.string.n_a));
            }
            holder.circle_to.setImageResource(R.drawable.drop_off);
            holder.line.setVisibility(View.INVISIBLE);
            holder.drop_to.setText(data.get(position).getJobDestinationAddress());
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Starts as the N/A label and is replaced only when reading and rounding the copay
            // completes without an exception.
            String copay_tag = "Co-pay ( $N/A )";
            try {
                copay_tag = "Co-pay ( $" + Utils.roundTwoDigits(data.get(position).getCopay()) + " )";
            } catch (Exception e) {

            }
            holder.copay_tv.setText(copay_tag);
            String companyTitle = "";
            // The loop does not stop at the first match, so if several entries share a value, the
            // last one's title wins. No match leaves the title empty.
            for (int i = 0; i < companyNameList.size(); i++) {
                if (data.get(position).getCompanyType().equalsIgnoreCase(companyNameList.get(i).getValue()))
                    companyTitle = companyNameList.get(i).getTitle();
            }
            // Requirements are matched ignoring case. WAV, W and Wheelchair get the wheelchair
            // icon, and LIV and L get the livery icon. AMB, A, Standard, Premium and SUV all get
            // the ambulatory icon. Any other requirement clears the icon, so a recycled holder
            // shows none.
            if (data.get(position).getTripRequirement().equalsIgnoreCase("WAV") || data.get(position).getTripRequirement().equalsIgnoreCase("W") || data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair"))
                holder.type_icon.setImageResource(R.drawable.ic_wheel_chair);
            else if (data.get(position).getTripRequirement().equalsIgnoreCase("LIV") || data.get(position).getTripRequirement().equalsIgnoreCase("L"))
                holder.type_icon.setImageResource(R.drawable.ic_livery);
            else if (data.get(position).getTripRequirement().equalsIgnoreCase("AMB") || data.get(position).getTripRequirement().equalsIgnoreCase("A"))
                holder.type_icon.setImageResource(R.drawable.ic_ambulatory);
            else if (data.get(position).getTripRequirement().equalsIgnoreCase("Standard"))
                holder.type_icon.setImageResource(R.drawable.ic_ambulatory);
            else if (data.get(position).getTripRequirement().equalsIgnoreCase("Premium"))
                holder.type_icon.setImageResource(R.drawable.ic_ambulatory);
            else if (data.get(position).getTripRequirement().equalsIgnoreCase("SUV"))
                holder.type_icon.setImageResource(R.drawable.ic_ambulatory);
            else
                holder.type_icon.setImageDrawable(null);
            holder.type.setText(data.get(position).getTripRequirement());

            // Wheelchair codes match exactly, ignoring case, while Stretcher and SUV match
            // case-sensitively as substrings. SUV gets its watermark only when the resolved
            // company title equals one of two fixed titles. Otherwise the watermark stays hidden.
            if (data.get(position).getTripRequirement().equalsIgnoreCase("W") || data.get(position).getTripRequirement().equalsIgnoreCase("WAV") || data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                holder.wavMark.setVisibility(View.VISIBLE);
                holder.wavMark.setImageResource(R.drawable.wheel_chair_water_mark);
            } else if (data.get(position).getTripRequirement().contains("Stretcher")) {
                holder.wavMark.setVisibility(View.VISIBLE);
                holder.wavMark.setImageResource(R.drawable.bls_water_mark);
            } else if (data.get(position).getTripRequirement().contains("SUV") && (companyTitle.equals("Logisticare") || companyTitle.equals("Modivcare"))) {
                holder.wavMark.setVisibility(View.VISIBLE);
                holder.wavMark.setImageResource(R.drawable.bw_wheel_chair_water_mark);
            } else {
                holder.wavMark.setVisibility(View.GONE);
            }
        } else {
            // Urgent trips reuse the same row. The details and header blocks are hidden, the
            // drop-off icon becomes a call icon, the name gets a chronometer drawable, and the
            // drop-off line shows the client's contact number.
            holder.detailsLayout.setVisibility(View.GONE);
            holder.l5.setVisibility(View.GONE);
            holder.circle_to.setImageResource(R.drawable.call);
            holder.line.setVisibility(View.INVISIBLE);
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chronometer, 0, 0, 0);
            holder.drop_to.setText(data.get(position).getPriorityClient().getContactNumber());
            holder.headerLayout.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time. Without it, an error is shown on the row
                // and nothing opens.
                if (Utils.isInternetAvailable(holder.itemView.getContext())) {
                    if (data.get(position).isUrgentTrip()) {
                        // For an urgent trip, a ServerFareCalculation is built from the row
                        // itself. It carries the trip id as user id, the client's name and number,
                        // the pickup address and coordinates, and the appointment time as pickup
                        // time. It is then handed to the urgent trip detail screen.
                        String priorityClientId = data.get(position).get_id();
                        ServerFareCalculation tripDetail = new ServerFareCalculation();
                        tripDetail.setUserId(priorityClientId);
                        tripDetail.setName(data.get(position).getPriorityClient().getDisplayName());
                        tripDetail.setContactNo(data.get(position).getPriorityClient().getContactNumber());
                        FareParameters.JobPickUpBean jobPickUpBean = new FareParameters.JobPickUpBean();
                        // Latitude goes at index 0 and longitude at index 1 of the coordinate
                        // list.
                        List<Double> coords = new ArrayList<>();
                        coords.add(data.get(position).getJobOriginLatitude());
                        coords.add(data.get(position).getJobOriginLongitude());
                        jobPickUpBean.setAddress(data.get(position).getJobOriginAddress());
                        jobPickUpBean.setCoords(coords);
                        tripDetail.setPickUpBean(jobPickUpBean);
                        tripDetail.setPickUpTime(data.get(position).getAppointmentTime());
                        tripDetail.setUrgentTrip(true);
                        // The current time in milliseconds becomes the alarm id, so each tap
                        // produces a new id.
                        tripDetail.setAlarmId(DateTime.now().getMillis());
                        ActivityUtils.startUrgentTripDetailActivity(holder.itemView.getContext(), tripDetail, false, false, true);
                    } else {
                        // A scheduled trip opens the marketplace detail screen with only the trip
                        // id; the details are not passed along.
                        ActivityUtils.startMarketplaceDetail(holder.itemView.getContext(), data.get(position).get_id(), true, "");
                    }
                } else {
                    Utils.showError(holder.itemView, holder.itemView.getContext().getResources().getString(R.string.internet_not_enabled));
                }
            }
        });
        // The same title lookup runs again here because the company label is set for both urgent
        // and scheduled trips, and companyTitle exists only in the scheduled branch.
        String internalCode = "";
        for (int i = 0; i < companyNameList.size(); i++) {
            if (data.get(position).getCompanyType().equalsIgnoreCase(companyNameList.get(i).getValue()))
                internalCode = companyNameList.get(i).getTitle();
        }
        // Label rules, traced: a priority job is not "cooperate", so it shows dispatch_order. A
        // cooperate job with no matching company reaches the inner else with an empty title, so
        // the label is empty. Any other job type with no matching company shows dispatch_order.
        if (data.get(position).getJobType().equalsIgnoreCase("priority") || TextUtils.isEmpty(internalCode)) {
            if (!data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
                holder.companyName.setText(R.string.dispatch_order);
            } else {
                // For one fixed company title, a driver whose company id equals the fixed id sees
                // a fixed label. Otherwise a non-empty file type replaces the title, and in all
                // other cases the resolved title is shown.
                if (internalCode.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
                    holder.companyName.setText("Northgate Rides");
                } else if (internalCode.equals("American Logistics") && data.get(position).getFileType() != null && !data.get(position).getFileType().isEmpty()) {
                    holder.companyName.setText(data.get(position).getFileType());
                } else {
                    holder.companyName.setText(internalCode);
                }
            }
        } else {
            // Same three-way choice as in the cooperate branch, applied to jobs that have a
            // matching title and are not priority.
            if (internalCode.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
                holder.companyName.setText("Northgate Rides");
            } else if (internalCode.equals("American Logistics") && data.get(position).getFileType() != null && !data.get(position).getFileType().isEmpty()) {
                holder.companyName.setText(data.get(position).getFileType());
            } else {
                holder.companyName.setText(internalCode);
            }
        }
        if (data.get(position).isConfirmed()) {
            holder.confirmedMark.setVisibility(View.VISIBLE);
        } else {
            holder.confirmedMark.setVisibility(View.GONE);
        }

        // The stamp is reset to INVISIBLE, which keeps its space. It is shown only for cooperate
        // jobs whose bank status is "requested" or "paid", each with its own image. Any other
        // status leaves it invisible.
        holder.privatePayStamp.setVisibility(View.INVISIBLE);
        if (data.get(position).getJobType() != null && data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.is_corporate.setVisibility(View.VISIBLE);
            if (data.get(position).getBankStatus() != null) {
                // set private pay status
                if (data.get(position).getBankStatus().equalsIgnoreCase("requested")) {
                    holder.privatePayStamp.setVisibility(View.VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp);
                } else if (data.get(position).getBankStatus().equalsIgnoreCase("paid")) {
                    holder.privatePayStamp.setVisibility(View.VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp_confirmed);
                }
            }
        } else {
            holder.is_corporate.setVisibility(View.GONE);
        }

        // Visibility is set in both branches, so a reused holder does not keep the previous trip's
        // VIP mark.
        if (data.get(position).isVIP()) {
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.GONE);
        }
    }

    public abstract void onClickListener(MarketPlaceModel marketPlaceModel);

    public void setFilter(List<MarketPlaceModel> data) {
        this.data = new ArrayList<>();
        // The caller's list becomes the backing data as is, and every row is redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this during layout, so the empty view tracks the list size. Before
        // setEmpty is called, nothing is toggled.
        if (empty != null)
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.circle_to)
        ImageView circle_to;
        public TextView time, tripID, name, pick_date;
        public TextView pick_from, drop_to, distance, companyName, type, copay_tv;
        public ImageView type_icon, copay_icon;
        private View line;

        @BindView(R.id.l3)
        LinearLayout detailsLayout;

        @BindView(R.id.l4)
        LinearLayout headerLayout;

        @BindView(R.id.l5)
        LinearLayout l5;

        @BindView(R.id.wav_mark)
        ImageView wavMark;

        @BindView(R.id.confirmed_mark)
        ImageView confirmedMark;

        @BindView(R.id.privatePayStamp)
        ImageView privatePayStamp;

        @BindView(R.id.is_corporate)
        ImageView is_corporate;

        @BindView(R.id.vip)
        ImageView vip;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // This fills the nine @BindView fields; a missing id fails here with an exception.
            ButterKnife.bind(this, itemView);
            time = (TextView) view.findViewById(R.id.time);
            pick_date = (TextView) view.findViewById(R.id.pick_date);
            name = (TextView) view.findViewById(R.id.header);
            tripID = (TextView) view.findViewById(R.id.status);
            pick_from = (TextView) view.findViewById(R.id.pick_from);
            drop_to = (TextView) view.findViewById(R.id.drop_to);
            companyName = (TextView) view.findViewById(R.id.company_name);
            type = (TextView) view.findViewById(R.id.type);
            distance = (TextView) view.findViewById(R.id.distance);
            copay_tv = (TextView) view.findViewById(R.id.copay_tv);
            type_icon = (ImageView) view.findViewById(R.id.type_icon);
            copay_icon = (ImageView) view.findViewById(R.id.copay_icon);
            line = view.findViewById(R.id.line);

            // Every text view of the row gets the body font size in sp, once per holder when it is
            // created.
            copay_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            type.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripID.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pick_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pick_from.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            drop_to.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }
}
