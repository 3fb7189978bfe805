/*
 * Shows the driver's active trips, loaded from the server over a socket when online and from the
 * local SQLite store when offline, with trips that share a group id folded into one line-trip row.
 * The three socket listeners are added in onResume and removed in onPause and onDestroy. Each
 * listener posts its work onto the main-thread handler before it touches views. Both load paths
 * refill the shared tripsList in place, compute each row's miles to drop-off, notify the adapter
 * and reapply the sort saved in preferences. A row tap marks the trip active, then routes it by
 * status and job type to another screen or to the offline sync.
 */
package driver.cab.com.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.calculations.TripDynamicFareCalculation;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.DynamicFareModule.ui.DropTypeActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.ActiveTripsAdapter;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.ActiveTripsResponse;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.DropTypesTagsDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.DialogAlertEvent;
import driver.cab.com.event.RefreshDBTrips;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the tag dialog's click listener so that onTagClick can go on to the company signature
 * screen for the trip held in selectedJobInfo.
 */
public class ActiveTripsActivity extends BaseActivity implements DropTypesTagsDialog.DropTypesTagsDialogClickListener {

    Unbinder unbinder;
    TextView see_manifest_view_text;
    TextView activeTripsTV;
    TextView emptyMsg;
    @BindView(R.id.main)
    RelativeLayout main;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Trip whose signature flow is in progress. It is set just before showTypeDialog. Both
     * showTypeDialog and onTagClick read it without a null check, so it must be assigned before
     * either runs.
     */
    TripInfo selectedJobInfo;

    @BindView(R.id.wayPointsBtn)
    CardView wayPointsBtn;

    private ActiveTripsAdapter adapter;
    /**
     * Created once in onCreate and handed to the adapter. Both load paths and all three sorts
     * clear, refill or reorder this same instance, then call notifyDataSetChanged.
     */
    private List<TripInfo> tripsList;

    /**
     * Job id of the trip being synced. It is set before getSyncJobs and read by syncListener to
     * delete that trip's local rows. A second tap on a finished trip overwrites it, so only one
     * pending sync is tracked at a time.
     */
    public String id ="";

    private Progress mProgress;
    /**
     * Built during field initialisation on the thread that constructs the activity. Socket
     * callbacks post Runnables here so that Gson parsing and all view updates run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Saved under pref_miles_sort and restored in onCreate. The sort that is actually applied is
     * chosen from lastSort, not from this flag.
     */
    private boolean isMilesSort = false;
    /**
     * Sort code: 4001 sorts by schedule time, 4002 by appointment time and 4003 by distance to
     * drop-off. It is persisted under pref_last_sort, and any other value falls back to the time
     * sort.
     */
    private int lastSort = 4001;


    /**
     * Handles the reply to syncOfflineJob, which is emitted by getSyncJobs for a trip whose status
     * is finished.
     */
    private FixBugListener syncListener = new FixBugListener() {
        @Override
        public void call(final String result) {

            Utils.print("syncOfflineJob:trips_list:"+result);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CommonResponse response = new Gson().fromJson(result, CommonResponse.class);

                    // On success the trip and its trail rows are deleted before getActiveTripsList
                    // runs. The reload then no longer finds the trip in the database, in either
                    // the online or the offline path.
                    if (response.isSuccess()) {

                        Utils.playStatusChangeTone(MyApplication.getApplication());

                        SQLiteDatabaseHandler.getHandler(ActiveTripsActivity.this);
                        SQLiteDatabaseHandler.deleteTripFromDB(ActiveTripsActivity.this, id);
                        SQLiteDatabaseHandler.deleteTripTrailFromDB(ActiveTripsActivity.this, id);
                        showDialog(response.getMessage());

                        // Cleared only after both deletes and the dialog have used it.
                        id ="";

                        getActiveTripsList();
                    }else {
                        // A failure message that contains "cancelled" or "finished" (a
                        // case-sensitive substring match) means the trip is gone on the server, so
                        // the local copy is dropped. The dialog's OK button reloads the list. Any
                        // other failure only shows a toast and keeps the local rows, so the driver
                        // can tap the trip again.
                        if (response.getMessage().contains("cancelled")
                                || response.getMessage().contains("finished")) {

                            SQLiteDatabaseHandler.getHandler(ActiveTripsActivity.this);
                            SQLiteDatabaseHandler.deleteTripFromDB(ActiveTripsActivity.this, id);
                            SQLiteDatabaseHandler.deleteTripTrailFromDB(ActiveTripsActivity.this, id);

                            tripCancelDialog(getString(R.string.tip_cncled), response.getMessage());
                        }else {
                            Toast.makeText(MyApplication.getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Runs on both branches, so the progress started in getSyncJobs always ends
                    // once a reply arrives.
                    dissmissProgressD();

                }
            });
        }
    };

