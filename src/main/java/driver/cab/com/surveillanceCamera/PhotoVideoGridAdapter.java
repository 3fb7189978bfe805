/*
 * Fills a RecyclerView grid with snapshot and video records and opens the matching viewer when a
 * cell is tapped. Records without a media URL show a placeholder and a red "Requested At:" bar.
 * Videos get a Glide frame thumbnail and a video badge, and a tap opens NativeVideoPlayerActivity.
 * Photos load through Picasso, and a tap opens FullScreenPreview. setData swaps in a new list and
 * redraws, and each getItemCount call also toggles an optional empty-state view.
 */
package driver.cab.com.surveillanceCamera;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.ui.FullScreenPreview;
import driver.cab.com.utils.DateUtils;

import java.util.List;

public class PhotoVideoGridAdapter extends RecyclerView.Adapter<PhotoVideoGridAdapter.RecyclerViewHolders> {

    /**
     * Held by reference, so the adapter sees later changes to the caller's list once notified.
     */
    private List<SnapshotVideoObject> itemList;
    private Context context;
    private View empty;
    private DriverCameraHistoryFragment fragment;

    public PhotoVideoGridAdapter(Context context, DriverCameraHistoryFragment fragment, List<SnapshotVideoObject> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.fragment = fragment;
    }

    @Override
    public PhotoVideoGridAdapter.RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_snapshot_video, null);
        return new PhotoVideoGridAdapter.RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        // A timestamp that fails to format shows as "N/A" instead of breaking the bind.
        try {
            holder.capturedAt.setText(DateUtils.standardFormat(itemList.get(position).updatedAt));
        } catch (Exception e) {
            e.printStackTrace();
            holder.capturedAt.setText("N/A");
        }
        // Clears any pending Glide load on this recycled view, so an earlier item's thumbnail
        // cannot land on the wrong cell.
        Glide.with(context).clear(holder.image);
        // A null or empty URL marks media that was requested but has not arrived yet.
        if (itemList.get(position).mediaURL == null || itemList.get(position).mediaURL.length() <= 0) {
            holder.videoTag.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.loading_placeholder).into(holder.image);
            holder.bottomLayout.setBackgroundResource(R.drawable.rounded_bottom_red);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.capturedTxt.setText("Requested At:");
        } else {
            // The type is matched case-insensitively, so "Video" and "VIDEO" both count as video.
            if (itemList.get(position).type.equalsIgnoreCase("video")) {
                holder.videoTag.setVisibility(View.VISIBLE);
                // Glide reads the frame time in microseconds, so the cell at layout position 3
                // asks for the frame at 3000 µs.
                long interval = holder.getLayoutPosition() * 1000l;
                RequestOptions options = new RequestOptions().frame(interval);
                Glide.with(context).load(itemList.get(position).mediaURL).apply(options).into(holder.image);
            } else {
                Picasso.get().load(itemList.get(position).mediaURL).into(holder.image);
                holder.videoTag.setVisibility(View.GONE);
            }
            holder.bottomLayout.setBackgroundResource(R.drawable.rounded_bottom_trans_black);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.capturedTxt.setText("Captured At:");
        }

        // The listener keeps the position from bind time and reads the item again at click time.
        // Items still without a URL ignore taps.
        holder.itemView.setOnClickListener(v -> {
            if (itemList.get(position).mediaURL != null && itemList.get(position).mediaURL.length() > 0) {
                if (itemList.get(position).type.equalsIgnoreCase("video")) {
                    Intent nVideoPlayer = new Intent(context, NativeVideoPlayerActivity.class);
                    nVideoPlayer.putExtra(NativeVideoPlayerActivity.URL_LINK, itemList.get(position).mediaURL);
                    nVideoPlayer.putExtra(NativeVideoPlayerActivity.TITLE_TEXT, "Video");
                    context.startActivity(nVideoPlayer);
                } else {
                    // The photo URL is passed under the extra key "ImageView".
                    context.startActivity(new Intent(context, FullScreenPreview.class).putExtra("ImageView", itemList.get(position).mediaURL));
                }
            } else return;
        });
    }

    public void setData(List<SnapshotVideoObject> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Runs on every count query, so the empty view appears exactly when the list has zero
        // items.
        if (empty != null)
            empty.setVisibility(itemList.size() == 0 ? View.VISIBLE : View.GONE);
        return this.itemList.size();
    }

    /**
     * Optional; if no empty view is set, nothing is toggled.
     */
    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Looks up the five child views once, so each bind reuses them.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public ImageView image, videoTag;
        public LinearLayout bottomLayout;
        public TextView capturedAt, capturedTxt;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            image = itemView.findViewById(R.id.img);
            videoTag = itemView.findViewById(R.id.video_tag);
            capturedAt = itemView.findViewById(R.id.captured_at);
            capturedTxt = itemView.findViewById(R.id.captured_txt);
        }
    }
}
