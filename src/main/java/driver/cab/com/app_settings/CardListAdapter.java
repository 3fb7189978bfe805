/*
 * Binds a list of AppInfoObject rows into list_item_card views. Each row shows a title, an
 * optional value, an optional icon, and a radio button whose check mirrors the item's selected
 * flag. Subclasses decide what a tap does by implementing onClickItem, which receives the bound
 * item and its position. An optional empty view, set through setEmpty, is shown whenever the list
 * has no rows.
 */
package driver.cab.com.app_settings;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.AppInfoObject;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference rather than a copy, so changes to that list show on the
     * next bind; setData swaps in a different list.
     */
    private List<AppInfoObject> mValues;

    private View                empty;
    private Context             context;


    public CardListAdapter(Context context, List<AppInfoObject> list) {
        this.context = context;
        this.mValues = list;

    }

    @Override
    public CardListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardListAdapter.ViewHolder holder, final int position) {

        // The holder keeps the item so that the click listener below reports the row currently
        // bound to it.
        holder.data = mValues.get(position);

        holder.titleTV.setText(holder.data.getTitle());
        holder.valueTV.setText(holder.data.getValue());

        // A null or empty value removes the value line from layout, leaving the title alone in the
        // row.
        if (holder.data.getValue() == null || holder.data.getValue().isEmpty())
            holder.valueTV.setVisibility(View.GONE);
        else
            holder.valueTV.setVisibility(View.VISIBLE);

        // A resource id of -1 means the row has no icon, so the image view is removed from layout
        // rather than left blank.
        if (holder.data.getResourceId() != -1) {

            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(holder.data.getResourceId());
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        if (holder.data.isSelected())
            holder.check.setChecked(true);
        else
            holder.check.setChecked(false);

        // The position passed on is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> onClickItem(holder.data, position));
    }

    public abstract void onClickItem(AppInfoObject item, int pos);

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count during layout, so the empty view is toggled here each
        // time: 0 items shows it, and 3 items hide it.
        if (empty != null) empty.setVisibility(mValues.size() == 0 ? View.VISIBLE : View.GONE);

        return mValues.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Replaces the list and rebinds every visible row, since notifyDataSetChanged does no diffing.
     */
    public void setData(List<AppInfoObject> list) {
        this.mValues = new ArrayList<>();
        this.mValues = list;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView     titleTV;
        private TextView     valueTV;
        private ImageView    icon;
        private RadioButton check;

        private AppInfoObject data;

        public ViewHolder(View view) {
            super(view);

            check = (RadioButton) view.findViewById(R.id.checkIcon);

            titleTV = (TextView) view.findViewById(R.id.titleTV);
            valueTV = (TextView) view.findViewById(R.id.valueTV);
            icon = (ImageView) view.findViewById(R.id.icon);


            // The body size is applied once when a holder is created, so holders already built
            // keep their size until new ones are inflated.
            valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        }
    }
}
