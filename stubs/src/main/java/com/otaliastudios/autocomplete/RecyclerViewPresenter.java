package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the otaliastudios autocomplete library's RecyclerViewPresenter, written from this
 * app's one subclass (auto_complete.EmailPresenter): super(context), getContext(),
 * dispatchClick(item), and the overridden getPopupDimensions() (returning the nested
 * PopupDimensions), instantiateAdapter() and onQuery(query).
 *
 * Whoever shows the suggestions puts getView() in a popup sized by getPopupDimensions(), passes the
 * typed text to showQuery(), and hears the chosen item through setClickListener().
 */
public abstract class RecyclerViewPresenter<T> {

    /** Size of the suggestion popup, in pixels or ViewGroup.LayoutParams constants. */
    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface ClickListener<T> {
        void onClick(T item);
    }

    private final Context context;
    private RecyclerView recycler;
    private ClickListener<T> clickListener;

    public RecyclerViewPresenter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    protected abstract RecyclerView.Adapter instantiateAdapter();

    protected abstract void onQuery(CharSequence query);

    /** The list of suggestions, made on first use. */
    public RecyclerView getView() {
        if (recycler == null) {
            recycler = new RecyclerView(context);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            recycler.setAdapter(instantiateAdapter());
        }
        return recycler;
    }

    /** Filters the suggestions for the typed text. */
    public void showQuery(CharSequence query) {
        getView();
        onQuery(query);
    }

    public void setClickListener(ClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    protected final void dispatchClick(T item) {
        if (clickListener != null) {
            clickListener.onClick(item);
        }
    }
}
