/*
 * Shows CustomLocation entries as small driver items. Each item has the first word of the display
 * name and a circular Picasso photo whose border colour follows the first status entry. Items
 * marked selected are fully opaque and the rest are half transparent. The item tap wired in
 * onBindViewHolder passes the bound position to AlcMarketplaceFragment.setDriver and replaces the
 * holder's own OnClickItemListener route. setData swaps the list reference and refreshes, and
 * getItemCount treats a null list as empty.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.DispatcherModule.ui.fragments.AlcMarketplaceFragment;
import driver.cab.com.R;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BottomDriversAdapter extends RecyclerView.Adapter<BottomDriversAdapter.ViewHolder> {

    private Context mContext;
    private List<CustomLocation> results;
    private BottomDriversAdapter listener;
    private AlcMarketplaceFragment fragment;


    public BottomDriversAdapter(Context context, AlcMarketplaceFragment fragment, List<CustomLocation> results) {
        this.mContext = context;
        this.results = results;
        this.fragment = fragment;
    }

    public void setData(List<CustomLocation> results) {
        this.results = new ArrayList<>();
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BottomDriversAdapter.ViewHolder(inflater.inflate(R.layout.list_item_driver_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomLocation model = results.get(position);
        String fullName = model.getDisplayName();
        // Only the text before the first space is shown: "first last" gives "first". A name with
        // no space is shown whole, and a null name throws.
        String[] split = fullName.split(" ");
        holder.text.setText(split[0]);
        // Images are resized to 200 by 200 pixels, with driver_circlized shown while loading.
        Picasso.get().load(model.getProfileImageURL()).resize(200, 200).placeholder(R.drawable.driver_circlized).into(holder.driverImage);

        // The colour comes from the fragment's context, so the fragment must be attached while
        // binding. Status values compare ignoring case, and anything other than "online" or "buzy"
        // gets offline_black.
        if (model.getStatus().get(0).equalsIgnoreCase("online")) {
            holder.driverImage.setBorderColor(fragment.getContext().getResources().getColor(R.color.green));
        } else if (model.getStatus().get(0).equalsIgnoreCase("buzy")) {
            holder.driverImage.setBorderColor(fragment.getContext().getResources().getColor(R.color.red));
        } else {
            holder.driverImage.setBorderColor(fragment.getContext().getResources().getColor(R.color.offline_black));
        }


        // Both branches set alpha, so a recycled item drops any earlier highlight.
        if(model.isSelected()) {
            holder.itemView.setAlpha(1f);
        } else {
            holder.itemView.setAlpha(.5f);
        }

        // This replaces the holder's self-listener from its constructor, so taps reach setDriver
        // with the bind-time position and never reach the holder's onClick.
        holder.itemView.setOnClickListener((view) -> {
            fragment.setDriver(position);
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (results != null) {
            return results.size();
        } else {
            return 0;
        }
    }

    public void setListener(BottomDriversAdapter listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    public List<CustomLocation> getData() {
        return this.results;
    }

    /**
     * onClick reports getLayoutPosition() to its OnClickItemListener when one is set. The
     * adapter's bind replaces it as the item view's click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnClickItemListener listener;
        public TextView text;
        public CircleImageView driverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            driverImage = itemView.findViewById(R.id.driver_image);
            text = itemView.findViewById(R.id.text);
            // Caption font size in sp, applied once per holder.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        }

        public void setListener(OnClickItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onClickItem(getLayoutPosition());
        }

    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

}
