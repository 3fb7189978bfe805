/*
 * Binds a list of CheckInOutObject amendment tickets to RecyclerView rows inflated from
 * list_item_amendments. Each row shows a shortened ticket id, the creation day, check-in and
 * check-out times, the reason, and a status badge coloured by status. The list passed to the
 * constructor is held by reference, and setFilter swaps in a new one and redraws every row.
 * getItemCount also shows or hides an optional empty-state view, so the placeholder follows the
 * list size.
 */
package driver.cab.com.checkin_checkout;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AmendmentsListAdapter extends RecyclerView.Adapter<AmendmentsListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: when the fragment reassigns its own list field, the adapter
     * sees the new list only after it is passed to setFilter.
     */
    private List<CheckInOutObject> data;
    /**
     * Optional placeholder. It stays null until setEmpty is called, and until then getItemCount
     * toggles nothing.
     */
    private View empty;
    private Context context;
    private AmendmentsListFragment mFragment;

    public AmendmentsListAdapter(Context context, AmendmentsListFragment fragment, List<CheckInOutObject> list) {
        this.context = context;
        this.data = list;
        this.mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_amendments, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CheckInOutObject ticket = data.get(position);
        String amendment_text = context.getString(R.string.ticket_no) + " " + ticket.get_id() + "";
        // For example, a 24-character id gives idLength 24, so substring(16, 24) keeps the last 8
        // characters, shown after the ticket_no string and " ...". Ids of 10 characters or fewer
        // are shown whole.
        int idLength = ticket.get_id().length();
        // Long ids are shortened to their last 8 characters
        if (idLength > 10)
            amendment_text = context.getString(R.string.ticket_no)+" ..."+ticket.get_id().substring(idLength-8 , idLength);
        holder.amedmentIdTv.setText(amendment_text);

        // Each timestamp is parsed in its own try block, so one bad value affects only its own
        // field: the creation day falls back to an empty string, and check-in and check-out fall
        // back to "---".
        try {
            holder.dateTv.setText(DateUtils.changeToDayFormat(ticket.getCreatedAt()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.dateTv.setText("");
        }

        try {
            holder.checkInTv.setText(DateUtils.standardFormatWithColon(ticket.getCheckin()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.checkInTv.setText("---");
        }
        try {
            holder.checkOutTv.setText(DateUtils.standardFormatWithColon(ticket.getCheckout()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.checkOutTv.setText("---");
        }
        holder.reasonTv.setText(ticket.getReason());
        holder.beakStatusTv.setText(Utils.capitalizedWord(ticket.getStatus()));
        // Matching ignores case, so "Approved" and "APPROVED" both get the green badge. Close is
        // black, inreview orange, rejected red, and any other status falls through to blue.
        if (ticket.getStatus().equalsIgnoreCase("approved"))
            holder.beakStatusTv.setBackground(context.getResources().getDrawable(R.drawable.rect_round_green));
        else if (ticket.getStatus().equalsIgnoreCase("rejected"))
            holder.beakStatusTv.setBackground(context.getResources().getDrawable(R.drawable.rect_round_red));
        else if (ticket.getStatus().equalsIgnoreCase("close"))
            holder.beakStatusTv.setBackground(context.getResources().getDrawable(R.drawable.rect_round_black));
        else if (ticket.getStatus().equalsIgnoreCase("inreview"))
            holder.beakStatusTv.setBackground(context.getResources().getDrawable(R.drawable.rect_round_orange));
        else
            holder.beakStatusTv.setBackground(context.getResources().getDrawable(R.drawable.rect_round_blue));

    }


    /**
     * Replaces the backing list outright and redraws every row, so callers pass the full new
     * contents.
     */
    public void setFilter(List<CheckInOutObject> list) {
        data = new ArrayList<>();
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Checking here ties the placeholder to each count query; for example, after setFilter
        // with an empty list it becomes visible.
        if (empty != null)
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public abstract void onClickListener(CheckInOutObject item);

    /**
     * Looks up the row's text views once per inflated row and sets their font sizes in sp, so
     * onBindViewHolder only sets text and backgrounds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView amedmentIdTv, dateTv, checkInTv, checkOutTv, reasonTv, beakStatusTv,
                tv1, tv2, tv3;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            amedmentIdTv = (TextView) view.findViewById(R.id.amedmentIdTv);
            dateTv = (TextView) view.findViewById(R.id.dateTv);
            checkInTv = (TextView) view.findViewById(R.id.checkInTv);
            checkOutTv = (TextView) view.findViewById(R.id.checkOutTv);
            reasonTv = (TextView) view.findViewById(R.id.reasonTv);
            beakStatusTv = (TextView) view.findViewById(R.id.beakStatusTv);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);

            amedmentIdTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            // The date line alone uses the caption size; every other text view here uses the body
            // size.
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            checkInTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            checkOutTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            reasonTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            beakStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }
}
