package driver.cab.com.disputeModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;

import java.util.List;

/**
 * Horizontal row of quick-reply texts above the dispute chat input. A tap puts the text into the
 * message field of the chat fragment.
 */
public class TagMessageAdapter extends RecyclerView.Adapter<TagMessageAdapter.ViewHolder> {

    private final DisputeChatFragment fragment;
    private final List<String> tags;

    public TagMessageAdapter(DisputeChatFragment fragment, List<String> tags) {
        this.fragment = fragment;
        this.tags = tags;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String tag = tags.get(position);
        holder.tagTV.setText(tag);
        holder.itemView.setOnClickListener(v -> fragment.setTagTofield(tag));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tagTV;

        public ViewHolder(View itemView) {
            super(itemView);
            tagTV = itemView.findViewById(R.id.tag_text);
        }
    }
}
