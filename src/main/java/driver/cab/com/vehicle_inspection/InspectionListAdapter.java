/*
 * Shows a checklist of inspection items, one row each with a title, pass and failed toggles, and a
 * correction date. A tap on pass or failed writes the string "true" or "false" into that item and
 * then redraws every row, so the selected state lives in the item objects and not in the views. A
 * tap on the date row opens a date-only picker that starts at the current time, and the formatted
 * choice is stored on the item. The adapter keeps the caller's list by reference, so these edits
 * change the caller's objects. getItemCount also shows or hides an optional empty view.
 */
package driver.cab.com.vehicle_inspection;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.vehicle_inspection.models.VehicleInspectionObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Subclasses must implement onClickListner. The fragment supplies string resources and the
 * activity whose fragment manager hosts the date picker.
 */
public abstract class InspectionListAdapter extends RecyclerView.Adapter<InspectionListAdapter.ViewHolder> {

    private List<VehicleInspectionObject> mValues;
    private View empty;
    Fleet fleetNumber;
    VehicleInspectionFragment fragment;

    public abstract void onClickListner(AssignDriverModel changes);

    /**
     * The list is stored as given, without a copy, so setPassed and setDateOfCorrection change the
     * caller's objects.
     */
    public InspectionListAdapter(List<VehicleInspectionObject> data, VehicleInspectionFragment fragment) {
        this.mValues = data;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_veh_inspection_checklist, parent, false);
        return new ViewHolder(view);
    }


    @Override

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.name.setText(mValues.get(position).getTitle());
        // Both toggles are derived from one string. Any value other than "true" or "false"
        // (compared case-insensitively) leaves both unselected.
        holder.pass.setSelected(mValues.get(position).isPassed().equalsIgnoreCase("true"));
        holder.failed.setSelected(mValues.get(position).isPassed().equalsIgnoreCase("false"));
        holder.date_of_correction.setText(fragment.getString(R.string.doc));

        // A null or empty date falls back to the R.string.doc placeholder. Both branches set the
        // text, so a recycled row never keeps the date of the item it showed before.
        if (holder.mItem.getDateOfCorrection() != null && !holder.mItem.getDateOfCorrection().isEmpty()) {
            holder.date_of_correction.setText(holder.mItem.getDateOfCorrection());
        } else {
            holder.date_of_correction.setText(fragment.getString(R.string.doc));
        }

        // notifyDataSetChanged rebinds every row, which clears the opposite toggle on this row.
        holder.pass.setOnClickListener(v -> {
            mValues.get(position).setPassed("true");
            InspectionListAdapter.this.notifyDataSetChanged();
        });
        holder.failed.setOnClickListener(v -> {
            mValues.get(position).setPassed("false");

            InspectionListAdapter.this.notifyDataSetChanged();
        });
        // requireActivity throws if the fragment is no longer attached when the row is tapped.
        holder.date_of_correction_layout.setOnClickListener(v -> {
            long nowMillis = Calendar.getInstance().getTimeInMillis();
            Date date = new Date(nowMillis);

            new SlideDateTimePicker.Builder(fragment.requireActivity().getSupportFragmentManager())
                    .setListener(new SlideDateTimeListener() {
                        @Override
                        public void onDateTimeSet(Date dateVal) {

                            // The picked Date goes through DateUtils into a date-time, then
                            // becomes a string, then is reformatted for display. The display
                            // string is what gets stored, and onBindViewHolder shows it as is.
                            String d = DateUtils.ConvertDateToDateTime(dateVal).toString();
                            holder.mItem.setDateOfCorrection(DateUtils.changeDateOnlyFormateForTextView(d));

                            InspectionListAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .setInitialDate(date)
                    .setIsShowTimePicker(false)
                    .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                    .build()
                    .show();


        });


    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this when it lays out or is notified, so the empty view follows the
        // list size, but only after setEmpty has supplied one.
        if (empty != null) {
            empty.setVisibility((mValues.size() == 0) ? View.VISIBLE : View.GONE);
        }
        return mValues.size();
    }

    /**
     * Looks up the row's views once and applies the shared body font size to all four text views.
     * mItem is the item most recently bound to this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, pass, failed, date_of_correction;
        public final LinearLayout date_of_correction_layout;
        public VehicleInspectionObject mItem;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title_tv);
            pass = view.findViewById(R.id.pass);
            failed = view.findViewById(R.id.failed);
            date_of_correction = view.findViewById(R.id.date_of_correction);
            date_of_correction_layout = view.findViewById(R.id.date_of_correction_layout);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            failed.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            date_of_correction.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }


    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<VehicleInspectionObject> data) {
        mValues = new ArrayList<>();
        mValues = data;
        this.notifyDataSetChanged();
    }

    /**
     * Passing null turns off the empty-view toggling in getItemCount.
     */
    public void setEmpty(View view) {
        empty = view;
    }
}
