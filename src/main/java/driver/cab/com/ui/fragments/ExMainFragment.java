package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import org.json.JSONObject;

/**
 * Earlier driver home header: online / offline switch (updateProfile), the driver's QR code,
 * calling dispatch, the time-in reminder bar ("enter now" opens the time sheet) and the unread
 * alert mark.
 */
public class ExMainFragment extends Fragment {

    public static final String TAG = ExMainFragment.class.getName();

    @BindView(R.id.tv_message)
    FontTextView tvMessage;
    @BindView(R.id.bt_enter_now)
    FontButton btEnterNow;
    @BindView(R.id.ll_scnak_bar)
    LinearLayout llScnakBar;
    @BindView(R.id.my_qr_code)
    ImageView qrCode;
    @BindView(R.id.alert)
    ImageView alertIcon;
    @BindView(R.id.online_offline)
    FontTextView onlineOffline;
    @BindView(R.id.dispatch_btn)
    FrameLayout dispatchBtn;
    @BindView(R.id.bottom_layout_card)
    CardView bottomLayoutCard;
    @BindView(R.id.bottom_list)
    RecyclerView bottomListRecyclerView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ex_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        User user = UserData.getUser(requireContext());
        boolean timeSheet = user != null && user.getDriverCompany() != null && user.getDriverCompany().isTime();
        llScnakBar.setVisibility(timeSheet ? View.VISIBLE : View.GONE);
        tvMessage.setText(R.string.time_in_reminder);
        showStatus(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        alertIcon.setVisibility(SharedPrefers.getBoolean(requireContext(), "msg_dispatch", false)
                || SharedPrefers.getBoolean(requireContext(), "msg_offered", false) ? View.VISIBLE : View.GONE);
    }

    private boolean isOnline(User user) {
        return user != null && user.getStatus() != null && !user.getStatus().isEmpty()
                && !"offline".equalsIgnoreCase(user.getStatus().get(0));
    }

    private void showStatus(User user) {
        onlineOffline.setText(isOnline(user) ? R.string.online : R.string.offline);
    }

    @OnClick({R.id.bt_enter_now, R.id.my_qr_code, R.id.dispatch_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_enter_now:
                ActivityUtils.startCheckinCheckoutActivity(requireContext(), false);
                break;
            case R.id.my_qr_code:
                ActivityUtils.startDriverQrCode(requireContext());
                break;
            case R.id.dispatch_btn: {
                User user = UserData.getUser(requireContext());
                if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getContactNumber() != null) {
                    Utils.call(requireContext(), user.getDriverCompany().getContactNumber());
                } else {
                    Utils.showError(getView(), getString(R.string.company_number_error));
                }
                break;
            }
        }
    }

    /** Online / offline switch: asks the server for the other state; the reply updates the profile. */
    @OnClick(R.id.online_offline)
    public void onViewClicked() {
        User user = UserData.getUser(requireContext());
        JSONObject object = new JSONObject();
        try {
            object.put("status", isOnline(user) ? "offline" : "online");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!WebIO.getInstance().emit("updateProfile", object)) {
            Utils.showError(getView(), getString(R.string.error_internet));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
