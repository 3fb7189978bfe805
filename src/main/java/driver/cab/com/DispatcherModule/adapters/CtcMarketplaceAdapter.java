/*
 * Shows a list of CtcMarketObject entries as cards in a RecyclerView and passes a tap on a card's
 * forward button back to the owning CtcMarketplaceFragment through showConfirmationDialog, with
 * the row position and entry. onCreateViewHolder inflates one card layout, whose holder looks up
 * its views once and fixes their text sizes from Utils. onBindViewHolder then fills those views
 * from the entry and turns the standing-order day numbers into names through getDays. The adapter
 * keeps the very list it is given rather than a copy, and getItemCount also shows or hides the
 * optional empty-state view set through setEmpty.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.DispatcherModule.models.CtcMarketObject;
import driver.cab.com.DispatcherModule.ui.fragments.CtcMarketplaceFragment;
import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CtcMarketplaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Activity context;
	/**
	 * Holds the caller's list object itself, so changes the caller makes to it appear after the
	 * next notify call.
	 */
	List<CtcMarketObject> list;
	private Typeface font;
	/**
	 * Optional empty-state view; while it is null, getItemCount leaves visibility alone.
	 */
	private View empty;
	/**
	 * Receives forward-button taps for non-null entries.
	 */
	CtcMarketplaceFragment fragment;

	public CtcMarketplaceAdapter(Activity context, CtcMarketplaceFragment fragment,List<CtcMarketObject> list) {
		super();
		this.context = context;
		this.fragment = fragment;
		this.list = list;
		font = Typeface.createFromAsset(context.getAssets(), "fonts/helviteca.otf");
	}

	/**
	 * Every row uses the same card layout, whatever the view type argument is.
	 */
	@NonNull
	@Override
	public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// Inflating against the parent with attachToRoot false gives the card the parent's layout
		// params and leaves attaching it to RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.ctc_list_items_card, viewGroup, false);
		return new RecyclerViewHolder(view);
	}

    @Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		// Entries may be null. For a null entry the card is cleared and the forward button does
		// nothing.
		final CtcMarketObject object = list.get(position);
		// The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder.
		RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;


		if (object != null) {
			// The view ids do not describe their content: job_type holds the member name, job_time
			// the reservation number and invoice the date of service.
			viewHolder.job_type.setText(object.getMemberName());
			viewHolder.job_time.setText(object.getReservationNumber());
			viewHolder.invoice.setText(object.getDateOfService());
			// Pickup and appointment times share one line, e.g. 09:30 and 10:00 give "PUT: 09:30
			// |  APT: 10:00".
			viewHolder.company_name.setText("PUT: "+object.getPickupTime()+"  |  " +
					"APT: "+object.getAppointmentTime());
			viewHolder.sorder_id.setText("Standing Order Id: "+object.getStandingOrderId());
			// The days text comes from getDays, e.g. "2,4" shows "Days: Mon,Wed" and a null or
			// empty value shows "Days: N/A".
			viewHolder.appointment_date.setText("Days: "+getDays(object.getStandingOrderDays()));
			viewHolder.pick_address.setText(object.getPickupAddress());
			viewHolder.address_des.setText(object.getDropoffAddress());
			// Shown with two decimals in the device's default locale, e.g. 3.5 becomes "3.50
			// miles"; the decimal separator follows that locale.
			viewHolder.distance.setText(String.format("%.2f", Double.valueOf(object.getMiles()))+" miles");
            // Level of service and the tags share one TextView, on two lines.
            viewHolder.cancel_reason.setText("LOS: "+object.getLevelOfService()+"\n"+object.getTags());

			// Both branches are needed because a recycled holder keeps the stamp's visibility from
			// the row it showed before.
			if (object.isStandingOrder()){
				viewHolder.standing_order_stamp.setVisibility(View.VISIBLE);
			}else {
				viewHolder.standing_order_stamp.setVisibility(View.GONE);
			}


		}

		// Every field is blanked so that a recycled card keeps no text from an earlier row.
		if (object == null) {
			viewHolder.job_type.setText("");
			viewHolder.job_time.setText("");
			viewHolder.invoice.setText("");
			viewHolder.company_name.setText("");
			viewHolder.sorder_id.setText("");
			viewHolder.appointment_date.setText("");
			viewHolder.pick_address.setText("");
			viewHolder.address_des.setText("");
			viewHolder.distance.setText("");
			viewHolder.cancel_reason.setText("");
			viewHolder.standing_order_stamp.setVisibility(View.GONE);
		}

		// A new listener is set on each bind so the tap uses this row's entry and the position as
		// of this bind.
		viewHolder.forward_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (object != null) {
					fragment.showConfirmationDialog(position,object);
				}
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});


	}

	// Turns a comma-separated list of day numbers (1 = Sun ... 7 = Sat) into day names
	private String getDays(String dayNumbers){
		HashMap<String, String> stringStringHashMap= new HashMap<String, String>();
		stringStringHashMap.put("1", "Sun");
		stringStringHashMap.put("2","Mon");
		stringStringHashMap.put("3","Tue");
		stringStringHashMap.put("4","Wed");
		stringStringHashMap.put("5","Thu");
		stringStringHashMap.put("6","Fri");
		stringStringHashMap.put("7","Sat");

        // Null or empty input returns "N/A" before any splitting.
        if (dayNumbers == null || dayNumbers.length()==0)
            return "N/A";



        // Starts as the raw input, which is what gets returned when the split yields no pieces,
        // e.g. "," splits to an empty array and is returned as ",".
        StringBuilder result = new StringBuilder(dayNumbers);
        // Pieces are not trimmed, so "1, 2" yields " 2", which matches no case.
        final String[] arrayString = dayNumbers.split(",");

        if (arrayString.length > 0) {
            result = new StringBuilder();
            final int arrLen = arrayString.length;
            for (int i = 0; i < arrLen; i++) {
                // An unrecognised piece leaves dayName empty but still takes its comma slot, e.g.
                // "1,9,3" gives "Sun,,Tue".
                String dayName = "";
                String dayNumber = arrayString[i];
                switch (dayNumber) {
                    case "1":    dayName = "Sun";
                                break;
                    case "2":    dayName = "Mon";
                                break;
                    case "3":    dayName = "Tue";
                                break;
                    case "4":    dayName = "Wed";
                                break;
                    case "5":    dayName ="Thu";
                               break;
                    case "6":    dayName = "Fri";
                                break;
                    case "7":    dayName = "Sat";
                              break;
                    default:
                        break;
                }
                // A comma goes only between names, e.g. "2,4,6" gives "Mon,Wed,Fri".
                if (i < arrLen - 1) {
                    result.append(dayName).append(",");
                } else {
                    result.append(dayName);
                }

            }

        }

        // Reached when a single piece is unrecognised, e.g. "9" builds "" and so returns "N/A",
        // while "8,9" builds "," and returns it.
        if(result.toString().isEmpty())
        return "N/A";

       return result.toString();
	}



	/**
	 * RecyclerView calls this on each layout pass, so the empty view's visibility is refreshed
	 * whenever the count is read.
	 */
	@Override
	public int getItemCount() {
		if (empty != null) {
			empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
		return list.size();
	}

	public void setEmpty(View empty) {
		this.empty = empty;
	}

	/**
	 * The adapter ends up holding the caller's list itself, not the new ArrayList;
	 * notifyDataSetChanged then redraws every row.
	 */
	public void setData(List<CtcMarketObject> list) {
		this.list = new ArrayList<>();
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Finds every card view once and sets caption size for button and label texts and body size
	 * for the data fields, so sizes are fixed when the holder is created rather than on each bind.
	 */
	static class RecyclerViewHolder extends RecyclerView.ViewHolder {

		LinearLayout main, top_bar, l3,forward_btn;
		TextView job_type, job_time, invoice, company_name,
				status, distance,escorts_tv, forwarded, action_time,forward_btn_txt,
				tv1,cancel_reason,sorder_id,driver_time_tv,appointment_date,address_des,pick_address,claim_txt,cancel_trip;

		ImageView imageView3,standing_order_stamp;
		 RelativeTimeTextView tt;



		public RecyclerViewHolder(View itemView) {
			super(itemView);

			main = itemView.findViewById(R.id.main);
			top_bar = itemView.findViewById(R.id.top_bar);
			l3 = itemView.findViewById(R.id.l3);
			job_type = itemView.findViewById(R.id.job_type);
			job_time = itemView.findViewById(R.id.job_time);
			invoice = itemView.findViewById(R.id.invoice);
			company_name = itemView.findViewById(R.id.company_name);
			pick_address = itemView.findViewById(R.id.pick_address);
			address_des = itemView.findViewById(R.id.address_des);
			distance = itemView.findViewById(R.id.distance);
			appointment_date = itemView.findViewById(R.id.appointment_date);
			status = itemView.findViewById(R.id.status);
			imageView3 = itemView.findViewById(R.id.imageView3);
			cancel_reason = itemView.findViewById(R.id.cancel_reason);
			forward_btn = itemView.findViewById(R.id.forward_btn);
			sorder_id = itemView.findViewById(R.id.sorder_id);

			standing_order_stamp = itemView.findViewById(R.id.standing_order_stamp);
			driver_time_tv = itemView.findViewById(R.id.driver_time_tv);
			escorts_tv = itemView.findViewById(R.id.escorts_tv);
			forwarded = itemView.findViewById(R.id.forwarded);
			action_time = itemView.findViewById(R.id.action_time);
			claim_txt = itemView.findViewById(R.id.claim_txt);
			cancel_trip = itemView.findViewById(R.id.cancel_trip);
			forward_btn_txt = itemView.findViewById(R.id.forward_btn_txt);
			tv1 = itemView.findViewById(R.id.tv1);


			claim_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
			cancel_trip.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
			tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
			forward_btn_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());

			job_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			job_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			invoice.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			company_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			pick_address.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			address_des.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			sorder_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			driver_time_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			appointment_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			escorts_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			forwarded.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			action_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			cancel_reason.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			status.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			// The timestamp view is looked up here, just before its text size is set.
			tt = itemView.findViewById(R.id.timestamp);
			tt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());




		}
	}
}
