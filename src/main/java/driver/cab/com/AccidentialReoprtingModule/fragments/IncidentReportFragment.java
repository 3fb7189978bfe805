package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.AccidentialReoprtingModule.adapters.ReportsAdapter;
import driver.cab.com.AccidentialReoprtingModule.dialogs.EmergencyAlertDialog;
import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAccidentReport;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's accident reports (GET /api/accidentalreports/), newest first. An unfinished report
 * (step below 8) is loaded into the local draft and resumed at its next step; a finished one is
 * generated for LogistiCare or the NEMT platform. "New report" starts with picking the trip; the
 * emergency button offers calls to 911 or the company.
 */
public class IncidentReportFragment extends Fragment implements EmergencyAlertDialog.EmergencyAlertDialogClickListener {

    public static final String TAG = IncidentReportFragment.class.getName();

    private final List<AccidentalReport> reports = new ArrayList<>();
    private ReportsAdapter adapter;

    public IncidentReportFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incident_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        LinearLayout empty = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReportsAdapter(requireContext(), this, reports);
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.new_report).setOnClickListener(v -> startNewReport());
        view.findViewById(R.id.emergency).setOnClickListener(v ->
                EmergencyAlertDialog.newInstance(this, false).show(getChildFragmentManager(), "emergency"));
    }

    @Override
    public void onResume() {
        super.onResume();
        getReportsViaAPI();
    }

    private RequestAccidentReport api() {
        return MyApplication.getApplication().getRetrofit().create(RequestAccidentReport.class);
    }

    private String token() {
        return "JWT " + UserData.getToken(requireContext());
    }

    private void getReportsViaAPI() {
        Utils.showProgressDialog(getContext());
        api().getAccidentalReports(token()).enqueue(new Callback<List<AccidentalReport>>() {
            @Override
            public void onResponse(@NonNull Call<List<AccidentalReport>> call, @NonNull Response<List<AccidentalReport>> response) {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                reports.clear();
                if (response.isSuccessful() && response.body() != null) {
                    for (AccidentalReport report : response.body()) {
                        // A report without its basic information cannot be listed.
                        if (report.getBasicInformation() != null) reports.add(report);
                    }
                    Collections.sort(reports, (a, b) -> {
                        try {
                            return DateUtils.parseIso(b.getCreated()).compareTo(DateUtils.parseIso(a.getCreated()));
                        } catch (Exception e) {
                            return 0;
                        }
                    });
                } else {
                    Utils.showError(getView(), response.message());
                }
                adapter.setData(reports);
            }

            @Override
            public void onFailure(@NonNull Call<List<AccidentalReport>> call, @NonNull Throwable t) {
                Utils.dissmissdialog();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
            }
        });
    }

    /**
     * Starts a report: the draft is emptied and the trip list opens.
     */
    private void startNewReport() {
        SharedPrefers.saveAccidentalReport(requireContext(), new AccidentalReport());
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SelectTripFragment(), SelectTripFragment.TAG)
                .addToBackStack(SelectTripFragment.TAG)
                .commit();
    }

    /**
     * An unfinished report is loaded and resumed; a finished one is generated for reportType
     * ("logisticare" or "nemt").
     */
    public void getSpecificReportViaAPI(String reportId, String reportType) {
        AccidentalReport listed = null;
        for (AccidentalReport report : reports) {
            if (reportId.equals(report.get_id())) listed = report;
        }
        if (listed != null && Integer.parseInt(listed.getStep()) >= 8) {
            generateReport(reportId, reportType);
            return;
        }
        Utils.showProgressDialog(getContext());
        api().getAccidentalReport(token(), reportId).enqueue(new Callback<AccidentalReport>() {
            @Override
            public void onResponse(@NonNull Call<AccidentalReport> call, @NonNull Response<AccidentalReport> response) {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    SharedPrefers.saveAccidentalReport(requireContext(), response.body());
                    resumeReport(response.body());
                } else {
                    Utils.showError(getView(), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccidentalReport> call, @NonNull Throwable t) {
                Utils.dissmissdialog();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
            }
        });
    }

    /**
     * Opens the screen after the last completed step: the basic information (up to step 4, from
     * which the other vehicle follows), the witnesses (after 5) or the driver's account (after 6
     * and 7).
     */
    private void resumeReport(AccidentalReport report) {
        int step = Integer.parseInt(report.getStep());
        String jobId = jobIdOf(report);
        String tag = "tag_report_old";
        if (step <= 4) {
            ActivityUtils.startBasicInfoActivity(requireContext(), tag, jobId, report.getTrackId(), false);
        } else if (step == 5) {
            ActivityUtils.startWitnessActivity(requireContext(), tag, jobId);
        } else {
            ActivityUtils.startDriverAccountOfAccidentActivity(requireContext(), tag, jobId);
        }
    }

    /**
     * The report's job comes as an id or as the job object.
     */
    private String jobIdOf(AccidentalReport report) {
        Object job = report.getJob();
        if (job instanceof String) return (String) job;
        if (job instanceof Map && ((Map<?, ?>) job).get("_id") != null) return String.valueOf(((Map<?, ?>) job).get("_id"));
        return "";
    }

    private void generateReport(String reportId, String reportType) {
        Utils.showProgressDialog(getContext());
        api().generateAccidentalReport(token(), reportId, reportType).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                CommonResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    Utils.showNotifier(requireActivity(), body.getMessage(), body.isSuccess() ? "SUCCESS" : "ERROR");
                } else {
                    Utils.showNotifier(requireActivity(), response.message(), "ERROR");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                Utils.dissmissdialog();
                if (isAdded()) Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
            }
        });
    }

    @Override
    public void onEmergencyAlertDialogCancelButtonClick(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onEmergencyAlertDialogReportClick(DialogFragment dialog) {
        dialog.dismiss();
        startNewReport();
    }

    @Override
    public void onEmergencyAlertDialogCallClick(DialogFragment dialog, String number) {
        dialog.dismiss();
        if (number.equals("911")) {
            Utils.call(requireContext(), "911");
        } else if (number.equals("company")) {
            User user = UserData.getProfileInfo(requireContext());
            if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getContactNumber() != null) {
                Utils.call(requireContext(), user.getDriverCompany().getContactNumber());
            }
        }
    }
}
