package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import driver.cab.com.R;
import driver.cab.com.utils.StackItems;

import java.util.List;

/**
 * The trip's extras (wait minutes, toll, stops) as "title value" rows under the trip card. A tap
 * on any row calls onClickListner, which opens the screen to change them. The list is held by
 * reference; the caller refills it and notifies.
 */
public abstract class StackAdapter extends BaseAdapter {

    private final Context context;
    private final List<StackItems> items;

    public StackAdapter(Context context, List<StackItems> items) {
        this.context = context;
        this.items = items;
    }

    public abstract void onClickListner();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StackItems getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_stack, parent, false);
        TextView title = view.findViewById(R.id.stack_title);
        TextView value = view.findViewById(R.id.stack_value);
        title.setText(items.get(position).getTitle());
        value.setText(items.get(position).getValue());
        view.setOnClickListener(v -> onClickListner());
        return view;
    }
}
