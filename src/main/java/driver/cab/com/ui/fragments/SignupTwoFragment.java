/*
 * Collects the vehicle details for the second sign-up step: registration, model, color, company
 * and a vehicle type picked from a spinner of six fixed entries, the last of which stands for a
 * company fleet. onCreate takes the first step's data map from MainActivity, onCreateView builds
 * the spinner and fields, and fillPreviousData then puts the saved values and selection back.
 * Picking the fleet entry clears and locks the three vehicle fields. The next button checks the
 * required fields, then register asks the server whether the company exists. Only a successful,
 * positive reply hands the values to MainActivity and moves on.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.adapter.CarSelectionAdapter1;
import driver.cab.com.communication.models.CarSelectionItem;
import driver.cab.com.communication.request.RequestCompanies;
import driver.cab.com.communication.response.CompanyResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupTwoFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static final String TAG = SignupTwoFragment.class.getName();
    ImageView backBtn;
    private EditText etCabNo, model, color, company;
    private Button btnNext;
    private Spinner vehicleType;
    private List<CarSelectionItem> cars;
    private String carType;
    private CarSelectionAdapter1 selectionAdapter1;
    private Progress progress;
    /**
     * Set to the spinner position on each selection in onItemSelected.
     */
    private int index = 0;
    /**
     * Starts as an empty map and is replaced in onCreate by the activity's map. The keys read from
     * it are registration, model, color, company and cabtype.
     */
    private HashMap<String, String> signUpOneData = new HashMap<>();
    /**
     * Stays 0 when no entry matches the saved type, so the spinner then shows the first entry.
     */
    private int firstPossition = 0;

    /**
     * These are fields rather than locals because register sets them before its request and the
     * response callback reads them later.
     */
    String reg = "N/A";
    String make = "N/A";
    String clr = "N/A";
    String typ = "companyFleet";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the host activity to be MainActivity, or it throws ClassCastException.
        signUpOneData = ((MainActivity) getActivity()).getSignupOneData();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_step2, container, false);
        initializer(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initializer(View view) {
        vehicleType = (Spinner) view.findViewById(R.id.vehicle_type);
        cars = new ArrayList<>();
        // The order of entries matters, because position cars.size() - 1 is treated as the fleet
        // entry throughout this class.
        CarSelectionItem car_4_seat = new CarSelectionItem(getString(R.string.standard), "4", R.drawable.standarcab);
        cars.add(car_4_seat);
        CarSelectionItem stretcher = new CarSelectionItem(getString(R.string.stretcher), "1", R.drawable.ic_strecher);
        cars.add(stretcher);
        CarSelectionItem car_premium = new CarSelectionItem(getString(R.string.premium), "4", R.drawable.premiumcab);
        cars.add(car_premium);
        CarSelectionItem suv_new = new CarSelectionItem(getString(R.string.suv_new), "7", R.drawable.plus_veh);
        cars.add(suv_new);
        CarSelectionItem plus_veh = new CarSelectionItem(getString(R.string.plus), "4", R.drawable.wav_new_active);
        cars.add(plus_veh);
        CarSelectionItem comp_fl = new CarSelectionItem(getString(R.string.comp_fleet), "0", R.drawable.dumycar2);
        cars.add(comp_fl);


        selectionAdapter1 = new CarSelectionAdapter1(getContext(), cars);
        vehicleType.setAdapter(selectionAdapter1);
        // The listener is set before fillPreviousData runs, so a restored selection still reaches
        // onItemSelected and enables or locks the vehicle fields.
        vehicleType.setOnItemSelectedListener(this);

        btnNext = (Button) view.findViewById(R.id.sign_up);
        btnNext.setOnClickListener(this);
        etCabNo = view.findViewById(R.id.et_cab_num);
        model = view.findViewById(R.id.model);
        color = view.findViewById(R.id.color);
        company = view.findViewById(R.id.company);
        view.findViewById(R.id.back_btn).setOnClickListener(this);

        company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so the keyboard closes once the company text reaches six
                // characters and after any later edit.
                if (s.length() >= 6) {
                    Utils.hideKeyboard(company);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs last because it needs the views and the cars list assigned above.
        fillPreviousData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                getActivity().onBackPressed();
                break;
            case R.id.sign_up:
                // With six entries the fleet check is position 5, and then only the company name
                // is required.
                if (vehicleType.getSelectedItemPosition() == cars.size() - 1) {
                    //fleet

                    if (company.getText().length() == 0) {
                        company.setError(getString(R.string.error_must_field));
                        return;
                    }
                    register();
                } else {
                    // The else-if chain marks only the first empty field, checked in the order
                    // registration, company, color, model, and stops there.
                    if (etCabNo.getText().length() == 0) {
                        etCabNo.setError(getString(R.string.error_must_field));
                        return;
                    } else if (company.getText().length() == 0) {
                        company.setError(getString(R.string.error_must_field));
                        return;
                    } else if (color.getText().length() == 0) {
                        color.setError(getString(R.string.error_must_field));
                        return;
                    } else if (model.getText().length() == 0) {
                        model.setError(getString(R.string.error_must_field));
                        return;
                    }
                    register();
                }


                break;
        }
    }

    /**
     * Takes reg, clr and make from the fields, "N/A" for an empty one, and typ from the selected
     * vehicle, "companyFleet" for fleet.
     * It then checks the company name with the server before moving on.
     */
    private void register() {
        // A new dialog is made on each call, and both callbacks below dismiss it.
        progress = new Progress();
        progress.make(getContext());
        progress.show();

        if (etCabNo.getText().toString().length() > 0) {
            reg = etCabNo.getText().toString();
        } else {
            reg = "N/A";
        }

        if (color.getText().toString().length() > 0) {
            clr = color.getText().toString();
        } else {
            clr = "N/A";
        }

        if (model.getText().toString().length() > 0) {
            make = model.getText().toString();
        } else {
            make = "N/A";
        }

        // Fleet sets typ to "companyFleet". Any other position takes the type of the selected
        // adapter item.
        if (vehicleType.getSelectedItemPosition() != cars.size() - 1) {
            // With six entries this branch covers positions 0 to 4 and takes that entry's own type
            // string.
            typ = ((CarSelectionItem) vehicleType.getAdapter().getItem(vehicleType.getSelectedItemPosition())).getType();
        } else {
            typ = "companyFleet";
        }

        System.out.println("====" + reg);
        System.out.println("====" + make);
        System.out.println("====" + clr);
        System.out.println("====" + typ);

        // Sends the company text exactly as typed. The call runs asynchronously, and Retrofit on
        // Android delivers the callback on the main thread.
        getRetrofit().create(RequestCompanies.class).request(company.getText().toString()).enqueue(new Callback<CompanyResponse>() {
            @Override
            public void onResponse(Call<CompanyResponse> call, Response<CompanyResponse> response) {
                // A detached fragment has no activity or view, so the callback stops before
                // touching either.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    progress.dismiss();
                    CompanyResponse resp = response.body();
                    if (resp.isSuccess()) {
                        // It navigates only when both isSuccess and isIsExist are true. A reply
                        // with success false closes the dialog and shows no message.
                        if (resp.isIsExist()) {
                            ((MainActivity) getActivity()).saveDataSignUp2(make, clr, company.getText().toString(), reg, typ);
                            ((MainActivity) getActivity()).replaceRegisterForthFragment();
                        } else {
                            Utils.showError(getView(), "Company does not exists");
                        }
                    }
                }

                // This also closes the dialog for non-2xx responses and for replies that do not
                // move on.
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CompanyResponse> call, Throwable t) {
                t.printStackTrace();
                if (progress != null) {
                    progress.dismiss();
                }
                // The error is shown only while the fragment is attached, because getString and
                // getView need an attached fragment.
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }

    public void fillPreviousData() {

        // A missing key gives null here, and a TextView shows null text as empty.
        etCabNo.setText(signUpOneData.get("registration"));
        model.setText(signUpOneData.get("model"));
        color.setText(signUpOneData.get("color"));
        company.setText(signUpOneData.get("company"));

        carType = signUpOneData.get("cabtype");
        // With no saved cabtype the spinner keeps its default selection.
        if (carType != null) {
            for (int i = 0; i < cars.size(); i++) {
                // Case-insensitive match against each item's type; the saved "companyFleet" matches
                // the last, fleet entry. The first match wins.
                if (carType.equalsIgnoreCase(cars.get(i).getType()) || (i == cars.size() - 1 && carType.equals("companyFleet"))) {
                    firstPossition = i;
                    break;
                }
            }
            // For example, a saved "companyFleet" ends the loop at i = 5, and a type equal to the
            // third entry's ends it at 2.
            vehicleType.setSelection(firstPossition);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        index = i;
        System.out.println("==spinner_i==" + i);
        // For the fleet entry the three fields are emptied and disabled, so register falls back to
        // "N/A" for reg, make and clr.
        if (i == cars.size() - 1) {//fleet
            etCabNo.setText("");
            model.setText("");
            color.setText("");

            etCabNo.setHint("N/A");
            model.setHint("N/A");
            color.setHint("N/A");

            etCabNo.setSelected(false);
            model.setSelected(false);
            color.setSelected(false);

            etCabNo.setEnabled(false);
            model.setEnabled(false);
            color.setEnabled(false);

            etCabNo.setClickable(false);
            model.setClickable(false);
            color.setClickable(false);
        } else {
            // Other entries re-enable the fields and restore their own hints. Text cleared by an
            // earlier fleet selection is not put back.
            etCabNo.setSelected(true);
            model.setSelected(true);
            color.setSelected(true);

            etCabNo.setEnabled(true);
            model.setEnabled(true);
            color.setEnabled(true);

            etCabNo.setClickable(true);
            model.setClickable(true);
            color.setClickable(true);

            etCabNo.setHint(R.string.text_car_registration_number);
            model.setHint(R.string.text_car_model);
            color.setHint(R.string.text_car_color);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
