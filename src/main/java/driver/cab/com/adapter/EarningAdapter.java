/*
 * Declares an abstract adapter for earnings rows that inflates earning_item_view and sets up date,
 * trips and earning text views with body, caption and header font sizes. It does not implement
 * onBindViewHolder, so a subclass fills the rows, reading items through getData. The data list
 * must not be null, because getItemCount calls size on it.
 */
package driver.cab.com.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.EarningBase;
import driver.cab.com.utils.Utils;

import java.util.List;

public abstract class EarningAdapter extends RecyclerView.Adapter<EarningAdapter.ViewHolder> {
    private List<EarningBase.Data> data;

    public EarningAdapter(List<EarningBase.Data> data) {
        this.data = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.earning_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The live list is returned for subclasses and callers, not a copy.
     */
    public List<EarningBase.Data> getData() {
        return data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView trips, date, earning;

        public ViewHolder(View v) {
            super(v);

            date = v.findViewById(R.id.date);
            earning = v.findViewById(R.id.earning);
            trips = v.findViewById(R.id.trips);

            // Font sizes are set once per holder, and each view gets a different size: body for
            // date, caption for trips, header for earning.
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP,  Utils.getBodyFontSize());
            trips.setTextSize(TypedValue.COMPLEX_UNIT_SP,  Utils.getCaptionFontSize());
            earning.setTextSize(TypedValue.COMPLEX_UNIT_SP,  Utils.getHeaderFontSize());
        }
    }
}
