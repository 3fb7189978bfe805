/*
 * Shows a chat conversation as a list of message rows, choosing one of two row layouts for each
 * message. getItemViewType marks a message whose type equals "driver" in any letter case as a
 * right-hand row and every other message as a left-hand row. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it with the sender name and either an
 * image loaded from the server or the message text.
 */
package driver.cab.com.chatModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.ChatModel;
import driver.cab.com.utils.APIUtils;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ChatModel}
 */
public class MyChatRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct so left and right rows get separate layouts and
     * recycled holders are never mixed between them.
     */
    private final int TYPE_RIGHT = 0;
    private final int TYPE_LEFT = 1;
    /**
     * Kept by reference, not copied: getItemCount and every bind read this list directly, so
     * positions stay valid only if the caller notifies the adapter after changing it.
     */
    private final List<ChatModel> mValues;
    private final OnChatListFragmentInteractionListener mListener;

    public MyChatRecyclerViewAdapter(List<ChatModel> items, OnChatListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        // RecyclerView only hands a holder to onBindViewHolder for a position of the same view
        // type, which is what lets onBindViewHolder cast without checking the holder's class.
        if (viewType == TYPE_RIGHT){
            return  new ViewHolderRight(inflater.inflate(R.layout.fragment_chat_right,parent,false));
        }else {
            return new ViewHolderLeft(inflater.inflate(R.layout.fragment_chat_left,parent,false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mValues.get(position).getType().equalsIgnoreCase("driver")){
            return TYPE_RIGHT;
        }else {
            return TYPE_LEFT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputes the view type from the same item, so the branch taken matches the holder
        // class that onCreateViewHolder built for this type.
        if (getItemViewType(position)== TYPE_RIGHT){
            ViewHolderRight holderRight = (ViewHolderRight)holder;
            holderRight.mItem = mValues.get(position);
            holderRight.mName.setText(mValues.get(position).getSender().getDisplayName());
            // A non-empty media path takes precedence over the text: a message with both shows
            // only the image, while a null or empty media value falls back to the text layout.
            if (mValues.get(position).getMedia() != null && mValues.get(position).getMedia().length()> 0){
                // Both layouts are set on every bind because holders are recycled; without the
                // reset, a row that last showed an image could keep its media layout visible for a
                // text message.
                holderRight.txtlayout.setVisibility(View.GONE);
                holderRight.mediaLayout.setVisibility(View.VISIBLE);
                // The stored media value is a path appended after a slash, e.g. media
                // "uploads/a.jpg" gives SERVER_IP + "/uploads/a.jpg".
                String url = APIUtils.SERVER_IP+"/"+mValues.get(position).getMedia();
                // Picasso shows the placeholder until the download finishes and cancels any
                // earlier request aimed at the same ImageView, so a recycled row does not end up
                // showing the previous message's image.
                Picasso.get().load(url).placeholder(R.drawable.loading_placeholder).into(holderRight.mMedia);
            }else {
                holderRight.txtlayout.setVisibility(View.VISIBLE);
                holderRight.mediaLayout.setVisibility(View.GONE);
                holderRight.mMessage.setText(mValues.get(position).getMessage());
            }
        }else {
            // Mirrors the right-hand branch step for step; any change to how messages are shown
            // has to be made in both branches.
            ViewHolderLeft holderLeft = (ViewHolderLeft)holder;
            holderLeft.mItem = mValues.get(position);
            holderLeft.mName.setText(mValues.get(position).getSender().getDisplayName());
            if (mValues.get(position).getMedia() != null && mValues.get(position).getMedia().length()> 0){
                holderLeft.txtlayout.setVisibility(View.GONE);
                holderLeft.mediaLayout.setVisibility(View.VISIBLE);
                String url = APIUtils.SERVER_IP+"/"+mValues.get(position).getMedia();
                Picasso.get().load(url).placeholder(R.drawable.loading_placeholder).into(holderLeft.mMedia);
            }else {
                holderLeft.txtlayout.setVisibility(View.VISIBLE);
                holderLeft.mediaLayout.setVisibility(View.GONE);
                holderLeft.mMessage.setText(mValues.get(position).getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holder for right-hand rows. Both holders look up the same view ids, so both row layouts must
     * define name, message, media, txt_layout and media_layout.
     */
    public class ViewHolderRight extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView mMessage;
        public ChatModel mItem;
        public ImageView mMedia;
        public LinearLayout txtlayout;
        public LinearLayout mediaLayout;

        public ViewHolderRight(View view) {
            super(view);
            mView = view;
            mName = (TextView) view.findViewById(R.id.name);
            mMessage = (TextView) view.findViewById(R.id.message);
            mMedia = view.findViewById(R.id.media);
            txtlayout = view.findViewById(R.id.txt_layout);
            mediaLayout = view.findViewById(R.id.media_layout);
        }

        @Override
        public String toString() {
            // Appends the currently bound message text to the default description, which makes
            // holders recognisable in debug output.
            return super.toString() + " '" + mMessage.getText() + "'";
        }
    }

    public class ViewHolderLeft extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView mMessage;
        public ChatModel mItem;
        public ImageView mMedia;
        public LinearLayout txtlayout;
        public LinearLayout mediaLayout;

        public ViewHolderLeft (View view) {
            super(view);
            mView = view;
            mName = (TextView) view.findViewById(R.id.name);
            mMessage = (TextView) view.findViewById(R.id.message);
            mMedia = view.findViewById(R.id.media);
            txtlayout = view.findViewById(R.id.txt_layout);
            mediaLayout = view.findViewById(R.id.media_layout);
        }
    }
}
