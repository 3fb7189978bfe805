/*
 * Shows a list of deliveries fed by a socket. onResume emits a deliveryHistory request, or shows
 * an offline dialog instead. The deliveryHistory reply replaces the shared list, toggles the
 * empty-state text and refreshes DeliveryHangingAdapterTwo, while a changeDeliveryStatus event
 * only shows its message in a snackbar. Socket listeners and a 15-minute redraw timer start in
 * onCreate and are torn down in onDestroy. Views, list, adapter and loader are built in
 * onViewCreated, so the reply handler depends on the view having been created first.
 */
package driver.cab.com.ui.deliverycode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.Delivery;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAcceptedHangingDeliveriesFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = MyAcceptedHangingDeliveriesFragment.class.getCanonicalName();

    private Progress loading = null;
    private RecyclerView recyclerView;
    private TextView noDelivery;
    private List<Delivery> bookingDeliveries;
    private DeliveryHangingAdapterTwo adapter;
    /**
     * A Handler built with no looper argument is tied to the thread that constructs the fragment;
     * both the socket reply and the refresh timer run through it.
     */
    private Handler mHandler = new Handler();

    /*
     * socket listener*/
    private FixBugListener onMyHangingDelivery = new FixBugListener() {
        @Override
        public void call(final String args) {

            // The reply is reposted through mHandler so that list and view changes run on its
            // thread rather than on the socket callback's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        DeliveriesCommonResponce responce = new Gson().fromJson(args, DeliveriesCommonResponce.class);
                        if (responce.isSuccess()) {
                            // The contents are replaced in place instead of assigning a new list,
                            // because the adapter holds this same list object.
                            bookingDeliveries.clear();
                            bookingDeliveries.addAll(responce.getDeliveries());
                            // An empty but successful reply swaps the list for the "no delivery"
                            // text.
                            if (bookingDeliveries.size() == 0) {
                                noDelivery.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDelivery.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.showError(getView(), responce.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs after the try/catch, so the loader closes whether the reply
                    // succeeded, carried an error message, or failed to parse.
                    loading.dismiss();
                }
            });
        }
    };
    /***********************************************************/
    /*
     * change status listener*/
    private FixBugListener onChangeDeliveryStatus = new FixBugListener() {
        @Override
        public void call(final String args) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(args);
                        // The value is discarded, but getBoolean throws JSONException when the key
                        // is missing or not boolean, which skips the snackbar. Otherwise the
                        // message is shown whatever the success flag says.
                        jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");

                        View view = getView();
                        if (view != null)
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /***********************************************************/
    private Runnable refreshTimer = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first, so the cycle keeps going even while the adapter is still
            // null. It stops only when discardTimer removes the callback.
            callTimer();
            if (adapter == null)
                return;
            // Rebinding every row makes setUpTime recompute each countdown; no new request is sent
            // to the server.
            adapter.notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hanging_deliveries, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.adv_bookign_list);
        noDelivery = view.findViewById(R.id.null_list);
        bookingDeliveries = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        // The adapter shares bookingDeliveries, so the socket handler can refill this list and
        // simply notify the adapter.
        adapter = new DeliveryHangingAdapterTwo(bookingDeliveries, new DeliveryHangingAdapterTwo.BtnClickListener() {
            @Override
            public void onBtnClick(int position) {
                // The position is the adapter's current index into this same list, so it selects
                // the tapped delivery.
                ActivityUtils.startDeliveryDetail(getContext(), null, bookingDeliveries.get(position));
            }
        });
        // The progress dialog is built once here and reused by showLoader and by the reply
        // handler's dismiss.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void showLoader() {
        loading.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume reloads the list each time the screen returns. onResume
        // follows onViewCreated, so the list, adapter and loader exist by then.
        getMyDelivers();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Listeners are registered in onCreate and removed in onDestroy with the same instances,
        // so they stay active across view recreation between those calls.
        WebIO.getInstance().addEvent("deliveryHistory", onMyHangingDelivery);
        WebIO.getInstance().addEvent("changeDeliveryStatus", onChangeDeliveryStatus);


        // The first redraw fires 900000 ms, that is 15 minutes, after creation.
        callTimer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        WebIO.getInstance().remove("deliveryHistory", onMyHangingDelivery);
        WebIO.getInstance().remove("changeDeliveryStatus", onChangeDeliveryStatus);
        discardTimer();

    }


    public void getMyDelivers() {
        // When offline, only the dialog appears: no loader is shown and nothing is emitted.
        if (!Utils.hasInternet(MyApplication.getApplication())) {
            showDialog(MyApplication.getApplication().getString(R.string.internet_massage));
        } else {
            // The loader shown here is dismissed by onMyHangingDelivery once the deliveryHistory
            // reply arrives.
            showLoader();
            JSONObject jsonObject = new JSONObject();
            try {
                // The request carries an empty JSON object; the answer comes back on the
                // deliveryHistory event.
                WebIO.getInstance().emit("deliveryHistory", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showDialog(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The root is null because the dialog content has no parent yet, so layout params on the
        // XML root are not applied.
        @SuppressLint("InflateParams") View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(string);
        Button okBtn = view.findViewById(R.id.ok_btn);

        AlertDialog alertDialog = builder.create();
        // Not cancelable, so back presses and outside taps do nothing; only the OK button closes
        // it.
        alertDialog.setCancelable(false);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // A transparent window background lets the custom layout's own background show instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    // Refreshes the list every 15 minutes so the remaining times stay current
    private void callTimer() {
        mHandler.postDelayed(refreshTimer, 900000L);
    }

    private void discardTimer() {
        // Removes any pending refreshTimer post, which also ends its self-rescheduling loop.
        mHandler.removeCallbacks(refreshTimer);
    }
}
