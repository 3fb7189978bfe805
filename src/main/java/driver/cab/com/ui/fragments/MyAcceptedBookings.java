/*
 * Lists the driver's advance bookings received over the "myAdvanceBookings" socket event.
 * onViewCreated creates the loader and calls getAcceptedBookings, which shows it, sends an empty
 * JSON request and registers onAcceptBookings. The listener builds BookingJob objects, each with a
 * Client, on the UI thread. It then puts a fresh BookingListAdapter on the list and hides the
 * loader. onDestroy removes the listener.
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

public class MyAcceptedBookings extends Fragment
{
    private ListView bookingList;
    public static final String TAG = MyAcceptedBookings.class.getName();
    /**
     * Stays null until onViewCreated. showLoader and the listener use it without a null check, so
     * getAcceptedBookings must run after the view exists.
     */
    private Progress loading = null;
    private BookingListAdapter adapter;
    /**
     * Replaced with a new list on every reply, so earlier results are never merged in.
     */
    private List<BookingJob> bookingDeliveries;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adv_booking, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bookingList = view.findViewById(R.id.adv_bookign_list);
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));
        getAcceptedBookings();
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("myAdvanceBookings", onAcceptBookings);
    }

    private FixBugListener onAcceptBookings = new FixBugListener() {
        @Override
        public void call(final String args) {
            // With no activity, the reply is dropped and the loader is left as it is.
            if (getActivity() == null) return;
            // View and adapter changes have to run on the main thread, so the work is posted
            // there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(args);
                        // "jobs", "success" and "message" are all required. A missing key throws,
                        // and the catch dismisses the loader and returns before the adapter is
                        // set.
                        JSONArray jsonArray = jsonObject.getJSONArray("jobs");
                        boolean status = jsonObject.getBoolean("success");
                        String msg =  jsonObject.getString("message");
                        System.out.println("json object----"+jsonObject);
                        bookingDeliveries = new ArrayList<>();
                        // Every job field is read with a throwing getter. One job missing a key
                        // aborts the whole reply, and the list keeps its previous adapter.
                        // getString turns numbers into text, while the destination coordinates are
                        // read as doubles.
                        for (int i=0;i<jsonArray.length();i++){
                            BookingJob job = new BookingJob();
                            JSONObject jsonObjects = jsonArray.getJSONObject(i);
                            job.set_id(jsonObjects.getString("_id"));
                            job.setJobOriginAddress(jsonObjects.getString("jobOriginAddress"));
                            job.setJobDestinationAddress(jsonObjects.getString("jobDestinationAddress"));
                            job.set__v(jsonObjects.getString("__v"));
                            job.setJobCarType(jsonObjects.getString("jobCarType"));
                            job.setJobCancelBy(jsonObjects.getString("jobCancelBy"));
                            job.setEtaTime(jsonObjects.getString("etaTime"));
                            job.setJobCancelReason(jsonObjects.getString("jobCancelReason"));
                            job.setJobStatus(jsonObjects.getString("jobStatus"));
                            job.setJobFee(jsonObjects.getString("jobFee"));
                            job.setJobWaitTime(jsonObjects.getString("jobWaitTime"));
                            job.setJobDestinationLatitude(jsonObjects.getDouble("jobDestinationLatitude"));
                            job.setJobDestinationLongitude(jsonObjects.getDouble("jobDestinationLongitude"));
                            job.setJobOriginLatitude(jsonObjects.getString("jobOriginLatitude"));
                            job.setJobOriginLongitude(jsonObjects.getString("jobOriginLongitude"));
                            job.setJobTip(jsonObjects.getString("jobTip"));
                            job.setJobType(jsonObjects.getString("jobType"));
                            job.setPassengerNumber(jsonObjects.getString("passengerNumber"));
                            job.setJobCompleteTime(jsonObjects.getString("jobCompleteTime"));
                            job.setJobPickUpTime(jsonObjects.getString("jobPickUpTime"));
                            job.setJobStartTime(jsonObjects.getString("jobStartTime"));
                            job.setCreated(jsonObjects.getString("created"));
                            Client client = new Client();
                            // "client" must be an object holding all five keys, or the whole reply
                            // is rejected.
                            client.setClientId(jsonObjects.getJSONObject("client").getString("_id"));
                            client.setLatitude(jsonObjects.getJSONObject("client").getDouble("latitude"));
                            client.setLongitude(jsonObjects.getJSONObject("client").getDouble("longitude"));
                            client.setDisplayName(jsonObjects.getJSONObject("client").getString("displayName"));
                            client.setProfileImageURL(jsonObjects.getJSONObject("client").getString("profileImageURL"));
                            job.setClient(client);
                            // status and msg are only logged. A reply with success false is still
                            // parsed and shown.
                            System.out.println(status+"--BOOKING--"+msg+"-------");
                            bookingDeliveries.add(job);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loading.dismiss();
                        return;
                    }
                    // A new adapter is set on each reply. The final true argument is passed
                    // through as it stands.
                    adapter = new BookingListAdapter(getContext(), R.layout.list_items, bookingDeliveries, true);
                    bookingList.setAdapter(adapter);
                    bookingList.setTextFilterEnabled(true);
                    adapter.notifyDataSetChanged();
                    loading.dismiss();
                }
            });

        }
    };
    private void showLoader() {
        loading.show();
    }


    /**
     * Shows the loader, sends the request with an empty payload and registers onAcceptBookings. An
     * exception is only logged, and in that case the loader stays visible.
     */
    public void getAcceptedBookings() {
        showLoader();
        JSONObject object = new JSONObject();
        try {
            String message = "myAdvanceBookings";
            WebIO.getInstance().emit(message, object);
            WebIO.getInstance().addEvent(message, onAcceptBookings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
