package driver.cab.com.DispatcherModule.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverDocumentActivity;
import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverProfileInfoActivity;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.models.UserDocumentInfo;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.communication.response.BriefcaseDocuments;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.ui.fragments.DocumentsActivity;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A driver's profile for the dispatcher (argument ActiveDriverProfileInfoActivity.KEY_ID), loaded
 * from GET /api/drivers/{driverId}: photo, name, contact, status and vehicle. The phone number
 * calls the driver; Documents lists the driver's briefcase documents.
 */
public class ActiveDriverProfileInfoFragment extends BaseFragment {

    public static final String TAG = ActiveDriverProfileInfoFragment.class.getName();

    private ImageView profileImage;
    private TextView nameTV, emailTV, phoneTV, addressTV, statusTV, vehicleTV, companyTV;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_driver_profile_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profileImage = view.findViewById(R.id.profile_image);
        nameTV = view.findViewById(R.id.name);
        emailTV = view.findViewById(R.id.email);
        phoneTV = view.findViewById(R.id.phone);
        addressTV = view.findViewById(R.id.address);
        statusTV = view.findViewById(R.id.status);
        vehicleTV = view.findViewById(R.id.vehicle);
        companyTV = view.findViewById(R.id.company_name);
        if (getArguments() != null && getActivity() instanceof ActiveDriverProfileInfoActivity) {
            ((ActiveDriverProfileInfoActivity) getActivity()).setToolbarTitle(getArguments().getString(ActiveDriverProfileInfoActivity.KEY_NAME, ""));
        }
        view.findViewById(R.id.documents).setOnClickListener(v -> showDocuments());
        loadProfile();
    }

    /** The driver's briefcase documents, listed on their own screen. */
    private void showDocuments() {
        String driverId = getArguments() != null ? getArguments().getString(ActiveDriverProfileInfoActivity.KEY_ID) : null;
        if (driverId == null) return;
        getRetrofit().create(RequestSignUp.class).getDriverDocs("JWT " + UserData.getToken(requireContext()), driverId)
                .enqueue(new Callback<BriefcaseDocuments>() {
                    @Override
                    public void onResponse(@NonNull Call<BriefcaseDocuments> call, @NonNull Response<BriefcaseDocuments> response) {
                        if (!isAdded()) return;
                        if (!response.isSuccessful() || response.body() == null) {
                            Utils.showError(getView(), response.message());
                            return;
                        }
                        ArrayList<UserDocumentInfo> documents = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                            for (int i = 0; i < DocumentsActivity.DOCUMENTS.length; i++)
                                if (!object.optString(DocumentsActivity.DOCUMENTS[i]).isEmpty())
                                    documents.add(new UserDocumentInfo(documents.size() + 1, getString(DocumentsActivity.DOCUMENT_NAMES[i]),
                                            object.optString(DocumentsActivity.DOCUMENTS[i])));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(new Intent(getContext(), ActiveDriverDocumentActivity.class).putParcelableArrayListExtra("document_list", documents));
                    }

                    @Override
                    public void onFailure(@NonNull Call<BriefcaseDocuments> call, @NonNull Throwable t) {
                        if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
                    }
                });
    }

    private void loadProfile() {
        String driverId = getArguments() != null ? getArguments().getString(ActiveDriverProfileInfoActivity.KEY_ID) : null;
        if (driverId == null) return;
        Utils.showProgressDialog(getContext());
        getRetrofit().create(RequestAPIs.class).getActiveProfileInfo("JWT " + UserData.getToken(requireContext()), driverId)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        Utils.dissmissdialog();
                        if (!isAdded()) return;
                        if (response.isSuccessful() && response.body() != null) {
                            showProfile(response.body());
                        } else {
                            Utils.showError(getView(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
                    }
                });
    }

    private void showProfile(User driver) {
        nameTV.setText(driver.getDisplayName());
        emailTV.setText(driver.getEmail());
        phoneTV.setText(driver.getContactNumber());
        phoneTV.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(driver.getContactNumber())) Utils.call(requireContext(), driver.getContactNumber());
        });
        addressTV.setText(driver.getAddress());
        statusTV.setText(driver.getStatus() != null && driver.getStatus().size() > 0
                ? Utils.capitalizedWord(driver.getStatus().get(0)) : "");
        StringBuilder vehicle = new StringBuilder();
        for (String part : new String[]{driver.getDriverCarModel(), driver.getDriverCarColor(), driver.getDriverCarNumber()}) {
            if (!TextUtils.isEmpty(part)) {
                if (vehicle.length() > 0) vehicle.append(", ");
                vehicle.append(part);
            }
        }
        vehicleTV.setText(vehicle.toString());
        companyTV.setText(driver.getCompanyName());
        if (!TextUtils.isEmpty(driver.getProfileImageURL())) {
            Picasso.get().load(driver.getProfileImageURL()).placeholder(R.drawable.profile_pic).into(profileImage);
        }
    }
}
