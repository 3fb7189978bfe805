package driver.cab.com.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.VideosUrl;
import driver.cab.com.ui.fragments.OnListFragmentInteractionListener;
import driver.cab.com.utils.Utils;

import java.util.List;

/**
 * Rows of tutorial videos (title and link). A tap hands the video to the listener, which opens the
 * player. The list is held by reference, so the caller refills it and notifies.
 */
public class YoutubeVideosAdapter extends RecyclerView.Adapter<YoutubeVideosAdapter.ViewHolder> {

    private final List<VideosUrl> mValues;
    private final OnListFragmentInteractionListener mListener;

    public YoutubeVideosAdapter(List<VideosUrl> items, OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final VideosUrl item = mValues.get(position);
        holder.title.setText(item.getTitle());
        holder.url.setText(item.getUrl());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListFragmentInteraction(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView url;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.video_title);
            url = view.findViewById(R.id.video_url);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            url.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        }
    }
}
