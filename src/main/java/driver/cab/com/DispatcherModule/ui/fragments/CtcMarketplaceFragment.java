package driver.cab.com.DispatcherModule.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.adapters.CtcMarketplaceAdapter;
import driver.cab.com.DispatcherModule.models.CtcMarketObject;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.event.RefreshCTCTrips;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The broker's open CTC trips (GET /api/brokersettings/ctc) as cards. Claiming a trip asks first
 * and then sends it back with PUT /api/brokersettings/ctc; a successful claim reloads this list and
 * the map (RefreshCTCTrips).
 */
public class CtcMarketplaceFragment extends BaseFragment {

    public static final String TAG = CtcMarketplaceFragment.class.getName();

    private final Handler handler = new Handler();
    private final List<CtcMarketObject> trips = new ArrayList<>();
    private CtcMarketplaceAdapter adapter;
    private LinearLayout emptyView;
    private AlertDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ctc_marketplace, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_view);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CtcMarketplaceAdapter(requireActivity(), this, trips);
        recyclerView.setAdapter(adapter);
        loadTrips(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshCTCTrips event) {
        handler.post(() -> {
            if (isAdded()) loadTrips(event.isShowProgress());
        });
    }

    private void loadTrips(boolean showProgress) {
        if (showProgress) Utils.showProgressDialog(getContext());
        getRetrofit().create(RequestAPIs.class).getCtcMarketplaceTrips("JWT " + UserData.getToken(requireContext()))
                .enqueue(new Callback<List<CtcMarketObject>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<CtcMarketObject>> call, @NonNull Response<List<CtcMarketObject>> response) {
                        Utils.dissmissdialog();
                        if (!isAdded()) return;
                        trips.clear();
                        if (response.isSuccessful() && response.body() != null) {
                            trips.addAll(response.body());
                        } else {
                            Utils.showError(getView(), response.message());
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(trips.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<CtcMarketObject>> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
                    }
                });
    }

    /**
     * Asks before claiming the trip shown at position.
     */
    public void showConfirmationDialog(int position, CtcMarketObject trip) {
        dialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert), getString(R.string.claim_trip_msg),
                getString(R.string.ok), getString(R.string.cancel), v -> {
                    dialog.dismiss();
                    claimTrip(this, trip);
                });
    }

    /**
     * Sends the trip to PUT /api/brokersettings/ctc; used by the list and the map.
     */
    static void claimTrip(Fragment fragment, CtcMarketObject trip) {
        Utils.showProgressDialog(fragment.getContext());
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                .claimCTCTrip("JWT " + UserData.getToken(fragment.requireContext()), new Gson().toJson(trip))
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        Utils.dissmissdialog();
                        if (!fragment.isAdded()) return;
                        CommonResponse body = response.body();
                        if (response.isSuccessful()) {
                            Toast.makeText(fragment.getContext(), body != null && body.getMessage() != null ? body.getMessage()
                                    : fragment.getString(R.string.trip_claimed), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new RefreshCTCTrips(false));
                        } else {
                            Utils.showError(fragment.getView(), body != null ? body.getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        if (fragment.isAdded()) Utils.showError(fragment.getView(), fragment.getString(R.string.error_occured));
                    }
                });
    }
}
