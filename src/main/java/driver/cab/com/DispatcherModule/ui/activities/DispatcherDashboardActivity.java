package driver.cab.com.DispatcherModule.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.adapters.DashboardGridAdapter;
import driver.cab.com.DispatcherModule.models.ResponseDispatcherDashboard;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.CreateUrgentTripsActivity;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Dispatcher dashboard: a tile per trip list or tool with its count, from the
 * "driverDispatchDashboard" socket event. The counts are reloaded on every resume; a tile opens its
 * screen (see DashboardGridAdapter), the title today's trips, the create buttons a new trip or an
 * urgent one.
 */
public class DispatcherDashboardActivity extends BaseActivity {

    private final Handler handler = new Handler();
    private final List<ResponseDispatcherDashboard.DashboardItems> items = new ArrayList<>();
    private DashboardGridAdapter adapter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatcher_dashboard);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.dashboard), Fonts.helviteca.getName()));
        progressBar = findViewById(R.id.progress);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, Utils.isTablet(this) ? 3 : 2));
        adapter = new DashboardGridAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // The title bar opens today's trips; the buttons below the tiles a new trip or an urgent one.
        if (top_layout != null) top_layout.setOnClickListener(v -> ActivityUtils.startAllTripsActivity(this, false));
        findViewById(R.id.create_nemt_trip1).setOnClickListener(v -> startActivity(new Intent(this, CreateNEMTTripActivity.class)));
        findViewById(R.id.create_urgent_trip).setOnClickListener(v -> startActivity(new Intent(this, CreateUrgentTripsActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
        WebIO.getInstance().addEvent("driverDispatchDashboard", dashboardListener);
        progressBar.setVisibility(View.VISIBLE);
        if (!WebIO.getInstance().emit("driverDispatchDashboard", new JSONObject())) {
            progressBar.setVisibility(View.GONE);
            Utils.showError(findViewById(R.id.list), getString(R.string.error_occured));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebIO.getInstance().remove("driverDispatchDashboard", dashboardListener);
    }

    private final FixBugListener dashboardListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("driverDispatchDashboard: " + json);
            handler.post(() -> {
                progressBar.setVisibility(View.GONE);
                ResponseDispatcherDashboard response = new Gson().fromJson(json, ResponseDispatcherDashboard.class);
                items.clear();
                if (response != null && response.getItems() != null) {
                    items.addAll(response.getItems());
                }
                adapter.setData(items);
            });
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