    /**
     * Reply to the fire-and-forget markActiveJob emit. It is logged and parsed, but the list is
     * not changed from it.
     */
    private FixBugListener markActiveListener = new FixBugListener() {
        @Override
        public void call(final String result) {

            Utils.print("markActiveJob:"+result);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                }
            });
        }
    };

    /**
     * Handles the driverActiveTrips reply. It reconciles the server's list with the local
     * database, then groups, measures, notifies and sorts the rows.
     */
    private FixBugListener activeTripsListener = new FixBugListener() {
        @Override
        public void call(final String result) {

            handler.post(new Runnable() {
                @Override
                public void run() {

                    Utils.print("driverActiveTrips: "+result);

                    List<TripInfo> jobsList = new ArrayList<>();

                    ActiveTripsResponse response = new Gson().fromJson(result, ActiveTripsResponse.class);

                    // When the database holds trips, the database is what gets shown, and the
                    // server list is used only to prune it. For example, database A,B and server
                    // B,C: A is deleted and the list shows B from its stored JSON, while C is not
                    // shown. Server jobs are used directly only when the database is empty.
                    if (response.isSuccess()) {

                        dbTripsObjects = SQLiteDatabaseHandler.getMyTripsFromDB(ActiveTripsActivity.this);
                        if (dbTripsObjects != null && dbTripsObjects.size() > 0) {

                            // remove locally stored trips that the server no longer reports as active
                            for (int j = 0; j < dbTripsObjects.size(); j++) {

                                boolean isTripActive = false;
                                // If the server returns a null or empty job list, isTripActive
                                // stays false for every row, so every local trip and trail is
                                // deleted.
                                if (response.getJobs() != null && response.getJobs().size() > 0) {
                                    for (int k = 0; k < response.getJobs().size(); k++) {
                                        // A stored job id matches a server trip only by exact
                                        // equals on the id.
                                        if (dbTripsObjects.get(j).getJobId().equals(((TripInfo) response.getJobs().get(k)).getId())) {
                                            isTripActive = true;
                                            break;
                                        }
                                    }
                                }

                                if (!isTripActive) {
                                    SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), dbTripsObjects.get(j).getJobId());
                                    SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), dbTripsObjects.get(j).getJobId());
                                }
                            }

                            // The database is read again so that rows deleted above are left out.
                            // Each shown trip is rebuilt from its stored jobInfo JSON, not from
                            // the server copy.
                            dbTripsObjects = SQLiteDatabaseHandler.getMyTripsFromDB(ActiveTripsActivity.this);
                            for (int j = 0; j < dbTripsObjects.size(); j++) {
                                jobsList.add(new Gson().fromJson(dbTripsObjects.get(j).getJobInfo(), TripInfo.class));
                            }
                        } else if (response.getJobs() != null) {
                            jobsList.addAll(response.getJobs());
                        }

                        // Cleared in place rather than replaced, because the adapter was given
                        // this instance.
                        tripsList.clear();

                        // Folds grouped trips into one row per group. The first trip of a group,
                        // in jobsList order, becomes the row and holds every member, itself
                        // included. Later members are skipped because their group is already in
                        // tripsList. For example, [A(g1), B(no group), C(g1)] becomes [A with
                        // groupTrips [A, C], B].
                        for (int i=0; i<jobsList.size(); i++){

                            String groupId = jobsList.get(i).getGroupId();

                            // A group id that is null, empty, or the text "null" in any case
                            // counts as no group, so the trip is added as a single row.
                            if (groupId != null && !groupId.equalsIgnoreCase("null") && !groupId.isEmpty()){

                                boolean isGroupAvailable = false;
                                for (int k=0; k<tripsList.size(); k++){

                                    String gId = tripsList.get(k).getGroupId();
                                    // Group ids are compared case-sensitively here, while the
                                    // "null" check above ignores case.
                                    if (gId != null && groupId.equals(gId)){
                                        isGroupAvailable = true;
                                        break;
                                    }
                                }
                                if (!isGroupAvailable){

                                    List<TripInfo> groupTrips = new ArrayList<>();

                                    for (int m=0; m<jobsList.size(); m++){

                                        String gId = jobsList.get(m).getGroupId();
                                        if (gId != null && gId.equals(groupId)){

                                            groupTrips.add(jobsList.get(m));
                                        }
                                    }

                                    if (groupTrips.size() > 0){

                                        // The row object is also an element of groupTrips. The
                                        // destination and display-name changes below therefore
                                        // show on that member as well.
                                        TripInfo responseInfo = groupTrips.get(0);

                                        // Grouped trips must have a non-null priority client. This
                                        // first label is always replaced by the UP or DOWN label
                                        // set below.
                                        responseInfo.getPriorityClient().setDisplayName(groupTrips.size()+" Members - Line Trip");

                                        // For a down trip, the row takes its destination from the
                                        // last member in list order, before sorting. For members
                                        // [A, B, C], A gets C's address, latitude and longitude.
                                        boolean isTripDown = !responseInfo.isUp();
                                        if (isTripDown){

                                            responseInfo.setJobDestinationAddress(groupTrips.get(groupTrips.size()-1).getJobDestinationAddress());
                                            responseInfo.setJobDestinationLatitude(groupTrips.get(groupTrips.size()-1).getJobDestinationLatitude());
                                            responseInfo.setJobDestinationLongitude(groupTrips.get(groupTrips.size()-1).getJobDestinationLongitude());
                                        }

                                        // Down groups are sorted by ascending priority and up
                                        // groups by descending priority. With priorities 3, 1, 2 a
                                        // down group becomes [1, 2, 3] and an up group [3, 2, 1].
                                        // Comparator.comparingInt needs API 24 (N), and the lambda
                                        // branch gives the same order on older devices.
                                        if (isTripDown){
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                Collections.sort(groupTrips, Comparator.comparingInt(TripInfo::getPriority));
                                            } else {
                                                Collections.sort(groupTrips, (x, y) -> Integer.compare(x.getPriority(), y.getPriority()));
                                            }
                                            responseInfo.getPriorityClient().setDisplayName(groupTrips.size() + " Members - Line Trip (DOWN)");
                                        }else {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                Collections.sort(groupTrips, Comparator.comparingInt(TripInfo::getPriority).reversed());
                                            } else {
                                                Collections.sort(groupTrips, (x, y) -> Integer.compare(y.getPriority(), x.getPriority()));
                                            }
                                            responseInfo.getPriorityClient().setDisplayName(groupTrips.size() + " Members - Line Trip (UP)");
                                        }

                                        // A non-empty groupTrips is what makes a row tap open the
                                        // line-trips screen by group id instead of a single-trip
                                        // screen.
                                        responseInfo.setGroupTrips(groupTrips);

                                        tripsList.add(responseInfo);
                                    }else {
                                        tripsList.add(jobsList.get(i));
                                    }
                                }
                            }else {
                                tripsList.add(jobsList.get(i));
                            }
                        }

                        // Distances are computed after grouping, so a down group's row measures to
                        // the destination copied from its last member.
                        setDriverToDOMiles();

                        adapter.notifyDataSetChanged();

                        if (tripsList.size() == 0) {
                            emptyMsg.setVisibility(View.VISIBLE);
                        }

                        // The sort is read again from preferences so a choice made in the popup
                        // survives reloads. Sorting a list of zero or one trips leaves both the
                        // order and the sort icon untouched.
                        lastSort = SharedPrefers.getInteger(ActiveTripsActivity.this, "pref_last_sort", lastSort);
                        if (lastSort == 4003) {
                            sortTripsByDropOffDistance();
                        } else if (lastSort == 4002) {
                            sortTripsByApptTime();
                        } else {
                            sortTripsByTime();
                        }
                    } else {
                        // On failure the server message is shown against the root layout, and
                        // tripsList keeps its previous contents.
                        Utils.showError(main, response.getMessage());
                    }

                    // The progress shown by getActiveTripsList is dismissed whether or not the
                    // reply succeeded.
                    if (mProgress != null){
                        mProgress.dismiss();
                    }
                }
            });
        }
    };

    /**
     * Uploads a finished offline trip. The offline fare is worked out on jobInfo first, then a
     * payload is built from the job id and emitted, and the reply arrives at syncListener. Callers
     * set id before calling, so the reply can delete the right rows.
     */
    public void getSyncJobs(TripInfo jobInfo, String jobId){

        // Online here also depends on the socket's connected flag, unlike getActiveTripsList,
        // which uses isInternetAvailable.
        if(Utils.isOnline(this,WebIO.getInstance().connected())) {

            showProgressDialogs(this);

            TripDynamicFareCalculation.getOfflineFare(this, jobInfo);

            JSONObject jobObject = TripDynamicFareCalculation.getSyncJobs(this, jobId);

            WebIO.getInstance().emit("syncOfflineJob", jobObject);

        }else {

            // Offline, nothing is emitted and id stays set until the next sync attempt overwrites
            // it.
            if (mProgress != null){
                mProgress.dismiss();
            }

            Toast.makeText(MyApplication.getApplication(), getString(R.string.check_your_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends markActiveJob only when online, and nothing waits for the reply. Offline taps skip it
     * silently, and a JSONException is only printed.
     */
    public void markTripAsActive(String jobId) {

        if(Utils.isOnline(this,WebIO.getInstance().connected())) {

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobId", jobId);
                WebIO.getInstance().emit("markActiveJob", jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plain alert built from dialog_layout with the title set to the alert string. The transparent
     * window background lets the layout's own background show, and OK only dismisses.
     */
    private void showDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);

        TextView messageTV = (TextView) view.findViewById(R.id.message);
        TextView titleTV = (TextView) view.findViewById(R.id.title);

        titleTV.setText(getString(R.string.alert));

        messageTV.setText(message);

        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        alertDialog.show();
    }

    /**
     * Dismisses first so an already visible progress is not stacked. It relies on mProgress having
     * been created in onCreate.
     */
    public void showProgressDialogs(Context mContext) {
        if (mProgress != null){
            mProgress.dismiss();
        }
        mProgress.show();
    }

    public void dissmissProgressD() {
        if (mProgress != null){
            mProgress.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events still arrive while the activity
        // is stopped. showCancelTripDialog checks isActivityOnTop for that case.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_active_trips);

        see_manifest_view_text = (TextView) findViewById(R.id.see_manifest_view_text);
        activeTripsTV = (TextView)findViewById(R.id.activeTripsTV);
        emptyMsg = (TextView)findViewById(R.id.empty_msg);
        see_manifest_view_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        activeTripsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        emptyMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        // Restores the saved sort and shows the icon that matches it before any trips are loaded.
        isMilesSort = SharedPrefers.getBoolean(this, "pref_miles_sort", isMilesSort);
        lastSort = SharedPrefers.getInteger(this, "pref_last_sort", lastSort);
        getSortButton().setVisibility(View.VISIBLE);

        if (lastSort == 4003) {
            getSortButton().setImageResource(R.drawable.sort_by_distance);
        } else if (lastSort == 4002) {
            getSortButton().setImageResource(R.drawable.sort_by_appt);
        } else {
            getSortButton().setImageResource(R.drawable.sort_by_time);
        }

        // Each popup item saves both preferences and sorts at once. With fewer than two trips, the
        // sort methods return early and the icon keeps its previous image.
        getSortButton().setOnClickListener(v -> {
            ContextThemeWrapper ctw = new ContextThemeWrapper(ActiveTripsActivity.this, R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(ctw, getSortButton());
            popup.getMenuInflater().inflate(R.menu.menu_filter, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {

                if(item.getItemId() == R.id.time) {

                    isMilesSort = false;
                    SharedPrefers.saveBoolean(ActiveTripsActivity.this, "pref_miles_sort", isMilesSort);

                    lastSort = 4001;
                    SharedPrefers.saveInteger(ActiveTripsActivity.this, "pref_last_sort", 4001);

                    sortTripsByTime();
                }else if(item.getItemId() == R.id.miles) {

                    isMilesSort = true;
                    SharedPrefers.saveBoolean(ActiveTripsActivity.this, "pref_miles_sort", true);

                    lastSort = 4003;
                    SharedPrefers.saveInteger(ActiveTripsActivity.this, "pref_last_sort", 4003);

                    sortTripsByDropOffDistance();
                } else if(item.getItemId() == R.id.appt_time) {

                    isMilesSort = false;
                    SharedPrefers.saveBoolean(ActiveTripsActivity.this, "pref_miles_sort", false);

                    lastSort = 4002;
                    SharedPrefers.saveInteger(ActiveTripsActivity.this, "pref_last_sort", 4002);

                    sortTripsByApptTime();
                }
                // Returning true marks the menu click as handled.
                return true;
            });
            popup.show();
        });

        // The progress is created before onResume, which shows it through getActiveTripsList.
        mProgress = new Progress();
        mProgress.make(ActiveTripsActivity.this);

        SQLiteDatabaseHandler.getHandler(this);

        // Must run after setContentView and before list, empty and wayPointsBtn are used, because
        // those fields are null until bind.
        ButterKnife.bind(this);

        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.active_trips, Fonts.helviteca.getName()));

        list.setLayoutManager(new LinearLayoutManager(this));
        tripsList = new ArrayList<>();
        // Routes a tapped row; every job-type and status check ignores case. A completed trip goes
        // to line trips if grouped. Otherwise a priority, assigned or cooperate trip goes to the
        // signature flow or company receipt, and other types go to the receipt. A finished trip is
        // synced. Any other status goes to line trips or the company on-the-way screen for company
        // types, the driver on-the-way screen for hail, takemehome or normal, and an invalid-type
        // toast otherwise.
        adapter = new ActiveTripsAdapter(tripsList) {
            @Override
            public void onClickListener(final TripInfo selectedJobInfo) {

                // Sent for every tap, before the status is checked.
                markTripAsActive(selectedJobInfo.getId());

                if (selectedJobInfo.getJobStatus().equalsIgnoreCase("completed")){

                    if (selectedJobInfo.getGroupTrips() != null && selectedJobInfo.getGroupTrips().size() > 0) {
                        ActivityUtils.startLineTripsScreen(ActiveTripsActivity.this, selectedJobInfo.getGroupId());
                    }else {
                        if (selectedJobInfo.getJobType().equalsIgnoreCase("priority") || selectedJobInfo.getJobType().equalsIgnoreCase("assigned") || selectedJobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                            if (selectedJobInfo.isTakeSignaturesOnly()) {
                                // The parameter shadows the field, so the field is set through the
                                // qualified ActiveTripsActivity.this before showTypeDialog reads
                                // it.
                                ActiveTripsActivity.this.selectedJobInfo = selectedJobInfo;
                                showTypeDialog();
                            } else {
                                ActivityUtils.startCompanyReceiptActivity(ActiveTripsActivity.this, selectedJobInfo.getId(), selectedJobInfo.getJobType());
                            }
                        } else {
                            ActivityUtils.startReceiptActivity(ActiveTripsActivity.this, selectedJobInfo.getId());
                        }
                    }
                } else if (selectedJobInfo.getJobStatus().equalsIgnoreCase("finished")){

                    // Set before getSyncJobs so syncListener can delete this trip's rows when the
                    // reply comes.
                    ActiveTripsActivity.this.id = selectedJobInfo.getId();

                    getSyncJobs(selectedJobInfo, selectedJobInfo.getId());

                } else {
                    if (selectedJobInfo.getJobType().equalsIgnoreCase("priority") || selectedJobInfo.getJobType().equalsIgnoreCase("cooperate") || selectedJobInfo.getJobType().equalsIgnoreCase("assigned")) {

                        if (selectedJobInfo.getGroupTrips() != null && selectedJobInfo.getGroupTrips().size() > 0){
                            ActivityUtils.startLineTripsScreen(ActiveTripsActivity.this, selectedJobInfo.getGroupId());
                        }else {
                            ActivityUtils.startCompanyDriverOnWayScreen(ActiveTripsActivity.this, selectedJobInfo.getId(), selectedJobInfo.getJobType(), selectedJobInfo.getRealOdometer());
                        }

                    } else if (selectedJobInfo.getJobType().equalsIgnoreCase("hail") || selectedJobInfo.getJobType().equalsIgnoreCase("takemehome") ||
                            selectedJobInfo.getJobType().equalsIgnoreCase("normal")) {

                        ActivityUtils.startDriverOnWayScreen(ActiveTripsActivity.this, selectedJobInfo.getId(), selectedJobInfo.getJobType());
                    } else {
                        Toast.makeText(ActiveTripsActivity.this, getString(R.string.onvd_jb_type), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Gives the adapter the empty-state layout bound by ButterKnife.
        adapter.setEmpty(empty);

        list.setAdapter(adapter);

        wayPointsBtn.setOnClickListener(v -> {
            ActivityUtils.startWayPointsScreen(this);
        });
    }

    /**
     * Listeners are attached on every resume and detached in onPause, so socket replies are
     * handled only in the foreground. The list also reloads on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        WebIO.getInstance().addEvent("driverActiveTrips", activeTripsListener);
        WebIO.getInstance().addEvent("syncOfflineJob", syncListener);
        WebIO.getInstance().addEvent("markActiveJob", markActiveListener);
        getActiveTripsList();
    }

    /**
     * Any RefreshDBTrips event reloads the list through the same online or offline path.
     */
    @Subscribe
    public void refreshDBList(RefreshDBTrips event) {
        getActiveTripsList();
    }

    /**
     * Online, it shows progress and emits driverActiveTrips with an empty payload, and the result
     * is built in activeTripsListener. Offline, it builds the list right here from the database,
     * with no pruning against the server.
     */
    public void getActiveTripsList() {

        if(Utils.isInternetAvailable(this)) {

            if (mProgress != null){
                mProgress.dismiss();
            }
            mProgress.show();

            JSONObject jsonObject = new JSONObject();

            WebIO.getInstance().emit("driverActiveTrips", jsonObject);
        }else {

            List<TripInfo> dbTripsList = new ArrayList<>();

            // Each stored row's jobInfo JSON is turned back into a TripInfo.
            dbTripsObjects = SQLiteDatabaseHandler.getMyTripsFromDB(this);
            if (dbTripsObjects != null && dbTripsObjects.size() > 0){

                for (int j = 0; j < dbTripsObjects.size(); j++){
                    dbTripsList.add(new Gson().fromJson(dbTripsObjects.get(j).getJobInfo(), TripInfo.class));
                }
            }

            tripsList.clear();

            // Same grouping as the online path: the first trip of each group becomes the row and
            // holds every member, so changes here should be mirrored there.
            for (int i=0; i<dbTripsList.size(); i++){

                String groupId = dbTripsList.get(i).getGroupId();

                if (groupId != null && !groupId.equalsIgnoreCase("null") && !groupId.isEmpty()){

                    boolean isGroupAvailable = false;
                    for (int k=0; k<tripsList.size(); k++){

                        String gId = tripsList.get(k).getGroupId();
                        if (gId != null && groupId.equals(gId)){
                            isGroupAvailable = true;
                            break;
                        }
                    }
                    if (!isGroupAvailable){

                        List<TripInfo> groupTrips = new ArrayList<>();

                        for (int m=0; m<dbTripsList.size(); m++){

                            String gId = dbTripsList.get(m).getGroupId();
                            if (gId != null && gId.equals(groupId)){

                                groupTrips.add(dbTripsList.get(m));
                            }
                        }

                        if (groupTrips.size() > 0){

                            TripInfo responseInfo = groupTrips.get(0);

                            responseInfo.getPriorityClient().setDisplayName(groupTrips.size()+" Members - Line Trip");

                            // For a down group, the row's destination is copied from the last
                            // member in list order, before sorting.
                            boolean isTripDown = !responseInfo.isUp();
                            if (isTripDown){

                                responseInfo.setJobDestinationAddress(groupTrips.get(groupTrips.size()-1).getJobDestinationAddress());
                                responseInfo.setJobDestinationLatitude(groupTrips.get(groupTrips.size()-1).getJobDestinationLatitude());
                                responseInfo.setJobDestinationLongitude(groupTrips.get(groupTrips.size()-1).getJobDestinationLongitude());
                            }

                            // Down groups sort by ascending priority and up groups by descending
                            // priority, with the same label text as the online path.
                            if (isTripDown){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Collections.sort(groupTrips, Comparator.comparingInt(TripInfo::getPriority));
                                } else {
                                    Collections.sort(groupTrips, (x, y) -> Integer.compare(x.getPriority(), y.getPriority()));
                                }
                                responseInfo.getPriorityClient().setDisplayName(groupTrips.size() + " Members - Line Trip (DOWN)");
                            }else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Collections.sort(groupTrips, Comparator.comparingInt(TripInfo::getPriority).reversed());
                                } else {
                                    Collections.sort(groupTrips, (x, y) -> Integer.compare(y.getPriority(), x.getPriority()));
                                }
                                responseInfo.getPriorityClient().setDisplayName(groupTrips.size() + " Members - Line Trip (UP)");
                            }

                            responseInfo.setGroupTrips(groupTrips);

                            tripsList.add(responseInfo);
                        }else {
                            tripsList.add(dbTripsList.get(i));
                        }
                    }
                }else {
                    tripsList.add(dbTripsList.get(i));
                }
            }

            // Runs after grouping, so grouped rows measure to their possibly copied destination.
            setDriverToDOMiles();

            adapter.notifyDataSetChanged();

            // Applies the saved sort exactly as in the online path.
            lastSort = SharedPrefers.getInteger(ActiveTripsActivity.this, "pref_last_sort", lastSort);
            if (lastSort == 4003) {
                sortTripsByDropOffDistance();
            } else if (lastSort == 4002) {
                sortTripsByApptTime();
            } else {
                sortTripsByTime();
            }

            if (mProgress != null){
                mProgress.dismiss();
            }
        }
    }

    /**
     * Stores on each row the straight-line miles from the driver's current location to that row's
     * destination, which is the key for the distance sort. Nothing is stored when the list is null
     * or empty.
     */
    private void setDriverToDOMiles() {

        if (tripsList != null && tripsList.size() > 0) {

            for (int i = 0; i < tripsList.size(); i++) {

                // The current location is read twice per trip, once for latitude and once for
                // longitude.
                double distanceMilesToDropOffTemp = Utils.calculateDistanceInMiles(LocationUtils.checkLocationPoints().getLatitude(), LocationUtils.checkLocationPoints().getLongitude(), tripsList.get(i).getJobDestinationLatitude(), tripsList.get(i).getJobDestinationLongitude());
                tripsList.get(i).setDriverToDropOffMiles(distanceMilesToDropOffTemp);
            }
        }
    }

    /**
     * Nearest drop-off first. For distances 5.2, 0.8 and 3.0 miles, the order becomes 0.8, 3.0,
     * 5.2.
     */
    private void sortTripsByDropOffDistance() {

        if (tripsList != null && tripsList.size() > 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(tripsList, Comparator.comparingDouble(TripInfo::getDriverToDropOffMiles));
            } else {
                Collections.sort(tripsList, (x, y) -> Double.compare(x.getDriverToDropOffMiles(), y.getDriverToDropOffMiles()));
            }
            adapter.notifyDataSetChanged();
            getSortButton().setImageResource(R.drawable.sort_by_distance);
        }
    }

    /**
     * Orders by parsed schedule time, earliest first. If either time fails to parse, the exception
     * is printed and the pair compares equal. Collections.sort is stable, so such pairs keep their
     * current order.
     */
    private void sortTripsByTime() {

        if (tripsList != null && tripsList.size() > 1) {

            Collections.sort(tripsList, (t1, t2) -> {

                try {
                    return DateUtils.getDateTimeObject(t1.getScheduleTime())
                            .compareTo(DateUtils.getDateTimeObject(t2.getScheduleTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return 0;
            });
            adapter.notifyDataSetChanged();
            getSortButton().setImageResource(R.drawable.sort_by_time);
        }
    }

    /**
     * Same as the time sort but keyed on appointment time, with the same equal result when parsing
     * fails.
     */
    private void sortTripsByApptTime() {

        if (tripsList != null && tripsList.size() > 1) {

            Collections.sort(tripsList, (t1, t2) -> {

                try {
                    return DateUtils.getDateTimeObject(t1.getAppointmentTime())
                            .compareTo(DateUtils.getDateTimeObject(t2.getAppointmentTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return 0;
            });
            adapter.notifyDataSetChanged();
            getSortButton().setImageResource(R.drawable.sort_by_appt);
        }
    }

    /**
     * A company that has a non-empty state code and is medical type goes to DropTypeActivity. Any
     * other user goes straight to the company signature screen. Either way the list activity
     * finishes. It requires selectedJobInfo to be set.
     */
    public void showTypeDialog() {

        User user = UserData.getUser(this);
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getStateCode() != null && !user.getDriverCompany().getStateCode().isEmpty() && user.getDriverCompany().isMedicalType()) {
            Intent intent = new Intent(ActiveTripsActivity.this, DropTypeActivity.class);
            // The extra keys are used as they stand, and must match what the receiving activity
            // reads.
            intent.putExtra("data1", selectedJobInfo.getId());
            intent.putExtra("TYE", selectedJobInfo.getJobType());
            intent.putExtra("copyu", selectedJobInfo.getCopay());
            intent.putExtra("is_odo", selectedJobInfo.isOdometer());
            startActivity(intent);
        } else {
            ActivityUtils.startCompanySignatureActivityNew(this, selectedJobInfo.getId(), selectedJobInfo.getJobType(), selectedJobInfo.getCopay(), selectedJobInfo.isOdometer());
        }
        finish();
    }

    /**
     * Closes the tag dialog and opens the company signature screen for selectedJobInfo, with the
     * same arguments as the non-medical branch of showTypeDialog.
     */
    @Override
    public void onTagClick(DialogFragment dialog, String tag, String tagParent) {
        dialog.dismiss();
        ActivityUtils.startCompanySignatureActivityNew(this, selectedJobInfo.getId(), selectedJobInfo.getJobType(), selectedJobInfo.getCopay(), selectedJobInfo.isOdometer());
    }

    /**
     * Follows the same routing as a row tap but without the line-trip branches, and finishes this
     * activity after starting the next screen. A finished trip is synced and the list stays open,
     * as does an invalid job type, which only shows a toast.
     */
    private void startTripImmediately(TripInfo jobInfo) {

        markTripAsActive(jobInfo.getId());

        if (jobInfo.getJobStatus().equalsIgnoreCase("completed")){

            if (jobInfo.getJobType().equalsIgnoreCase("priority") || jobInfo.getJobType().equalsIgnoreCase("assigned") || jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                if (jobInfo.isTakeSignaturesOnly()) {
                    selectedJobInfo = jobInfo;
                    showTypeDialog();
                } else {
                    ActivityUtils.startCompanyReceiptActivity(this, jobInfo.getId(), jobInfo.getJobType());
                    finish();
                }
            } else {
                ActivityUtils.startReceiptActivity(this, jobInfo.getId());
                finish();
            }

        }else if (jobInfo.getJobStatus().equalsIgnoreCase("finished")){

            id = jobInfo.getId();

            getSyncJobs(jobInfo, jobInfo.getId());

        }else {
            if (jobInfo.getJobType().equalsIgnoreCase("priority") || jobInfo.getJobType().equalsIgnoreCase("cooperate") || jobInfo.getJobType().equalsIgnoreCase("assigned")) {

                ActivityUtils.startCompanyDriverOnWayScreen(this, jobInfo.getId(), jobInfo.getJobType(), jobInfo.getRealOdometer());
                finish();

            } else if (jobInfo.getJobType().equalsIgnoreCase("hail") || jobInfo.getJobType().equalsIgnoreCase("takemehome") || jobInfo.getJobType().equalsIgnoreCase("normal")) {

                ActivityUtils.startDriverOnWayScreen(this, jobInfo.getId(), jobInfo.getJobType());
                finish();
            } else {
                Toast.makeText(this, getString(R.string.onvd_jb_type), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are added in onResume and removed here and in onPause. This stops a finished
        // activity from receiving socket replies.
        WebIO.getInstance().remove("driverActiveTrips", activeTripsListener);
        WebIO.getInstance().remove("syncOfflineJob", syncListener);
        WebIO.getInstance().remove("markActiveJob", markActiveListener);

        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);

        // Dismissed here so the progress dialog does not outlive the activity's window.
        if (mProgress != null){
            mProgress.dismiss();
        }
    }

    /**
     * Detaches the socket listeners so replies are not handled while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        WebIO.getInstance().remove("driverActiveTrips", activeTripsListener);
        WebIO.getInstance().remove("syncOfflineJob", syncListener);
        WebIO.getInstance().remove("markActiveJob", markActiveListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's home button acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * True between onStart and onStop. It decides whether a cancel event removes the trip and
     * shows its alert.
     */
    private boolean isActivityOnTop = false;

    /**
     * Cancel events with no cancel object are ignored.
     */
    @Subscribe
    public void cancelDialogEvent(CancelDialog event) {
        if (event.getCancelTripObject() != null) {
            showCancelTripDialog(event.getCancelTripObject());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityOnTop = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnTop = false;
    }

    /**
     * Runs only while the activity is started; otherwise the event is dropped here. On the UI
     * thread, it deletes the trip and trail rows when the job id is non-empty, then reloads the
     * list. It then shows a non-cancelable alert carrying the event's message, unless the event
     * asks for no alert.
     */
    private void showCancelTripDialog(CancelTripObject cancelTripObject) {

        if (isActivityOnTop){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (cancelTripObject.getJobId() != null && cancelTripObject.getJobId().length() > 0) {
                        SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                        SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                        SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                    }

                    getActiveTripsList();

                    if (!cancelTripObject.isDontShowAlert()){

                        AlertDialog.Builder builder = new AlertDialog.Builder(ActiveTripsActivity.this);
                        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                        builder.setView(view);

                        TextView messageTV = (TextView) view.findViewById(R.id.message);
                        TextView titleTV = (TextView) view.findViewById(R.id.title);
                        titleTV.setText(R.string.tp_upd);

                        String message = "";
                        if (cancelTripObject.getPriorityClient() != null){
                            message += getString(R.string.member)+" "+cancelTripObject.getPriorityClient().getDisplayName()+" "+getString(R.string.from)+" "+cancelTripObject.getJobOriginAddress()+" "+getString(R.string.has_removed);
                        }else {
                            message += getString(R.string.trip_from)+" "+cancelTripObject.getJobOriginAddress()+" "+getString(R.string.has_removed);
                        }

                        messageTV.setText(cancelTripObject.getMessage());

                        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);

                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                        alertDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Non-cancelable alert whose OK button both dismisses it and reloads the list. It is used when
     * a sync reports that the trip was cancelled or finished.
     */
    private void tripCancelDialog(String title, String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(ActiveTripsActivity.this);
                View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                builder.setView(view);

                TextView messageTV = (TextView) view.findViewById(R.id.message);
                TextView titleTV = (TextView) view.findViewById(R.id.title);
                titleTV.setText(title);
                messageTV.setText(message);

                Button okBtn = (Button) view.findViewById(R.id.ok_btn);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);

                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        getActiveTripsList();
                    }
                });
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                alertDialog.show();
            }
        });
    }

    /**
     * Shows any DialogAlertEvent message in the plain alert below.
     */
    @Subscribe
    public void onDisplayDialogEvent(DialogAlertEvent event) {

        showAlert(event.getMessage());
    }

    /**
     * Uses the framework AlertDialog, not AppCompat's. The transparent background is set after
     * show, once the window exists.
     */
    private void showAlert(String message) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);

        TextView messageTV = (TextView) view.findViewById(R.id.message);
        TextView titleTV = (TextView) view.findViewById(R.id.title);
        titleTV.setText(getString(R.string.alert));
        messageTV.setText(message);

        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        final android.app.AlertDialog alertDialog = builder.create();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public static final int REQUEST_RESULT = 4897;

    /**
     * Last snapshot of stored trips. It is reassigned by both load paths and read only within the
     * same pass.
     */
    private List<TripObject> dbTripsObjects;
}
