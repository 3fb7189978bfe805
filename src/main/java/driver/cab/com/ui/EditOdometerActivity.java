/*
 * Lets the driver edit three odometer readings (begin, start and stop) that arrive as intent
 * extras, and returns the edited text as the activity result. On save, each new value is compared
 * with its original. A rise of 300 or more on any of them shows a yes/no warning listing the old
 * values, and only "yes" returns the result; otherwise the result returns at once. From creation
 * to destroy it also listens for the WebIO "createDispatchTrip" event, finishing on a success
 * reply or showing the error message.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;

public class EditOdometerActivity extends BaseActivity {

    @BindView(R.id.main_layout)
    RelativeLayout main;
    @BindView(R.id.begin)
    FontEditText begin;
    @BindView(R.id.start)
    FontEditText start;
    @BindView(R.id.stop)
    FontEditText stop;
    @BindView(R.id.save_btn)
    FontButton saveBtn;
    /**
     * Created with the activity on the main thread, so work posted from the socket listener runs
     * where views can be touched.
     */
    private Handler handler = new Handler();
    /**
     * The original readings, where an empty string stands for no reading; validation compares the
     * edited fields against these.
     */
    private String beginOdo = "";
    private String startOdo = "";
    private String stopOdo = "";
    private Progress mProgress;
    int lstBeg , lstSto , lstStr;

    public static final int REQUEST_CODE = 173;
    /**
     * The KEY_ names are used both to read the incoming extras and to write the result extras.
     */
    public static final String KEY_STOP = "odometerStop";
    public static final String KEY_START = "odometerStart";
    public static final String KEY_BEGIN = "odometerBegin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_edit_odometer);
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, "Edit Odometer Values", Fonts.helviteca.getName()));
        // The socket listener dismisses this progress when a reply arrives.
        mProgress = new Progress();
        mProgress.make(this);
        // The launching intent must carry extras, because getExtras() is used directly; a missing
        // key yields the empty default.
        beginOdo = getIntent().getExtras().getString(KEY_BEGIN, "");
        startOdo = getIntent().getExtras().getString(KEY_START, "");
        stopOdo = getIntent().getExtras().getString(KEY_STOP, "");
        if (beginOdo == null) beginOdo = "";
        if (startOdo == null) startOdo = "";
        if (stopOdo == null) stopOdo = "";
        // The fields start empty, so appending shows each original value as the editable starting
        // text.
        begin.append(beginOdo);
        start.append(startOdo);
        stop.append(stopOdo);
        // The same listener instance is removed under the same event name in onDestroy.
        WebIO.getInstance().addEvent("createDispatchTrip", createTripListener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                checkOfValidation();
                break;
        }
    }

    /**
     * Example: with original begin "1000" and new begin "1350", the difference is 350, which is at
     * least 300, so flag becomes 1 with "Last Begin: 1000" and the singular warning shows. Only
     * increases are checked, so a lower value passes. Non-numeric text or values outside int range
     * make parseInt throw.
     */
    private void checkOfValidation() {
        // An empty original counts as 0, so any new value of 300 or more warns when there was no
        // earlier reading.
        int _lstBeg = Integer.parseInt(beginOdo.equals("") ? "0" : beginOdo);
        int _lstStr = Integer.parseInt(startOdo.equals("") ? "0" : startOdo);
        int _lstSto = Integer.parseInt(stopOdo.equals("") ? "0" : stopOdo);
        int _newBeg = Integer.parseInt(geteditData(begin.getText().toString()));
        int _newStr = Integer.parseInt(geteditData(start.getText().toString()));
        int _newSto = Integer.parseInt(geteditData(stop.getText().toString()));
        // flag counts how many readings rose by 300 or more and picks the singular or plural
        // message.
        int flag = 0;
        String txt = "";
        if (_newBeg - _lstBeg >= 300) {
            flag = 1;
            txt = "Last Begin: " + _lstBeg;
        }
        if (_newStr - _lstStr >= 300) {
            flag++;
            // Start is joined with spaces and stop with a newline, so begin and stop both
            // exceeding gives "Last Begin: 1000\nLast Stop: 2000" with flag 2.
            if (txt.equals("")) txt = "Last Start: " + _lstStr;
            else txt += "   Last Start: " + _lstStr;
        }
        if (_newSto - _lstSto >= 300) {
            flag++;
            if (txt.equals("")) txt = "Last Stop: " + _lstSto;
            else txt += "\nLast Stop: " + _lstSto;
        }
        // txt is non-empty exactly when at least one reading exceeded the limit.
        if (!txt.equals("")) {
            if (flag == 1)
                showAlertWithButton(txt + "\n\n" + getString(R.string.odometer_value_is_more_then_error));
            else
                showAlertWithButton(txt + "\n\n" + getString(R.string.odometer_values_are_more_then_error));
        } else {
            // The raw field text is returned, not the parsed numbers, so an empty field comes back
            // as "".
            Intent intent = new Intent();
            intent.putExtra(KEY_BEGIN, begin.getText().toString());
            intent.putExtra(KEY_START, start.getText().toString());
            intent.putExtra(KEY_STOP, stop.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Only the exact empty string maps to "0"; whitespace is passed through unchanged.
     */
    private String geteditData(String data) {
        return (data.equals("")) ? "0" : data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private FixBugListener createTripListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            // The reply is handled through the main-thread handler, so dismissing the progress,
            // toasting and finishing happen on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("createDispatchTrip: " + result);
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                    if (response.isSuccess()) {
                        Toast.makeText(MyApplication.getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        // No result is set on this path, so the caller receives the default
                        // cancelled result.
                        finish();
                    } else {
                        Utils.showError(main, response.getMessage());
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("createDispatchTrip", createTripListener);
    }

    /**
     * "Yes" returns the edited values exactly as the direct save path does, while "No" only closes
     * the dialog and leaves the fields open for editing.
     */
    private void showAlertWithButton(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dailogView = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(dailogView);
        TextView msg = dailogView.findViewById(R.id.message);
        TextView title = dailogView.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        msg.setText(message);
        final Button btn = dailogView.findViewById(R.id.ok_btn);
        btn.setText(getString(R.string.yes));
        final Button cancelbtn = dailogView.findViewById(R.id.cancel_btn);
        cancelbtn.setText(getString(R.string.no));
        // The dialog is built before the listeners are attached so the button handlers can capture
        // it and dismiss it.
        AlertDialog dialog = builder.create();
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(KEY_BEGIN, begin.getText().toString());
                intent.putExtra(KEY_START, start.getText().toString());
                intent.putExtra(KEY_STOP, stop.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }


    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dailogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(dailogView);
        TextView msg = dailogView.findViewById(R.id.message);
        TextView title = dailogView.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        msg.setText(message);
        final Button btn = dailogView.findViewById(R.id.ok_btn);
        AlertDialog dialog = builder.create();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
