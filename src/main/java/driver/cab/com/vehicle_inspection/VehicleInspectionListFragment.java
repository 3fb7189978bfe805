/*
 * Shows the list of past inspections for one fleet vehicle and lets the driver start a new one.
 * The fleet comes from the host activity's intent under "key_fleet". onViewCreated builds an
 * empty, adapter-backed list, and each onResume fetches the inspections again over Retrofit, so
 * coming back to this screen shows fresh data. One Progress dialog, created in onCreate, is shown
 * before each request and dismissed in the response path, the failure path and onDestroyView. The
 * layout is bound with ButterKnife in onCreateView and unbound in onDestroyView, so the view
 * fields can only be used between those two calls.
 */
package driver.cab.com.vehicle_inspection;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.vehicle_inspection.models.VehicleInspectionMainObject;
import driver.cab.com.widgets.FontButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleInspectionListFragment extends BaseFragment {

    public static final String TAG = VehicleInspectionListFragment.class.getName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.doi)
    TextView doi;
    @BindView(R.id.inspectedByTV)
    TextView inspectedByTV;
    @BindView(R.id.passFailedTV)
    TextView passFailedTV;
    @BindView(R.id.empty_sg)
    TextView empty_sg;

    /**
     * Created in onViewCreated, which runs before onResume, so it already exists when
     * getFleetInspection pushes a fetched list into it.
     */
    private InspectionObjectListAdapter adapter;
    /**
     * On every response this is replaced with a new ArrayList rather than cleared, and the new
     * instance is handed to the adapter through setData.
     */
    List<VehicleInspectionMainObject> vehicleInspectionMainObjectList;
    private Fleet fleet;
    /**
     * When the intent has no "key_fleet" extra, this stays empty and fleet stays null; onResume
     * then fetches nothing, and the new button passes a null fleet.
     */
    private String fleetId = "";

    /**
     * Shared by showLoader, both Retrofit callbacks and dissMiss.
     */
    Progress loading;

    /**
     * Called from onDestroyView so that an open loader does not outlive the fragment's view.
     */
    public void dissMiss() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        loading = new Progress();
        // make needs a Context, so the loader is built here, where requireContext() is available,
        // and not in a field initializer.
        loading.make(requireContext());
        loading.setMessage(getString(R.string.please_wait));
    }


    private void showLoader() {
        loading.show();
    }

    @BindView(R.id.newBtn)
    FontButton newBtn;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_inspection_list, container, false);

        // Must run before the font-size calls below, because they read the fields this fills.
        unbinder = ButterKnife.bind(this, view);

        // All five labels get the same body font size from Utils, in scaled-pixel units, so the
        // size follows the user's font scale.
        doi.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        inspectedByTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        passFailedTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        empty_sg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        newBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only reads the fleet here; the fetch waits for onResume, which runs after this method.
        if (requireActivity().getIntent().hasExtra("key_fleet")) {
            fleet = ((Fleet) requireActivity().getIntent().getParcelableExtra("key_fleet"));
            fleetId = fleet.get_id();
        }

        vehicleInspectionMainObjectList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The click callback is overridden with an empty body, so this fragment takes no action of
        // its own when a row is clicked.
        adapter = new InspectionObjectListAdapter(vehicleInspectionMainObjectList, this, fleet) {
            @Override
            public void onClickListner(VehicleInspectionMainObject vehicleInspectionMainObject) {
            }
        };
        adapter.setEmpty(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on each resume so that the fetch below uses the fleet currently in the
        // intent.
        if (requireActivity().getIntent().hasExtra("key_fleet")) {
            fleet = ((Fleet) requireActivity().getIntent().getParcelableExtra("key_fleet"));
            fleetId = fleet.get_id();
        }
        // Reload the inspection list every time the fragment becomes visible again
        if (fleet != null) {
            getFleetInspection(fleetId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound view fields; any later use of recyclerView, newBtn or the labels would
        // hit null.
        unbinder.unbind();
        dissMiss();
    }

    @OnClick(R.id.newBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newBtn:
                // Opens the inspection activity for the current fleet, which is null if no fleet
                // extra was given; the third argument is null.
                ActivityUtils.startVehicleInspectionActivity(requireContext(), fleet, null);

                break;
        }
    }

    private void getFleetInspection(String fleetId) {
        // The loader is shown before the call is queued, and each of the two callbacks dismisses
        // it.
        showLoader();

        final RequestAPIs usersAPIs = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        // The stored token is passed with a "JWT " prefix, so a token abc is sent as "JWT abc",
        // together with the fleet id.
        Call<List<VehicleInspectionMainObject>> req = usersAPIs.fetchFleetInspectionAPI("JWT " + UserData.getToken(getContext()), fleetId);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which lets them update the adapter directly.
        req.enqueue(new Callback<List<VehicleInspectionMainObject>>() {

            @Override
            public void onResponse(Call<List<VehicleInspectionMainObject>> call, Response<List<VehicleInspectionMainObject>> response) {
                // Retrofit returns a null body for a non-2xx status, so an error status ends up
                // here as an empty list, not in onFailure.
                List<VehicleInspectionMainObject> list = response.body();

                // A fresh list is built on each response so that no items from a previous fetch
                // remain; a null or empty body gives zero rows.
                vehicleInspectionMainObjectList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    vehicleInspectionMainObjectList.addAll(list);
                }

                adapter.setData(vehicleInspectionMainObjectList);
                adapter.notifyDataSetChanged();

                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<VehicleInspectionMainObject>> call, Throwable t) {
                t.printStackTrace();
                // The isAdded check keeps requireActivity from throwing when the fragment was
                // detached while the request was in flight.
                if (isAdded()) Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");

                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable message dialog whose OK button closes it and also finishes the host
     * activity.
     */
    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        final View customLayout = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(customLayout);

        TextView messageTV = customLayout.findViewById(R.id.message);
        messageTV.setText(message);
        Button oKBtn = customLayout.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        oKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requireActivity().finish();
            }
        });
        // A transparent window background lets the custom layout draw its own shape and edges.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }


    /**
     * The title, the message and both button labels come from string resources;
     * setCancelable(false) means only the two buttons close the dialog, and each of them dismisses
     * it.
     */
    public void showConfirmationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        final View customLayout = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(customLayout);

        TextView messageTV = customLayout.findViewById(R.id.message);
        TextView titleTV = customLayout.findViewById(R.id.title);

        titleTV.setText(getString(R.string.confirmation_required));
        messageTV.setText(getString(R.string.sur_asgn_flt));

        Button oKBtn = customLayout.findViewById(R.id.ok_btn);
        oKBtn.setText(getString(R.string.yes));

        Button cancelBtn = customLayout.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.no));

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        oKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

}
