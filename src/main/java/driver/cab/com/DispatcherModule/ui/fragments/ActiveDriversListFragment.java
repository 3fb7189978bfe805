package driver.cab.com.DispatcherModule.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import driver.cab.com.DispatcherModule.adapters.ActiveDriversListAdapter;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.request.RequestAssignedFleet;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The company's drivers with their status, from "getDispachActiveDrivers" (reply
 * {success, message, drivers:[...]}). Opened from the dashboard a row offers chat, call, the
 * driver's trips and profile. Opened for a vehicle (argument "key_fleet") a tap assigns that
 * vehicle to the driver (POST /api/fleets/assignfleet), unless the driver is on a trip.
 */
public class ActiveDriversListFragment extends BaseFragment {

    public static final String TAG = ActiveDriversListFragment.class.getName();

    private final Handler handler = new Handler();
    private final List<AssignDriverModel> drivers = new ArrayList<>();
    private ActiveDriversListAdapter adapter;
    private ProgressBar progressBar;
    private Fleet fleet;
    private AlertDialog dialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_drivers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            fleet = getArguments().getParcelable("key_fleet");
        }
        progressBar = view.findViewById(R.id.progress);
        LinearLayout empty = view.findViewById(R.id.empty_view);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActiveDriversListAdapter(drivers, fleet, this) {
            @Override
            public void onClickListner(AssignDriverModel assignDriverModel) {
            }
        };
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebIO.getInstance().addEvent("getDispachActiveDrivers", driversListener);
        progressBar.setVisibility(View.VISIBLE);
        if (!WebIO.getInstance().emit("getDispachActiveDrivers", new JSONObject())) {
            progressBar.setVisibility(View.GONE);
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("getDispachActiveDrivers", driversListener);
    }

    private final FixBugListener driversListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("getDispachActiveDrivers: " + json);
            handler.post(() -> {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(json);
                    if (!object.optBoolean("success")) {
                        Utils.showError(getView(), object.optString("message"));
                        return;
                    }
                    JSONArray array = object.optJSONArray("drivers");
                    drivers.clear();
                    if (array != null) {
                        List<AssignDriverModel> list = new Gson().fromJson(array.toString(), new TypeToken<List<AssignDriverModel>>() {
                        }.getType());
                        drivers.addAll(list);
                    }
                    adapter.setData(drivers);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Asks the driver's device for a camera snapshot or a short video ("snapshot" / "video").
     */
    public void requestSnapshotVideo(AssignDriverModel driver, String type) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("type", type);
            payload.put("driver", driver.get_id());
            if (WebIO.getInstance().emit("requestDriverSnapshot", payload)) {
                Utils.showNotifier(requireActivity(), type.equalsIgnoreCase("video")
                        ? "Video request has been sent to driver." : "Snapshot  request has been sent to driver.", "SUCCESS");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A driver on an active trip cannot take another vehicle.
     */
    public void showBusyDriverDialog() {
        dialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert), getString(R.string.driver_busy_msg),
                getString(R.string.ok), null, v -> dialog.dismiss());
    }

    /**
     * Asks before assigning the vehicle of this screen to the driver.
     */
    public void showConfirmationDialog(String driverId) {
        dialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert), getString(R.string.assign_fleet_msg),
                getString(R.string.ok), getString(R.string.cancel), v -> {
                    dialog.dismiss();
                    assignFleet(driverId);
                });
    }

    private void assignFleet(String driverId) {
        if (fleet == null) return;
        Utils.showProgressDialog(getContext());
        RequestAssignedFleet api = getRetrofit().create(RequestAssignedFleet.class);
        api.request("JWT " + UserData.getToken(requireContext()), fleet.get_id(), driverId, fleet.getRealOdometer())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        Utils.dissmissdialog();
                        if (!isAdded()) return;
                        CommonResponse body = response.body();
                        if (response.isSuccessful() && body != null && body.isSuccess()) {
                            Toast.makeText(getContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                            requireActivity().finish();
                        } else {
                            Utils.showError(getView(), body != null ? body.getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
                    }
                });
    }
}
