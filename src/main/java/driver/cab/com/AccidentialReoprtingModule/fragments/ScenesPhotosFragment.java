/*
 * Shows the three photo categories of an accident report (scene, own vehicle, other vehicles or
 * property) with a photo count on each, opens a photo grid for the tapped category, and uploads
 * every stored photo path in one multipart request. Each resume reloads the report from
 * SharedPrefers, replaces null lists with empty ones and rewrites the labels. The proceed button
 * then uses that same report instance for the report id and for the photo paths that makeParams
 * turns into form parts. On success the returned report is saved and a non-cancelable dialog is
 * shown; its OK button stores an empty report and restarts MainScreenActivity in a cleared task.
 */
package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.AccidentialReoprtingModule.models.PhotoInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAccidentReport;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScenesPhotosFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound TextViews are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    public static final String TAG = ScenesPhotosFragment.class.getName();
    @BindView(R.id.other_tv)
    TextView otherTV;
    @BindView(R.id.own_tv)
    TextView ownTV;
    @BindView(R.id.scene_tv)
    TextView sceneTV;
    /**
     * Base label texts; restoreLastSavedInfo resets them to these strings before appending a
     * count, so counts do not pile up across resumes.
     */
    private String sceneLabel = "Accident Scene";
    private String ownVehicleLabel = "Own Vehicle";
    private String otherVehicleLabel = "The other vehicle(s) / Property";
    private Progress dialog;
    /**
     * Reloaded from SharedPrefers on every resume; stays null when nothing is stored, and
     * submitting then falls back to a blank report.
     */
    private AccidentalReport lastSavedReport = null;
    private String jobId="",tag ="";
    private int imagesCount = 3;

    public ScenesPhotosFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scene_photos, container, false);
        // Binding happens before the view is returned so the TextViews exist when onViewCreated
        // writes their text.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built once per view; the request callbacks dismiss it whether the call succeeds, fails
        // or returns an error.
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        // Writes the labels without counts; onResume runs afterwards and overwrites them with
        // counted labels when a report is stored.
        setInitialViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once in onViewCreated makes the counts refresh after
        // returning from the photo grid activity that onViewClicked opens.
        restoreLastSavedInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    private void setInitialViews() {
        sceneTV.setText(sceneLabel);
        ownTV.setText(ownVehicleLabel);
        otherTV.setText(otherVehicleLabel);
    }

    private void restoreLastSavedInfo() {
        // The hosting activity's Intent must carry an extras bundle; without one, getExtras()
        // returns null and this line throws NullPointerException.
        jobId = getActivity().getIntent().getExtras().getString("tag_job_id","");
        tag = getActivity().getIntent().getExtras().getString("tag_report","");

        lastSavedReport = SharedPrefers.getAccidentalReport(requireContext());
        if (lastSavedReport != null) {
            // Without this reset the labels would keep their earlier suffix, e.g. two resumes with
            // two scene photos would give "Accident Scene (2) (2)".
            sceneLabel = "Accident Scene";
            ownVehicleLabel = "Own Vehicle";
            otherVehicleLabel = "The other vehicle(s) / Property";

            // Replacing null lists with empty ones lets makeParams and later readers of this
            // instance iterate them without null checks.
            if (lastSavedReport.getAccidentScenes() == null)
                lastSavedReport.setAccidentScenes(new ArrayList<>());

            if (lastSavedReport.getOwnVehicle() == null)
                lastSavedReport.setOwnVehicle(new ArrayList<>());

            if (lastSavedReport.getOtherScenes() == null)
                lastSavedReport.setOtherScenes(new ArrayList<>());

            if (lastSavedReport.getAccidentScenesPhotoInfo() == null)
                lastSavedReport.setAccidentScenesPhotoInfo(new ArrayList<>());

            if (lastSavedReport.getOwnVehiclePhotoInfo() == null)
                lastSavedReport.setOwnVehiclePhotoInfo(new ArrayList<>());

            if (lastSavedReport.getOtherScenesPhotoInfo() == null)
                lastSavedReport.setOtherScenesPhotoInfo(new ArrayList<>());

            // The count comes from the first list and falls back to the PhotoInfo list only when
            // the first is empty; e.g. zero scenes and three PhotoInfo entries gives "Accident
            // Scene (3)", while zero in both leaves the plain label.
            if (lastSavedReport.getAccidentScenes() != null
                    && lastSavedReport.getAccidentScenes().size() > 0)
                sceneLabel += " (" + lastSavedReport.getAccidentScenes().size() + ")";

            else if (lastSavedReport.getAccidentScenesPhotoInfo() != null
                    && lastSavedReport.getAccidentScenesPhotoInfo().size() > 0)
                sceneLabel += " (" + lastSavedReport.getAccidentScenesPhotoInfo().size() + ")";


            if (lastSavedReport.getOwnVehicle() != null && lastSavedReport.getOwnVehicle().size() > 0)
                ownVehicleLabel += " (" + lastSavedReport.getOwnVehicle().size() + ")";

            else if (lastSavedReport.getOwnVehiclePhotoInfo() != null && lastSavedReport.getOwnVehiclePhotoInfo().size() > 0)
                ownVehicleLabel += " (" + lastSavedReport.getOwnVehiclePhotoInfo().size() + ")";


            if (lastSavedReport.getOtherScenes() != null && lastSavedReport.getOtherScenes().size() > 0)
                otherVehicleLabel += " (" + lastSavedReport.getOtherScenes().size() + ")";

            else if (lastSavedReport.getOtherScenesPhotoInfo() != null && lastSavedReport.getOtherScenesPhotoInfo().size() > 0)
                otherVehicleLabel += " (" + lastSavedReport.getOtherScenesPhotoInfo().size() + ")";

            // Labels change only when a report is stored; otherwise the texts from setInitialViews
            // remain.
            sceneTV.setText(sceneLabel);
            ownTV.setText(ownVehicleLabel);
            otherTV.setText(otherVehicleLabel);
        }
    }

    /**
     * Each card opens the photo grid with a key naming its category; this fragment reads the
     * photos back from SharedPrefers on the next onResume.
     */
    @OnClick({R.id.scene_card, R.id.own_card, R.id.other_card, R.id.proceed_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_card:
                ActivityUtils.startPhotosGridActivity(getActivity(), "key_other_photo");
                break;
            case R.id.own_card:
                ActivityUtils.startPhotosGridActivity(getActivity(), "key_own_photo");
                break;
            case R.id.proceed_btn:
                if (isValid())
                    submitAndGenerateReportViaAPI();
                break;
            case R.id.scene_card:
                ActivityUtils.startPhotosGridActivity(getActivity(), "key_accident_photo");
                break;
        }
    }

    private void submitAndGenerateReportViaAPI() {
        // Covers a tap before any report was stored, so get_id and makeParams have an object to
        // read.
        if (lastSavedReport == null) lastSavedReport = new AccidentalReport();
        dialog.show();
        RequestAccidentReport requestAccidentReport = MyApplication.getApplication().getRetrofit().create(RequestAccidentReport.class);
        // The token is sent with a "JWT " prefix. The report id comes from the copy loaded in
        // restoreLastSavedInfo; with none stored, the blank report's missing id fails the call.
        Call<AccidentalReport> call = requestAccidentReport.submitImagesAndGenerateReport("JWT " + UserData.getToken(requireContext()), lastSavedReport.get_id(), makeParams());
        // enqueue returns at once; the callbacks run later, possibly after the user has left this
        // screen.
        call.enqueue(new Callback<AccidentalReport>() {
            @Override
            public void onResponse(Call<AccidentalReport> call, Response<AccidentalReport> response) {
                // If the fragment was detached while the request was in flight, requireContext and
                // requireActivity would throw, so handling stops here.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    AccidentalReport accidentalReport = response.body();
                    if (accidentalReport != null) {
                        // The server's copy replaces the stored report before the dialog is shown.
                        SharedPrefers.saveAccidentalReport(requireContext(), accidentalReport);
                        String json = new Gson().toJson(accidentalReport, AccidentalReport.class);
                        System.out.println("=====final obj======" + json);

                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                        builder.setView(v);
                        TextView messageTV = v.findViewById(R.id.message);
                        TextView titleTV = v.findViewById(R.id.title);
                        titleTV.setText("Success");
                        messageTV.setText("Your report has been submitted successfully.");
                        Button button = v.findViewById(R.id.ok_btn);
                        AlertDialog successDialog = builder.create();
                        successDialog.setCancelable(false);
                        // OK overwrites the stored report with an empty one, so the next report
                        // starts with no id or photos. It then relaunches MainScreenActivity with
                        // NEW_TASK and CLEAR_TASK, which drops the current activity stack, and
                        // passes "accidental" under "fragment_tag".
                        button.setOnClickListener(view -> {
                            successDialog.dismiss();
                            SharedPrefers.saveAccidentalReport(requireContext(), new AccidentalReport());
                            Intent intent = new Intent(getActivity(), MainScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("fragment_tag", "accidental");

                            startActivity(intent);
                            getActivity().finish();
                        });
                        // A transparent window background lets the custom layout's own background
                        // show instead of the default dialog frame.
                        successDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        successDialog.show();
                    } else {
                        Utils.showNotifier(requireActivity(), response.message(), "ERROR");
                    }
                } else {
                    try {
                        // Error bodies are read as JSON with a "message" field; if the body is
                        // absent, not JSON or lacks that field, the catch shows the HTTP status
                        // message instead.
                        JSONObject object = new JSONObject(response.errorBody().string());
                        Utils.showNotifier(requireActivity(), object.getString("message"), "ERROR");
                    } catch (Exception ignored) {
                        Utils.showNotifier(requireActivity(), response.message(), "ERROR");
                    }
                }
                // Reached after success, empty body and error alike, so the progress dialog always
                // closes once a response arrives for an attached fragment.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<AccidentalReport> call, Throwable t) {
                t.printStackTrace();
                // Dismissed before the isAdded check so the progress dialog closes even when the
                // fragment is gone.
                dialog.dismiss();
                if (isAdded()) Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
            }
        });
    }

    /**
     * Builds the multipart parts for a report id, with "step" set to "8". Each photo key embeds
     * its file name, so accidentScenes plus /x/a.jpg yields a part named accidentScenes with
     * filename a.jpg. Because the map is keyed by that string, two photos with the same file name
     * in one category collapse into the later one.
     */
    private Map<String, RequestBody> makeParams() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("step", MediaTypeUtils.makeMultiFormRequest("8"));

        if (lastSavedReport.getAccidentScenesPhotoInfo() != null && lastSavedReport.getAccidentScenesPhotoInfo().size() > 0) {
            for (int i = 0; i < lastSavedReport.getAccidentScenesPhotoInfo().size(); i++) {
                // getPhotoPath must be non-null, since new File(null) throws NullPointerException.
                File photofile = new File(lastSavedReport.getAccidentScenesPhotoInfo().get(i).getPhotoPath());
                map.put("accidentScenes\"; filename=\"" + FilenameUtils.getName(photofile.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(photofile));
            }
        }

        if (lastSavedReport.getOwnVehiclePhotoInfo() != null && lastSavedReport.getOwnVehiclePhotoInfo().size() > 0) {
            for (int i = 0; i < lastSavedReport.getOwnVehiclePhotoInfo().size(); i++) {
                File photofile = new File(lastSavedReport.getOwnVehiclePhotoInfo().get(i).getPhotoPath());
                map.put("ownVehicle\"; filename=\"" + FilenameUtils.getName(photofile.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(photofile));
            }
        }

        if (lastSavedReport.getOtherScenesPhotoInfo() != null && lastSavedReport.getOtherScenesPhotoInfo().size() > 0) {
            for (int i = 0; i < lastSavedReport.getOtherScenesPhotoInfo().size(); i++) {
                File photofile = new File(lastSavedReport.getOtherScenesPhotoInfo().get(i).getPhotoPath());
                map.put("otherScenes\"; filename=\"" + FilenameUtils.getName(photofile.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(photofile));
            }
        }

        return map;
    }

    private boolean isValid() {
        return true;
    }
}
