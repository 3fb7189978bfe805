package driver.cab.com.vehicle_inspection;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.Progress;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.vehicle_inspection.models.VehicleInspectionMainObject;
import driver.cab.com.vehicle_inspection.models.VehicleInspectionObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Periodic inspection report of one vehicle in nine steps (the activity shows "n/9"): vehicle
 * data, six checklists (body and frame, brakes, driver and passenger compartment, exhaust, fuel,
 * tires and wheels; each item passed or failed with a date of correction, plus a comment), the
 * mechanic's verification and the company representative, both signed. The signatures are
 * uploaded as files and the report is sent as JSON (POST /api/vehicleinspections, or PUT with the
 * id when an existing report was opened).
 */
public class VehicleInspectionFragment extends BaseFragment {

    public static final String TAG = VehicleInspectionFragment.class.getName();
    public static final String KEY_FLEET = "key_fleet";
    public static final String KEY_REPORT = "key_report";

    /** Checklist sections: JSON key of the section, then {item key, title} pairs. */
    private static final String[] SECTIONS = {"bodyFrame", "brakes", "driverPassengerCompartment",
            "exhaustSystem", "fuelSystem", "tireWheels"};
    private static final String[][][] ITEMS = {
            {{"frame", "Frame"}, {"bumpers", "Bumpers"}, {"fenders", "Fenders"}, {"hood", "Hood"},
                    {"metalProtruding", "No metal protruding"}},
            {{"masterCylinder", "Master cylinder"}, {"breakPads", "Brake pads"}, {"breakLines", "Brake lines"},
                    {"rotorDrums", "Rotors / drums"}, {"absOperational", "ABS operational"}},
            {{"igWorking", "Ignition working"}, {"sbOperational", "Seat belts operational"},
                    {"hOperational", "Horn operational"}, {"fintact", "Floor intact"},
                    {"wwOperational", "Windshield wipers operational"}, {"sirenOperational", "Siren operational"},
                    {"mdPassenger", "Mirrors adjusted for driver and passenger"}, {"dpOperational", "Door panels operational"},
                    {"ssSecure", "Seats secure"}, {"wbOperational", "Warning buzzer operational"},
                    {"airBags", "Air bags"}, {"pbOperational", "Parking brake operational"},
                    {"cdClean", "Compartment clean"}, {"ssFloor", "Seats and floor safe"},
                    {"backupAlarmOperational", "Backup alarm operational"}, {"psOperational", "Power steering operational"},
                    {"hacOperational", "Heat and A/C operational"}},
            {{"exhaustPipe", "Exhaust pipe"}, {"bracketHanger", "Brackets / hangers"}, {"engineEmission", "Engine emission"},
                    {"maniFold", "Manifold"}, {"muffler", "Muffler"}, {"pipesFitting", "Pipes and fittings"}},
            {{"fuelTank", "Fuel tank"}, {"fuelPump", "Fuel pump"}, {"fuelLines", "Fuel lines"},
                    {"hoseFitting", "Hoses and fittings"}, {"bracketStraps", "Brackets / straps"}},
            {{"msTires", "Matching size tires"}, {"rpLinkage", "Rods / pitman linkage"}, {"wearTread", "Even tread wear"},
                    {"tireTread", "Tire tread"}, {"tireMotion", "Tire motion"}, {"slBushings", "Stabilizer link bushings"},
                    {"powerSteering", "Power steering"}, {"abJoints", "Ball joints"}, {"shockStruts", "Shocks / struts"},
                    {"valveStems", "Valve stems"}, {"tPressure", "Tire pressure"}, {"springs", "Springs"},
                    {"wheelDamage", "No wheel damage"}}};
    private static final String[] BASIC_KEYS = {"vehicleMake", "model", "vIdentificationNumber", "vehicleDecalNumber",
            "vehicleServiceNumber", "currentMileage", "serviceName", "serviceType", "inspectionDate", "lastInspectionDate"};
    private static final int[] BASIC_IDS = {R.id.vehicle_make, R.id.model, R.id.vin, R.id.decal_number,
            R.id.service_number, R.id.current_mileage, R.id.service_name, R.id.service_type,
            R.id.inspection_date, R.id.last_inspection_date};
    private static final String[] MECHANIC_KEYS = {"name", "title", "employerName", "phoneNumber", "certification", "verificationDate"};
    private static final int[] MECHANIC_IDS = {R.id.mechanic_name, R.id.mechanic_title, R.id.employer_name,
            R.id.mechanic_phone, R.id.certification, R.id.verification_date};
    private static final String[] REPRESENTATIVE_KEYS = {"name", "title", "date"};
    private static final int[] REPRESENTATIVE_IDS = {R.id.representative_name, R.id.representative_title, R.id.representative_date};

