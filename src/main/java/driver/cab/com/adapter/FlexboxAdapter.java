/*
 * Shows MedicalType names as selectable chips in a RecyclerView, with one selected at a time. The
 * selection state lives on the MedicalType objects themselves. A tap clears every item's flag,
 * sets the tapped one, and redraws all rows. When the adapter's context is a DropTypeActivity, the
 * tapped name is also passed to its homeClicked.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DynamicFareModule.ui.DropTypeActivity;
import driver.cab.com.R;
import driver.cab.com.communication.models.MedicalType;
import driver.cab.com.utils.Utils;

import java.util.List;

public class FlexboxAdapter extends RecyclerView.Adapter<FlexboxAdapter.ViewHolder> {
    Context context;
    List<MedicalType> arrayList;

    public FlexboxAdapter(Context context, List<MedicalType> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setData(List<MedicalType> list) {
        // The adapter's own list is cleared and refilled. If the same list object is passed in,
        // clear empties it first and nothing is added back.
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FlexboxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_flexbox, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlexboxAdapter.ViewHolder holder, final int position) {
        holder.title.setText(arrayList.get(position).getName());
        // Both branches set the text color and background, so a recycled holder never keeps the
        // previous item's selected style.
        if (arrayList.get(position).isSelected()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white, null));
            holder.title.setBackgroundResource(R.drawable.round_selected);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.text_color, null));
            holder.title.setBackgroundResource(R.drawable.round_unselected_grey);
        }
        // position is captured at bind time. notifyDataSetChanged rebinds every row, so each
        // listener gets the current position again.
        holder.itemView.setOnClickListener(view -> {
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).setSelected(false);
            }
            arrayList.get(position).setSelected(true);
            notifyDataSetChanged();

            if (context instanceof DropTypeActivity) {
                ((DropTypeActivity) context).homeClicked(arrayList.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            // The body font size is applied in sp once per holder, when it is created, not on each
            // bind.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }
}
