/*
 * Shows the dispatcher's fleet list, which it gets over the "getDispatchFleet" socket event, and
 * filters it as the user types in the toolbar search. Before opening the active-drivers screen for
 * a fleet, it asks "getDriverActiveTrips" whether that fleet's driver has assigned trips. Both
 * socket listeners are registered in onCreate and removed in onDestroy, and each posts its reply
 * to a Handler before parsing it with Gson. checkDriverIsFree stores selectedFleet, and the status
 * listener reads it when the reply arrives. One Progress dialog is shown before each emit and
 * dismissed either on the reply or when the emit fails.
 */
package driver.cab.com.DispatcherModule.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.adapters.FleetListAdapter;
import driver.cab.com.R;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.SelectFleetResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FleetFragment extends BaseFragment {
    public static final String TAG = FleetFragment.class.getName();

    @BindView(R.id.list) RecyclerView recyclerView;
    Unbinder unbinder;
    private FleetListAdapter adapter;
    /**
     * Holds the last full list the server returned. searchQuery always filters from this list
     * rather than from what is currently shown, so clearing the query brings entries back.
     */
    private List<Fleet> fleetList;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Every listener reply is posted through it, so parsing, adapter updates and dialogs run on
     * that thread and not on the socket callback's thread.
     */
    private Handler handler = new Handler();
    @BindView(R.id.main) RelativeLayout main;
    /**
     * The fleet whose driver check is in flight, or null when there is none. driverStatusListener
     * only opens the drivers screen while this is non-null.
     */
    private Fleet selectedFleet = null;
    @BindView(R.id.empty_view)
    LinearLayout empty;
    @BindView(R.id.empty_text)
    TextView emptyTextTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Created once and reused for every request. onDestroyView dismisses it but keeps the
        // reference, so later show calls reuse the same instance.
        mProgress = new Progress();
        mProgress.make(getContext());
        mProgress.setMessage(getString(R.string.please_wait));
        // Registered here and removed in onDestroy with the same listener instances, so both stay
        // attached across view recreation until the fragment itself is destroyed.
        WebIO.getInstance().addEvent("getDispatchFleet", fleetListener);
        WebIO.getInstance().addEvent("getDriverActiveTrips", driverStatusListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the selection on every resume means a late status reply for a check started
        // before the fragment was left cannot launch the drivers screen.
        selectedFleet = null;
        // Runs after onViewCreated, so fleetList and adapter already exist when fleetListener
        // handles the reply.
        getFleetList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trips_in_progress, container, false);
        unbinder = ButterKnife.bind(this, root);
        // The empty-state text follows the app-wide body font size, applied in sp so the user's
        // font scaling still affects it.
        emptyTextTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fleetList = new ArrayList<>();
        // Clicks are a no-op in this subclass. The fragment itself is also passed in, which gives
        // the adapter access to this fragment's public methods.
        adapter = new FleetListAdapter(getContext(), this, fleetList) {
            @Override
            public void onClickListener(Fleet fleet) {

            }
        };
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound view fields. A second unbind on the same binding throws
        // IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
    /**
     * Sends an empty JSON object. If emit returns false, the dialog is dismissed at once.
     * Otherwise it stays up until fleetListener handles the reply.
     */
    public void getFleetList() {
        mProgress.show();
        JSONObject jsonObject = new JSONObject();
        if (!WebIO.getInstance().emit("getDispatchFleet", jsonObject)) {
            mProgress.dismiss();
        }
    }

    /**
     * The fleet and its driver must be non-null, because the driver id is read unconditionally.
     * The selection is stored before emitting so the status listener can tell which fleet the
     * reply belongs to.
     */
    public void checkDriverIsFree(Fleet fleet) {
        this.selectedFleet = fleet;
        mProgress.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driver", fleet.getDriver().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!WebIO.getInstance().emit("getDriverActiveTrips", jsonObject)) {
            mProgress.dismiss();
            // Rolling the selection back on a failed emit keeps a later, unrelated reply from
            // opening this fleet.
            this.selectedFleet = null;
        }

    }


    /**
     * A non-cancelable message box that only its OK button dismisses. The transparent window
     * background lets the inflated layout supply the visible shape.
     */
    private void showDialog(String msg){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView message = view.findViewById(R.id.message);
        message.setText(msg);
        Button btn = view.findViewById(R.id.ok_btn);
        final androidx.appcompat.app.AlertDialog alertdialog = builder.create();
        alertdialog.setCancelable(false);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });
        alertdialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertdialog.show();
    }

    /**
     * On success, the contents of fleetList are replaced wholesale and the adapter is refreshed.
     * On failure, the server message is shown and the previous list is kept. The progress dialog
     * is dismissed in both cases.
     */
    private FixBugListener fleetListener = new FixBugListener() {
        @Override
        public void call(final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("getDispatchFleet: " + msg);
                    SelectFleetResponse response = new Gson().fromJson(msg, SelectFleetResponse.class);
                    if (response.isSuccess()) {
                        fleetList.clear();
                        fleetList.addAll(response.getFleets());
                        adapter.notifyDataSetChanged();
                    } else {
                        showDialog(response.getMessage());
                    }
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            });

        }
    };

    /**
     * With success and getAssigns() of 2, the busy dialog is shown and selectedFleet stays set.
     * With getAssigns() of 0, the drivers screen opens for selectedFleet and the selection is
     * cleared. A failed response shows its message and also leaves selectedFleet unchanged.
     */
    private FixBugListener driverStatusListener = new FixBugListener() {
        @Override
        public void call(final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("getDriverActiveTrips: " + msg);
                    CommonResponse response = new Gson().fromJson(msg, CommonResponse.class);
                    if (response.isSuccess()) {
                        if (response.getAssigns() > 0) {
                            System.out.println("---getAssigns--"+response.getAssigns());
                            FleetFragment.this.showBusyFleetDialog();
                        }else{
                            if (selectedFleet != null) {
                                // requireContext throws IllegalStateException if the fragment is
                                // no longer attached when the reply is handled.
                                ActivityUtils.startActiveDriversListActivity(requireContext(), selectedFleet);
                            }
                            selectedFleet = null;
                        }
                    } else {
                        showDialog(response.getMessage());
                    }
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            });
        }
    };

    /**
     * Used from onCreate onward even though it is declared here. Every method reads it only at
     * call time, so the placement does not affect initialisation.
     */
    private Progress mProgress;

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getDispatchFleet", fleetListener);
        WebIO.getInstance().remove("getDriverActiveTrips", driverStatusListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The menu item's action view must be a SearchView, or this cast fails.
        final SearchView searchViewAndroidActionBar =
                (SearchView) MenuItemCompat.getActionView(searchItem);

        searchViewAndroidActionBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        searchViewAndroidActionBar.setQueryHint(getString(R.string.search));
        // Integer.MAX_VALUE removes the width cap, so the expanded search field can span the whole
        // toolbar.
        searchViewAndroidActionBar.setMaxWidth(Integer.MAX_VALUE);

        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already happens on each text change, so submitting only drops focus,
                // which hides the keyboard. Returning true marks the submit as handled.
                searchViewAndroidActionBar.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchQuery(newText);
                // Returning false leaves the SearchView's own default handling for text changes in
                // place.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Builds a fresh filtered list from the full fleetList and hands it to the adapter, so
     * successive keystrokes never narrow an already narrowed list.
     */
    public void searchQuery(String query) {
        List<Fleet> filteredModelList = new ArrayList<>();
        filteredModelList = queryFilter(fleetList, query);
        adapter.setFilter(filteredModelList);
        adapter.notifyDataSetChanged();
    }
    /**
     * Case-insensitive substring match on tracking number, driver display name or car number, and
     * an entry is kept if any one matches. For example, the query "AB" becomes "ab" and keeps a
     * fleet whose tracking number is "XAB12". When a driver is present, its display name must be
     * non-null. Input order is preserved.
     */
    private List<Fleet> queryFilter(List<Fleet> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();
        final List<Fleet> filteredModelList = new ArrayList<>();

        for (Fleet model : models) {
            if((model.getVehicleTrackingNumber() != null && model.getVehicleTrackingNumber().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
                    || (model.getDriver() != null && model.getDriver().getDisplayName().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
                    || (model.getDriverCarNumber() != null && model.getDriverCarNumber().toLowerCase().contains(lowerCaseQuery.toLowerCase()))){
                filteredModelList.add(model);
            }
        }

        return filteredModelList;
    }

    /**
     * Below API 11 it uses the older text ClipboardManager, and otherwise a plain-text ClipData
     * labelled "Copied Text". The toast is shown on either path.
     */
    public void copyToClipboard(String number) {
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            clipboard.setText(number);
        } else if (Build.VERSION.SDK_INT >= 11) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", number);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getContext(), R.string.copy_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells the user the driver is busy. The cancel button is wired but hidden, so only OK is
     * visible. The dialog cannot be dismissed by back or an outside tap.
     */
    public void showBusyFleetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(view);
        TextView message = view.findViewById(R.id.message);
        TextView title = view.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        message.setText(getString(R.string.m24));
        Button btn = view.findViewById(R.id.ok_btn);
        btn.setText(getString(R.string.ok));

        Button cancelBtn = view.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.no));
        cancelBtn.setVisibility(View.GONE);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }
}
