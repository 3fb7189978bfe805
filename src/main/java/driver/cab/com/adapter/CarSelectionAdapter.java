/*
 * RecyclerView list of car types in which each row shows a type, a seat count and an image loaded
 * with Glide. The row background is striped, and one row is highlighted.
 */
package driver.cab.com.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import driver.cab.com.R;
import driver.cab.com.communication.models.CarSelectionItem;

import java.util.List;

public class CarSelectionAdapter extends RecyclerView.Adapter<CarSelectionAdapter.ViewHolder> {

    private List<CarSelectionItem> data;
    /**
     * Nothing in this class assigns it after this, so the first row always gets the pressed
     * colour.
     */
    private int currentPosition = 0;

    public CarSelectionAdapter(List<CarSelectionItem> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        @SuppressLint("InflateParams") View itemView = inflater.inflate(R.layout.car_selection_item, parent, false);

        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The highlight check comes first, then even or odd striping. For example, position 0 gets
        // car_select_pressed, 1 gets car_selection_bg, and 2 gets white. Each case sets a
        // background, so a recycled row never keeps the old one.
        if (currentPosition == position)
            holder.itemView.setBackgroundResource(R.color.car_select_pressed);
        else if (position % 2 == 0)
            holder.itemView.setBackgroundResource(R.color.white);
        else
            holder.itemView.setBackgroundResource(R.color.car_selection_bg);

        holder.type.setText(data.get(position).getType());
        holder.seats.setText(data.get(position).getSeats());

        // Glide is bound to the row view's context, so the load follows that context's lifecycle
        // and replaces any earlier load into the same ImageView.
        Glide.with(holder.itemView.getContext()).load(data.get(position).getImage()).into(holder.pic);
    }

    public List<CarSelectionItem> getData() {
        return data;
    }


    @Override
    public int getItemCount() {
        // data must be non-null, because size() is called on it directly.
        return data.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic;
        public TextView seats, type;

        public ViewHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.cab_pic);

            seats = (TextView) view.findViewById(R.id.cab_seats);
            type = (TextView) view.findViewById(R.id.cab_type);
        }
    }

}
