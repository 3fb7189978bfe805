/*
 * Lists saved accident reports with the formatted accident time and the location. Each report's
 * numeric step string decides the row's actions: below 8, a tap on the row loads the report for
 * the "logisticare" platform; at 8 or above, two buttons appear, one for "logisticare" and one for
 * "nemt". Every load goes through IncidentReportFragment.getSpecificReportViaAPI, and an optional
 * empty view is toggled by the item count.
 */
package driver.cab.com.AccidentialReoprtingModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.AccidentialReoprtingModule.fragments.IncidentReportFragment;
import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.R;
import driver.cab.com.utils.DateUtils;

import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.RecyclerViewHolders>{
    private List<AccidentalReport> itemList;
    private Context context;
    private View empty;
    private IncidentReportFragment fragment;

    public ReportsAdapter(Context context,IncidentReportFragment fragment,List<AccidentalReport> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.fragment=fragment;

    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_accidental_report, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        // The raw accident time from the basic information is reformatted for display by
        // DateUtils.
        holder.dateTime.setText(DateUtils.changeDateFormateForTextView(itemList.get(position).getBasicInformation().getAccidentAt()));
        holder.pickAddress.setText(itemList.get(position).getBasicInformation().getLocation());
        // The step must parse as an integer, otherwise Integer.parseInt throws. For example, "5"
        // hides the buttons and "8" shows them.
        if(Integer.parseInt(itemList.get(position).getStep())<8)
            holder.buttonsView.setVisibility(View.GONE);
        else
        holder.buttonsView.setVisibility(View.VISIBLE);

        // For reports at step 8 or above, a tap on the row does nothing, so the user must pick a
        // platform button instead.
        holder.itemView.setOnClickListener(view -> {
            if(Integer.parseInt(itemList.get(position).getStep())<8)
                fragment.getSpecificReportViaAPI(itemList.get(position).get_id(),"logisticare");
        });

        // Both buttons fetch the same report id and differ only in the platform string passed
        // along.
        holder.logisticCare.setOnClickListener(view -> {
            fragment.getSpecificReportViaAPI(itemList.get(position).get_id(),"logisticare");
        });

        holder.nemtPlatform.setOnClickListener(view -> {
            fragment.getSpecificReportViaAPI(itemList.get(position).get_id(),"nemt");
        });
    }

    public void setData(List<AccidentalReport> items) {
        this.itemList = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Shows the empty-state view when there are no reports and hides it otherwise, each time
        // the count is read.
        if (empty != null)
            empty.setVisibility((itemList.size() == 0) ? View.VISIBLE : View.GONE);
        return this.itemList.size();
    }


    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Holds the row views. pic is looked up but not set during binding.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView dateTime,pickAddress;
        ImageView pic;
        LinearLayout buttonsView,nemtPlatform,logisticCare;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            dateTime =itemView.findViewById(R.id.date_time);
            pickAddress =itemView.findViewById(R.id.pick_address);
            pic =itemView.findViewById(R.id.pic);
            buttonsView=itemView.findViewById(R.id.buttons_view);
            nemtPlatform=itemView.findViewById(R.id.nemt_platform);
            logisticCare=itemView.findViewById(R.id.logistic_care);


        }

    }

}
