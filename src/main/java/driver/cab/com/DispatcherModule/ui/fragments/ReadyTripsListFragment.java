package driver.cab.com.DispatcherModule.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.adapters.MarkedReadyTripsListAdapter;
import driver.cab.com.R;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Trips the members marked ready for pickup ("getMarkedTrips"); a new mark pushed as
 * "assignJobMarkedReadyNotifications" reloads the list. Each row can fetch the assigned driver's
 * drive time ("assignTripEta") and be dropped or forwarded.
 */
public class ReadyTripsListFragment extends TodayTripsFragment {

    public static final String TAG = ReadyTripsListFragment.class.getName();

    /**
     * Row whose drive time is being fetched, -1 if none.
     */
    public int progressIndex = -1;
    private MarkedReadyTripsListAdapter readyAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readyAdapter = new MarkedReadyTripsListAdapter(requireActivity(), this, new ArrayList<>()) {
            @Override
            public void onClickListener(AssignListItems.AssignsJob job) {
            }
        };
        readyAdapter.setEmpty(emptyView);
        recyclerView.setAdapter(readyAdapter);
    }

    @Override
    protected String tripsEvent() {
        return "getMarkedTrips";
    }

    @Override
    protected void applyFilter(List<AssignListItems.AssignsJob> trips) {
        readyAdapter.setFilter(trips);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
        WebIO.getInstance().addEvent("assignJobMarkedReadyNotifications", markedListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("assignTripEta", etaListener);
        WebIO.getInstance().remove("assignJobMarkedReadyNotifications", markedListener);
        progressIndex = -1;
        readyAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the drive time of the assign shown at position.
     */
    public void emitTripETA(Object assignId, int position) {
        if (progressIndex != -1) return;
        progressIndex = position;
        readyAdapter.notifyDataSetChanged();
        try {
            JSONObject payload = new JSONObject();
            payload.put("assignId", assignId);
            payload.put("isDriveTime", true);
            if (!WebIO.getInstance().emit("assignTripEta", payload)) {
                progressIndex = -1;
                readyAdapter.notifyDataSetChanged();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressIndex = -1;
            readyAdapter.notifyDataSetChanged();
        }
    }

    private final FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("assignTripEta: " + json);
            handler.post(() -> {
                try {
                    CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                    readyAdapter.getItem(progressIndex).setDriveTime(response.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressIndex = -1;
                readyAdapter.notifyDataSetChanged();
            });
        }
    };

    private final FixBugListener markedListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("assignJobMarkedReadyNotifications: " + json);
            handler.post(() -> {
                if (isAdded()) loadTrips();
            });
        }
    };
}
