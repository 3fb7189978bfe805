/*
 * Shows a popup of stored email addresses under a text field and filters it as the user types. The
 * autocomplete library calls instantiateAdapter to create the inner Adapter and then calls onQuery
 * with the current text. onQuery swaps the adapter's data for either the full list or the
 * case-insensitive substring matches, then refreshes the view. Clicking a row passes its
 * EmailModel to dispatchClick.
 */
package driver.cab.com.auto_complete;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.autocomplete.RecyclerViewPresenter;

import driver.cab.com.R;

import io.realm.RealmList;

public class EmailPresenter extends RecyclerViewPresenter<EmailModel> {

    /**
     * This is the full, unfiltered list given at construction. onQuery only reads from it and
     * never changes it.
     */
    RealmList<EmailModel> emailModel;

    public EmailPresenter(Context context, RealmList<EmailModel> list) {
        super(context);
        this.emailModel = list;
    }

    @Override
    protected PopupDimensions getPopupDimensions() {
        // WRAP_CONTENT in both directions sizes the popup to its rows instead of stretching it to
        // a fixed size.
        PopupDimensions dims = new PopupDimensions();
        dims.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dims.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return dims;
    }

    /**
     * This is assigned only in instantiateAdapter. onQuery dereferences it, so the adapter must
     * exist before the first query arrives.
     */
    protected Adapter adapter;

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        adapter = new Adapter();
        return adapter;
    }

    @Override
    protected void onQuery(CharSequence query) {
        // An empty or null query shows every stored email rather than an empty list.
        if (TextUtils.isEmpty(query)){
            adapter.setData(emailModel);
        }else {
            String q = query.toString().toLowerCase();
            // A new list collects the matches, so the stored list passed to the constructor is
            // left untouched.
            RealmList<EmailModel> filtered = new RealmList<>();
            for (EmailModel item : emailModel) {
                if (item.getEmail().toLowerCase().contains(q)) {
                    filtered.add(item);
                }
            }
            adapter.setData(filtered);
            Log.e("EmailPresenter", "found " + filtered.size() + " email for query " + q);
        }
        // Both branches need this call, because setData only swaps the list reference. Without it
        // the RecyclerView would keep drawing the old rows.
        adapter.notifyDataSetChanged();
    }

    class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        private RealmList<EmailModel> data;

        public void setData(RealmList<EmailModel> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            // A null or empty data set yields zero rows, so the RecyclerView requests no positions
            // to bind.
            return isEmpty() ? 0 : data.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.user, parent, false);
            return new Holder(v);
        }

        private boolean isEmpty() {
            return data == null || data.isEmpty();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (isEmpty()) {
                holder.email.setText("No email here!");
                holder.email.setVisibility(View.GONE);
                holder.root.setOnClickListener(null);
            } else {
                // The row's own model is captured by the click listener, so a tap reports the
                // email shown in that row.
                EmailModel user = data.get(position);
                holder.email.setVisibility(View.VISIBLE);
                holder.email.setText(user.getEmail());
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dispatchClick(user);
                    }
                });
            }
        }

        /**
         * Caches the row root, which receives the click listener, and the TextView that shows the
         * email.
         */
        public class Holder extends RecyclerView.ViewHolder {

            private View root;
            private TextView email;

            public Holder(View itemView) {
                super(itemView);
                root = itemView;
                email = itemView.findViewById(R.id.email);
            }
        }
    }
}
