/*
 * Abstract RecyclerView adapter that shows document pictures with a caption. Subclasses supply
 * onListFragmentInteraction for row taps and onImageRemoveInteraction for when the cross removes
 * an item. Every row uses ViewHolder, and isFromDoccumentsActivity picks the layout. Picasso loads
 * the image from the item's drawable when getImaeg64 is empty, and otherwise from an https URL or
 * a local file path. Tapping the picture opens the viewer only when the hosting activity is
 * DocumentsActivity.
 */
package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.dummy.ModelSignUpPicture;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.List;

public abstract class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, so removing an item with the cross also changes the caller's list.
     */
    private final List<ModelSignUpPicture> mValues;
    private final int COUSTOME_VIEW = 0;
    private final int TYPE_NORMAL = 1;
    private Context context;
    private Activity activity;
    private boolean isFromDoccumentsActivity;

    /**
     * Constructor to Set data to each view
     */
    public MyItemRecyclerViewAdapter(Context items, List<ModelSignUpPicture> itemdata, boolean isFromDoccumentsActivity) {
        mValues = itemdata;
        this.context = items;
        this.isFromDoccumentsActivity = isFromDoccumentsActivity;

        // The context passed in must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    public class ViewCoustom extends RecyclerView.ViewHolder {
        public final LinearLayout mainLayout;

        public ViewCoustom(View view) {
            super(view);
            mainLayout = (LinearLayout) view.findViewById(R.id.main);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView picture;
        public final ImageView edit,cross;
        public final ImageView icon;
        public final TextView mContentView;
        public ModelSignUpPicture mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            picture = (ImageView) view.findViewById(R.id.image);
            edit = (ImageView) view.findViewById(R.id.edit);
            cross = (ImageView) view.findViewById(R.id.cross);
            icon = (ImageView) view.findViewById(R.id.icon);
            mContentView = (TextView) view.findViewById(R.id.content);
            // The caption size comes from Utils.getBodyFontSize and is applied in sp.
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());



        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Both branches build the same ViewHolder class; viewType does not affect the choice.
        if (isFromDoccumentsActivity) {
            return new ViewHolder(mInflater.inflate(R.layout.fragment_item3_two, parent, false));
        } else {
            return new ViewHolder(mInflater.inflate(R.layout.fragment_item3, parent, false));

        }


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);
        // The cast holds because onCreateViewHolder only returns ViewHolder.
        final ViewHolder normalHolder = ((ViewHolder) holder);
        normalHolder.mItem = mValues.get(position);
        normalHolder.mContentView.setText(mValues.get(position).content);
        // An empty image string means the item's drawable is shown and the cross is hidden.
        // Otherwise isStatus decides whether the cross is visible.
        if (TextUtils.isEmpty(mValues.get(position).getImaeg64())) {
            Picasso.get().load(mValues.get(position).getDrawable())
                    .placeholder(R.drawable.doc_placeholder)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(normalHolder.picture);
            normalHolder.cross.setVisibility(View.GONE);
        } else {
            if (mValues.get(position).isStatus()) {
                showImage(normalHolder, position);
                normalHolder.cross.setVisibility(View.VISIBLE);
            } else {
                normalHolder.cross.setVisibility(View.GONE);
                showImage(normalHolder, position);
            }
        }
        normalHolder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof DocumentsActivity) {
                    ((DocumentsActivity) activity).showImageViewerDialog(mValues.get(position));
                }
            }
        });

        normalHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time. Removing an item calls notifyDataSetChanged,
                // which rebinds the rows, so the captured positions are refreshed.
                onListFragmentInteraction(normalHolder.mItem, position);
            }
        });

        normalHolder.cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the holder's live position. NO_POSITION means the row is being removed or
                // is waiting for layout, so the tap is ignored.
                int currentPosition = normalHolder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is removed and the list refreshed first. The subclass is then told
                // which item was removed and the index it had.
                mValues.remove(currentPosition);
                MyItemRecyclerViewAdapter.this.notifyDataSetChanged();
                onImageRemoveInteraction(normalHolder.mItem, currentPosition);
            }
        });

    }

    private void showImage(ViewHolder normalHolder, final int position) {
        if (mValues.get(position).getImaeg64().startsWith("https://")) {
            Picasso.get().load(mValues.get(position).getImaeg64())
                    .placeholder(R.drawable.doc_placeholder)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(normalHolder.picture);
        } else {
            File f=new File(mValues.get(position).getImaeg64());
            Picasso.get().load(f)
                    .placeholder(R.drawable.doc_placeholder)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(normalHolder.picture);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for every position.
        int TYPE_NORMAL = 1;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public abstract void onListFragmentInteraction(ModelSignUpPicture item, int position);

    public abstract void onImageRemoveInteraction(ModelSignUpPicture item, int position);
}
