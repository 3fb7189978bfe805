/*
 * Shows a searchable list of assigned trips, rebuilt from a JSON string cached in shared
 * preferences rather than fetched over the network. Each time the screen resumes, setOfflineData
 * parses that cache with Gson into offRecordAssignedList, the list the adapter was built around.
 * checkDBRecords then marks trips as shared or completed from the TripsSignatures rows in Realm.
 * The search box in the action bar filters that same list and hands the matches to the adapter, so
 * the filter always works on whatever the last resume loaded.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.OffRecordAssignedTripsAdapter;
import driver.cab.com.models.OffRecordAssignedTrip;
import driver.cab.com.realmDB.TripsSignatures;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.SharedPrefers;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class OffRecordAssignedTripsActivity extends BaseActivity {

    public static final int REQUEST_RESULT = 4897;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.empty_msg)
    TextView emptyMsg;
    @BindView(R.id.empty)
    LinearLayout empty;
    Unbinder unbinder;
    private OffRecordAssignedTripsAdapter adapter;
    /**
     * Created once in onCreate and handed to the adapter; setOfflineData clears and refills this
     * same instance rather than assigning a new one.
     */
    private List<OffRecordAssignedTrip.AssignsJob> offRecordAssignedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offrecord_assigned_trips);
        ButterKnife.bind(this);

        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.off_rec_trips,
                Fonts.helviteca.getName()));
        list.setLayoutManager(new LinearLayoutManager(this));
        offRecordAssignedList = new ArrayList<>();
        // Built around offRecordAssignedList; the cast holds because that field was just assigned
        // an ArrayList. The click callback is empty, so tapping a row does nothing on this screen.
        adapter = new OffRecordAssignedTripsAdapter((ArrayList<OffRecordAssignedTrip.AssignsJob>) offRecordAssignedList) {
            @Override
            public void onClickListener(OffRecordAssignedTrip item) {
            }
        };
        adapter.setEmpty(empty);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on another screen to the cached JSON or to the
        // Realm signatures show up when the user returns.
        setOfflineData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setOfflineData() {

        try {
            // An absent key yields the empty default, which skips all work and leaves both the
            // list and the adapter untouched.
            String response = SharedPrefers.getString(this, "assigned_trips", "");

            if (!TextUtils.isEmpty(response)) {
                OffRecordAssignedTrip updatedResponse = new Gson().fromJson(response, OffRecordAssignedTrip.class);

                // A response whose success flag is false is ignored, so the trips shown before
                // stay on screen.
                if (updatedResponse.isSuccess()) {
                    // A null assigns list throws here, and the catch below then only refreshes the
                    // adapter with the list's earlier contents.
                    List<OffRecordAssignedTrip.AssignsJob> assigns = new ArrayList<>(updatedResponse.getAssigns());
                    // Clearing first keeps repeated resumes from appending the same trips twice.
                    offRecordAssignedList.clear();
                    offRecordAssignedList.addAll(assigns);
                    checkDBRecords();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    private void checkDBRecords() {
        Realm realm = MyApplication.getApplication().getRealm();
        RealmResults<TripsSignatures> offlineTrips = realm.where(TripsSignatures.class).findAll();

        // For each assigned trip, the first Realm row whose tripId equals the trip's trackId,
        // ignoring case, supplies its flags, and the search for that trip stops there.
        if (offlineTrips != null && offRecordAssignedList != null) {
            for (int i = 0; i < offRecordAssignedList.size(); i++) {

                for (int j = 0; j < offlineTrips.size(); j++) {
                    if (offRecordAssignedList.get(i).getTrackId().equalsIgnoreCase(offlineTrips.get(j).getTripId())) {
                        offRecordAssignedList.get(i).setShared(offlineTrips.get(j).isShared());

                        // A non-empty base64 signature marks the trip completed, and a matching
                        // row without one resets it to not completed. Trips with no matching row
                        // keep the flags the parsed JSON gave them.
                        if (offlineTrips.get(j).getBase64Sign() != null && offlineTrips.get(j).getBase64Sign().length() > 0) {
                            offRecordAssignedList.get(i).setCompleted(true);
                        } else {
                            offRecordAssignedList.get(i).setCompleted(false);
                        }
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);

        final MenuItem search = menu.findItem(R.id.action_search);

        final SearchView searchViewAndroidActionBar = (SearchView) MenuItemCompat.getActionView(search);
        searchViewAndroidActionBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Lets the expanded search field take the full toolbar width.
        searchViewAndroidActionBar.setMaxWidth(Integer.MAX_VALUE);
// listening to search query text change
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, because filtering already happened as the
                // text changed.
                searchViewAndroidActionBar.clearFocus();

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // filter recycler view when text is changed
                if (null != offRecordAssignedList) {
                    // Filtering always starts from the full offRecordAssignedList, so deleting
                    // characters widens the results again.
                    List<OffRecordAssignedTrip.AssignsJob> filteredModelList = filter(offRecordAssignedList, newText);
                    adapter.setFilter(filteredModelList);
                }

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns the models whose origin, destination, priority client name or trip id contains the
     * query, ignoring case. For example, "AIRport" becomes "airport" and keeps a job whose origin
     * is "Airport Road". An empty query matches every model, since every string contains the empty
     * string.
     */
    private List<OffRecordAssignedTrip.AssignsJob> filter(List<OffRecordAssignedTrip.AssignsJob> models, String query) {
        query = query.toLowerCase();

        // An unmanaged RealmList, used here only as an ordinary in-memory List.
        final List<OffRecordAssignedTrip.AssignsJob> filteredModelList = new RealmList<>();
        for (OffRecordAssignedTrip.AssignsJob model : models) {
            if (model.getJobOriginAddress().toLowerCase().contains(query)
                    || model.getJobDestinationAddress().toLowerCase().contains(query)
                    || model.getPriorityClient().getDisplayName().toLowerCase().contains(query)
                    || model.getTripId().toLowerCase().contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    private void initEditTextListener() {
    }
}
