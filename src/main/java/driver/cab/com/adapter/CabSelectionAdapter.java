/*
 * Spinner adapter that shows car types with a seat count and a picture loaded by Picasso from the
 * item's image value. The closed view and each drop-down row use the same layout and identical
 * binding, with the layout's bottom section hidden.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.CarSelectionItem;

import java.util.List;

public class CabSelectionAdapter extends BaseAdapter {
    private List<CarSelectionItem> data;
    private Context mContext;
    private int currentPosition = 0;

    public CabSelectionAdapter(Context context, List<CarSelectionItem> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // A view passed back by the spinner is reused and only rebound. A new one is inflated only
        // when none is given.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.car_selection_item, parent, false);

        }
        ImageView pic = (ImageView) view.findViewById(R.id.cab_pic);
        TextView seats = (TextView) view.findViewById(R.id.cab_seats);
        TextView type = (TextView) view.findViewById(R.id.cab_type);

        LinearLayout bottom = (LinearLayout) view.findViewById(R.id.bottom_view);
        // Hidden on every bind rather than only at inflate, so the section stays hidden whether
        // the view is new or reused.
        bottom.setVisibility(View.GONE);

        type.setText(data.get(position).getType());
        seats.setText(data.get(position).getSeats());
        // Picasso loads asynchronously into the reused ImageView. A new request for the same
        // target supersedes any pending one, so a recycled row does not end up with the old
        // picture.
        Picasso.get().load(data.get(position).getImage()).into(pic);

        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CarSelectionItem getItem(int i) {
        return data.get(i);
    }

    /**
     * Every item reports id 0, so ids cannot tell items apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.car_selection_item, parent, false);
        }
        ImageView pic = (ImageView) view.findViewById(R.id.cab_pic);
        TextView seats = (TextView) view.findViewById(R.id.cab_seats);
        TextView type = (TextView) view.findViewById(R.id.cab_type);

        LinearLayout bottom = (LinearLayout) view.findViewById(R.id.bottom_view);
        bottom.setVisibility(View.GONE);


        type.setText(data.get(position).getType());
        seats.setText(data.get(position).getSeats());
        Picasso.get().load(data.get(position).getImage()).into(pic);

        return view;
    }

    public List<CarSelectionItem> getData() {
        return data;
    }
}
