/*
 * Collects one odometer reading typed into a text field and returns it to the host activity as a
 * result. Its inputs come from the host activity's intent extras rather than fragment arguments:
 * "tag", "bool", and optionally "qr_code" and "real_odometer". onViewCreated reads them and puts
 * the last reading in the heading when it is above 0. Skip returns the last reading unchanged.
 * Continue validates the typed value against the last reading and then finishes, asks for
 * confirmation or shows an error. Every accepted path ends with setResult(RESULT_OK) and finish on
 * the activity.
 */
package driver.cab.com.ui.fragments;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

@Deprecated
public class ODOMeterReadingFragment extends Fragment {
    public static final int REQUEST_CODE = 176;
    public static final String TAG = ODOMeterReadingFragment.class.getName();

    @BindView(R.id.title_txt)
    TextView heading;
    @BindView(R.id.reading_et)
    EditText readingET;

    Unbinder unbinder;

    private String tag;
    private boolean bool;

    /**
     * Empty means no QR code came in; only a non-empty value is copied into the result.
     */
    private String qrCode = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_meter_reading, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getExtras() is used without a null check, so the host intent must carry extras; "tag"
        // and "bool" are passed back unchanged in every result.
        tag = requireActivity().getIntent().getExtras().getString("tag");
        bool = requireActivity().getIntent().getExtras().getBoolean("bool");
        if (requireActivity().getIntent().hasExtra("qr_code")) {
            qrCode = requireActivity().getIntent().getExtras().getString("qr_code");
        }
        // Without this extra lastReading stays 0, so any non-negative entry passes the comparison
        // in onViewClicked.
        if (requireActivity().getIntent().hasExtra("real_odometer")) {
            lastReading = requireActivity().getIntent().getExtras().getInt("real_odometer", 0);
            if (lastReading > 0) {
                heading.setText(getString(R.string.last_enter) + " " + lastReading);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are requested on every resume so the driver can type at once.
        readingET.requestFocus();
        Utils.showKeyboard(getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.skip_btn, R.id.continue_btn})
    public void onViewClicked(View view) {
        // Both buttons share this base result: "TAG" carries the incoming tag, and "qr_code" is
        // added only when one was received.
        Intent intent = new Intent();
        intent.putExtra("TAG", tag);
        if (qrCode.length() > 0) {
            intent.putExtra("qr_code", qrCode);
        }
        switch (view.getId()) {
            case R.id.skip_btn:
                Utils.hideKeyboard(view);
                // Skip reports the previous reading as a string, for example "0" when no
                // "real_odometer" extra was given.
                intent.putExtra("data1", "" + lastReading);
                intent.putExtra("bool", bool);
                requireActivity().setResult(RESULT_OK, intent);
                requireActivity().finish();
                break;
            case R.id.continue_btn:
                Utils.hideKeyboard(view);
                if (TextUtils.isEmpty(readingET.getText().toString())) {
                    readingET.setError(getString(R.string.error_must_field));
                } else {
                    // A value equal to or above the last reading is accepted, but a jump of 300 or
                    // more needs confirmation. With lastReading 1000: 1350 gives 350 and opens the
                    // dialog, 1200 gives 200 and finishes at once, and 900 shows the "key_higher"
                    // alert.
                    int myVal = Integer.parseInt(readingET.getText().toString());
                    if (myVal >= lastReading) {
                        if ((myVal - lastReading) >= 300) {
                            showAlertWithButton(getString(R.string.odo_val_inc), intent);
                        } else {
                            setResult(intent);
                        }
                    } else {
                        showAlert(getString(R.string.key_higher) + " " + lastReading);
                    }
                }
                break;
        }
    }

    /**
     * Returns the typed text, not the parsed number, as "data1" together with "bool", then closes
     * the activity.
     */
    private void setResult(Intent intent) {
        intent.putExtra("data1", readingET.getText().toString());
        intent.putExtra("bool", bool);
        requireActivity().setResult(RESULT_OK, intent);
        requireActivity().finish();
    }

    /**
     * Single-button notice; dismissing it leaves the fragment open so the reading can be
     * corrected.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View layout = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(layout);

        TextView meassageTv = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        meassageTv.setText(message);
        Button ok = (Button) layout.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Confirm dismisses the dialog and returns the typed reading through setResult using the
     * intent built in onViewClicked; cancel only dismisses, so the value can be edited.
     */
    private void showAlertWithButton(String message, Intent intent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View layout = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);

        TextView meassageTv = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        meassageTv.setText(message);
        Button ok = (Button) layout.findViewById(R.id.ok_btn);
        ok.setText(getString(R.string.bt_confirm));
        Button cancel = (Button) layout.findViewById(R.id.cancel_btn);
        cancel.setText(getString(R.string.cancel));
        final AlertDialog alertDialog = builder.create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                setResult(intent);
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Previous reading taken from "real_odometer"; it is 0 when the extra is absent.
     */
    private int lastReading = 0;
}
