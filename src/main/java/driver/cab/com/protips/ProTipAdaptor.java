/*
 * Lists pro tips in a RecyclerView, one cell per tip showing its title and, when it has images,
 * the first image as a thumbnail. Tapping a cell opens the image viewer for that tip through
 * ActivityUtils. An optional empty view is shown or hidden each time the item count is asked for.
 */
package driver.cab.com.protips;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.ProTip;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProTipAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;
    /**
     * Optional; while null, getItemCount skips the empty-state toggle.
     */
    private View empty;
    List<ProTip> list;

    public ProTipAdaptor(Activity activity, List<ProTip> list) {
        this.context = activity;
        this.list = list;
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        TextView tipsDescription;
        ImageView tip_icon;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            this.tip_icon = itemView.findViewById(R.id.thumb_nail);
            this.tipsDescription = itemView.findViewById(R.id.tip_description);
            // The body font size is set once when the holder is created, not again on each rebind.
            this.tipsDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new RecyclerViewViewHolder(LayoutInflater.from(this.context).inflate(R.layout.pro_tips_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewViewHolder recyclerViewViewHolder = (RecyclerViewViewHolder) holder;
        recyclerViewViewHolder.tipsDescription.setText(list.get(position).getTitle());
        // A null or empty image list falls back to the loading drawable; for images [a, b] only a
        // is loaded.
        if (list.get(position).getImages() != null && list.get(position).getImages().size() > 0) {
            Picasso.get().load(list.get(position).getImages().get(0)).placeholder(R.drawable.loading_gif)
                    .into(recyclerViewViewHolder.tip_icon);
        } else {
            recyclerViewViewHolder.tip_icon.setImageResource(R.drawable.loading_gif);
        }
        // A new listener replaces the old one on every bind, so a recycled cell opens the tip it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startImageViewerActivity(context, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, including after notifyDataSetChanged, so it doubles as
        // the hook that keeps the empty view in step: size 0 shows it and anything else hides it.
        // The list must not be null here.
        if (this.empty != null) {
            this.empty.setVisibility(this.list.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return this.list.size();
    }

    public void setEmpty(View view) {
        this.empty = view;
    }

    public void setData(List<ProTip> list) {
        this.list = new ArrayList<>();
        // The caller's list object is kept, not copied, so later changes to it appear after the
        // next notify.
        this.list = list;
        notifyDataSetChanged();
    }
}
