/*
 * Shows the driver's vehicle maintenance records in a vertical list and fetches them again from
 * the server each time the fragment resumes. onViewCreated builds the progress dialog, the backing
 * list, the adapter and the add-button listener. request depends on all of these, so it must run
 * after onViewCreated. The Retrofit callback refills the same list object in place and then
 * notifies the adapter. The most recent call is kept so that onDestroy can cancel it.
 */
package driver.cab.com.vehicle_maintenance.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.Maintenances;
import driver.cab.com.communication.request.RequestGetAllMaintenance;
import driver.cab.com.communication.response.GetAllMaintenanceResponce;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.vehicle_maintenance.adaptors.VehicleMaintenanceAdapter;
import driver.cab.com.widgets.FontButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VehicleMaintenanceFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "driver.cab.com.vehicle_maintenance.ui.VehicleMaintenanceFragment";
    private Progress loading;
    private LinearLayout emptyView;
    private FontButton addBtn;
    private VehicleMaintenanceAdapter adapter;
    private RecyclerView recyclerView;
    private Handler mHandler;
    private List<Maintenances> list;
    /**
     * Only the latest call from request is stored, so onDestroy cancels just that one.
     */
    private Call<GetAllMaintenanceResponce> pendingCall;

    public VehicleMaintenanceFragment() {
        this.loading = null;
        this.mHandler = new Handler();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vechile_maintance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog has to exist before onResume calls request, because request shows it straight
        // away.
        this.loading = new Progress();
        this.loading.make(getContext());
        this.loading.setMessage(getString(R.string.please_wait));
        this.emptyView = (LinearLayout) view.findViewById(R.id.null_list);
        this.addBtn = (FontButton) view.findViewById(R.id.add_btn);
        this.list = new ArrayList<Maintenances>();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.cardList);
        // The adapter is given this list instance, and later fetches clear and refill it rather
        // than assigning a new list.
        this.adapter = new VehicleMaintenanceAdapter(getContext(),list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(adapter);
        this.addBtn.setOnClickListener(this);}


        /**
         * Calls getList with the string "JWT " followed by the saved token and handles the result
         * asynchronously. The progress dialog stays up until either callback dismisses it.
         */
        public void request(){
            this.loading.show();
            Retrofit retrofit = getRetrofit();
            RequestGetAllMaintenance request = retrofit.create(RequestGetAllMaintenance.class);
            Call<GetAllMaintenanceResponce> call = request.getList("JWT " + UserData.getToken(this.getContext()));
            this.pendingCall = call;
            call.enqueue(new Callback<GetAllMaintenanceResponce>() {
                public void onResponse(Call<GetAllMaintenanceResponce> call, Response<GetAllMaintenanceResponce> response) {
                    // Only a 2xx response whose body reports success changes the list. If the body
                    // reports failure, the server's message is shown. A non-2xx response changes
                    // nothing except dismissing the dialog.
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            // Clearing first stops repeated resumes from piling up rows: 3 stored
                            // rows plus a fresh response of 3 gives 3, not 6.
                            if (VehicleMaintenanceFragment.this.list.size() > 0) {
                                VehicleMaintenanceFragment.this.list.clear();
                            }

                            VehicleMaintenanceFragment.this.list.addAll(response.body().getMaintenances());
                            VehicleMaintenanceFragment.this.adapter.notifyDataSetChanged();
                            // The empty-state layout shows only when the server returned zero
                            // entries.
                            if (VehicleMaintenanceFragment.this.list.size() > 0) {
                                VehicleMaintenanceFragment.this.emptyView.setVisibility(View.GONE);
                            } else {
                                VehicleMaintenanceFragment.this.emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Utils.showError(VehicleMaintenanceFragment.this.getView(), response.body().getMessage());
                        }
                    }

                    // Runs on every onResponse path, so the dialog closes even for non-2xx
                    // responses.
                    if (VehicleMaintenanceFragment.this.loading != null) {
                        VehicleMaintenanceFragment.this.loading.dismiss();
                    }

                }

                public void onFailure(Call<GetAllMaintenanceResponce> call, Throwable t) {
                    t.printStackTrace();
                    // A call cancelled by onDestroy also ends here, and it gets no message. A
                    // detached fragment is skipped too, since getString and getView need it
                    // attached.
                    if (!call.isCanceled() && VehicleMaintenanceFragment.this.isAdded()) {
                        Utils.showError(VehicleMaintenanceFragment.this.getView(), VehicleMaintenanceFragment.this.getString(R.string.error_internet));
                    }
                    if (VehicleMaintenanceFragment.this.loading != null) {
                        VehicleMaintenanceFragment.this.loading.dismiss();
                    }

                }
            });
        }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means a record added in the add-maintenance screen shows up
        // when the user returns.
        this.request();
    }

    public void onDestroy() {
        if (this.pendingCall != null) {
            // Cancelling routes the in-flight call to onFailure, where isCanceled suppresses the
            // error message.
            this.pendingCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.add_btn){
            ActivityUtils.startAddMaintenanceActivity(getContext());
        }

    }
}
