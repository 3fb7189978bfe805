/*
 * Shows the signed-in user's amendment requests in a RecyclerView and opens the amend screen from
 * the send-request view. onViewCreated attaches an adapter over an empty list, together with an
 * empty-state view. Each onResume then fetches the list with the stored token, sorts it newest
 * first by creation time and passes it to the adapter through setFilter. A progress dialog covers
 * the request and is dismissed on both response and failure.
 */
package driver.cab.com.checkin_checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmendmentsListFragment extends BaseFragment {

    public static final String TAG = AmendmentsListFragment.class.getName();
    @BindView(R.id.rcv)
    RecyclerView recyclerView;
    @BindView(R.id.sendRequest)
    TextView sendRequest;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    Unbinder unbinder;
    /**
     * Reassigning this field does not change what the adapter shows until the new list is passed
     * to setFilter.
     */
    List<CheckInOutObject> myAmendmentsList;
    AmendmentsListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.fragment_list_amendment, container, false);
        unbinder = ButterKnife.bind(this, returnView);

        return returnView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        myAmendmentsList = new ArrayList<>();

        adapter = new AmendmentsListAdapter(requireContext(), AmendmentsListFragment.this, myAmendmentsList) {
            @Override
            public void onClickListener(CheckInOutObject item) {
            }
        };

        // The placeholder is registered before the adapter is attached, so it is in place when the
        // RecyclerView first asks for the count.
        adapter.setEmpty(emptyView);
        recyclerView.setAdapter(adapter);

        sendRequest.setOnClickListener(view1 -> ActivityUtils.startAmendActivity(requireContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here reloads the list each time the screen returns to the foreground, for
        // example after the amend screen closes.
        getMyAmendments();
    }

    private void getMyAmendments() {
        Utils.showProgressDialog(getContext());
        String token = UserData.getToken(requireContext());
        RequestAPIs apis = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        // The token is sent with a "JWT " prefix. enqueue runs the call in the background and
        // Retrofit delivers the callbacks on the main thread.
        Call<List<CheckInOutObject>> call = apis.getMyAmendments("JWT " + token);
        call.enqueue(new Callback<List<CheckInOutObject>>() {
            @Override
            public void onResponse(Call<List<CheckInOutObject>> call, Response<List<CheckInOutObject>> response) {
                myAmendmentsList = new ArrayList<>();

                // On an unsuccessful status setFilter is skipped, so the adapter keeps its
                // previous list and only the redraw below runs.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().size() > 0) {
                        myAmendmentsList = response.body();
                        // Newest first
                        Collections.sort(myAmendmentsList, (ob1, ob2) -> {
                            // Comparing ob2 to ob1 reverses the date order. If either timestamp
                            // fails to parse, the pair counts as equal, and because
                            // Collections.sort is stable the two keep their server order.
                            try {
                                return DateUtils.getDateTimeObject(ob2.getCreatedAt())
                                        .compareTo(DateUtils.getDateTimeObject(ob1.getCreatedAt()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                return 0;
                            }
                        });
                    }
                    // A missing or empty body leaves the fresh empty list in place, so the empty
                    // view appears.
                    adapter.setFilter(myAmendmentsList);
                }
                adapter.notifyDataSetChanged();
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(Call<List<CheckInOutObject>> call, Throwable t) {
                Utils.dissmissdialog();
                // A network or conversion failure clears the list instead of keeping the old rows.
                myAmendmentsList = new ArrayList<>();
                adapter.setFilter(myAmendmentsList);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind on the same binding throws.
        unbinder.unbind();
    }

}
