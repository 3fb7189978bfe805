/*
 * Lists companies in a RecyclerView, showing each company's name, an image loaded by Picasso, and
 * a tick only on selected entries. A tap reports the row position to the fragment's setSelected.
 * An optional empty view given through setEmpty is shown when getItemCount finds no entries and
 * hidden otherwise. setData replaces the list and redraws all rows.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.CompanyInfo;
import driver.cab.com.ui.fragments.SelectCompanyFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyAdapter extends RecyclerView.Adapter<SelectCompanyAdapter.ViewHolder> {

    private Context mContext;
    private List<CompanyInfo> mValues;
    private View empty;
    private SelectCompanyFragment fragment;

    public SelectCompanyAdapter(Context context, List<CompanyInfo> values, SelectCompanyFragment selectCompanyFragment){
        mContext = context;
        mValues = values;
        fragment = selectCompanyFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_select_company, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mValues.get(position).isSelected()) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not shift
            // between selected and unselected entries.
            holder.tick.setVisibility(View.INVISIBLE);
        }
        holder.companyTitleTV.setText(mValues.get(position).getCompany().getCompanyName());
        Picasso.get().load(mValues.get(position).getCompany().getCompanyImageURL()).into(holder.companyImg);
        // setClipToOutline exists only from API 21, so on older devices the image is drawn without
        // outline clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.companyImg.setClipToOutline(true);
        }
        // The position is captured at bind time and passed as is to the fragment.
        holder.companyLayout.setOnClickListener(view -> {
            fragment.setSelected(position);
        });

    }

    @Override
    public int getItemCount() {
        // The empty view is updated as a side effect each time the RecyclerView asks for the
        // count, so it follows the data after any notify call without extra code.
        if (empty != null)
            empty.setVisibility((mValues.size() == 0) ? View.VISIBLE : View.GONE);
        return mValues.size();
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView companyImg;
        ImageView tick;
        RelativeLayout companyLayout;
        TextView companyTitleTV;

        public ViewHolder(View v) {
            super(v);
            companyLayout = v.findViewById(R.id.company_layout);
            companyTitleTV = v.findViewById(R.id.company_name);
            companyImg = v.findViewById(R.id.company_img);
            tick = v.findViewById(R.id.tick);
        }
    }

    public void setData(List<CompanyInfo> companyInfoList) {
        mValues = new ArrayList<>();
        // Only the reference is kept, so later outside changes to the passed list appear on the
        // next redraw.
        mValues =  companyInfoList;
        notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }
}
