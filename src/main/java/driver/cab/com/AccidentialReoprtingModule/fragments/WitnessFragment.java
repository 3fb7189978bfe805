/*
 * Collects up to two accident witnesses, shows them in a single-column list, and sends them to the
 * server as step 6 of an accident report. When the view is created, the fragment reads the job id
 * and report tag from the host activity's intent. It also preloads any witnesses from the report
 * cached in SharedPrefers. Each add-dialog callback appends to the same list the adapter displays.
 * Proceeding writes that list into the cached report, posts it under the cached report's id, and
 * on a successful reply caches the server's report and opens the driver-account step with the same
 * tag and job id.
 */
package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.AccidentialReoprtingModule.adapters.WitnessListAdapter;
import driver.cab.com.AccidentialReoprtingModule.dialogs.AddWitnessDialog;
import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.AccidentialReoprtingModule.models.Witness;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAccidentReport;
import driver.cab.com.dialog.Progress;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WitnessFragment extends Fragment implements AddWitnessDialog.AddWitnessDialogClickListener {
    public static final String TAG = WitnessFragment.class.getName();
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views are
     * null outside that window.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    TextView emptyView;

    /**
     * Shared by reference with the adapter and, after a restore, with the cached report's own
     * witness list, so appending here changes what both of them hold.
     */
    private List<Witness> dataList;
    private WitnessListAdapter adapter;
    private GridLayoutManager gridLayoutManager;


    private AccidentalReport lastSavedReport = null;
    /**
     * jobId and tag come from intent extras, default to an empty string when the extra is absent,
     * and are only passed on unchanged to the next activity.
     */
    private String jobId = "";
    private String tag = "";
    private Progress dialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_witnesses, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        setInitialViews();
    }

    private void setInitialViews() {
        gridLayoutManager = new GridLayoutManager(requireActivity(), 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        dataList = new ArrayList<>();
        adapter = new WitnessListAdapter(requireActivity(), dataList);

        emptyView.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

        restoreLastSavedInfo();
    }

    private void restoreLastSavedInfo() {
        jobId = requireActivity().getIntent().getExtras().getString("tag_job_id", "");
        tag = requireActivity().getIntent().getExtras().getString("tag_report", "");
        lastSavedReport = SharedPrefers.getAccidentalReport(Objects.requireNonNull(requireContext()));

        // Only a cached report with at least one witness replaces the empty list from
        // setInitialViews; a missing report, a null list or an empty list leaves it as is.
        if (lastSavedReport != null && lastSavedReport.getWitnessess() != null && lastSavedReport.getWitnessess().size() > 0) {
            // Takes the cached list object itself, so later additions also land in
            // lastSavedReport's list.
            dataList = lastSavedReport.getWitnessess();

            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.add_more,
            R.id.proceed_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_more:
                // The cap is checked here only. With 0 or 1 witnesses the dialog opens; with 2 the
                // error notifier shows instead. The dialog callback appends without checking
                // again.
                if (dataList.size() < 2)
                    showAddWitnessDialog();
                else
                    Utils.showNotifier(requireActivity(), getString(R.string.you_can_include_a_maximum_of_two_witnesses), "ERROR");

                break;

            case R.id.proceed_btn:
                if (isValid())
                    saveReportAndProceed();
                break;
        }
    }


    private void showAddWitnessDialog() {
        // AddWitnessDialog is a framework DialogFragment, so it goes on the activity's framework
        // FragmentManager; passing this lets it call back into the two listener methods below.
        AddWitnessDialog
                .newInstance(this, requireActivity())
                .show(requireActivity().getFragmentManager(), "dialog");
    }

    private void saveReportAndProceed() {
        // Re-reads the cache so sections saved by other steps are kept, and only the witness list
        // is replaced. The report is saved locally before the network call.
        lastSavedReport = SharedPrefers.getAccidentalReport(Objects.requireNonNull(requireContext()));
        if (lastSavedReport == null)
            lastSavedReport = new AccidentalReport();

        lastSavedReport.setWitnessess(dataList);
        SharedPrefers.saveAccidentalReport(Objects.requireNonNull(getContext()), lastSavedReport);

        submitReportViaAPI();
    }


    @Override
    public void onAddWitnessDialogAddButtonClick(DialogFragment dialog, View view, String name, String address, String phone) {
        // This dialog parameter shadows the Progress field of the same name, so only the add
        // dialog is dismissed.
        dialog.dismiss();
        Witness witness = new Witness();
        witness.setName(name);
        witness.setAddress(address);
        witness.setPhone(phone);

        dataList.add(witness);

        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddWitnessDialogCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }


    private void submitReportViaAPI() {

        Utils.hideKeyboard(getView());

        dialog.show();

        RequestAccidentReport api = MyApplication.getApplication().getRetrofit().create(RequestAccidentReport.class);
        JSONObject object = new JSONObject();
        JSONArray array =new JSONArray();
        try {
            // Body sent is {"step":6,"witnessess":[...]}, one object with name, address and phone
            // per witness; an empty list still sends an empty array.
            object.put("step", 6);
            if (dataList != null && dataList.size() >0){
                for (int i=0;i<dataList.size();i++){
                    JSONObject obj =new JSONObject();
                    obj.put("name",dataList.get(i).getName());
                    obj.put("address",dataList.get(i).getAddress());
                    obj.put("phone",dataList.get(i).getPhone());
                    array.put(obj);
                }
            }
            object.put("witnessess",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token goes with a JWT prefix; lastSavedReport was set in saveReportAndProceed just
        // before this call, so its id is the cached report's.
        api.saveAccidentalReport("JWT " + UserData.getToken(getContext()), lastSavedReport.get_id(), object.toString())
                .enqueue(new Callback<AccidentalReport>() {
                    @Override
                    public void onResponse(@NonNull Call<AccidentalReport> call, @NonNull Response<AccidentalReport> response) {
                        // Returns early once the fragment is detached, because requireContext and
                        // requireActivity below would throw.
                        if (!isAdded()) return;
                        if (response.isSuccessful()) {
                            AccidentalReport resp = response.body();
                            if (resp != null) {
                                // The server's copy replaces the cached report, so later steps
                                // start from what the server returned.
                                SharedPrefers.saveAccidentalReport(Objects.requireNonNull(requireContext()), resp);
                                ActivityUtils.startDriverAccountOfAccidentActivity(getContext(), tag, jobId);
                            } else {
                                Utils.showNotifier(requireActivity(), response.message(), "ERROR");
                            }
                        } else {
                            try {
                                // Expects a JSON error body with a message field; any read or
                                // parse failure falls back to the HTTP status message.
                                JSONObject errorResp = new JSONObject(response.errorBody().string());
                                Utils.showNotifier(requireActivity(), errorResp.getString("message"), "ERROR");
                            } catch (Exception e) {
                                Utils.showNotifier(requireActivity(), response.message(), "ERROR");
                            }
                        }
                        // Reached on every response path while the screen is shown, so the progress
                        // dialog never stays up after a response.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<AccidentalReport> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        // Dismissed before the attachment check, unlike onResponse, so the
                        // progress dialog closes even after the fragment is detached.
                        dialog.dismiss();
                        if (isAdded()) Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                    }
                });
    }

    private boolean isValid(){
        return  true;
    }
}
