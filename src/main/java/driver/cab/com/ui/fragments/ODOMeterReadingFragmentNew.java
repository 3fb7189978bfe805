/*
 * Collects an odometer reading through an on-screen keypad of ten digit buttons and a six-slot
 * display, then returns it to the host activity as a result. Digits are held in char1..char6 with
 * count. addCharacter and delCharacter shift them, and setDigits copies them into d1..d6, so
 * clickDone reads the number back from the displayed slots. onViewCreated uses the host intent
 * extras and the user loaded in onCreate to set the heading and the day-end label and to decide
 * whether skip is shown. clickDone checks the number against the last reading and the trip-detail
 * flag before setResult finishes the activity with RESULT_OK.
 */
package driver.cab.com.ui.fragments;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import driver.cab.com.communication.models.User;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class ODOMeterReadingFragmentNew extends Fragment {
    public static final int REQUEST_CODE = 176;
    public static final String TAG = ODOMeterReadingFragmentNew.class.getName();
    public static final String KEY_BEGIN = "odometerBegin";
    public static final String KEY_START = "odometerStart";
    public static final String KEY_STOP = "odometerStop";

    @BindView(R.id.title_txt)
    TextView heading;
    @BindView(R.id.d1)
    FontTextView d1;
    @BindView(R.id.d2)
    FontTextView d2;
    @BindView(R.id.d3)
    FontTextView d3;
    @BindView(R.id.d4)
    FontTextView d4;
    @BindView(R.id.d5)
    FontTextView d5;
    @BindView(R.id.d6)
    FontTextView d6;

    @BindView(R.id.num0)
    FontTextView num0;
    @BindView(R.id.num1)
    FontTextView num1;
    @BindView(R.id.num2)
    FontTextView num2;
    @BindView(R.id.num3)
    FontTextView num3;
    @BindView(R.id.num4)
    FontTextView num4;
    @BindView(R.id.num5)
    FontTextView num5;
    @BindView(R.id.num6)
    FontTextView num6;
    @BindView(R.id.num7)
    FontTextView num7;
    @BindView(R.id.num8)
    FontTextView num8;
    @BindView(R.id.num9)
    FontTextView num9;

    @BindView(R.id.odo_img)
    ImageView odoImg;

    @BindView(R.id.skip_btn)
    FontButton skipBtn;

    @BindView(R.id.day_end_text)
    TextView dayEndTV;

    Unbinder unbinder;

    private String tag;
    private boolean bool;

    /**
     * Stays empty unless the intent has "qr_code"; only a non-empty value goes into a result.
     */
    private String qrCode = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_meter_reading_new2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        heading.setText(R.string.please_insert_odometer_reading);
        // Clears the keypad state each time a view is built, so a recreated view starts with an
        // empty display.
        count = 0;
        char1 = "";
        char2 = "";
        char3 = "";
        char4 = "";
        char5 = "";
        char6 = "";
        tag = getActivity().getIntent().getExtras().getString("tag");
        bool = getActivity().getIntent().getExtras().getBoolean("bool");
        // A missing "from_enroute" reads as false, which keeps the skip button hidden.
        fromEnroute = getActivity().getIntent().getExtras().getBoolean("from_enroute");
        if (getActivity().getIntent().hasExtra("qr_code")) {
            qrCode = getActivity().getIntent().getExtras().getString("qr_code");
        }
        // The host must be an ODOMeterReadingActivity, or this cast throws ClassCastException.
        // When the flag is true, clickDone skips the comparison with the last reading.
        isFromTripDetail = ((ODOMeterReadingActivity) getActivity()).isFromTripDetail();
        if (getActivity().getIntent().hasExtra("real_odometer")) {
            lastReading = getActivity().getIntent().getExtras().getInt("real_odometer", 0);
        }

        // The day-end label shows only when tag equals "DAY_END", ignoring case; with no tag it
        // stays hidden.
        if (getActivity().getIntent().hasExtra("tag")) {
            tag = getActivity().getIntent().getExtras().getString("tag");
            if (tag.equalsIgnoreCase("DAY_END")) {
                dayEndTV.setVisibility(View.VISIBLE);
            } else {
                dayEndTV.setVisibility(View.GONE);
            }
        } else {
            dayEndTV.setVisibility(View.GONE);
        }
        // user is loaded in onCreate, before this runs. Only a dispatcher sees the last reading in
        // the heading, and only when it is above 0. The skip button is shown only for a dispatcher
        // who came with "from_enroute".
        if (user.getProfileRole() != null) {
            if (user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                if (getActivity().getIntent().hasExtra("real_odometer")) {
                    int tempLastReading = getActivity().getIntent().getExtras().getInt("real_odometer", 0);
                    if (tempLastReading > 0) {
                        lastReading = tempLastReading;
                        heading.setText(getString(R.string.last_enter) + " " + lastReading);
                    } else {
                        heading.setText(R.string.please_insert_odometer_reading);
                    }
                }
                if (fromEnroute) {
                    skipBtn.setVisibility(View.VISIBLE);
                } else {
                    skipBtn.setVisibility(View.GONE);
                }

            } else {
                skipBtn.setVisibility(View.GONE);
                heading.setText(R.string.please_insert_odometer_reading);
            }
        } else {
            skipBtn.setVisibility(View.GONE);
            heading.setText(R.string.please_insert_odometer_reading);
        }

        // Read again after the role checks so that lastReading equals the extra for every role,
        // whatever the branches above set.
        if (getActivity().getIntent().hasExtra("real_odometer")) {
            lastReading = getActivity().getIntent().getExtras().getInt("real_odometer", 0);
        }
        // Pushes the cleared slots into d1..d6, blanking the display.
        setDigits();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.continue_btn, R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.del, R.id.skip_btn, R.id.done, R.id.odo_img})
    public void onViewClicked(View view) {
        // Used only by the skip branch; clickDone builds its own intent with the same "TAG" and
        // "qr_code" values.
        Intent intent = new Intent();
        intent.putExtra("TAG", tag);
        if (qrCode.length() > 0) {
            intent.putExtra("qr_code", qrCode);
        }

        switch (view.getId()) {
            case R.id.continue_btn:
            case R.id.done:
                clickDone();
                break;
            case R.id.skip_btn:
                Utils.hideKeyboard(view);
                // Skip returns the last reading unchanged as a string, which is "0" when no extra
                // was given.
                intent.putExtra("data1", "" + lastReading);
                intent.putExtra("bool", bool);
                getActivity().setResult(RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.num0:
                addCharacter("0");
                break;
            case R.id.num1:
                addCharacter("1");
                break;
            case R.id.num2:
                addCharacter("2");
                break;
            case R.id.num3:
                addCharacter("3");
                break;
            case R.id.num4:
                addCharacter("4");
                break;
            case R.id.num5:
                addCharacter("5");
                break;
            case R.id.num6:
                addCharacter("6");
                break;
            case R.id.num7:
                addCharacter("7");
                break;
            case R.id.num8:
                addCharacter("8");
                break;
            case R.id.num9:
                addCharacter("9");
                break;

            case R.id.del:
                delCharacter();
                break;
            // Tapping the odometer image refreshes the heading from the intent for any role: it
            // shows the last reading when that is above 0 and the prompt otherwise.
            case R.id.odo_img:
                if (getActivity().getIntent().hasExtra("real_odometer")) {
                    int tempLastReading = getActivity().getIntent().getExtras().getInt("real_odometer", 0);
                    if (tempLastReading > 0) {
                        lastReading = tempLastReading;
                        heading.setText(getString(R.string.last_enter) + " " + lastReading);
                    } else {
                        heading.setText(R.string.please_insert_odometer_reading);
                    }
                } else {
                    heading.setText(R.string.please_insert_odometer_reading);
                }
                break;
        }
    }

    /**
     * Reads the number back from the six slots. Empty slots add nothing, so the digits 1, 2, 3
     * give "123", and six digits give at most 999999, which fits an int. Readings of 99 or less
     * are refused. Outside trip detail, a reading below lastReading is refused and a rise of 300
     * or more asks yes or no: with lastReading 5000, 5320 gives 320 and opens the dialog, while
     * 5200 finishes at once.
     */
    private void clickDone() {
        Intent intent = new Intent();
        intent.putExtra("TAG", tag);
        if (qrCode.length() > 0) {
            intent.putExtra("qr_code", qrCode);
        }
        String odometer = d1.getText().toString() + d2.getText().toString() + d3.getText().toString()
                + d4.getText().toString() + d5.getText().toString() + d6.getText().toString();
        if (odometer.length() > 0) {
            int myVal = Integer.parseInt(odometer);
            if (myVal > 99) {
                if (!isFromTripDetail) {
                    if (myVal >= lastReading) {
                        if ((myVal - lastReading) >= 300) {
                            showAlertWithButton(getString(R.string.odometer_value_is_more_then_error), intent, odometer);
                        } else {
                            setResult(intent, odometer);
                        }
                    } else {
                        showAlert(getString(R.string.key_higher) + " " + lastReading);
                    }
                } else {
                    // From trip detail the reading is returned without comparing it to
                    // lastReading.
                    setResult(intent, odometer);
                }
            } else {
                showAlert(getString(R.string.greater_than_99));
            }
        } else {
            showAlert(getString(R.string.please_insert_odometer_reading));
        }

    }

    /**
     * Returns the displayed digit string, not the parsed int, as "data1", so leading zeros stay in
     * it: typing 0, 1, 2, 3 returns "0123".
     */
    private void setResult(Intent intent, String s) {
        intent.putExtra("data1", s);
        intent.putExtra("bool", bool);
        getActivity().setResult(RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Ignores input once six digits are held. Otherwise it shifts every slot one place left and
     * puts the new digit in char6, so the number grows from the right like a calculator display:
     * after 4 then 7, char5 is "4" and char6 is "7".
     */
    private void addCharacter(String digit) {
        if (count < 6) {
            char1 = char2;
            char2 = char3;
            char3 = char4;
            char4 = char5;
            char5 = char6;
            char6 = digit;
            setDigits();
            count++;
        }
    }

    private void setDigits() {
        d1.setText(char1);
        d2.setText(char2);
        d3.setText(char3);
        d4.setText(char4);
        d5.setText(char5);
        d6.setText(char6);
    }

    /**
     * Reverses addCharacter by shifting right, dropping the digit in char6 and clearing char1, so
     * "47" becomes "4" in char6. Does nothing when the display is empty.
     */
    private void delCharacter() {
        if (count > 0) {
            char6 = char5;
            char5 = char4;
            char4 = char3;
            char3 = char2;
            char2 = char1;
            char1 = "";
            setDigits();
            count--;
        }
    }

    private String char1 = "";
    private String char2 = "";
    private String char3 = "";
    private String char4 = "";
    private String char5 = "";
    private String char6 = "";
    /**
     * Number of filled slots, from 0 to 6; it bounds both addCharacter and delCharacter.
     */
    private int count = 0;

    /**
     * Dismissing the dialog leaves the keypad as it is, so the number can be corrected.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(layout);

        TextView messageTV = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        messageTV.setText(message);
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
     * Yes dismisses the dialog and finishes with reading through setResult; no only dismisses,
     * which keeps the keypad open for editing. reading is the digit string clickDone built from
     * the slots.
     */
    private void showAlertWithButton(String message, Intent intent, String reading) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);

        TextView messageTV = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        messageTV.setText(message);
        Button ok = (Button) layout.findViewById(R.id.ok_btn);
        ok.setText(getString(R.string.yes));
        Button cancel = (Button) layout.findViewById(R.id.cancel_btn);
        cancel.setText(getString(R.string.no));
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
                setResult(intent, reading);
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    private int lastReading = 0;
    /**
     * Copied from the host activity in onViewCreated.
     */
    boolean isFromTripDetail = false;
    private boolean fromEnroute;
    /**
     * Profile from UserData; its role decides the heading and the visibility of the skip button.
     */
    private User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserData.getProfileInfo(requireContext());
    }
}
