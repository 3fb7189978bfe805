/*
 * Shows a trip checklist in one of two forms, chosen by whether the title contains "wav" in any
 * letter case. One form is a short list that is checked only on the device; the other is a daily
 * vehicle inspection that is posted to the server. The factories store the title, the subtitle
 * and, optionally, the fleet (as Gson JSON) in the arguments, and onCreate reads them back.
 * onViewCreated builds the rows, gives them to TripChecklistAdapter together with this dialog, and
 * calls setCountTV, which keeps the counter and the select-all box in step. The done button calls
 * the shared listener only once the list passes its check or the server accepts the report.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.irozon.sneaker.Sneaker;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.TripChecklistAdapter;
import driver.cab.com.communication.models.Fleet2;
import driver.cab.com.communication.models.TripCheckList;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripChecklistDialog extends DialogFragment implements View.OnClickListener {

    private String title, subTitle;
    /**
     * Written only by setCountTV: it is true when every row is selected, and it decides whether
     * the next select-all click checks or clears every row.
     */
    private boolean isSelectAll = false;
    private View fragmentView;
    private Fleet2 fleet;

    private ImageView selectAllCheckbox;
    private TextView titleTV, subTitleTV, doneBtn;
    private RelativeLayout selectAllLayout;
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    /**
     * Filled in onViewCreated and given to the adapter. onClick and setCountTV read the selection
     * flags from these same row objects.
     */
    private List<TripCheckList> dataList;

    private TripChecklistAdapter adapter;

    private Activity myActivity;

    /**
     * Static, so every instance shares it and the latest newInstance call decides which listener
     * all dialogs call back.
     */
    static TripChecklistDialogClickListener myListener = null;
    /**
     * Created in onViewCreated, shown while the inspection report is being posted, and dismissed
     * in both network callbacks.
     */
    Progress loading;
    private Typeface typeface;
    private TextView countTV;

    public interface TripChecklistDialogClickListener {
        void onTripChecklistDialogDoneButtonClick(DialogFragment fragment);
    }

    /**
     * The fleet is serialized with Gson so that onCreate can rebuild it from the arguments. The
     * fleet's id, VIN, model and odometer are only added to the report when a fleet is present.
     */
    public static TripChecklistDialog newInstance(TripChecklistDialogClickListener listener, Activity activity, String title, String subTitle, Fleet2 fleet) {
        TripChecklistDialog tripChecklistDialog = new TripChecklistDialog();
        tripChecklistDialog.title = title;
        tripChecklistDialog.subTitle = subTitle;
        tripChecklistDialog.myActivity = activity;
        tripChecklistDialog.fleet = fleet;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subTitle", subTitle);
        args.putString("fleet", new Gson().toJson(fleet));
        tripChecklistDialog.setArguments(args);
        tripChecklistDialog.myListener = listener;
        return tripChecklistDialog;
    }

    /**
     * Stores no fleet key, so the Gson call in onCreate gets null, fleet stays null, and the fleet
     * fields are left out of the report.
     */
    public static TripChecklistDialog newInstance(TripChecklistDialogClickListener listener, Activity activity, String title, String subTitle) {
        TripChecklistDialog tripChecklistDialog = new TripChecklistDialog();
        tripChecklistDialog.title = title;
        tripChecklistDialog.subTitle = subTitle;
        tripChecklistDialog.myActivity = activity;
        tripChecklistDialog.myListener = listener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subTitle", subTitle);
        tripChecklistDialog.setArguments(args);
        return tripChecklistDialog;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            subTitle = args.getString("subTitle");
            // Gson returns null for a null JSON string, so a missing "fleet" key leaves fleet null
            // rather than throwing.
            fleet = new Gson().fromJson(args.getString("fleet"), Fleet2.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_trip_checklist, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loading = new Progress();
        loading.make(requireContext());
        loading.setMessage(getString(R.string.please_wait));

        // Loaded here and used only as the font of the warning banners shown from onClick and the
        // network callbacks.
        typeface = Typeface.createFromAsset(myActivity.getResources().getAssets(), "fonts/helviteca.otf");
        countTV = view.findViewById(R.id.count);
        selectAllCheckbox = (ImageView) view.findViewById(R.id.select_all_checkbox);
        selectAllLayout = (RelativeLayout) view.findViewById(R.id.select_all_layout);
        titleTV = (TextView) view.findViewById(R.id.title);
        subTitleTV = (TextView) view.findViewById(R.id.sub_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        doneBtn = (TextView) view.findViewById(R.id.done_btn);

        titleTV.setText(this.title);
        subTitleTV.setText(subTitle);

        // A span count of 1 makes the grid a single-column list.
        gridLayoutManager = new GridLayoutManager(requireActivity(), 1);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        dataList = new ArrayList<>();
        // Read once here, only to decide whether the camera row is added in either branch.
        User profileUser = UserData.getProfileInfo(myActivity);

        System.out.println("===== >> Title :::" + (title != null ? title.toLowerCase() : null));
        // Because contains is used, any title with "wav" anywhere selects the short list; a null
        // title always gets the inspection list.
        if (title != null && title.toLowerCase().contains("wav")) {

            doneBtn.setText(R.string.done);
            dataList.add(new TripCheckList(getString(R.string.ramp_lifted), true, true));
            dataList.add(new TripCheckList(getString(R.string.dos_lck), true, true));
            dataList.add(new TripCheckList(getString(R.string.wch_strpd), true, true));
            // The camera row is added only when the profile, its company and that company's camera
            // flag are all present. This gives 4 or 5 rows in this branch.
            if (profileUser != null && profileUser.getDriverCompany() != null && profileUser.getDriverCompany().isCamera())
                dataList.add(new TripCheckList(getString(R.string.act_trp_cam), true, true));
            dataList.add(new TripCheckList(getString(R.string.lck_wh_ch), true, true));
        } else {
            // This branch builds 46 rows, or 47 with the camera row, in seven sections. Every row
            // except the camera row ends with a key and a section code from "1" to "7", which the
            // submit loop reads through getParam and getTag.
            doneBtn.setText(R.string.submit);
            dataList.add(new TripCheckList(getString(R.string.exterior_daily_checklist), "", getString(R.string.ground_under_vehicle), true, true, "leakFluids","1"));
            dataList.add(new TripCheckList(getString(R.string.exterior_daily_checklist), "", getString(R.string.autobody_free_of_new), true, true, "bodyDamage","1"));
            dataList.add(new TripCheckList(getString(R.string.exterior_daily_checklist), "", getString(R.string.clean_window_and_mirror), true, true, "cleanWin","1"));
            dataList.add(new TripCheckList(getString(R.string.exterior_daily_checklist), "", getString(R.string.windshield_sipers_washer), true, true, "iswiperOk","1"));

            dataList.add(new TripCheckList(getString(R.string.tires_appears_ok), "", getString(R.string.properly_inflated), true, true, "pInflated","2"));
            dataList.add(new TripCheckList(getString(R.string.tires_appears_ok), "", getString(R.string.free_visible_damage), true, true, "tireDamage","2"));

            dataList.add(new TripCheckList(getString(R.string.under_the_hood), getString(R.string.tpscobbsv), getString(R.string.adaquate_oil_clean), true, true, "cleanOil","3"));
            dataList.add(new TripCheckList(getString(R.string.under_the_hood), getString(R.string.tpscobbsv), getString(R.string.hoses_appear_ok), true, true, "hoses","3"));
            dataList.add(new TripCheckList(getString(R.string.under_the_hood), getString(R.string.tpscobbsv), getString(R.string.belts_appear_okk), true, true, "belts","3"));
            dataList.add(new TripCheckList(getString(R.string.under_the_hood), getString(R.string.tpscobbsv), getString(R.string.adequates_windershield), true, true, "washerfluid","3"));

            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.current_valid_insurance_card), true, true, "idCard","4"));
            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.current_valid_vehicle_registraion), true, true, "vehRegistration","4"));
            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.bio_hazard_kit), true, true, "bioKit","4"));
            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.first_aid_kit), true, true, "aidKit","4"));
            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.seatbelt_cutter), true, true, "beltCutter","4"));
            if (profileUser != null && profileUser.getDriverCompany() != null && profileUser.getDriverCompany().isCamera())
                dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.act_trp_cam), true, true, "",""));
            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.flares_or_reflective_traiangles), true, true, "flares","4"));
            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.fires_extinguisher), true, true, "fireextinguisher","4"));
            dataList.add(new TripCheckList(getString(R.string.items_stored_in_vehicle), "", getString(R.string.blanket_only), true, true, "blanket","4"));

            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.seat_beltss), true, true, "seatBelt","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.seat_hazard_free), true, true, "seatHazard","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.floor_free_of_hazards), true, true , "floorHazard","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.clean_interior), true, true , "clean","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.mirrors_adjusted_properly), true, true , "mirrorsAdjustedProperly","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.doors_operate_from_inside_and_outside), true, true , "doorOperational","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.doors_lockss), true, true , "doorLock","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.guagesss), true, true , "gauges","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.fuel_level_adaquate), true, true , "fuelLevel","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.no_warning_lightsss), true, true, "warningLight","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.two_way_communication_devicee), true, true, "comms","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.hornnn), true, true, "horn","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.back_up_alarmmmm), true, true, "backAlarm","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.brakesss), true, true, "brake","5"));
            dataList.add(new TripCheckList(getString(R.string.items_inspected_from_the_interior_appear_ok), "", getString(R.string.heaters_defroster_and_ac), true, true, "hdAC","5"));

            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.each_headlight_high_low_beam), true, true, "headLights","6"));
            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.each_tail_light_and_marker), true, true, "tailLights","6"));
            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.each_brake_light), true, true, "brakeLights","6"));
            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.each_turn_signal), true, true, "turnLights","6"));
            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.each_back_up_light), true, true, "backupLights","6"));
            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.hazard_lights_front_and_rear), true, true, "hazardLight","6"));
            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.licsence_plate_light), true, true, "liPlateLight","6"));
            dataList.add(new TripCheckList(getString(R.string.lights_working_properly), getString(R.string.the_provider_shall_use_a_secod_person), getString(R.string.interior_lights), true, true, "intLights","6"));

            dataList.add(new TripCheckList(getString(R.string.if_equipped_wheelchair_lift_and_ramp_appear_ok), "", getString(R.string.operate_through_complete_cyce), true, true , "operational","7"));
            dataList.add(new TripCheckList(getString(R.string.if_equipped_wheelchair_lift_and_ramp_appear_ok), "", getString(R.string.properly_secured_toooo), true, true , "securedToVehicle","7"));
            dataList.add(new TripCheckList(getString(R.string.if_equipped_wheelchair_lift_and_ramp_appear_ok), "", getString(R.string.properly_number_of_ress_toooo), true, true , "noOfBelts","7"));
            dataList.add(new TripCheckList(getString(R.string.if_equipped_wheelchair_lift_and_ramp_appear_ok), "", getString(R.string.free_of_physical_damage_or_leaking_fluid), true, true , "freeOfDamage","7"));
            dataList.add(new TripCheckList(getString(R.string.if_equipped_wheelchair_lift_and_ramp_appear_ok), "", getString(R.string.free_of_dirt__mud_salt_grave_etc), true, true , "freeOfDirt","7"));
        }
        // The adapter is given this dialog as well as the rows.
        adapter = new TripChecklistAdapter(requireActivity(), TripChecklistDialog.this, dataList);
        recyclerView.setAdapter(adapter);
        doneBtn.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        // The counter and select-all box reflect the rows' starting selection before the first
        // click.
        setCountTV();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all_layout:
                // Example: with 30 of 46 selected, isSelectAll is false, so every row is set true,
                // and setCountTV then shows "46/46" and sets isSelectAll; the next click clears
                // all rows to "0/46".
                for (TripCheckList tripCheckList : dataList) {
                    tripCheckList.setSelected(!isSelectAll);
                }
                // The whole list is redrawn because every row's flag may have changed.
                adapter.notifyDataSetChanged();
                setCountTV();
                break;
            case R.id.done_btn:

                // The short list is checked only on the device: nothing is sent to the server, and
                // the listener is called only when no required row is left unchecked.
                if (title != null && title.toLowerCase().contains("wav")) {
                    boolean allFound = true;

                    //set false if any required item is not checked
                    for (TripCheckList tripCheckList : dataList) {
                        if (!tripCheckList.isSelected() && tripCheckList.isRequired()) {
                            allFound = false;
                            break;
                        }
                    }

                    if (allFound) {
                        myListener.onTripChecklistDialogDoneButtonClick(TripChecklistDialog.this);
                    } else
                        Sneaker.with(this).setTitle(getString(R.string.war)).setMessage(getString(R.string.fil_ch))
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setTypeface(typeface).setCornerRadius(8).sneakWarning();
                } else
                {
                    // The inspection path applies no required-row check; it always builds and
                    // posts the report.
                    loading.show();
                    JSONObject exterior = new JSONObject();
                    JSONObject tires = new JSONObject();
                    JSONObject hood= new JSONObject();
                    JSONObject storage= new JSONObject();
                    JSONObject interior= new JSONObject();
                    JSONObject lights= new JSONObject();
                    JSONObject wheelChairRamp= new JSONObject();
                    JSONObject attestation = new JSONObject();

                    JSONObject json = new JSONObject();

                    try {
                        // These four keys are added only when a fleet is present; the odometer
                        // value is turned into a string by concatenating it with "".
                        if (fleet != null) {
                            json.put("fleet", fleet.get_id());
                            json.put("vinLastNum", fleet.getVin());
                            json.put("makeModel", fleet.getDriverCarModel());
                            json.put("odmReading", "" + fleet.getRealOdometer());
                        }
                        User profileUser = UserData.getProfileInfo(myActivity);
                        if (profileUser != null) {
                            // The name and signature image come from fresh profile reads, and the
                            // company id is added only when the profile has a company.
                            attestation.put("name", UserData.getProfileInfo(myActivity).getDisplayName());
                            attestation.put("signature", UserData.getProfileInfo(myActivity).getDriverSignatureImage());
                            json.put("attestation", attestation);
                            if (profileUser.getDriverCompany() != null)
                                json.put("company", profileUser.getDriverCompany().getId());
                        }

                        Calendar calendar = Calendar.getInstance();
                        System.out.println("---ddddddd-->>>"+ DateUtils.dateToISO(calendar.getTime()));
                        // The current time is sent in ISO form through DateUtils.
                        json.put("weekDate", DateUtils.dateToISO(calendar.getTime()));
                        // Calendar numbers days from SUNDAY as 1, so subtracting 1 gives 0 for
                        // Sunday up to 6 for Saturday; for example, a Wednesday (4) is sent as 3.
                        json.put("day", calendar.get(Calendar.DAY_OF_WEEK)-1);

                        // Each row's selection flag is put under its key in the section object
                        // chosen by its tag, so the report's booleans follow the checkbox states.
                        for(int i=0; i<dataList.size(); i++)
                        {
                            // A tag outside "1" to "7" matches no case and the row is skipped;
                            // rows that share a key in one section would overwrite each other.
                            switch (dataList.get(i).getTag()) {
                                case "1":
                                    exterior.put(dataList.get(i).getParam(), dataList.get(i).isSelected());
                                    break;
                                case "2":
                                    tires.put(dataList.get(i).getParam(), dataList.get(i).isSelected());
                                    break;
                                case "3":
                                    hood.put(dataList.get(i).getParam(), dataList.get(i).isSelected());
                                    break;
                                case "4":
                                    storage.put(dataList.get(i).getParam(), dataList.get(i).isSelected());
                                    break;
                                case "5":
                                    interior.put(dataList.get(i).getParam(), dataList.get(i).isSelected());
                                    break;
                                case "6":
                                    lights.put(dataList.get(i).getParam(), dataList.get(i).isSelected());
                                    break;
                                case "7":
                                    wheelChairRamp.put(dataList.get(i).getParam(), dataList.get(i).isSelected());
                                    break;
                            }
                        }

                        json.put("exterior", exterior);
                        json.put("tires", tires);
                        json.put("hood", hood);
                        json.put("storage", storage);
                        json.put("interior", interior);
                        json.put("lights", lights);
                        json.put("wheelChairRamp", wheelChairRamp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The token is sent with a "JWT " prefix, and the whole report is passed to
                    // the API method as one JSON string.
                    Call<CommonResponse> commonCall = MyApplication.getApplication()
                            .getRetrofit()
                            .create(RequestAPIs.class)
                            .createDailyVehicleInspectionReport("JWT " + UserData.getToken(getContext()), json.toString());
                    commonCall.enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                            // The spinner is dismissed before anything else, so it closes whatever
                            // the outcome.
                            if (loading != null){
                                loading.dismiss();
                            }
                            // Only a saved report is handed back to the listener. A refusal or an
                            // error code is shown here and the dialog stays open for another try.
                            CommonResponse body = response.body();
                            if (response.isSuccessful() && body != null && body.isSuccess()) {
                                myListener.onTripChecklistDialogDoneButtonClick(TripChecklistDialog.this);
                            } else if (isAdded()) {
                                // The server's message is preferred, with a generic error string
                                // used when the body or its message is null. The isAdded check
                                // lets getString and the banner run only while the fragment is
                                // attached.
                                Sneaker.with(TripChecklistDialog.this).setTitle(getString(R.string.war)).setMessage(body != null && body.getMessage() != null ? body.getMessage() : getString(R.string.error_occured))
                                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setTypeface(typeface).setCornerRadius(8).sneakWarning();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonResponse> call, Throwable t) {

                            // The stack trace is printed before the spinner is closed and the
                            // attached check is made.
                            t.printStackTrace();
                            if (loading != null){
                                loading.dismiss();
                            }
                            // The report was not saved: the error is shown and the dialog stays
                            // open for another try.
                            if (!isAdded()) return;
                            Sneaker.with(TripChecklistDialog.this).setTitle(getString(R.string.war)).setMessage(getString(R.string.error_occured))
                                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setTypeface(typeface).setCornerRadius(8).sneakWarning();
                        }
                    });

                }
                break;
        }
    }

    /**
     * Counts the selected rows and shows them against the total; for example, 12 of 46 gives
     * "12/46". Only a full count fills the select-all box and sets isSelectAll, which decides what
     * the next select-all click does.
     */
    public void setCountTV(){
        int count = 0;
        for(int i=0;i<dataList.size(); i++){
            if(dataList.get(i).isSelected()){
                count += 1;
            }
        }
        countTV.setText(count+"/"+ dataList.size());
        if(count == dataList.size()){
            selectAllCheckbox.setImageResource(R.drawable.check_box_filled);
            isSelectAll = true;
        } else {
            selectAllCheckbox.setImageResource(R.drawable.check_box_selection);
            isSelectAll = false;
        }
    }

    /**
     * Builds a message dialog that cannot be cancelled, from dialog_layout with the given text.
     * Its OK button closes the dialog and then finishes the host activity.
     */
    private void showDialog(String message){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_layout, null);
        alertDialog.setView(view);
        TextView messageTV = (TextView) view.findViewById(R.id.message);
        messageTV.setText(message);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requireActivity().finish();
            }
        });

        // This must be called after create(), since the window only exists once the dialog is
        // created; it clears the background so that only the custom layout shows.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }
}
