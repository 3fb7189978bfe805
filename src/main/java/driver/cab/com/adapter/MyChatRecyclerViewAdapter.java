/*
 * Displays chat messages, placing a message on the right when its sender id matches the logged-in
 * user's profile id and on the left otherwise. Each row shows the sender name, a timestamp and
 * either the text or an image loaded with Picasso from APIUtils.SERVER_IP plus "/" plus the media
 * path. Tapping the text copies it to the clipboard, reducing a vehicle tracking message to just
 * the number. Tapping the image opens FullScreenPreview with the image URL. Font sizes come from
 * Utils and are set once when each holder is created, not on every bind.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.ChatModel;
import driver.cab.com.ui.FullScreenPreview;
import driver.cab.com.chatModule.OnChatListFragmentInteractionListener;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.List;

public class MyChatRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ChatModel> mValues;
    private final OnChatListFragmentInteractionListener mListener;
    /**
     * getItemViewType returns only TYPE_RIGHT or TYPE_LEFT. onCreateViewHolder builds the right
     * layout for TYPE_RIGHT and the left layout for every other value.
     */
    private final int TYPE_RIGHT = 0, TYPE_LEFT = 1, TYPE_LEFT_IMAGE = 2, TYPE_RIGHT_IMAGE = 3;

    public MyChatRecyclerViewAdapter(List<ChatModel> items, OnChatListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        if (viewType == TYPE_RIGHT) {
            view = inflater.inflate(R.layout.fragment_chat_right, parent, false);
            return new ViewHolderRight(view);
        } else {
            view = inflater.inflate(R.layout.fragment_chat_left, parent, false);
            return new ViewHolderLeft(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The sender's id is compared case-insensitively with the stored profile id through the
        // application context, so every message must carry a sender.
        if (mValues.get(position).getSender().get_id().equalsIgnoreCase(UserData.getProfileInfo(MyApplication.getApplication()).getId())) {
            return TYPE_RIGHT;
        } else {
            return TYPE_LEFT;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {

        // Recomputing the view type here yields the same answer as at creation, which keeps the
        // cast to ViewHolderRight matching the holder RecyclerView supplied.
        if (getItemViewType(position) == TYPE_RIGHT) {
            final ViewHolderRight holder = (ViewHolderRight) h;
            holder.mItem = mValues.get(position);
            holder.mName.setText(mValues.get(position).getSender().getDisplayName());
            // If formatting fails, the exception is printed and the timestamp is cleared.
            try {
                holder.driverName.setText(DateUtils.standardFormat(mValues.get(position).getCreated()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.driverName.setText("");
            }

            // A non-empty media path hides the text block and shows the image. For example, media
            // "uploads/a.jpg" loads SERVER_IP + "/uploads/a.jpg", with loading_placeholder shown
            // until it arrives.
            if (mValues.get(position).getMedia() != null && mValues.get(position).getMedia().length() > 0) {
                System.out.println("==holderrightt=="+mValues.get(position).getMedia());
                holder.txtlayout.setVisibility(View.GONE);
                holder.mediaLayout.setVisibility(View.VISIBLE);
                String mediaURL = APIUtils.SERVER_IP + "/" + mValues.get(position).getMedia();
                Picasso.get().load(mediaURL).placeholder(R.drawable.loading_placeholder).into(holder.mMedia);
            } else {
                holder.txtlayout.setVisibility(View.VISIBLE);
                holder.mediaLayout.setVisibility(View.GONE);
                holder.mMessage.setText(mValues.get(position).getMessage());
            }

            // For a message containing "Vehicle Tracking Number:", the part between the first and
            // second colon is copied with every space removed. For example, "Vehicle Tracking
            // Number: AB 12" copies "AB12". Any other message is copied whole.
            holder.txtlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String contentToCopy = "";
                    if (mValues.get(position).getMessage().contains("Vehicle Tracking Number:")) {
                        contentToCopy = mValues.get(position).getMessage().split(":", -1)[1].replace(" ", "");
                    } else {
                        contentToCopy = mValues.get(position).getMessage();
                    }
                    System.out.println("=================" + contentToCopy);
                    Utils.copyToClipboard(holder.itemView.getContext(), contentToCopy);
                }
            });

            // Rebuilds the same URL used for loading and opens it full screen.
            holder.mMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFullScreen(holder, APIUtils.SERVER_IP + "/" + mValues.get(position).getMedia());
                }
            });

        } else {
            // The left side repeats the sender name in adminName, followed by three spaces and the
            // timestamp; if formatting fails, the name alone.
            final ViewHolderLeft holder = (ViewHolderLeft) h;
            holder.mItem = mValues.get(position);
            holder.mName.setText(mValues.get(position).getSender().getDisplayName());
            try {
                holder.adminName.setText(mValues.get(position).getSender().getDisplayName() + "   " + DateUtils.standardFormat(mValues.get(position).getCreated()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.adminName.setText(mValues.get(position).getSender().getDisplayName());
            }
            // Same media-or-text switch as the right side, using the left holder's views.
            if (mValues.get(position).getMedia() != null && mValues.get(position).getMedia().length() > 0) {
                System.out.println("==holderleft=="+mValues.get(position).getMedia());
                holder.txtlayout.setVisibility(View.GONE);
                holder.mediaLayout.setVisibility(View.VISIBLE);
                String mediaURL = APIUtils.SERVER_IP + "/" + mValues.get(position).getMedia();
                Picasso.get().load(mediaURL).placeholder(R.drawable.loading_placeholder).into(holder.mMedia);
            } else {
                holder.txtlayout.setVisibility(View.VISIBLE);
                holder.mediaLayout.setVisibility(View.GONE);
                holder.mMessage.setText(mValues.get(position).getMessage());
            }

            // Same copy rule as the right side: a tracking-number message yields only the number
            // with its spaces removed.
            holder.txtlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String contentToCopy = "";
                    if (mValues.get(position).getMessage().contains("Vehicle Tracking Number:")) {
                        contentToCopy = mValues.get(position).getMessage().split(":", -1)[1].replace(" ", "");
                    } else {
                        contentToCopy = mValues.get(position).getMessage();
                    }
                    System.out.println("=================" + contentToCopy);
                    Utils.copyToClipboard(holder.itemView.getContext(), contentToCopy);
                }
            });

            holder.mMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFullScreen(holder, APIUtils.SERVER_IP + "/" + mValues.get(position).getMedia());
                }
            });
        }

    }

    /**
     * Starts FullScreenPreview from the row's own context, passing the full image URL under the
     * extra key "ImageView".
     */
    private void openFullScreen(RecyclerView.ViewHolder holder, String mediaURL) {
        Context context = holder.itemView.getContext();
        context.startActivity(new Intent(context, FullScreenPreview.class).putExtra("ImageView", mediaURL));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holder for the current user's messages; driverName shows the formatted timestamp, not a
     * name.
     */
    public class ViewHolderRight extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView driverName;
        public final TextView mMessage;
        public ChatModel mItem;
        public ImageView mMedia;
        public LinearLayout txtlayout;
        public LinearLayout mediaLayout;

        public ViewHolderRight(View view) {
            super(view);
            mView = view;
            mName = (TextView) view.findViewById(R.id.name);
            driverName = (TextView) view.findViewById(R.id.driver_name);
            mMessage = (TextView) view.findViewById(R.id.message);
            mMedia = view.findViewById(R.id.media);
            txtlayout = view.findViewById(R.id.txt_layout);
            mediaLayout = view.findViewById(R.id.media_layout);
            // Caption size goes to the timestamp, header size to the sender name and body size to
            // the message text.
            driverName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }

        @Override
        public String toString() {
            // Appends the current message text in single quotes to the default holder description.
            return super.toString() + " '" + mMessage.getText() + "'";
        }
    }

    /**
     * Holder for other senders' messages; adminName shows the sender name followed by the
     * timestamp.
     */
    public class ViewHolderLeft extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView mMessage;
        public final TextView adminName;
        public ChatModel mItem;
        public ImageView mMedia;
        public LinearLayout txtlayout;
        public LinearLayout mediaLayout;

        public ViewHolderLeft(View view) {
            super(view);
            mView = view;
            mName = (TextView) view.findViewById(R.id.name);
            mMessage = (TextView) view.findViewById(R.id.message);
            adminName = (TextView) view.findViewById(R.id.admin_name);
            mMedia = view.findViewById(R.id.media);
            txtlayout = view.findViewById(R.id.txt_layout);
            mediaLayout = view.findViewById(R.id.media_layout);
            // Applies the same caption, header and body sizes as the right holder, with the
            // caption size going to adminName.
            adminName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }
}
