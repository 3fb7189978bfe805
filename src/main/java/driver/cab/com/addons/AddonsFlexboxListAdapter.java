/*
 * Shows addons as chips for AddTollActivity, in three kinds: an add-new chip matched by its title,
 * saved chips that have an addon id, and local chips that have none. Each bind resets color and
 * alpha and then styles the chip by kind; only chips without an id show a delete icon. Tapping the
 * add-new chip asks the activity to open its add dialog, tapping a chip without an id removes it,
 * and taps on saved chips do nothing.
 */
package driver.cab.com.addons;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.models.AddonsModel;
import driver.cab.com.ui.AddTollActivity;
import driver.cab.com.utils.Utils;

import java.util.List;

public class AddonsFlexboxListAdapter
        extends RecyclerView.Adapter<AddonsFlexboxListAdapter.ViewHolder> {

    List<AddonsModel> arrayList;
    AddTollActivity activity;

    /**
     * The list is held by reference, so setData and removals also change the caller's list.
     */
    public AddonsFlexboxListAdapter(AddTollActivity activity, List<AddonsModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    public void setData(List<AddonsModel> list) {
        // Clears and refills the held list in place rather than replacing the reference.
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_flexbox_new, parent, false);
        return new AddonsFlexboxListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.title.setText(arrayList.get(position).getTitle());
        // Reset on every bind because a recycled view may still carry the alpha or colour of a
        // previous chip.
        holder.title.setTextColor(activity.getResources().getColor(R.color.white, null));
        holder.root.setAlpha(1.0f);

        // The title is compared with the add_new_addon string ignoring case, and this check comes
        // first even if the chip also has an addon id.
        if (arrayList.get(position).getTitle()
                .equalsIgnoreCase(activity.getResources().getString(R.string.add_new_addon))) {

            holder.root.setBackgroundResource(R.drawable.round_flex_black);
            holder.addIcon.setVisibility(View.VISIBLE);

        } else if (arrayList.get(position).getAddonId() != null
                && !arrayList.get(position).getAddonId().isEmpty()) {

            // Saved addons are dimmed to 0.6 alpha.
            holder.addIcon.setVisibility(View.GONE);
            holder.root.setBackgroundResource(R.drawable.round_flexbox);
            holder.root.setAlpha(0.6f);

        } else {
            holder.addIcon.setVisibility(View.GONE);
            holder.root.setBackgroundResource(R.drawable.round_flexbox);
        }


        // The delete icon marks chips that can be removed: a non-empty id hides it, and a null or
        // empty id shows it.
        if (arrayList.get(position).getAddonId() != null
                && !arrayList.get(position).getAddonId().isEmpty()) {
            holder.delIcon.setVisibility(View.GONE);

        } else {
            holder.delIcon.setVisibility(View.VISIBLE);
        }


        holder.root.setOnClickListener(__ -> {
            if (arrayList.get(position).getTitle()
                    .equalsIgnoreCase(activity.getResources().getString(R.string.add_new_addon))) {

                //add custom dialog
                activity.showAddAddonDialog();

            } else if (arrayList.get(position).getAddonId() == null
                    || arrayList.get(position).getAddonId().isEmpty()) {

                // Removes the item at the position captured at bind time; notifyDataSetChanged
                // then rebinds every row, so the chips after it get their new positions.
                arrayList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView addIcon, delIcon;
        LinearLayout root;


        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            title = itemView.findViewById(R.id.tvTitle);
            addIcon = itemView.findViewById(R.id.addIcon);
            delIcon = itemView.findViewById(R.id.delIcon);
            // Text size follows the app-wide body font size, in sp.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }
}
