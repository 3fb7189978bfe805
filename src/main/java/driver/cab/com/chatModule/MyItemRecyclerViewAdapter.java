/*
 * Lists chat threads, binding each ChatList's subject, query text, short creation date and a
 * coloured status badge into one row layout. Tapping a row passes that row's ChatList to the
 * listener supplied by ChatMainFragment, when one was given.
 */
package driver.cab.com.chatModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.ChatList;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    private final List<ChatList> mValues;
    private final ChatMainFragment.OnListFragmentInteractionListener mListener;

    public MyItemRecyclerViewAdapter(List<ChatList> items, ChatMainFragment.OnListFragmentInteractionListener listener) {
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
        // Stored on the holder so the click handler below reports the item bound most recently,
        // not whatever sat at this position when the listener was first attached.
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).getSubject());
        holder.mContentView.setText(mValues.get(position).getQuery());
        // A bad or missing created date is logged and mTime is cleared.
        try {
            // Formatted with the pattern "MMM dd", meaning a short month name followed by a
            // two-digit day.
            holder.mTime.setText(DateUtils.parseIso(mValues.get(position).getCreated()).toString("MMM dd"));
        } catch (Exception e){
            // Clearing is needed because holders are recycled; otherwise the previous row's date
            // would stay visible.
            holder.mTime.setText("");
            e.printStackTrace();
        }

        // Only a status equal to "open" in any letter case gets the button_pressed colour; every
        // other status, including unknown ones, is shown on orange. Both branches set the same
        // text.
        if (mValues.get(position).getStatus().equalsIgnoreCase("open")){
            holder.mStatus.setText(Utils.everyFirstLetterOfWordCap(mValues.get(position).getStatus()));
            // The colour is resolved through the application context, so binding does not depend
            // on the row's own Context.
            holder.mStatus.setBackgroundColor(ContextCompat.getColor(MyApplication.getApplication(),R.color.button_pressed));
        }else {
            holder.mStatus.setText(Utils.everyFirstLetterOfWordCap(mValues.get(position).getStatus()));
            holder.mStatus.setBackgroundColor(ContextCompat.getColor(MyApplication.getApplication(),R.color.orange));
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case taps are ignored.
                if (null != mListener) {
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
        public final TextView mTime;
        public final TextView mStatus;
        public ChatList mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.id);
            mTime = (TextView) view.findViewById(R.id.time);
            mStatus = (TextView) view.findViewById(R.id.status);
            mContentView = (TextView) view.findViewById(R.id.content);
        }
    }
}
