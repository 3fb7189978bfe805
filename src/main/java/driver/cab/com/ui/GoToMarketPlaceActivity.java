/*
 * Lists marketplace trips fetched over the socket connection and lets the user narrow them with an
 * action-bar search. onCreate binds views, builds the adapter over marketplaceList and registers
 * the "getMarketPlaceTrips" listener. Every onResume emits a fresh request. The listener, running
 * through the main-thread handler, replaces the list contents from the server reply. Typing in the
 * search box filters that full list by origin, destination, priority client name or trip id and
 * hands the result to the adapter. onDestroy removes the listener and hides the progress dialog.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.adapter.GoToMarketPlaceAdapter;
import driver.cab.com.communication.models.MarketPlaceModel;
import driver.cab.com.communication.response.MarketplaceResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoToMarketPlaceActivity extends BaseActivity {

    public static final int REQUEST_RESULT = 4897;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.main)
    RelativeLayout main;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_msg)
    TextView emptyMsg;

    GoToMarketPlaceAdapter adapter;
    private String assignCarType = "";
    private String otherDriverId = "";
    private Progress mProgress;
    /**
     * Built during activity construction on the main thread, so posted runnables run on the main
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Holds the full server result; every search filters this list, not what the adapter currently
     * shows.
     */
    private List < MarketPlaceModel > marketplaceList;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_market_place);

        mProgress = new Progress();
        mProgress.make(this);

        ButterKnife.bind(this);

        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.marketplace, Fonts.helviteca.getName()));

        WebIO.getInstance().addEvent("getMarketPlaceTrips", marketListListner);
        assignCarType = UserData.getProfileInfo(this).getDriverCar();

        list.setLayoutManager(new LinearLayoutManager(this));
        marketplaceList = new ArrayList < > ();
        // The same list instance is later cleared and refilled by the socket listener. Item clicks
        // do nothing because onClickListener has an empty body.
        adapter = new GoToMarketPlaceAdapter(marketplaceList) {
            @Override
            public void onClickListener(MarketPlaceModel assign) {
            }
        };
        adapter.setEmpty(empty);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requested on each resume, so the list is refreshed after returning from another
        // screen; the spinner stays up until the reply arrives.
        getMarketPlaceList();
    }

    public void getMarketPlaceList() {
        mProgress.show();
        JSONObject obj = new JSONObject();

        // A false return means the request was not sent, so the spinner is hidden at once and an
        // error shown instead of waiting for a reply.
        if (!WebIO.getInstance().emit("getMarketPlaceTrips", obj)) {
            mProgress.dismiss();
            Utils.showError(main, getString(R.string.error_occured));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getMarketPlaceTrips", marketListListner);
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
        case android.R.id.home:
            onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchViewAndroidActionBar = (SearchView) MenuItemCompat.getActionView(item);
        searchViewAndroidActionBar.setBackgroundColor(getResources().getColor(R.color.white));
        searchViewAndroidActionBar.setQueryHint(getString(R.string.search));
        // Lets the expanded search view take the full action-bar width.
        searchViewAndroidActionBar.setMaxWidth(Integer.MAX_VALUE);
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchViewAndroidActionBar.clearFocus();
                // Returning true marks the submit as handled; filtering already happens as the
                // user types, so submit only drops focus.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (marketplaceList != null) {
                    List < MarketPlaceModel > filteredModelList = filter(marketplaceList, newText.toString());
                    adapter.setFilter(filteredModelList);
                }
                // Returning false leaves the SearchView free to run its default handling after the
                // adapter has been given the filtered list.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Case-insensitive substring match over four fields; a model is kept if any one of them
     * contains the query. For example, query "Air" becomes "air" and keeps a trip whose origin is
     * "Airport Road". An empty query matches every model, so clearing the box restores the full
     * list.
     */
    private List < MarketPlaceModel > filter(List < MarketPlaceModel > models, String query) {
        query = query.toLowerCase();
        final List < MarketPlaceModel > filteredModelList = new RealmList < > ();
        for (MarketPlaceModel model: models) {
            final String originAddress = model.getJobOriginAddress().toLowerCase();
            final String destinationAddress = model.getJobDestinationAddress().toLowerCase();
            final String priorityClient = model.getPriorityClient().getDisplayName().toLowerCase();
            final String routeID = model.getTripId().toLowerCase();
            if (originAddress.contains(query) || destinationAddress.contains(query) || priorityClient.contains(query) || routeID.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    private FixBugListener marketListListner = new FixBugListener() {
        @Override
        public void call(final String result) {
            // The reply is posted to the handler so parsing, adapter updates and snackbars happen
            // on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("getMarketPlaceTrips: " + result);
                    Gson gson = new Gson();
                    MarketplaceResponse response = gson.fromJson(result, MarketplaceResponse.class);
                    if (response.isSuccess()) {

                        // Cleared and refilled in place rather than replaced, so the instance
                        // given to the adapter and read by search holds the new trips.
                        marketplaceList.clear();
                        marketplaceList.addAll(response.getAssigns());
                        adapter.notifyDataSetChanged();
                    } else {
                        Utils.showError(main, response.getMessage());
                    }
                    // Reached after both success and failure, so every reply hides the spinner.
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            });
        }
    };
}
