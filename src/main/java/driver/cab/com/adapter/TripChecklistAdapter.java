/*
 * Shows trip checklist items grouped under headers, each with a check-box image that reflects its
 * selected flag. A header block is drawn only on the first item of a run of items sharing a header
 * (case ignored), so the list must be ordered by header for each group to appear once. Tapping a
 * row flips that item's flag in the list, redraws every row and asks the dialog to refresh its
 * count through setCountTV.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.TripCheckList;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.utils.Utils;

import java.util.List;

public class TripChecklistAdapter extends RecyclerView.Adapter<TripChecklistAdapter.RecyclerViewHolders> {
    private List<TripCheckList> itemList;
    private Context context;
    private TripChecklistDialog dialog;

    public TripChecklistAdapter(Context context,TripChecklistDialog dialog, List<TripCheckList> itemList) {
        this.itemList = itemList;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_checklist, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        holder.txt.setText(itemList.get(position).getName());
        // The check box is an image swapped between filled and empty drawables, not a CheckBox
        // widget.
        if (itemList.get(position).isSelected()) {
            holder.checkBox.setImageResource(R.drawable.check_box_filled);
        } else {
            holder.checkBox.setImageResource(R.drawable.check_box_selection);
        }

        // Items with a null or empty header never show a header block.
        if(itemList.get(position).getHeader() != null && !itemList.get(position).getHeader().isEmpty()) {
            // The divider is hidden on the first row, so the list does not open with a line, and
            // shown on every later item that has a header.
            if (position == 0) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            // A new group starts at row 0 or where the header differs from the previous row's,
            // case ignored. With headers A, A, B, rows 0 and 2 show the header block and row 1
            // hides it. The sub-header is taken from the group's first item only.
            if (position == 0 || !itemList.get(position).getHeader().equalsIgnoreCase(itemList.get(position - 1).getHeader())) {
                holder.header_view.setVisibility(View.VISIBLE);
                holder.header_txt.setText(itemList.get(position).getHeader());
                // The sub-header line is shown only when the group's first item has a non-empty
                // sub-header.
                if (itemList.get(position).getSubheader() != null && !itemList.get(position).getSubheader().isEmpty()) {
                    holder.sub_header_txt.setVisibility(View.VISIBLE);
                    holder.sub_header_txt.setText(itemList.get(position).getSubheader());
                } else {
                    holder.sub_header_txt.setVisibility(View.GONE);
                }
            } else {
                holder.header_view.setVisibility(View.GONE);
            }
        } else {
            holder.header_view.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {
            // The flag is flipped before setCountTV runs, so the dialog counts the new state;
            // notifyDataSetChanged rebinds all rows so the check images match.
            itemList.get(position).setSelected(!itemList.get(position).isSelected());
            notifyDataSetChanged();
            dialog.setCountTV();
        });
    }

    /**
     * Keeps the given list reference and redraws all rows.
     */
    public void setData(List<TripCheckList> tripCheckLists) {
        itemList = tripCheckLists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView txt;
        public ImageView checkBox;
        public LinearLayout header_view;
        public TextView header_txt;
        public TextView sub_header_txt;
        public View viewLine;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            checkBox = itemView.findViewById(R.id.checkbox);
            header_view =  itemView.findViewById(R.id.header_view);
            header_txt = itemView.findViewById(R.id.header_txt);
            sub_header_txt = itemView.findViewById(R.id.sub_header_txt);
            viewLine = itemView.findViewById(R.id.viewLine);

            // Font sizes are set once per holder, when its views are created.
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            header_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
            sub_header_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        }
    }
}
