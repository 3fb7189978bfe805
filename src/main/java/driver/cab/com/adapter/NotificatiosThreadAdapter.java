/*
 * Shows driver alerts as cards with message, formatted time and title. The list is given once to
 * the constructor and never replaced, so the adapter reflects changes made to that same list.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.response.DriverAlertModel;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

public class NotificatiosThreadAdapter extends RecyclerView.Adapter<NotificatiosThreadAdapter.ViewHolder> {

    /**
     * Read on every bind and count; since the reference is final, updates must be made in the
     * caller's list followed by a notify call.
     */
    private final List<DriverAlertModel> mValues;

    public NotificatiosThreadAdapter(List<DriverAlertModel> items) {
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_notification_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);
        holder.mContentView.setText(mValues.get(position).getMessage());
        // If the date cannot be formatted, the time view is cleared so that a recycled
        // holder does not show another row's time.
        try {
            holder.mTime.setText(DateUtils.standardFormat(mValues.get(position).getCreated()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mTime.setText("");
        }
        // The title passes through Utils.everyFirstLetterOfWordCap before display.
        holder.mTittle.setText(Utils.everyFirstLetterOfWordCap(mValues.get(position).getTitle()));
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, since size() is called on it directly.
        return mValues.size();
    }

    /**
     * Looks up the card's three text views once when it is inflated; mItem records the alert last
     * bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTime;
        public final TextView mTittle;
        public final TextView mContentView;
        public DriverAlertModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTime = (TextView) view.findViewById(R.id.time);
            mTittle = (TextView) view.findViewById(R.id.tittle);
            mContentView = (TextView) view.findViewById(R.id.content);
        }
    }
}
