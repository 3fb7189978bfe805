/*
 * Lists dash cameras in a RecyclerView, one card per DashCamera showing its name, car type and
 * number, last-seen time, a coloured status dot with a label, and a vehicle icon. Subclasses must
 * implement onClickListener, while a tap on a card opens a web view for that camera's IMEI, set up
 * in onBindViewHolder. The UTC parser built in the constructor turns the server timestamp into a
 * Date, which DateUtils then reformats for display; the fragment passed in supplies the label
 * strings. setFilter swaps in a copy of a new list, and getItemCount keeps the optional empty view
 * in step with the size.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.models.DashCamera;
import driver.cab.com.DispatcherModule.ui.fragments.VehicleCameraFragment;
import driver.cab.com.R;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DashCamerasListAdapter extends RecyclerView.Adapter<DashCamerasListAdapter.ViewHolder> {

	private List<DashCamera> data;
	private View empty;
	private VehicleCameraFragment mFragment;
	DateFormat format;
	DateFormat formatTo;

	public DashCamerasListAdapter(VehicleCameraFragment fragment, List<DashCamera> data) {
		this.data = data;
		this.mFragment = fragment;
		// The trailing 'Z' is quoted, so it is matched as a literal letter, and the time is read
		// as UTC. SimpleDateFormat instances are not thread-safe, so
		// these should only be used from the bind thread.
		format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		// Reading in UTC makes the parsed instant match a timestamp whose trailing Z marks UTC,
		// e.g. a time part of 10:00:00.000Z is read as 10:00 UTC.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		formatTo = new SimpleDateFormat("yyyy-MM-dd | HH:mm", Locale.ENGLISH);
	}

	public abstract void onClickListener(DashCamera dashCamera);

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_dash_camera, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		DashCamera dashCamera = data.get(position);

		if (dashCamera != null) {
			holder.title.setText(dashCamera.getName());
			// The car type and the car number must both be non-null, e.g. "Sedan" and "12" give
			// "Sedan  |  12"; otherwise "- | -" is shown.
			if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCarNumber() != null) {
				holder.no.setText(dashCamera.getFleet().getDriverCar() + "  |  " + dashCamera.getFleet().getDriverCarNumber());

			} else {
				holder.no.setText("- | -");
			}

			try {
				if (dashCamera != null && dashCamera.getLastSeenOnline() != null) {

					Date startDate = format.parse(dashCamera.getLastSeenOnline());
					// The parsed Date goes through DateUtils.ConvertDateToDateTime, is turned into
					// a string and reformatted by changeDateFormateForTextView, then prefixed with
					// the l_s label.
					String date = DateUtils.ConvertDateToDateTime(startDate).toString();
					holder.lastSeen.setText(mFragment.getString(R.string.l_s) + " " + DateUtils.changeDateFormateForTextView(date));
				} else {

					holder.lastSeen.setText(mFragment.getString(R.string.l_n_a));

				}
			} catch (ParseException e) {
				e.printStackTrace();
				holder.lastSeen.setText(mFragment.getString(R.string.l_n_a));

			}


			// equalsIgnoreCase matches any casing such as "ONLINE"; every other value, null
			// included, gets the offline dot.
			if (dashCamera.getCameraStatus() != null && dashCamera.getCameraStatus().equalsIgnoreCase("online")) {
				holder.status.setBackgroundResource(R.drawable.round_online);
			} else if (dashCamera.getCameraStatus() != null && dashCamera.getCameraStatus().equalsIgnoreCase("standby")) {
				holder.status.setBackgroundResource(R.drawable.round_standby);
			} else {
				holder.status.setBackgroundResource(R.drawable.round_offline);
			}

			if (dashCamera.getCameraStatus() != null && !dashCamera.getCameraStatus().isEmpty()) {
				// The status label goes through Utils.everyFirstLetterOfWordCap; a null or empty
				// status shows "N/A".
				holder.statusTV.setText(Utils.everyFirstLetterOfWordCap(dashCamera.getCameraStatus()));
			} else {
				holder.statusTV.setText("N/A");
			}


			// The car type is compared, ignoring case, with string resources in this order and the
			// first match sets the icon; stretcher and stretcher_simple share one icon, and
			// comp_fleet, no match, or a null fleet or car all give dumycar2.
			if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCar().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.standard)))
				holder.vehicleImg.setImageResource(R.drawable.standarcab);

			else if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCar().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.stretcher)))
				holder.vehicleImg.setImageResource(R.drawable.ic_strecher);

			else if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCar().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.stretcher_simple)))
				holder.vehicleImg.setImageResource(R.drawable.ic_strecher);

			else if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCar().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.premium)))
				holder.vehicleImg.setImageResource(R.drawable.premiumcab);

			else if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCar().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.suv_new)))
				holder.vehicleImg.setImageResource(R.drawable.plus_veh);

			else if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCar().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.plus)))
				holder.vehicleImg.setImageResource(R.drawable.wav_new_active);

			else if (dashCamera.getFleet() != null && dashCamera.getFleet().getDriverCar() != null && dashCamera.getFleet().getDriverCar().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.comp_fleet)))
				holder.vehicleImg.setImageResource(R.drawable.dumycar2);

			else
				holder.vehicleImg.setImageResource(R.drawable.dumycar2);


			// Each bind sets a new listener that builds a web address from this camera's IMEI and
			// opens it through ActivityUtils in a web view titled with the camera name.
			holder.itemView.setOnClickListener(v -> {
                String url = "https://camera.dispatch.example/?imei=" + dashCamera.getImei();
				ActivityUtils.startWebViewActivity(v.getContext(), url,dashCamera.getName());
			});
		}
	}


	/**
	 * Copies the given list into a new ArrayList, so later changes to the caller's list do not
	 * reach the adapter; a null argument makes addAll throw.
	 */
	public void setFilter(List<DashCamera> dashCameraList) {
		data = new ArrayList<>();
		data.addAll(dashCameraList);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {

		// With an empty view set, it is shown only while there are no cameras.
		if (empty != null) {
			empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
		}

		return data.size();
	}

	/**
	 * Until this is called, getItemCount skips the empty-view update.
	 */
	public void setEmpty(View empty) {
		this.empty = empty;
	}

	/**
	 * Finds the card's views once; the title gets body size and the other texts caption size, and
	 * status is a plain View whose background shows the dot.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView title;
		private TextView no;
		private TextView lastSeen;
		private ImageView vehicleImg;
		private View status;
		private TextView statusTV;

		public ViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.title);
			no = (TextView) itemView.findViewById(R.id.no);
			lastSeen = (TextView) itemView.findViewById(R.id.last_seen);
			vehicleImg = (ImageView) itemView.findViewById(R.id.vehicle_image);
			status = itemView.findViewById(R.id.status);
			statusTV = itemView.findViewById(R.id.statusTV);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
			no.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
			lastSeen.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
			statusTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());


		}
	}
}
