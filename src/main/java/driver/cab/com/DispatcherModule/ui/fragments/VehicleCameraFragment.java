/*
 * Shows the list of dash cameras, requested over the socket layer when the view is created.
 * getCamerasList checks connectivity, shows a progress dialog and emits an empty request. The
 * reply reaches camerasListListener, registered from onCreate to onDestroy, which runs on the main
 * thread, passes the returned cameras to the adapter through setFilter and dismisses the dialog.
 * Errors at any step appear as messages on the fragment's view.
 */
package driver.cab.com.DispatcherModule.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.adapters.DashCamerasListAdapter;
import driver.cab.com.DispatcherModule.models.DashCamera;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.CamerasResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VehicleCameraFragment extends Fragment {

    public static final String TAG = VehicleCameraFragment.class.getName();

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout empty;
    @BindView(R.id.empty_text)
    TextView emptyTextTV;

    @BindView(R.id.main)
    RelativeLayout main;

    private DashCamerasListAdapter adapter;
    /**
     * Starts as the list given to the adapter; each reply reassigns it to the response's list,
     * which reaches the adapter only through setFilter.
     */
    private List<DashCamera> dashCameraList;
    private Progress mProgress;
    private User me;

    public static VehicleCameraFragment newInstance() {
        return new VehicleCameraFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        mProgress = new Progress();
        mProgress.make(getContext());
        // Registered here and removed in onDestroy, so replies are handled for the fragment's
        // whole lifetime.
        WebIO.getInstance().addEvent("getCamerasList", camerasListListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getCamerasList", camerasListListener);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dash_cameras, container, false);
        ButterKnife.bind(this, view);
        // The empty-state text is sized in sp from the app's body font size.
        emptyTextTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        me = UserData.getProfileInfo(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dashCameraList = new ArrayList<>();
        adapter = new DashCamerasListAdapter(this, dashCameraList) {
            @Override
            public void onClickListener(DashCamera dashCamera) {

            }
        };
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);

        getCamerasList();
    }

    @OnClick({
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    //Socket listener:
    private Handler mHandler = new Handler();

    private FixBugListener camerasListListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("getCamerasList: " + json);
            mHandler.post(() -> {
                // Parse errors, and a missing cameras list that makes size() throw, both end in
                // the catch, which shows the exception message.
                try {
                    CamerasResponse response = new Gson().fromJson(json, CamerasResponse.class);
                    if (response.isSuccess()) {
                        dashCameraList = new ArrayList<>();
                        dashCameraList = response.getCameras();
                        System.out.println("===sizee-------" + dashCameraList.size());

                        adapter.setFilter(dashCameraList);
                        adapter.notifyDataSetChanged();
                    } else {
                        Utils.showError(getView(), response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showError(getView(), e.getMessage());
                }
                // The dialog is dismissed after success, server error and exception alike.
                if (mProgress != null)
                    mProgress.dismiss();
            });
        }
    };

    /**
     * Without internet it only shows a message and never opens the dialog; emit returning false
     * counts as not sent.
     */
    private void getCamerasList(){
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {

                JSONObject data = new JSONObject();
                if (!WebIO.getInstance().emit("getCamerasList", data)) {
                    mProgress.dismiss();
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null)
                    mProgress.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

}
