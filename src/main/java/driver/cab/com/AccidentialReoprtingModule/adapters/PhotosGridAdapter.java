/*
 * Shows accident photos and videos as a grid. Each cell is filled from a File, or from a stored
 * path when the File is missing, and tapping a cell hands its position to
 * PhotosGridFragment.deleteImage. An optional empty-state view is shown or hidden whenever the
 * adapter reports its size.
 */
package driver.cab.com.AccidentialReoprtingModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.AccidentialReoprtingModule.fragments.PhotosGridFragment;
import driver.cab.com.AccidentialReoprtingModule.models.PhotoInfo;
import driver.cab.com.R;

import java.io.File;
import java.util.List;

public class PhotosGridAdapter extends RecyclerView.Adapter<PhotosGridAdapter.RecyclerViewHolders> {

    private List<PhotoInfo> itemList;
    private Context context;
    private View empty;
    private PhotosGridFragment fragment;

    public PhotosGridAdapter(Context context, PhotosGridFragment fragment, List<PhotoInfo> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.fragment=fragment;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_photo, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        try {
            // Prefers the stored File and falls back to a File built from the stored path when the
            // File is null or no longer on disk.
            File file = itemList.get(position).getPhotoFile();
            if (file == null || !file.exists())
                file = new File(itemList.get(position).getPhotoPath());

            // Videos use the item's prebuilt thumbnail and show the video badge. Images are loaded
            // from disk by Picasso with the badge hidden.
            if (itemList.get(position).isVideoFile()) {
                holder.image.setImageBitmap(itemList.get(position).getVideoThumbnail());
                holder.videoTag.setVisibility(View.VISIBLE);
            } else if (file != null) {
                holder.videoTag.setVisibility(View.GONE);
                Picasso.get().load(file).into(holder.image);
            }
        } catch (Exception e) {
            // A failure while binding is printed and the cell is left with whatever it showed
            // before.
            e.printStackTrace();
        }

        // Deletion goes through the fragment, which owns the list; the adapter does not change
        // itself here.
        holder.itemView.setOnClickListener(v-> fragment.deleteImage(position));
    }

    public void setData(List<PhotoInfo> items) {
        this.itemList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView queries the count on layout and data changes, so the empty view tracks the
        // list. For example, 0 items makes it visible and 3 items hides it.
        if (empty != null)
            empty.setVisibility((itemList.size() == 0) ? View.VISIBLE : View.GONE);
        return this.itemList.size();
    }


    /**
     * With no empty view set, the count is returned without toggling any view.
     */
    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public ImageView image,videoTag;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            videoTag = itemView.findViewById(R.id.video_tag);
        }

    }

}
