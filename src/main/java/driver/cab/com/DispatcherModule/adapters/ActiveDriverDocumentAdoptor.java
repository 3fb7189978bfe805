/*
 * Shows a list of UserDocumentInfo entries as RecyclerView rows, each with the document name and
 * an image that Picasso loads from the document URL, falling back to a placeholder. The adapter
 * keeps both the list and the ActiveDriverDocumentActivity by reference. Tapping a row hands that
 * row's entry back to the activity's showImageViewerDialog. The camera icon in the inflated row
 * layout is hidden on every bind.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverDocumentActivity;
import driver.cab.com.R;
import driver.cab.com.communication.models.UserDocumentInfo;
import driver.cab.com.utils.Utils;

import java.util.List;

public class ActiveDriverDocumentAdoptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the caller's list as is, so changes the caller makes to it show up only
     * after a notify call.
     */
    private final List<UserDocumentInfo> mValues;
    private ActiveDriverDocumentActivity context;


    public ActiveDriverDocumentAdoptor(ActiveDriverDocumentActivity context, List<UserDocumentInfo> items) {
        mValues = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.fragment_item3_two, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder documentHolder = (ViewHolder) holder;
        // The inflated layout includes a camera icon, and this adapter hides it for every row.
        documentHolder.camera.setVisibility(View.GONE);

        // Picasso loads only a non-null, non-empty URL and shows doc_placeholder while the load is
        // in progress.
        if (mValues.get(position).getDocumentUrl() != null && !mValues.get(position).getDocumentUrl().isEmpty() ) {
            Picasso.get().load(mValues.get(position).getDocumentUrl()).placeholder(R.drawable.doc_placeholder).into(documentHolder.picture);
        } else {
            // Cancelling first stops a pending load started for a recycled row from later
            // replacing the placeholder with another document's image.
            Picasso.get().cancelRequest(documentHolder.picture);
            documentHolder.picture.setImageResource(R.drawable.doc_placeholder);
        }
        // When the name is null, the TextView's text is left unchanged.
        if (mValues.get(position).getDocumentName() != null ) {
            documentHolder.mContentView.setText(mValues.get(position).getDocumentName());
        }


        // The listener captures the bound position and, when tapped, reads the entry at that index
        // in mValues.
        documentHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mValues.get(position) != null) {
                    context.showImageViewerDialog(mValues.get(position));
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

        public ImageView picture;
        public ImageView camera;
        public final TextView mContentView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            picture = (ImageView) view.findViewById(R.id.image);
            camera = (ImageView) view.findViewById(R.id.icon);
            mContentView = (TextView) view.findViewById(R.id.content);
            // Text size is Utils.getBodyFontSize() in sp. It is applied once, when the holder is
            // created, not on each bind.
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        }


    }


}
