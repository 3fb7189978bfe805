/*
 * Lists support chat threads in a RecyclerView, each row showing a subject, the query text, the
 * formatted creation time and a coloured status. A tap hands the row's ChatList to the listener
 * supplied by the fragment. With a null listener, taps do nothing.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.ChatList;
import driver.cab.com.ui.fragments.ChatMainFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

public class ChatThreadAdapter extends RecyclerView.Adapter<ChatThreadAdapter.ViewHolder> {

    /**
     * Only the reference is final. The list's contents can change, and the owner must call a
     * notify method for rows to update.
     */
    private final List<ChatList> mValues;
    private final ChatMainFragment.OnListFragmentInteractionListener mListener;

    public ChatThreadAdapter(List<ChatList> items, ChatMainFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bound item is stored on the holder so the click handler reports whichever thread the
        // row currently shows.
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).getSubject());
        holder.mContentView.setText(mValues.get(position).getQuery());

        // If formatting fails, the time is cleared, so a recycled row does not keep the time it
        // showed before.
        try {
            holder.mTime.setText(DateUtils.standardFormat(mValues.get(position).getCreated()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mTime.setText("");
        }

        // getStatus must be non-null. The comparison ignores case, and both branches capitalise
        // each word, so only the colour differs: "open" shows in button_pressed and any other
        // status in red. For example, "closed" shows "Closed" in red.
        if (mValues.get(position).getStatus().equalsIgnoreCase("open")) {
            holder.mStatus.setText(Utils.everyFirstLetterOfWordCap(mValues.get(position).getStatus()));
            // The colour is resolved from the application context, so it does not depend on the
            // row's own context.
            holder.mStatus.setTextColor(ContextCompat.getColor(MyApplication.getApplication(), R.color.button_pressed));
        } else {
            holder.mStatus.setText(Utils.everyFirstLetterOfWordCap(mValues.get(position).getStatus()));
            holder.mStatus.setTextColor(ContextCompat.getColor(MyApplication.getApplication(), R.color.red));
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {

                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public final TextView mStatus;

        public final TextView mTime;
        public ChatList mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // This view shows the thread subject, set in onBindViewHolder.
            mIdView = (TextView) view.findViewById(R.id.id);
            mTime = (TextView) view.findViewById(R.id.time);

            mStatus = (TextView) view.findViewById(R.id.status);
            mContentView = (TextView) view.findViewById(R.id.content);
        }

    }
}
