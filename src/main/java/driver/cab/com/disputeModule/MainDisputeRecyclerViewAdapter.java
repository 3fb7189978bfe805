/*
 * Lists support and dispute conversations as job cards, each showing the disputed job's type,
 * creation time, addresses, track id and dispute status. onBindViewHolder fills a card from the
 * SupportChatList at its position. When a job is attached, it also sets a click that passes that
 * item to the listener given by DisputeChatMainFragmen. Rows without a job are blanked and made
 * non-clickable, because a recycled holder would otherwise keep an earlier row's text and
 * listener.
 */
package driver.cab.com.disputeModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.SupportChatList;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

public class MainDisputeRecyclerViewAdapter extends RecyclerView.Adapter<MainDisputeRecyclerViewAdapter.ViewHolder> {

    private final List<SupportChatList> mValues;
    /**
     * May be null; the click handler checks it before each call.
     */
    private final DisputeChatMainFragmen.OnListFragmentInteractionListener mListener;

    public MainDisputeRecyclerViewAdapter(List<SupportChatList> items,
                                          DisputeChatMainFragmen.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_static_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stored on the holder so the click handler reads whatever item the holder shows at click
        // time, not a value captured separately.
        holder.mItem = mValues.get(position);
        // When getJob() is null, the card's text fields are cleared and no click listener is attached.
        if (mValues.get(position).getJob() != null) {
            // When the job type is null, jobType is not written and keeps its current text.
            if (mValues.get(position).getJob().getJobType() != null) {
                holder.jobType.setText(Utils.getjob(mValues.get(position).getJob().getJobType()));
            }
            // If formatting fails, the stack trace is printed and jobTime keeps its current text,
            // while the rest of the card is still filled.
            try {
                holder.jobTime.setText(DateUtils.standardFormat(mValues.get(position).getCreated()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.addressDes.setText(mValues.get(position).getJob().getJobDestinationAddress());
            holder.addressPickup.setText(mValues.get(position).getJob().getJobOriginAddress());

            holder.invoiceId.setText(mValues.get(position).getJob().getTrackId());
            // The text and the color both come from the same dispute status string;
            // Utils.getStatusColor gives a color resource id that is resolved through the card's
            // resources.
            holder.status.setText(Utils.capitalizedWord(mValues.get(position).getJobDisputeStatus()));
            holder.status.setTextColor(holder.itemView.getResources().getColor(Utils.getStatusColor(mValues.get(position).getJobDisputeStatus())));
            // Each bind sets a fresh listener, which replaces the one left from the holder's
            // previous row.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onListFragmentInteraction(holder.mItem);
                    }
                }
            });
        } else {
            // Every field is cleared and the listener removed so that a recycled card shows
            // nothing from the row it showed before.
            holder.jobType.setText("");
            holder.jobTime.setText("");
            holder.addressDes.setText("");
            holder.addressPickup.setText("");
            holder.invoiceId.setText("");
            holder.status.setText("");
            holder.mView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the views of the shared common_static_card layout, looked up once when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private TextView jobType;
        private TextView jobTime;
        private TextView addressDes;
        private TextView addressPickup;
        private TextView invoiceId;
        private TextView status;
        private LinearLayout mainLayout;
        private SupportChatList mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            jobType = view.findViewById(R.id.job_type);
            jobTime = view.findViewById(R.id.job_time);
            addressDes = view.findViewById(R.id.address_des);
            addressPickup = view.findViewById(R.id.pick_address);
            invoiceId = view.findViewById(R.id.invoice);
            status = view.findViewById(R.id.status);
            mainLayout = view.findViewById(R.id.main);
        }

    }
}
