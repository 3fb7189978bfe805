/*
 * Lets the user pick maintenance service types from a list fetched from the server and returns the
 * picks to the caller. onCreate builds an adapter over the shared list and starts the request. The
 * adapter's click callback toggles an item's checked flag and adds or removes it in a map keyed by
 * list position. A successful response refills the list and switches the empty view. The save
 * button returns the map under REQUEST_DATA with RESULT_OK.
 */
package driver.cab.com.vehicle_maintenance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import driver.cab.com.R;
import driver.cab.com.communication.models.MaintenanceServicesTypes;
import driver.cab.com.communication.request.RequestGetServicestype;
import driver.cab.com.communication.response.GetServicesTypesResponce;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;
import driver.cab.com.vehicle_maintenance.adaptors.ServicesTypeAdapter;
import driver.cab.com.widgets.FontButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesTypeActivity extends BaseActivity {
    /**
     * Result extra key; HashMap is Serializable, so putExtra stores the selection as a
     * Serializable value.
     */
    public static final String REQUEST_DATA = "sds3yy";
    public static final int REQUEST_CODE = 2248;


    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.save_btn)
    FontButton saveBtn;

    private ServicesTypeAdapter adapter;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;

    private Progress loading = null;
    /**
     * One list object is shared by the adapter, the click callback and the response handler, so it
     * is refilled in place and never replaced.
     */
    private List<MaintenanceServicesTypes> list = new ArrayList<>();
    /**
     * Holds the checked items, keyed by their adapter position.
     */
    HashMap<Integer, MaintenanceServicesTypes> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_type);
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.sercies_type), Fonts.helviteca.getName()));


        (loading = new Progress()).make(this);
        loading.setMessage(getString(R.string.please_wait));


        emptyView = findViewById(R.id.null_list);
        recyclerView = findViewById(R.id.cardList);

        adapter = new ServicesTypeAdapter(this,list) {
            @Override
            protected void onClickItem(int position, boolean isAccepted, MaintenanceServicesTypes obj) {


                // The checked flag is stored on the list item itself, and the adapter is refreshed
                // so the row redraws with its new state.
                list.get(position).setChecked(isAccepted);
                adapter.setData(list);
                adapter.notifyDataSetChanged();

                // Keying by position means checking the same row again replaces its entry instead
                // of adding a second one.
                if (isAccepted) {
                    map.put(position, obj);

                } else {

                    map.remove(position);

                }


            }

        };


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        getListfromServer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Returns the whole map, so an empty map is sent back when nothing is checked.
        intent.putExtra(REQUEST_DATA, map);
        setResult(RESULT_OK, intent);
        finish();

    }


    private void getListfromServer() {

        // Shows the progress dialog; both onResponse and onFailure dismiss it.
        Utils.showProgressDialog(ServicesTypeActivity.this);

        getRetrofit().create(RequestGetServicestype.class).getList().enqueue(new Callback<GetServicesTypesResponce>() {
            @Override
            public void onResponse(Call<GetServicesTypesResponce> call, Response<GetServicesTypesResponce> response) {

                if (response.isSuccessful()) {

                    // Clears old items so a repeated load does not append duplicates.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(response.body().getMaintenances());
                    adapter.setData(list);

                    adapter.notifyDataSetChanged();

                    // Shows the empty view only when the server returned no items.
                    if (list.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }


                } else {

                    // Unsuccessful responses carry no parsed body
                    Utils.showError(getWindow().getDecorView().getRootView(),
                            response.body() != null ? response.body().getMessage() : response.message());

                }
                // Runs on both the success and error paths, so the dialog never stays open after a
                // response.
                Utils.dissmissdialog();


            }

            @Override
            public void onFailure(Call<GetServicesTypesResponce> call, Throwable t) {

                t.printStackTrace();
                Utils.showError(getWindow().getDecorView().getRootView(), getString(R.string.error_internet));
                Utils.dissmissdialog();

            }
        });
    }

}
