package driver.cab.com.surveillanceCamera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import driver.cab.com.R;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Snapshots and videos that the surveillance camera of one driver has taken, newest as the server
 * sends them, in a grid. The driver comes as a CustomLocation under KEY_DRIVER (dispatcher map),
 * or as a plain id under KEY_DRIVER_ID.
 */
public class DriverCameraHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = DriverCameraHistoryFragment.class.getName();
    public static final String KEY_DRIVER = "data";
    public static final String KEY_DRIVER_ID = "driver_id";

    private final List<SnapshotVideoObject> items = new ArrayList<>();
    private PhotoVideoGridAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String driverId;

    public static DriverCameraHistoryFragment newInstance(String driverId) {
        DriverCameraHistoryFragment fragment = new DriverCameraHistoryFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DRIVER_ID, driverId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            CustomLocation driver = args.getParcelable(KEY_DRIVER);
            driverId = driver != null ? driver.getId() : args.getString(KEY_DRIVER_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_driver_camera_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        TextView empty = view.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new PhotoVideoGridAdapter(getContext(), this, items);
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
        loadHistory();
    }

    @Override
    public void onRefresh() {
        loadHistory();
    }

    private void loadHistory() {
        swipeRefreshLayout.setRefreshing(true);
        getRetrofit().create(RequestAPIs.class)
                .getDriverSurveillanceHistory("JWT " + UserData.getToken(requireContext()), driverId)
                .enqueue(new Callback<List<SnapshotVideoObject>>() {
                    @Override
                    public void onResponse(Call<List<SnapshotVideoObject>> call, Response<List<SnapshotVideoObject>> response) {
                        if (!isAdded()) return;
                        swipeRefreshLayout.setRefreshing(false);
                        if (!response.isSuccessful()) {
                            Utils.showError(getView(), getString(R.string.error_occured));
                            return;
                        }
                        items.clear();
                        if (response.body() != null) {
                            items.addAll(response.body());
                        }
                        adapter.setData(items);
                    }

                    @Override
                    public void onFailure(Call<List<SnapshotVideoObject>> call, Throwable t) {
                        t.printStackTrace();
                        if (!isAdded()) return;
                        swipeRefreshLayout.setRefreshing(false);
                        Utils.showError(getView(), getString(R.string.error_internet));
                    }
                });
    }
}
