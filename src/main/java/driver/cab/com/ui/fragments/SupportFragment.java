package driver.cab.com.ui.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.disputeModule.DisputeChatActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

/**
 * Support screen with dispatch call and chat, support queries, optional dispute chat, and
 * notifications. It also shows unread badges for dispatch and dispute messages.
 */
public class SupportFragment extends Fragment implements View.OnClickListener {
    private FontTextView message_dispatch, call_dispatch_text,dipute;
    private ImageView dispatchAlert, disputeAlert;
    /**
     * Must match the code checked in onRequestPermissionsResult, otherwise the call never starts
     * after the grant.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL = 1524;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_back2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.call).setOnClickListener(this);
        view.findViewById(R.id.chat).setOnClickListener(this);
        view.findViewById(R.id.queries).setOnClickListener(this);
        view.findViewById(R.id.dispute_chat).setOnClickListener(this);
        view.findViewById(R.id.notification_card).setOnClickListener(this);
        dispatchAlert = view.findViewById(R.id.dispatch_alert);
        disputeAlert = view.findViewById(R.id.disputes_alert);
        message_dispatch = view.findViewById(R.id.message_dispatch);
        call_dispatch_text = view.findViewById(R.id.call_dispatch_text);
        dipute = view.findViewById(R.id.dipute);
        message_dispatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        call_dispatch_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dipute.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        // The dispute entry is shown only when the module flag is on.
        if (Application_Constants.SHOW_DISPUTE_MODULE){
            view.findViewById(R.id.dispute_chat).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.dispute_chat).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                callRequestPermission();
                break;
            case R.id.chat:
                ActivityUtils.getChatScreen(getContext(), UserData.getProfileInfo(getContext()).getId(), getString(R.string.messanger), true);
                break;
            case R.id.queries:
                ActivityUtils.getChatScreen(getContext(), UserData.getProfileInfo(getContext()).getId(), getString(R.string.queries), false);
                break;
            case R.id.dispute_chat:
                Intent intent = new Intent(getContext(), DisputeChatActivity.class);
                startActivity(intent);
                break;
            case R.id.notification_card:
                ActivityUtils.startNotificationActivity(getContext());
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are refreshed on every resume, so they reflect flags changed while the screen was
        // away. A missing flag counts as false.
        if (SharedPrefers.getBoolean(getActivity(), "msg_dispatch", false)) {
            dispatchAlert.setVisibility(View.VISIBLE);
        } else {
            dispatchAlert.setVisibility(View.GONE);
        }

        if (SharedPrefers.getBoolean(getActivity(), "msg_dispute", false)) {
            disputeAlert.setVisibility(View.VISIBLE);
        } else {
            disputeAlert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL) {
            // An empty result (a cancelled request) or a denial does nothing, with no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callFuncation();
            }
        }
    }

    /**
     * ACTION_CALL places the call directly, so CALL_PHONE must be granted first. When it is not,
     * the call waits for the permission result.
     */
    public void callRequestPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL);
        } else {
            callFuncation();
        }
    }

    public void callFuncation() {
        // The number comes from the driver's company in the stored profile. A null or empty number
        // shows a toast instead of calling.
        String contactNumber = UserData.getProfileInfo(MyApplication.getApplication()).getDriverCompany().getContactNumber();
        if (contactNumber != null && !contactNumber.isEmpty()) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // NEW_TASK lets the dialer start in its own task. CLEAR_TOP with SINGLE_TOP reuses
                // an existing instance instead of stacking another.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                callIntent.setData(Uri.parse("tel:" + contactNumber));
                startActivity(callIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Log.e("Call Request", "Call failed");
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.company_number_error), Toast.LENGTH_SHORT).show();
        }
    }
}
