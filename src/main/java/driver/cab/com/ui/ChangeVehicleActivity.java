/*
 * Lets the driver pick one of their fleet vehicles and returns the chosen vehicle's id to the
 * caller. On every onResume the fleet list is fetched with Retrofit and copied into vehiclesList,
 * which the adapter was given at creation. The action-bar search filters that list by plate, model
 * or colour. The change button finds the vehicle whose selected flag is set, returns its id under
 * FLEET_ID with RESULT_OK, and finishes, so the caller needs to start this screen for a result.
 * requestSelectedFleets posts a fleet id with Ion and, on success, stores a timestamp and closes
 * the screen.
 */
package driver.cab.com.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.VehiclesAdapter;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.FleetsResponse;
import driver.cab.com.communication.response.SelectFleetResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangeVehicleActivity extends BaseActivity {

    public static final int REQUEST_RESULT = 4897;
    /**
     * Intent extra key under which the selected vehicle's id is returned in the result.
     */
    public static final String FLEET_ID = "fleet_id";

    @BindView(R.id.list)
    RecyclerView list;

    private VehiclesAdapter adapter;
    /**
     * Created once in onCreate and passed to the adapter. Refreshes clear and refill this same
     * instance before notifying the adapter, and both selection and filtering read from it.
     */
    private List<Fleet> vehiclesList;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_msg)
    TextView emptyMsg;
    @BindView(R.id.change_btn)
    Button changeVehicleBtn;
    Unbinder unbinder;

    private Handler handler = new Handler();
    /**
     * Loading dialog. It is made in onCreate, shown when a request starts, and dismissed at the
     * end of each request and in onDestroy.
     */
    private Progress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_vehicle_list);

        mProgress = new Progress();
        // The dialog is prepared before any request can run; the first show comes from onResume,
        // which always follows onCreate.
        mProgress.make(this);

        // Binding must follow setContentView so that the annotated views exist. Until then, list
        // and changeVehicleBtn are null.
        ButterKnife.bind(this);

        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.vehicle_selection), Fonts.helviteca.getName()));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);

        vehiclesList = new ArrayList<>();
        // The click hook is left empty because the chosen vehicle is found later through each
        // Fleet's isSelected flag, not through this callback.
        adapter = new VehiclesAdapter(this, vehiclesList) {
            @Override
            public void onClickListener(Fleet vehicles) {
            }
        };
        // Gives the adapter the empty-state layout to show or hide.
        adapter.setEmpty(empty);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetches on every resume, so coming back to this screen reloads the list and shows the
        // loading dialog again.
        requestAllFleets();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving the activity's window if a request
        // is still running when the activity is destroyed.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);

        // The SearchView is the action view of the search menu item, so filtering is driven from
        // the action bar.
        final SearchView searchViewAndroidActionBar =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchViewAndroidActionBar.setBackgroundColor(getResources().getColor(R.color.white));
        searchViewAndroidActionBar.setQueryHint(getResources().getString(R.string.search));
        // Removing the width cap lets the expanded search field span the whole action bar.
        searchViewAndroidActionBar.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only clears focus, which hides the keyboard; filtering has already
                // been done on each text change.
                searchViewAndroidActionBar.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if (vehiclesList != null) {
                    // Each keystroke filters the full vehiclesList from scratch rather than the
                    // previous result, so deleting characters widens the match again.
                    List<Fleet> filtered = filter(vehiclesList, query.toString());
                    adapter.setFilter(filtered);
                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Case-insensitive substring match on plate, model and colour. For example, the query "RE"
     * becomes "re" and matches a vehicle whose colour is "Red". An empty query matches every
     * vehicle, since every string contains "". The result is a new list, and models is left
     * unchanged.
     */
    private List<Fleet> filter(List<Fleet> models, String query) {
        query = query.toLowerCase();
        final List<Fleet> filteredModelList = new RealmList<>();
        for (Fleet model : models) {
            final String carNumber = model.getDriverCarNumber().toLowerCase();
            final String carModel = model.getDriverCarModel().toLowerCase();
            final String carColor = model.getDriverCarColor().toLowerCase();

            if (carNumber.contains(query) || carModel.contains(query) || carColor.contains(query)) {
                filteredModelList.add(model);
            }

        }
        return filteredModelList;
    }


    @OnClick(R.id.change_btn)
    public void onViewClicked(View view) {
        // Only the change button is routed here by the binding, so this switch has a single case.
        switch (view.getId()) {
            case R.id.change_btn: {
                // Takes the first flagged vehicle in list order.
                Fleet fleet = selectedVehicle();
                if (fleet == null) {
                    // With nothing selected, an alert is shown and the screen stays open without
                    // setting a result.
                    showAlert("Please select a vehicle to change!");
                    return;
                }

                Intent intent = new Intent();
                // The caller receives only the fleet id, not the Fleet object.
                intent.putExtra(FLEET_ID, fleet.get_id());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
        }
    }

    /**
     * Scans vehiclesList in order and returns the first item with isSelected true. It returns null
     * when the list is null or empty, or when no item is flagged. If several items are flagged,
     * the earliest one wins.
     */
    private Fleet selectedVehicle() {
        if (vehiclesList != null && vehiclesList.size() > 0) {
            for (int i = 0; i < vehiclesList.size(); i++) {
                if (vehiclesList.get(i).isSelected()) {
                    return vehiclesList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Shows message in the app's custom dialog layout with a localized "alert" title; the OK
     * button only dismisses the dialog.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder1.setView(view);
        TextView tv_message = view.findViewById(R.id.message);
        TextView tv_title = view.findViewById(R.id.title);
        tv_title.setText(getString(R.string.alert));
        tv_message.setText(message);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder1.create();
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // A transparent window background lets the custom layout's own shape and background show
        // instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    public void requestAllFleets() {
        // The dialog is shown before the call is queued; each callback path below dismisses it.
        mProgress.show();
        JSONObject object = new JSONObject();
        Retrofit retrofit = MyApplication.getApplication().getRetrofit();
        RequestAPIs apis = retrofit.create(RequestAPIs.class);
        // The server expects the stored token prefixed with the "JWT " scheme in the header.
        String token = "JWT " + UserData.getToken(this);
        Call<FleetsResponse> call = apis.requestAllFleetAPI(token);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views and the adapter can be touched directly.
        call.enqueue(new Callback<FleetsResponse>() {
            @Override
            public void onResponse(Call<FleetsResponse> call, Response<FleetsResponse> response) {
                FleetsResponse fleetsResponse = response.body();
                // Retrofit gives a null body for non-2xx responses. In that case only the dialog
                // is closed, and no message is shown.
                if (fleetsResponse == null) {
                    if (mProgress != null)
                        mProgress.dismiss();
                    return;
                }
                if (fleetsResponse.isSuccess()) {
                    // A successful reply with no fleets, or an empty list, leaves the current
                    // contents of vehiclesList unchanged.
                    if (fleetsResponse.getFleets() != null && fleetsResponse.getFleets().size() > 0) {
                        // Clearing first keeps repeated onResume fetches from appending duplicate
                        // vehicles.
                        vehiclesList.clear();
                        for (Fleet item : fleetsResponse.getFleets()) {
                            vehiclesList.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The server's own message is shown when it reports failure.
                    Utils.showNotifier(ChangeVehicleActivity.this, fleetsResponse.getMessage(), "ERROR");
                }

                if (mProgress != null)
                    mProgress.dismiss();
            }

            @Override
            public void onFailure(Call<FleetsResponse> call, Throwable t) {
                t.printStackTrace();
                // Network or parsing failures surface the exception message through the same
                // notifier.
                Utils.showNotifier(ChangeVehicleActivity.this, t.getMessage(), "ERROR");
                if (mProgress != null)
                    mProgress.dismiss();
            }
        });
    }

    /**
     * Sends the given fleet's id as a form body parameter with the JWT header through Ion, then
     * parses the string reply with Gson.
     */
    public void requestSelectedFleets(Fleet fleet) {
        mProgress.show();
        // The cast to Builders.Any.U is what makes setBodyParameter available on the request
        // builder.
        Builders.Any.U build = (Builders.Any.U) Ion.with(this)
                .load(APIUtils.GET_ALL_FLEETS)
                .addHeader("Authorization", "JWT " + UserData.getToken(this));
        build.setBodyParameter("fleetId", fleet.get_id());
        System.out.println("My Fleet: " + fleet.get_id());
        build.asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        System.out.println("My Fleet: " + result);
                        // A null result, as when Ion reports an exception in e, ends the callback
                        // here.
                        if (result == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        SelectFleetResponse response = gson.fromJson(result, SelectFleetResponse.class);
                        if (response.isSuccess()) {
                            // On success, the current time in milliseconds is stored under
                            // "last_date" before the screen closes.
                            SharedPrefers.saveLong(ChangeVehicleActivity.this, "last_date", new Date().getTime());
                            Toast.makeText(ChangeVehicleActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            // Closes this screen after the success toast.
                            onBackPressed();
                        } else {
                            showAlert(response.getMessage());
                        }
                        if (mProgress != null)
                            mProgress.dismiss();
                    }
                });
    }
}
