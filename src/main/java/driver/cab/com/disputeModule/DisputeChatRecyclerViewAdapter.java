/*
 * Shows a dispute chat thread as a list of messages, each drawn with one of two row layouts picked
 * by the message's sender type. getItemViewType sorts each position into a type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder back
 * to the matching class and fills in the sender's display name and the message text. The adapter
 * keeps the caller's list by reference, so the caller's later edits show up once the adapter is
 * notified.
 */
package driver.cab.com.disputeModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.DisputeChatModel;

import java.util.List;

public class DisputeChatRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The size and order of this list decide the rows; each position maps straight to one message.
     */
    private final List<DisputeChatModel> mValues;

    public DisputeChatRecyclerViewAdapter(List<DisputeChatModel> items) {
        mValues = items;
    }

    /**
     * View-type codes returned by getItemViewType and passed back to onCreateViewHolder; the two
     * values only need to differ.
     */
    private final int TYPE_RIGHT = 0;
    private final int TYPE_LEFT = 1;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_RIGHT gets the left layout, so the two methods must agree
        // on the codes.
        if (viewType == TYPE_RIGHT) {
            return new ViewHolderRight(inflater.inflate(R.layout.fragment_chat_right, parent, false));
        } else {
            return new ViewHolderLeft(inflater.inflate(R.layout.fragment_chat_left, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The check ignores case, so "driver", "Driver" or "DRIVER" all go to the right layout,
        // and every other type value goes to the left.
        if (mValues.get(position).getType().equalsIgnoreCase("driver")) {
            return TYPE_RIGHT;
        } else {
            return TYPE_LEFT;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The type is worked out again from the same position, so the cast matches the holder
        // class that onCreateViewHolder built for this row's type.
        if (getItemViewType(position) != TYPE_RIGHT) {
            final ViewHolderLeft viewHolderLeft = (ViewHolderLeft) holder;
            viewHolderLeft.mItem = mValues.get(position);
            viewHolderLeft.mName.setText(mValues.get(position).getSender().getDisplayName());
            viewHolderLeft.mMessage.setText(mValues.get(position).getMessage());
        } else {
            final ViewHolderRight viewHolderRight = (ViewHolderRight) holder;
            viewHolderRight.mItem = mValues.get(position);
            viewHolderRight.mName.setText(mValues.get(position).getSender().getDisplayName());
            viewHolderRight.mMessage.setText(mValues.get(position).getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolderRight extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView mMessage;
        public DisputeChatModel mItem;

        public ViewHolderRight(View view) {
            super(view);
            mView = view;
            mName = view.findViewById(R.id.name);
            mMessage = view.findViewById(R.id.message);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mMessage.getText() + "'";
        }
    }

    /**
     * Has the same views as ViewHolderRight but keeps the default toString.
     */
    public class ViewHolderLeft extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView mMessage;
        public DisputeChatModel mItem;

        public ViewHolderLeft(View view) {
            super(view);
            mView = view;
            mName = view.findViewById(R.id.name);
            mMessage = view.findViewById(R.id.message);
        }

    }
}
