package driver.cab.com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Spinner adapter for any model list (companies, states, corporate users, drivers, add-ons). The
 * caller writes each row's text itself: drawText for the closed spinner and drawDropDownText for
 * the open list. The drop-down layout set with setDropDownViewResource must have a TextView root.
 */
public abstract class CompnayListArrayAdapter<T> extends ArrayAdapter<T> {

    public CompnayListArrayAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    public abstract void drawText(TextView textView, T item);

    public abstract void drawDropDownText(TextView textView, T item);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        drawText(textView, getItem(position));
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        drawDropDownText(textView, getItem(position));
        return textView;
    }
}
