/*
 * Abstract RecyclerView adapter that shows one row per check-in record: date, weekday, time in,
 * time out, and working and break time split into hours and minutes. Each row also holds a nested
 * list of events (check-in, breaks, end of shift) that HistoryTimeAndBreakInOutAdapter displays.
 * Tapping a row shows or hides that list. A collapsed row with no breaks first asks the fragment
 * for its daily time stamps and remembers its holder, so the fragment can later call performClick
 * to replay the tap. setFilter swaps in new records, and getItemCount keeps an optional empty view
 * in step with the data size.
 */
package driver.cab.com.checkin_checkout;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public abstract class TimingsAdapter extends RecyclerView.Adapter<TimingsAdapter.ViewHolder>{

    /**
     * Replaced wholesale by setFilter; the adapter keeps the caller's list rather than a copy.
     */
    private List<CheckInOutObject> data;
    private Context context;
    private TimeInOutFragment mFragment;
    /**
     * Optional view set through setEmpty; it is shown only while there are no records.
     */
    private View empty;
    /**
     * Row whose tap started a time-stamp fetch; performClick consumes it and clears it.
     */
    private ViewHolder selectedHolder;
    private boolean isViewClicked = false;
    private boolean isCreate;

    public TimingsAdapter(Context context, TimeInOutFragment mFragment, List<CheckInOutObject> data) {
        this.context = context;
        this.data = data;
        this.mFragment = mFragment;
        isCreate = true;
    }

    @NonNull
    @Override
    public TimingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_in_out, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Each value is parsed in its own try block, so one bad timestamp blanks only its own
        // field; a failed check-in parse leaves timeInDate null, which later turns the date and
        // weekday into "--".
        final CheckInOutObject timings = data.get(position);
        String checkInTime;
        DateTime timeInDate;
        String timeOutTime;
        // These "--:--" defaults survive when a conversion throws, and splitting them on ":"
        // yields "--" for both the hours and the minutes fields.
        String workingTime = "--:--";
        String breakTime = "--:--";
        try{
            checkInTime = DateUtils.standardTimeFormatWithCollon(timings.getCheckin());
            timeInDate = DateUtils.getDateTimeObject(timings.getCheckin());
        } catch (Exception e){
            timeInDate = null;
            e.printStackTrace();
            checkInTime = "--:--";
        }
        try{
            timeOutTime = DateUtils.standardTimeFormatWithCollon(timings.getCheckout());
            // The parsed result is discarded, but if the parse throws, timeOutTime is reset to
            // "--:--" even when formatting succeeded.
            DateUtils.getDateTimeObject(timings.getCheckout());
        } catch (Exception e){
            e.printStackTrace();
            timeOutTime = "--:--";
        }
        try {
            workingTime = DateUtils.getDateFromMillis(timings.getWorkTimeInMillis());
        } catch (Exception e){
            e.printStackTrace();
        }
        // If getDateFromMillis returns "08:30", the split gives hours "08" and minutes "30"; a
        // result with no colon fills only the hours, and the minutes show "--".
        String[] workTimeSplit = workingTime.split(":");
        if(workTimeSplit.length > 0){
            holder.hoursTV.setText(workTimeSplit[0]);
        } else {
            holder.hoursTV.setText("--");
        }

        if(workTimeSplit.length > 1){
            holder.minsTV.setText(workTimeSplit[1]);
        } else {
            holder.minsTV.setText("--");
        }

        holder.timeInTV.setText(checkInTime);
        holder.timeOutTV.setText(timeOutTime);

        try {
            breakTime = DateUtils.getDateFromMillis(timings.getBreakTimeInMillis());
        } catch (Exception e){
            e.printStackTrace();
        }
        String[] breakTimeSplit = breakTime.split(":");
        if(breakTimeSplit.length > 0){
            holder.breakHoursTV.setText(breakTimeSplit[0]);
        } else {
            holder.breakHoursTV.setText("--");
        }
        if(breakTimeSplit.length > 1){
            holder.breakMinsTV.setText(breakTimeSplit[1]);
        } else {
            holder.breakMinsTV.setText("--");
        }

        holder.timeInTV.setText(checkInTime);
        holder.timeOutTV.setText(timeOutTime);
        // Both formatters are built on each bind with the device locale, so a Monday the 5th shows
        // "05" and "Mon" in English and the localized weekday name elsewhere.
        SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd", Locale.getDefault());
        String date = timeInDate != null ? dayOfMonthFormat.format(timeInDate.toDate()) : "--";
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        String day = timeInDate != null ? weekdayFormat.format(timeInDate.toDate()) : "--";
        holder.dateTv.setText(date);
        holder.dayTv.setText(day);

        // The nested events follow a fixed order: check-in, then each break in list order, then
        // checkout; check-in and checkout are added only when their timestamps are non-empty.
        List<CheckInOutObject> timingsList = new ArrayList<>();
        if(timings.getCheckin() != null && !timings.getCheckin().isEmpty()) {
            timingsList.add(new CheckInOutObject(context.getString(R.string.t_in), timings.getCheckin(), "completed"));
        }

        if(timings.getBreaks() != null && timings.getBreaks().size() > 0) {
            for (int i = 0; i < timings.getBreaks().size(); i++) {
                // Breaks whose status is requested, rejected or open (in any case) keep their
                // plain label and updatedAt time.
                if(timings.getBreaks().get(i).getStatus().equalsIgnoreCase("requested")){
                    timingsList.add(new CheckInOutObject(timings.getBreaks().get(i).getLabel(),timings.getBreaks().get(i).getUpdatedAt(), timings.getBreaks().get(i).getStatus() ));
                } else if(timings.getBreaks().get(i).getStatus().equalsIgnoreCase("rejected")) {
                    timingsList.add(new CheckInOutObject(timings.getBreaks().get(i).getLabel(),timings.getBreaks().get(i).getUpdatedAt(), timings.getBreaks().get(i).getStatus() ));
                } else if(timings.getBreaks().get(i).getStatus().equalsIgnoreCase("open")) {
                    timingsList.add(new CheckInOutObject(timings.getBreaks().get(i).getLabel(),timings.getBreaks().get(i).getUpdatedAt(), timings.getBreaks().get(i).getStatus() ));
                } else {
                    // Any other status gets a second line with the brk_t text and "start - stop"
                    // times, but only when both ends are present; if formatting fails, just the
                    // label remains.
                    String breakStartStopTime = timings.getBreaks().get(i).getLabel();
                    if (timings.getBreaks().get(i).getStart() != null && !timings.getBreaks().get(i).getStart().isEmpty()
                            && timings.getBreaks().get(i).getStop() != null && !timings.getBreaks().get(i).getStop().isEmpty()) {
                        try {
                            breakStartStopTime += ("\n" + context.getString(R.string.brk_t) + " " +DateUtils.standardTimeFormatWithCollon(timings.getBreaks().get(i).getStart()) + " - " + DateUtils.standardTimeFormatWithCollon(timings.getBreaks().get(i).getStop()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    timingsList.add(new CheckInOutObject(breakStartStopTime, timings.getBreaks().get(i).getUpdatedAt(), timings.getBreaks().get(i).getStatus()));
                }
            }
        }

        if(timings.getCheckout() != null && !timings.getCheckout().isEmpty()) {
            timingsList.add(new CheckInOutObject(context.getString(R.string.end_shft), timings.getCheckout(), "completed"));
        }

        // A new layout manager and adapter are set on every bind, so a recycled holder never shows
        // the events of an earlier row.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Taps on individual events are ignored here because this override is empty.
        HistoryTimeAndBreakInOutAdapter  adapter = new HistoryTimeAndBreakInOutAdapter(context, mFragment, timingsList) {
            @Override
            public void onClickListener(CheckInOutObject checkInOutObject) {

            }
        };
        // The nested list starts expanded only when the record already has breaks; other rows
        // start collapsed even if the list holds their check-in and checkout.
        if(timings.getBreaks() != null && timings.getBreaks().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        holder.recyclerView.setAdapter(adapter);
        // The fetch check runs before the toggle, and the toggle happens either way, so a tapped
        // row with no breaks expands at once while its time stamps are requested.
        holder.mainView.setOnClickListener(v -> {
            // Entries without loaded breaks fetch their time stamps on first expand
            if((timings.getBreaks() == null || timings.getBreaks().size() == 0) && holder.recyclerView.getVisibility() == View.GONE) {
                selectedHolder = holder;
                mFragment.getDailyTimeStamps(timings.get_id(), position);
            }
            if(holder.recyclerView.getVisibility() == View.VISIBLE) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Replays one tap on the row remembered by the last fetch, then forgets it; does nothing if no
     * row is remembered.
     */
    public void performClick() {
        if(selectedHolder != null) {
            selectedHolder.mainView.performClick();
            selectedHolder = null;
        }
    }

    /**
     * After this call, data is the caller's list object itself, so the caller should change that
     * list only together with a notify call.
     */
    public void setFilter(List<CheckInOutObject> countryModels) {
        isCreate = false;
        data = new ArrayList<>();
        data = countryModels;
        notifyDataSetChanged();
    }

    /**
     * RecyclerView calls this often, so the empty view follows the data size; for example, after
     * setFilter with an empty list it becomes visible on the next count.
     */
    @Override
    public int getItemCount() {
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return data.size();
    }

    /**
     * May be called at any time; it takes effect at the next getItemCount.
     */
    public void setEmpty(View view) {
        empty = view;
    }

    /**
     * Subclasses must supply this callback for a record.
     */
    public abstract void onClickListener(CheckInOutObject timings);

    /**
     * Looks up the row's views once per holder instead of on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public TextView dateTv, dayTv, timeInTV, timeOutTV, hoursTV, minsTV, breakHoursTV, breakMinsTV;
        public RecyclerView recyclerView;
        public LinearLayout mainView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            dateTv = (TextView) mView.findViewById(R.id.dateTv);
            dayTv = (TextView) mView.findViewById(R.id.dayTv);
            timeInTV = (TextView) mView.findViewById(R.id.timeInTV);
            timeOutTV = (TextView) mView.findViewById(R.id.timeOutTV);
            hoursTV = (TextView) mView.findViewById(R.id.hoursTV);
            minsTV = (TextView) mView.findViewById(R.id.minsTV);
            breakHoursTV = (TextView) mView.findViewById(R.id.breakHoursTV);
            breakMinsTV = (TextView) mView.findViewById(R.id.breakMinsTV);
            recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
            mainView = (LinearLayout) mView.findViewById(R.id.mainView);
            // Every text field except dayTv gets the caption size from Utils, in sp, so it scales
            // with the user's font setting.
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            timeInTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            timeOutTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            breakHoursTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            breakMinsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            hoursTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            minsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        }
    }
}
