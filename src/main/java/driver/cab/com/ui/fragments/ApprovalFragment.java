/*
 * Shows an approval screen whose login button hands its click to the hosting MainActivity.
 * onCreate casts the activity to MainActivity and keeps it as a View.OnClickListener. onClick
 * forwards only clicks on the login view to it.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.MainActivity;
import driver.cab.com.R;

public class ApprovalFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = ApprovalFragment.class.getName();
    TextView loginBtn;
    private View.OnClickListener onClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is MainActivity. A null activity
        // would be stored as null, which onClick checks before forwarding.
        onClick = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginBtn = view.findViewById(R.id.login);
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id falls through without action.
        switch (view.getId()) {
            case R.id.login:
                if (onClick != null)
                    onClick.onClick(view);
                break;
        }
    }
}
