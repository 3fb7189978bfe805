/*
 * Spinner adapter for car types that uses the car_selection_item_two layout and loads pictures
 * with Glide. The closed view and the drop-down rows differ only in the seat text: drop-down rows
 * show the raw seat value, while the closed view appends "Seats".
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import driver.cab.com.R;
import driver.cab.com.communication.models.CarSelectionItem;

import java.util.List;

public class CarSelectionAdapter1 extends BaseAdapter {
    private List<CarSelectionItem> data;
    private Context mContext;
    private int currentPosition = 0;

    public CarSelectionAdapter1(Context context, List<CarSelectionItem> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // A reused view is only rebound, and inflation happens only when the spinner passes none.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.car_selection_item_two, parent, false);

        }
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        TextView seats = (TextView) view.findViewById(R.id.seats);
        TextView type = (TextView) view.findViewById(R.id.type);


        type.setText(data.get(position).getType());
        seats.setText(data.get(position).getSeats());
        Glide.with(view.getContext()).load(data.get(position).getImage()).into(pic);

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

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.car_selection_item_two, parent, false);

        }
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        TextView seats = (TextView) view.findViewById(R.id.seats);
        TextView type = (TextView) view.findViewById(R.id.type);


        type.setText(data.get(position).getType());
        // The suffix is appended with no space, so a seat value "4" shows "4Seats" and a null one
        // shows "nullSeats".
        String s = data.get(position).getSeats() + "Seats";
        seats.setText(s);
        Glide.with(view.getContext()).load(data.get(position).getImage()).into(pic);

        return view;
    }

    public List<CarSelectionItem> getData() {
        return data;
    }


}
