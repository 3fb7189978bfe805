package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.adapter.SelectCompanyAdapter;
import driver.cab.com.communication.models.CompanyInfo;
import driver.cab.com.communication.request.RequestCompanyInfo;
import driver.cab.com.communication.response.CompaniesInfoResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the companies of companyselections/list; one can be ticked. Continue stores the chosen
 * company's server address as pref_company_url. The server address is read once per process
 * (APIUtils), so the app then closes through MainActivity's "shutdown" and works with that server
 * from its next start.
 */
public class SelectCompanyFragment extends BaseFragment {

    public static final String TAG = SelectCompanyFragment.class.getName();

    private final List<CompanyInfo> companies = new ArrayList<>();
    private SelectCompanyAdapter adapter;
    private Button continueBtn;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_company, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        TextView empty = view.findViewById(R.id.empty);
        continueBtn = view.findViewById(R.id.continue_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectCompanyAdapter(getContext(), companies, this);
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
        continueBtn.setEnabled(false);
        continueBtn.setOnClickListener(v -> saveSelection());
        progress = new Progress();
        progress.make(getContext());
        loadCompanies();
    }

    private void loadCompanies() {
        progress.show();
        getRetrofit().create(RequestCompanyInfo.class).getCompaniesList().enqueue(new Callback<CompaniesInfoResponse>() {
            @Override
            public void onResponse(Call<CompaniesInfoResponse> call, Response<CompaniesInfoResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                companies.clear();
                if (response.isSuccessful() && response.body() != null && response.body().getCompanies() != null) {
                    companies.addAll(response.body().getCompanies());
                }
                adapter.setData(companies);
            }

            @Override
            public void onFailure(Call<CompaniesInfoResponse> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }

    /**
     * Ticks the company at the position and unticks the others.
     */
    public void setSelected(int position) {
        for (int i = 0; i < companies.size(); i++) {
            companies.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
        continueBtn.setEnabled(true);
    }

    private void saveSelection() {
        for (CompanyInfo info : companies) {
            if (info.isSelected() && info.getUrl() != null && !info.getUrl().isEmpty()) {
                SharedPrefers.saveString(requireContext(), "pref_company_url", info.getUrl());
                Intent intent = new Intent(requireContext(), MainActivity.class);
                intent.putExtra("tag", "shutdown");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }
        }
        Utils.showError(getView(), getString(R.string.select_company));
    }
}
