/*
 * Shows trip snapshots as image cards captioned with a status and a capture time. Image data
 * arrives as base64 PNG text from getImageSrc and is decoded into a bitmap on each bind; entries
 * without image data show a placeholder with the caption bar hidden. Tapping an entry that has
 * image data opens the fragment's image viewer with the raw image string and the row's caption.
 * getItemCount also toggles an optional empty view set through setEmpty.
 */
package driver.cab.com.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.TripSnapshotObject;
import driver.cab.com.ui.fragments.MarketplaceDetailsFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TripsSnapsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;
    List<TripSnapshotObject> list;
    private View empty;
    private MarketplaceDetailsFragment fragment;

    public TripsSnapsAdapter(Activity context, MarketplaceDetailsFragment marketplaceDetailsFragment, List<TripSnapshotObject> list) {
        this.context = context;
        this.list = list;
        this.fragment = marketplaceDetailsFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(this.context).inflate(R.layout.list_item_snaps, parent, false);
        return new RecyclerViewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewViewHolder holder_ = (RecyclerViewViewHolder) holder;
        try {
            // The caption is the capitalized status, " - ", and the creation time in
            // DateUtils.standardFormat; any exception while building it shows "N/A" instead.
            String status = Utils.capitalizedWord(list.get(position).getStatus()) + " - " + DateUtils.standardFormat(list.get(position).getCreatedAt());
            holder_.capturedAt.setText(status);
        } catch (Exception e) {
            e.printStackTrace();
            holder_.capturedAt.setText("N/A");
        }

        // The video tag is hidden and the captured text cleared on every bind, so a recycled row
        // keeps nothing from its previous entry.
        holder_.videoTag.setVisibility(View.GONE);

        holder_.capturedTxt.setText("");

        if (list.get(position).getImageSrc() != null && list.get(position).getImageSrc().length() > 0) {
            // Removes the PNG data URI prefix so only the base64 payload remains; a string with
            // any other prefix is decoded with that prefix still in place.
            String base64Data = list.get(position).getImageSrc().replace("data:image/png;base64,","");

            byte[] btDataFile = Base64.decode(base64Data, Base64.NO_WRAP);
            // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image,
            // and setImageBitmap then shows no image.
            Bitmap myBitmap = BitmapFactory.decodeByteArray(btDataFile, 0, btDataFile.length);

            holder_.image.setImageBitmap(myBitmap);

            // With an image, the caption bar is shown on a translucent dark background.
            holder_.bottomLayout.setBackgroundResource(R.drawable.rounded_bottom_trans_black);
            holder_.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // Without image data, a placeholder is loaded through Picasso and the caption bar is
            // hidden.
            Picasso.get().load(R.drawable.loading_placeholder).into(holder_.image);
            holder_.bottomLayout.setBackgroundResource(R.drawable.rounded_bottom_red);
            holder_.bottomLayout.setVisibility(View.GONE);
            holder_.capturedTxt.setText("");
        }

        holder.itemView.setOnClickListener(view -> {
            try {
                // The check is repeated at tap time. The viewer gets the full image string, prefix
                // included, and the caption this row is showing.
                if (list.get(position).getImageSrc() != null && list.get(position).getImageSrc().length() > 0) {
                    fragment.showImageViewerDialog(list.get(position).getImageSrc(), holder_.capturedAt.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (empty != null) {
            empty.setVisibility((list.size() == 0) ? View.VISIBLE : View.GONE);
        }
        return list.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public void setData(List<TripSnapshotObject> data) {
        list = new ArrayList<>();
        // Only the reference is kept; the list is redrawn from the new data.
        list = data;
        notifyDataSetChanged();
    }


    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public ImageView videoTag;
        public TextView capturedAt;
        public LinearLayout bottomLayout;
        public TextView capturedTxt;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            image = itemView.findViewById(R.id.img);
            videoTag = itemView.findViewById(R.id.video_tag);
            capturedAt = itemView.findViewById(R.id.captured_at);
            capturedTxt = itemView.findViewById(R.id.captured_txt);
        }
    }
}
