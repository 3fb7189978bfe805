/*
 * Lists advance bookings fetched over the socket and reacts to booking acceptance replies. Each
 * time the view is created, it shows a progress dialog, emits getActiveBookings, and registers
 * listeners for that event and for acceptBooking; onDestroy removes both. The bookings listener
 * rebuilds the static bookingDeliveries list from the reply's jobs array, keeping only jobs that
 * have a client, and sets a new BookingListAdapter on the ListView. The accept listener shows the
 * server's message and, on success, replaces the container with MyAcceptedBookings.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import driver.cab.com.R;
import driver.cab.com.adapter.BookingListAdapter;
import driver.cab.com.communication.models.BookingJob;
import driver.cab.com.communication.models.Client;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceBookingFragment extends Fragment {

    public static final String TAG = AdvanceBookingFragment.class.getName();
    /**
     * This field is static, so the list outlives the fragment and is shared by every instance.
     * Each bookings reply replaces it with a new list.
     */
    public static List<BookingJob> bookingDeliveries;
    private static final int REQUEST_CODE_LOCATION = 2;
    /**
     * This is created in onViewCreated. Both showLoader and the bookings listener use it, so they
     * rely on onViewCreated having run first.
     */
    private Progress loading = null;
    private ListView bookingList;
    private BookingListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adv_booking, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new Progress is made with the current context each time the view is created.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));

        bookingList = view.findViewById(R.id.adv_bookign_list);

        // The fetch runs on every view creation, including when the view is rebuilt after leaving
        // the back stack.
        getBookingDelivers();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getActiveBookings", onActiveBookings);
        WebIO.getInstance().remove("acceptBooking", onAcceptBooking);
    }

    private void showLoader() {
        loading.show();
    }

    public void getBookingDelivers() {
        showLoader();
        // The request is sent with an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        try {
            // The request is emitted first and the listeners are added after it. Each call adds
            // both listeners again; onDestroy removes both.
            WebIO.getInstance().emit("getActiveBookings", jsonObject);
            WebIO.getInstance().addEvent("getActiveBookings", onActiveBookings);
            WebIO.getInstance().addEvent("acceptBooking", onAcceptBooking);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FixBugListener onActiveBookings = new FixBugListener() {
        @Override
        public void call(final String args) {
            // The listener returns early once the fragment is detached, because getActivity is
            // then null and there is no activity to run on.
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before parsing, so it closes even when the reply
                    // fails to parse.
                    loading.dismiss();
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(args);
                        // A missing key in the reply or in any job throws JSONException, and the
                        // catch returns before the adapter is replaced.
                        JSONArray jsonArray = obj.getJSONArray("jobs");
                        boolean success = obj.getBoolean("success");
                        String message = obj.getString("message");
                        // A fresh list is made per reply, so earlier results are dropped rather
                        // than merged.
                        bookingDeliveries = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BookingJob driverBooking = new BookingJob();
                            JSONObject json = jsonArray.getJSONObject(i);
                            driverBooking.set_id(json.getString("_id"));
                            driverBooking.setJobOriginAddress(json.getString("jobOriginAddress"));
                            driverBooking.setJobDestinationAddress(json.getString("jobDestinationAddress"));
                            driverBooking.set__v(json.getString("__v"));
                            driverBooking.setJobCarType(json.getString("jobCarType"));
                            driverBooking.setJobCancelBy(json.getString("jobCancelBy"));
                            driverBooking.setEtaTime(json.getString("etaTime"));
                            driverBooking.setJobCancelReason(json.getString("jobCancelReason"));
                            driverBooking.setJobStatus(json.getString("jobStatus"));
                            driverBooking.setJobFee(json.getString("jobFee"));
                            driverBooking.setJobWaitTime(json.getString("jobWaitTime"));
                            // Destination coordinates are read as doubles while origin coordinates
                            // are read as strings, matching what each setter is given.
                            driverBooking.setJobDestinationLatitude(json.getDouble("jobDestinationLatitude"));
                            driverBooking.setJobDestinationLongitude(json.getDouble("jobDestinationLongitude"));
                            driverBooking.setJobOriginLatitude(json.getString("jobOriginLatitude"));
                            driverBooking.setJobOriginLongitude(json.getString("jobOriginLongitude"));
                            driverBooking.setJobTip(json.getString("jobTip"));
                            driverBooking.setJobType(json.getString("jobType"));
                            driverBooking.setPassengerNumber(json.getString("passengerNumber"));
                            driverBooking.setJobCompleteTime(json.getString("jobCompleteTime"));
                            driverBooking.setJobPickUpTime(json.getString("jobPickUpTime"));
                            driverBooking.setJobStartTime(json.getString("jobStartTime"));
                            driverBooking.setCreated(json.getString("created"));
                            Client cl = new Client();
                            // Bookings without a client are skipped
                            if (json.get("client") != JSONObject.NULL) {
                                // The client object is fetched again for each field. Its latitude
                                // and longitude must be numeric, or getDouble throws.
                                cl.setClientId(json.getJSONObject("client").getString("_id"));
                                cl.setLatitude(json.getJSONObject("client").getDouble("latitude"));
                                cl.setLongitude(json.getJSONObject("client").getDouble("longitude"));
                                cl.setDisplayName(json.getJSONObject("client").getString("displayName"));
                                cl.setProfileImageURL(json.getJSONObject("client").getString("profileImageURL"));
                                driverBooking.setClient(cl);
                                bookingDeliveries.add(driverBooking);
                            }
                        }
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Each reply builds a new adapter over the fresh list and attaches it to the
                    // ListView.
                    adapter = new BookingListAdapter(getContext(), R.layout.list_items, bookingDeliveries, false);
                    bookingList.setAdapter(adapter);
                    bookingList.setTextFilterEnabled(true);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * This handles acceptBooking replies. Both success and message are required, and the message
     * is shown in either case.
     */
    private FixBugListener onAcceptBooking = new FixBugListener() {
        @Override
        public void call(final String args) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(args);
                        boolean success = obj.getBoolean("success");
                        String message = obj.getString("message");

                        if (success) {
                            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
                            Fragment fragment = null;
                            try {
                                // The fragment is created reflectively through its no-argument
                                // constructor. If that fails, the exception is printed and
                                // fragment stays null.
                                fragment = MyAcceptedBookings.class.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The replace is not added to the back stack, so pressing back does
                            // not return to this list.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                        } else {
                            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
