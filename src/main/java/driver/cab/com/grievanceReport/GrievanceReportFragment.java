/*
 * Collects a driver's free-text report, optionally tied to a trip stage picked from a spinner, and
 * submits it to the server. The job id and report type are read from the host activity's intent
 * once the view exists; the type decides whether the stage picker shows, and both are sent along
 * with the text. A submission shows a progress dialog, posts through Retrofit with the stored JWT,
 * reports the outcome with Utils.showNotifier and closes the activity shortly after a success.
 */
package driver.cab.com.grievanceReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.request.RequestAccidentReport;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrievanceReportFragment extends Fragment {

    public static final String TAG = GrievanceReportFragment.class.getName();
    @BindView(R.id.incident_address)
    Spinner incidentAddress;
    @BindView(R.id.spinnerLayout)
    FrameLayout spinnerLayout;
    @BindView(R.id.incidentAtTv)
    FontTextView incidentAtTv;
    @BindView(R.id.driverGrievanceET)
    EditText driverGrievanceET;
    @BindView(R.id.proceed_btn)
    Button submitBtn;
    /**
     * Address returned by the location picker; set only in onActivityResult.
     */
    private TargetLocation source;

    private List<String> eventsList;
    private Progress dialog;
    Unbinder unbinder;
    /**
     * These stay empty strings until the intent or the spinner fills them, so a report without a
     * tag_job_id extra is sent with an empty job id.
     */
    private String jobId = "";
    private String type = "";
    /**
     * Holds the label of the selected stage; it stays empty for the item-lost type, whose spinner
     * is hidden.
     */
    private String incidentAt = "";

    public GrievanceReportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grievance_report, container, false);
        // Binds the annotated view fields to this layout and keeps the returned Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        // The extras are read from the activity's intent, not from the fragment's arguments;
        // GrievanceReportActivity passes the same extras to both.
        if (requireActivity().getIntent().hasExtra("tag_job_id")) {
            jobId = requireActivity().getIntent().getStringExtra("tag_job_id");
        }
        if (requireActivity().getIntent().hasExtra("tag_report")) {
            type = requireActivity().getIntent().getStringExtra("tag_report");
        }
        setServiceTypes();

        // Only "grievance" and "itemlost" change visibility; for any other type the stage picker
        // keeps the visibility set in its layout.
        if (type.equalsIgnoreCase("grievance")) {
            incidentAtTv.setVisibility(View.VISIBLE);
            incidentAddress.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("itemlost")) {
            incidentAtTv.setVisibility(View.GONE);
            incidentAddress.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.GONE);
        }

        submitBtn.setOnClickListener(v -> {
            // Empty input stops here with an error notifier. isEmpty does not trim, so text made
            // only of spaces still passes.
            if (driverGrievanceET.getText().toString().isEmpty()) {
                Utils.showNotifier(requireActivity(), requireActivity().getString(R.string.please_write_some_things), "ERROR");
            } else {
                submitReport(driverGrievanceET.getText().toString(), incidentAt);
            }
        });
    }

    private void setServiceTypes() {
        eventsList = new ArrayList<>();
        // The empty first entry is the default selection, so incidentAt stays "" until the driver
        // picks a stage; for example, position 3 maps to the onway_to_drop_off string.
        eventsList.add("");
        eventsList.add(getString(R.string.enroute_to_pick_up));
        eventsList.add(getString(R.string.on_arrival));
        eventsList.add(getString(R.string.onway_to_drop_off));
        eventsList.add(getString(R.string.trip_completion));
        eventsList.add(getString(R.string.trip_cancellation));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), R.layout.spinner_item_tv, eventsList);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        incidentAddress.setAdapter(adapter);
        incidentAddress.setSelection(0);
        incidentAddress.setOnItemSelectedListener(eventTypeListener);
    }

    /**
     * Copies the chosen label itself, not its position, into incidentAt, so the server receives
     * the text in the app's current language.
     */
    private AdapterView.OnItemSelectedListener eventTypeListener = new AdapterView.OnItemSelectedListener() {

        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            incidentAt = eventsList.get(pos);
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    };

    private void submitReport(String driverGrievance, String incidentAt) {
        Utils.hideKeyboard(getView());
        dialog.show();
        // The token is sent with a "JWT " prefix. The call runs asynchronously, and on Android
        // Retrofit delivers its callbacks on the main thread, so they can touch views and the
        // dialog.
        MyApplication.getApplication().getRetrofit().create(RequestAccidentReport.class).submitGrievanceReport("JWT " + UserData.getToken(getContext()), jobId, incidentAt, driverGrievance, type).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // If the fragment was detached while waiting, the response is dropped before any
                // getString or requireActivity call could throw.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse != null) {
                        Utils.showNotifier(getActivity(), getString(R.string.rg_rprt_sub), "SUCCESS");
                        // Finishing waits 500 ms and checks isAdded again, because the fragment
                        // may have been detached in that time.
                        new Handler().postDelayed(() -> {
                            if (isAdded()) requireActivity().finish();
                        }, 500);
                    } else {
                        Utils.showNotifier(getActivity(), response.message(), "ERROR");
                    }
                } else {
                    try {
                        // The error body is expected to be JSON with a message field. A missing
                        // body, non-JSON text or an absent field all fall to the catch, which
                        // shows the HTTP status message instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Utils.showNotifier(getActivity(), jsonObject.getString("message"), "ERROR");
                    } catch (Exception e) {
                        Utils.showNotifier(getActivity(), response.message(), "ERROR");
                    }
                }
                // The progress dialog is dismissed on every response path while the screen is shown.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network and conversion failures arrive here; the dialog is dismissed before the
                // error text is shown.
                t.printStackTrace();
                dialog.dismiss();
                Utils.showNotifier(getActivity(), t.getMessage(), "ERROR");

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the picked address only when the location picker returns RESULT_OK; a cancelled
        // pick leaves source unchanged.
        if (requestCode == ActivityUtils.REQUEST_PICK_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                source = data.getParcelableExtra("kAddress");
            }
        }
    }
}
