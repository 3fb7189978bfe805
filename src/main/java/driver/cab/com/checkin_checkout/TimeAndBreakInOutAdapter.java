package driver.cab.com.checkin_checkout;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline of one work day: time in, each break and end of shift. Each entry carries its label,
 * its time (in the checkin field) and its status (in the action field). The status colours the
 * dot: completed/approved/rest green, requested/open amber, rejected red.
 */
public abstract class TimeAndBreakInOutAdapter extends RecyclerView.Adapter<TimeAndBreakInOutAdapter.ViewHolder> {

    protected Context context;
    protected Fragment fragment;
    private List<CheckInOutObject> data;
    private View empty;

    public TimeAndBreakInOutAdapter(Context context, Fragment fragment, List<CheckInOutObject> data) {
        this.context = context;
        this.fragment = fragment;
        this.data = data;
    }

    public abstract void onClickListener(CheckInOutObject model);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_break, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CheckInOutObject item = data.get(position);
        holder.labelTV.setText(item.getLabel());
        String time;
        try {
            time = DateUtils.standardTimeFormatWithCollon(item.getCheckin());
        } catch (Exception e) {
            time = "--:--";
        }
        holder.timeTV.setText(time);
        String status = item.getAction() == null ? "" : item.getAction();
        int color;
        if (status.equalsIgnoreCase("rejected")) {
            color = R.color.red_expire;
        } else if (status.equalsIgnoreCase("requested") || status.equalsIgnoreCase("open")) {
            color = R.color.colorPrimary;
        } else {
            color = R.color.green_ready;
        }
        holder.statusDot.setColorFilter(ContextCompat.getColor(context, color));
        // The connecting line is drawn between entries only, not below the last one.
        holder.line.setVisibility(position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> onClickListener(item));
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setFilter(List<CheckInOutObject> list) {
        data = new ArrayList<>();
        data = list;
        notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    @Override
    public int getItemCount() {
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView labelTV;
        final TextView timeTV;
        final ImageView statusDot;
        final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            labelTV = itemView.findViewById(R.id.label_tv);
            timeTV = itemView.findViewById(R.id.time_tv);
            statusDot = itemView.findViewById(R.id.status_dot);
            line = itemView.findViewById(R.id.line_view);
            labelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            timeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        }
    }
}