    private final List<List<VehicleInspectionObject>> checklists = new ArrayList<>();
    private final String[] comments = new String[SECTIONS.length];
    private final EditText[] basicFields = new EditText[BASIC_IDS.length];
    private final EditText[] mechanicFields = new EditText[MECHANIC_IDS.length];
    private final EditText[] representativeFields = new EditText[REPRESENTATIVE_IDS.length];
    private View basicLayout, checklistLayout, mechanicLayout, representativeLayout;
    private TextView sectionTitleTV;
    private EditText commentET;
    private CheckBox passedInspectionCB;
    private SignaturePad mechanicSignPad, representativeSignPad;
    private InspectionListAdapter adapter;
    private Progress progress;

    private Fleet fleet;
    private JSONObject report = new JSONObject();
    private String reportId;
    private String mechanicSignature = "", representativeSignature = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fleet = args.getParcelable(KEY_FLEET);
            VehicleInspectionMainObject existing = args.getParcelable(KEY_REPORT);
            if (existing != null) {
                try {
                    report = new JSONObject(new Gson().toJson(existing));
                    reportId = existing.get_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int s = 0; s < SECTIONS.length; s++) {
            JSONObject section = report.optJSONObject(SECTIONS[s]);
            List<VehicleInspectionObject> items = new ArrayList<>();
            for (String[] item : ITEMS[s]) {
                items.add(new VehicleInspectionObject(item[1],
                        section == null ? "" : section.optString(item[0], ""),
                        section == null ? "" : section.optString(item[0] + "Date", "")));
            }
            checklists.add(items);
            comments[s] = section == null ? "" : section.optString("comment", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle_inspection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        basicLayout = view.findViewById(R.id.basic_info_layout);
        checklistLayout = view.findViewById(R.id.checklist_layout);
        mechanicLayout = view.findViewById(R.id.mechanic_layout);
        representativeLayout = view.findViewById(R.id.representative_layout);
        sectionTitleTV = view.findViewById(R.id.section_title);
        commentET = view.findViewById(R.id.comment);
        passedInspectionCB = view.findViewById(R.id.passed_inspection);
        mechanicSignPad = view.findViewById(R.id.mechanic_signature);
        representativeSignPad = view.findViewById(R.id.representative_signature);
        fill(view, basicFields, BASIC_IDS, BASIC_KEYS, report);
        fill(view, mechanicFields, MECHANIC_IDS, MECHANIC_KEYS, report.optJSONObject("mechanicVerification"));
        fill(view, representativeFields, REPRESENTATIVE_IDS, REPRESENTATIVE_KEYS, report.optJSONObject("representative"));
        JSONObject mechanic = report.optJSONObject("mechanicVerification");
        passedInspectionCB.setChecked(mechanic != null && mechanic.optBoolean("isPassedInspection"));
        if (reportId == null && fleet != null) {
            basicFields[0].setText(fleet.getDriverCar());
            basicFields[1].setText(fleet.getDriverCarModel());
            basicFields[2].setText(fleet.getVin());
        }

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InspectionListAdapter(new ArrayList<>(), this) {
            @Override
            public void onClickListner(AssignDriverModel changes) {
            }
        };
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.next_btn).setOnClickListener(v -> next());
        progress = new Progress();
        progress.make(getContext());
        showStep();
    }

    private static void fill(View view, EditText[] fields, int[] ids, String[] keys, JSONObject values) {
        for (int i = 0; i < ids.length; i++) {
            fields[i] = view.findViewById(ids[i]);
            if (values != null) fields[i].setText(values.optString(keys[i], ""));
        }
    }

    private VehicleInspectionActivity host() {
        return (VehicleInspectionActivity) requireActivity();
    }

    /** Shows the part of the form that belongs to the activity's current step (1..9). */
    private void showStep() {
        int step = host().currentStep;
        basicLayout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        checklistLayout.setVisibility(step >= 2 && step <= 7 ? View.VISIBLE : View.GONE);
        mechanicLayout.setVisibility(step == 8 ? View.VISIBLE : View.GONE);
        representativeLayout.setVisibility(step == 9 ? View.VISIBLE : View.GONE);
        if (step >= 2 && step <= 7) {
            int section = step - 2;
            sectionTitleTV.setText(titleOf(SECTIONS[section]));
            commentET.setText(comments[section]);
            adapter.setData(checklists.get(section));
        }
    }

    private static String titleOf(String key) {
        switch (key) {
            case "bodyFrame": return "Body and frame";
            case "brakes": return "Brakes";
            case "driverPassengerCompartment": return "Driver and passenger compartment";
            case "exhaustSystem": return "Exhaust system";
            case "fuelSystem": return "Fuel system";
            default: return "Tires and wheels";
        }
    }

    /** Keeps the comment box's text as the comment of the given checklist step. */
    private void keepComment(int step) {
        if (step >= 2 && step <= 7) comments[step - 2] = commentET.getText().toString();
    }

    private void next() {
        keepComment(host().currentStep);
        int step = host().currentStep;
        if (step == 1 && basicFields[0].getText().toString().trim().isEmpty()) {
            basicFields[0].setError(getString(R.string.error_must_field));
            return;
        }
        if (step == 8 && mechanicSignPad.isEmpty() && mechanicSignature.isEmpty()) {
            Utils.showError(getView(), getString(R.string.error_signature));
            return;
        }
        if (step < host().totalSteps) {
            host().currentStep = step + 1;
            host().setStepsTV(host().currentStep);
            showStep();
        } else if (representativeSignPad.isEmpty()) {
            Utils.showError(getView(), getString(R.string.error_signature));
        } else {
            progress.show();
            uploadSignature(mechanicSignPad, path -> {
                mechanicSignature = path;
                uploadSignature(representativeSignPad, path2 -> {
                    representativeSignature = path2;
                    submit();
                });
            });
        }
    }

    /** Called by the activity after it moved one step back; the comment typed is the step just left's. */
    public void onBackPressed() {
        keepComment(host().currentStep + 1);
        showStep();
    }

    private interface Uploaded {
        void onUploaded(String location);
    }

    private void uploadSignature(SignaturePad pad, Uploaded next) {
        try {
            File file = new File(requireContext().getCacheDir(), "inspection_sign_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            pad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Map<String, RequestBody> params = new HashMap<>();
            params.put("file\"; filename=\"" + file.getName(), MediaTypeUtils.makeMultiFormRequest(file));
            getRetrofit().create(RequestAPIs.class).uploadSignatureImage(token(), params).enqueue(new Callback<FileUploadPath>() {
                @Override
                public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                    if (response.body() != null && response.body().getLocation() != null) {
                        next.onUploaded(response.body().getLocation());
                    } else {
                        failed(isAdded() ? getString(R.string.error_occured) : null);
                    }
                }

                @Override
                public void onFailure(Call<FileUploadPath> call, Throwable t) {
                    t.printStackTrace();
                    failed(isAdded() ? getString(R.string.error_internet) : null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            failed(getString(R.string.error_occured));
        }
    }

    private String token() {
        return "JWT " + UserData.getToken(requireContext());
    }

    private void failed(String message) {
        progress.dismiss();
        if (isAdded()) Utils.showError(getView(), message);
    }

    private JSONObject buildReport() throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < BASIC_KEYS.length; i++) {
            body.put(BASIC_KEYS[i], basicFields[i].getText().toString().trim());
        }
        if (fleet != null) body.put("fleet", fleet.get_id());
        for (int s = 0; s < SECTIONS.length; s++) {
            JSONObject section = new JSONObject();
            for (int i = 0; i < ITEMS[s].length; i++) {
                VehicleInspectionObject item = checklists.get(s).get(i);
                section.put(ITEMS[s][i][0], item.isPassed());
                section.put(ITEMS[s][i][0] + "Date", item.getDateOfCorrection());
            }
            section.put("comment", comments[s]);
            body.put(SECTIONS[s], section);
        }
        JSONObject mechanic = new JSONObject();
        for (int i = 0; i < MECHANIC_KEYS.length; i++) {
            mechanic.put(MECHANIC_KEYS[i], mechanicFields[i].getText().toString().trim());
        }
        mechanic.put("isPassedInspection", passedInspectionCB.isChecked());
        mechanic.put("signature", mechanicSignature);
        body.put("mechanicVerification", mechanic);
        JSONObject representative = new JSONObject();
        for (int i = 0; i < REPRESENTATIVE_KEYS.length; i++) {
            representative.put(REPRESENTATIVE_KEYS[i], representativeFields[i].getText().toString().trim());
        }
        representative.put("signature", representativeSignature);
        body.put("representative", representative);
        return body;
    }

    private void submit() {
        String body;
        try {
            body = buildReport().toString();
        } catch (Exception e) {
            failed(getString(R.string.error_occured));
            return;
        }
        RequestAPIs api = getRetrofit().create(RequestAPIs.class);
        Call<CommonResponse> call = reportId == null
                ? api.createVehicleInspectionReport(token(), body)
                : api.updateVehicleInspectionReport(token(), reportId, body);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    Utils.showNotifier(requireActivity(), getString(R.string.veh_inspec), "SUCCESS");
                    requireActivity().setResult(android.app.Activity.RESULT_OK);
                    requireActivity().finish();
                } else {
                    Utils.showError(getView(), response.body() != null ? response.body().getMessage() : getString(R.string.error_occured));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                failed(isAdded() ? getString(R.string.error_internet) : null);
            }
        });
    }
}
