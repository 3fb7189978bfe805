/*
 * Lets a driver review and edit a trip's extra details (wait minutes, toll fee, stops with their
 * locations, odometer readings, escort name, relation and signature, and add-on services) and
 * hands them back to the caller as a result Intent. onCreate loads the trip named by the JOB_ID
 * extra from the local SQLite store, parses its stored JSON into TripInfo and fills the views. The
 * stop-location and signature screens report back through onActivityResult, and the add-on dialog
 * reports through onAddonAddButtonClick. The add-on list keeps a fixed placeholder entry last, and
 * save removes it before packing every value into the result and finishing.
 */
package driver.cab.com.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.DynamicFareModule.ui.AdditionalWaitTimeAdapter;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.addons.AddAddonDialog;
import driver.cab.com.addons.AddonsFlexboxListAdapter;
import driver.cab.com.addons.CorporateAddonObject;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestCorporateUsers;
import driver.cab.com.models.AddonsModel;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTollActivity extends BaseActivity implements AddAddonDialog.AddAddonDialogClickListener {
    /**
     * Extra keys for the result Intent built on save; JOB_ID is instead read from the incoming
     * Intent to pick the trip.
     */
    public static final String STOPS_KEY = "stip";
    public static final String JOB_ID = "id54";
    public static final String JOB_TYPE = "jobtypetoll";
    public static final String TOLL_KEY = "tol";
    public static final String WAIT_TIME_KEY = "waijt";
    public static final String STOPS_LOC = "Stopsloc";
    public static final String ODO_START = "odo_start";
    public static final String ODO_STOP = "odo_stop";
    public static final String NAME = "name";
    public static final String RELATION = "relation";
    public static final String ESCORT_SIGNATURE = "escort_sign";
    public static final String ADD_ONS = "ADD_ONS";
    public static int REQUEST_RESULT = 2874;
    /**
     * Not bound by the view binding, so onCreate looks it up with findViewById after binding.
     */
    FontTextView title;
    @BindView(R.id.titleTV)
    RelativeLayout topTitleTV;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.tapIcon)
    ImageView tapIcon;
    @BindView(R.id.minus)
    FontButton minus;
    @BindView(R.id.wait_time)
    FontTextView waitTime;
    @BindView(R.id.addStops)
    LinearLayout addStops;
    @BindView(R.id.plus)
    FontButton plus;
    @BindView(R.id.toll)
    FontEditText toll;
    @BindView(R.id.stops)
    FontEditText stops;
    @BindView(R.id.start_reading)
    FontEditText startReading;
    @BindView(R.id.stop_reading)
    FontEditText stopReading;
    @BindView(R.id.save)
    FontButton save;
    @BindView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @BindView(R.id.readings_layout)
    LinearLayout readingsLayout;
    @BindView(R.id.update_sign)
    TextView updateEscortSign;
    @BindView(R.id.signature)
    ImageView signatureImage;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.relation)
    EditText relation;
    @BindView(R.id.list)
    RecyclerView recycleView;
    private AdditionalWaitTimeAdapter additionalWaitTimeAdapter;
    /**
     * Stop locations shown by additionalWaitTimeAdapter. The list is filled from the stored trip
     * and from the location result, and save returns it both as a list and as its size.
     */
    private ArrayList<TargetLocation> additionalModel;
    /**
     * Escort signature as Base64 text. It stays empty until a stored or newly captured signature
     * is loaded, and save returns it as is.
     */
    private String signatureBase64 = "";

    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.addonsRecyclerView)
    RecyclerView addonsRecyclerView;
    // My added addons
    private ArrayList<AddonsModel> myAddedAddonsList = new ArrayList<>();
    // Corporate addons offered in the add dialog.
    private ArrayList<AddonsModel> corporateAddonsList = new ArrayList<>();
    /**
     * Read from the trip info; getCorporateAddons runs only when it is non-null and non-empty.
     */
    private String corporateId = "";

    private AddonsFlexboxListAdapter addonsAdapter;

    /**
     * Placeholder entry with ids "-1", the add_new_addon title, zero fare and total, and not
     * deletable. onCreate appends it last to the add-on list, inserts go before it, and save
     * removes it.
     */
    AddonsModel dummyObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.activity_toll_new);

        myAddedAddonsList = new ArrayList<>();
        corporateAddonsList = new ArrayList<>();
        dummyObject = new AddonsModel();
        dummyObject.set_id("-1");
        dummyObject.setAddonId("-1");
        dummyObject.setTitle(getResources().getString(R.string.add_new_addon));
        dummyObject.setFare(0.0);
        dummyObject.setTotal(0.0);
        dummyObject.setCanBeDeleted(false);
        // Must follow setContentView: the binding looks views up in the window's decor view, so
        // the layout has to be set first.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        title = findViewById(R.id.title);
        setSupportActionBar(toolbar);
        // With home-as-up enabled, toolbar arrow clicks reach onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        toolbar.setTitle("");
        title.setText(R.string.additional_info);
        additionalModel = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Built over the same list object as additionalModel, so later additions to that list need
        // only notifyDataSetChanged.
        additionalWaitTimeAdapter = new AdditionalWaitTimeAdapter(additionalModel, false, false) {
        };

        addStops.setOnClickListener(v -> ActivityUtils.startStopLocation(AddTollActivity.this, null, false));


        // Addons list
        myAddedAddonsList = new ArrayList<>();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        addonsRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list object, so myAddedAddonsList must not be reassigned after
        // this point. All later changes are in-place adds and removes followed by
        // notifyDataSetChanged.
        addonsAdapter = new AddonsFlexboxListAdapter(this, myAddedAddonsList);
        addonsRecyclerView.setAdapter(addonsAdapter);
        // Addons list end


        tapIcon.setVisibility(View.GONE);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only a user whose profile role is "dispatcher", compared case-insensitively, sees the
        // tap icon and can jump to the dispatcher dashboard from the title.
        User user = UserData.getProfileInfo(this);
        if (user != null) {
            if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                tapIcon.setVisibility(View.VISIBLE);
            }
        }
        topTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the launch when the current activity already is the dashboard.
                if (user != null && user.getProfileRole() != null
                        && user.getProfileRole().equalsIgnoreCase("dispatcher") &&
                        !(MyApplication.getCurrentActivity() instanceof DispatcherDashboardActivity)) {
                    ActivityUtils.startDispatcherDashboardActivity(MyApplication.getCurrentActivity());
                }
            }
        });
        recycleView.setAdapter(additionalWaitTimeAdapter);
        // Invisible views still take layout space; showReading still fills them, and save returns
        // their text.
        readingsLayout.setVisibility(View.INVISIBLE);


        SQLiteDatabaseHandler db = SQLiteDatabaseHandler.getHandler(this);

        // get incoming intent fields.
        String key = intent.getStringExtra(AddTollActivity.JOB_ID);

        // get trip and trip info.
        TripObject obj = db.getTripFromDB(this, key);
        // Job info is stored as JSON text. A missing trip leaves info null, and the form then
        // keeps its layout defaults and has no corporate id.
        TripInfo info = obj != null ? new Gson().fromJson(obj.getJobInfo(), TripInfo.class) : null;
        if (obj != null && info != null) {
            // Stored zeros and empty strings are skipped inside showTollTimeStopsData, so those
            // views keep what the layout set.
            showTollTimeStopsData(info.getAdditionalInfoJobBean().getName(), info.getAdditionalInfoJobBean().getRelation(), info.getAdditionalInfoJobBean().getEscortSignatureBase64(), info.getAdditionalInfoJobBean().getStopDetails(), info.getAdditionalInfoJobBean().getJobTollFee(), info.getAdditionalInfoJobBean().getStops(), info.getAdditionalInfoJobBean().getAdditionalWaitTime());
            if (info.getAddonServices() != null && info.getAddonServices().size() > 0) {
                // Stored add-ons are added before the placeholder is appended below, so they come
                // first.
                myAddedAddonsList.addAll(info.getAddonServices());
            }
            corporateId = info.getCooperate();
        }

        // Appended after any stored add-ons so it sits at the end. onAddonAddButtonClick inserts
        // before it, and save removes the last item.
        myAddedAddonsList.add(dummyObject);
        addonsAdapter.notifyDataSetChanged();

        if (info != null) {
            showReading(info.getOdometerStart(), info.getOdometerStop());
        }

        updateEscortSign.setOnClickListener(view -> {
            ActivityUtils.startEscortSignatureActivity(this);
        });

        // Get corporate addons list.
        if (corporateId != null && !corporateId.isEmpty()) {
            // Fills corporateAddonsList asynchronously; the add-on dialog shows whatever that list
            // holds when it opens.
            getCorporateAddons(corporateId);
        }

    }

    /**
     * Hands the dialog the current corporateAddonsList object, and this activity as the listener
     * that receives add or cancel.
     */
    public void showAddAddonDialog() {
        AddAddonDialog addAddonDialog = AddAddonDialog.newInstance(this, this, corporateAddonsList);
        addAddonDialog.show(getFragmentManager(), "addon_dialog");
    }

    @Override
    public void onAddonAddButtonClick(DialogFragment dialogFragment, AddonsModel addonsModel, String quantity) {
        dialogFragment.dismiss();
        // Skips an add-on whose title matches any listed entry case-insensitively, the placeholder
        // included. For example, adding "Child Seat" while "child seat" is listed changes nothing.
        boolean shouldInsert = true;
        if (myAddedAddonsList != null && myAddedAddonsList.size() > 0) {
            for (int i = 0; i < myAddedAddonsList.size(); i++) {
                if (addonsModel.getTitle().equalsIgnoreCase(myAddedAddonsList.get(i).getTitle())) {
                    shouldInsert = false;
                }
            }
        }

        if (shouldInsert) {
            addonsModel.setCanBeDeleted(true);
            // quantity must be an integer string such as "2". The item is marked deletable, unlike
            // the placeholder.
            addonsModel.setQuantity(Integer.parseInt(quantity));
            // Inserting at size - 1 keeps the placeholder last: with [A, placeholder], the new
            // item lands at index 1, giving [A, new, placeholder].
            myAddedAddonsList.add(myAddedAddonsList.size() - 1, addonsModel);
            addonsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddonCancelButtonClick(DialogFragment dialogFragment, View view) {
        dialogFragment.dismiss();
    }

    /**
     * Copies stored values into the form. A zero count, fee or minute value, or empty text, leaves
     * that view as the layout set it. Wait time is shown as the number, a space and the mins
     * string, the same form that addMints and save parse back.
     */
    private void showTollTimeStopsData(String name, String relation, String signatureSavedImage, List<TargetLocation> stopLoc, double tollFees, int stopCount, int extraTime) {

        if (extraTime != 0)
            waitTime.setText(String.valueOf(extraTime) + " " + getString(R.string.mins));

        if (tollFees != 0)
            toll.setText(String.valueOf(tollFees));

        if (stopCount != 0)
            stops.setText(String.valueOf(stopCount));

        if (!TextUtils.isEmpty(name))
            this.name.setText(name);

        if (!TextUtils.isEmpty(relation))
            this.relation.setText(relation);

        if (!TextUtils.isEmpty(signatureSavedImage)) {
            // Kept as text so save returns the stored signature even when no new one is captured;
            // the bytes are decoded only to show the image.
            signatureBase64 = signatureSavedImage;
            byte[] decodedString = Base64.decode(signatureBase64, Base64.DEFAULT);
            Bitmap signatureBitmapImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            signatureImage.setImageBitmap(signatureBitmapImage);
        }

        // Appended, so a later location result adds to the stored stops rather than replacing
        // them.
        if (stopLoc != null) {
            additionalModel.addAll(stopLoc);
        }
        additionalWaitTimeAdapter.notifyDataSetChanged();
    }

    /**
     * Odometer text is set as given, with no zero or empty check, unlike the other fields.
     */
    private void showReading(String start, String stop) {
        startReading.setText(start);
        stopReading.setText(stop);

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

    @OnClick({R.id.minus, R.id.plus, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.minus:
                addMints(false);
                break;
            case R.id.plus:
                addMints(true);
                break;
            case R.id.save:

                // Empty toll or stops fields become "0", so the check and parsing below see a
                // number.
                if (TextUtils.isEmpty(toll.getText().toString()))
                    toll.setText("0");
                if (TextUtils.isEmpty(stops.getText().toString()))
                    stops.setText("0");

                // A toll of 999.99 or more, or text that is not a number, shows an error on the
                // field and leaves the screen open with no result.
                if (!hasLessThen999(toll.getText().toString())) {
                    toll.setError(getString(R.string.error_toll_max));
                    break;
                }
                Intent resultIntent = new Intent();


                // STOPS_KEY carries the number of stop locations, not the text of the stops field.
                if (additionalModel != null)
                    resultIntent.putExtra(STOPS_KEY, additionalModel.size());
                else {
                    additionalModel = new ArrayList<>();
                    resultIntent.putExtra(STOPS_KEY, 0);
                }


                // remove the add-button placeholder object from the list before returning it.
                if (myAddedAddonsList != null && myAddedAddonsList.size() > 0)
                    myAddedAddonsList.remove(myAddedAddonsList.size() - 1);

                // At this point the list holds only real add-ons, stored or newly added.
                resultIntent.putParcelableArrayListExtra(ADD_ONS, myAddedAddonsList);
                resultIntent.putParcelableArrayListExtra(STOPS_LOC, additionalModel);
                resultIntent.putExtra(TOLL_KEY, Double.parseDouble(toll.getText().toString()));
                // Strips the space-plus-mins suffix that addMints and showTollTimeStopsData
                // append, leaving the bare number, which is sent as a double.
                resultIntent.putExtra(WAIT_TIME_KEY, Double.parseDouble(waitTime.getText().toString()
                        .replace(" " + getString(R.string.mins), "")));

                resultIntent.putExtra(ODO_START, startReading.getText().toString());
                resultIntent.putExtra(ODO_STOP, stopReading.getText().toString());
                resultIntent.putExtra(NAME, name.getText().toString());
                resultIntent.putExtra(RELATION, relation.getText().toString());
                resultIntent.putExtra(ESCORT_SIGNATURE, signatureBase64);
                // The caller reads each value back using the key constants above.
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    /**
     * Reads the minutes back from the text by removing the suffix, steps by one and rewrites the
     * text with the suffix, so the text must hold a whole number, optionally followed by the
     * suffix. Stepping down from 0 gives -1, which checkValueNotZero shows as 0.
     */
    private void addMints(boolean isPlus) {
        if (isPlus) {
            int time = Integer.parseInt(waitTime.getText().toString()
                    .replace(" " + getString(R.string.mins), ""));
            time = time + 1;
            waitTime.setText(String.valueOf(time) + " " + getString(R.string.mins));
        } else {
            int time = Integer.parseInt(waitTime.getText().toString()
                    .replace(" " + getString(R.string.mins), ""));
            time = time - 1;
            waitTime.setText(checkValueNotZero(time) + " " + getString(R.string.mins));
        }
    }

    /**
     * Floors at zero: -1 gives "0" and 3 gives "3".
     */
    private String checkValueNotZero(int value) {
        if (value <= 0) {
            return "0";
        }
        return String.valueOf(value);
    }

    /**
     * Tries an integer first, then a decimal. "999" passes (999 < 999.99). "12.5" fails the
     * integer parse, prints its stack trace, then passes as 12.5. "1000" fails. Text that neither
     * parse accepts returns false.
     */
    private boolean hasLessThen999(String number) {
        try {
            int numberInt = Integer.parseInt(number);
            return numberInt < 999.99;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            double numberDouble = Double.parseDouble(number);
            return numberDouble < 999.99;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // REQUEST_CURRENT_LOCATION brings a TargetLocation under "kAddress", which is appended to
        // the stops list. REQUEST_ESCORT_SIGNATURE brings a new escort signature. Any result other
        // than RESULT_OK is ignored.
        if (requestCode == ActivityUtils.REQUEST_CURRENT_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                TargetLocation targetLocation = data.getParcelableExtra("kAddress");
                // Appended to the same list the adapter shows and save returns.
                additionalModel.add(targetLocation);
                additionalWaitTimeAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == ActivityUtils.REQUEST_ESCORT_SIGNATURE) {
            if (resultCode == Activity.RESULT_OK) {
                // Replaces any stored signature, so save returns this new text.
                signatureBase64 = data.getStringExtra(InsertEscortSignatureFragment.KEY_SIGNATURE);

                byte[] decodedString = Base64.decode(signatureBase64, Base64.DEFAULT);
                Bitmap signatureBitmapImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                signatureImage.setImageBitmap(signatureBitmapImage);
            }
        }
    }

    private void getCorporateAddons(String corporateId) {
        // Starts over with a new empty list, so a repeat call does not duplicate entries; the
        // dialog reads this field when it is opened.
        corporateAddonsList = new ArrayList<>();
        Utils.showProgressDialog(this);
        RequestCorporateUsers request = getRetrofit().create(RequestCorporateUsers.class);
        // The token is sent with a "JWT " prefix.
        Call<CorporateAddonObject> call = request.requestCorporateAddons("JWT " + UserData.getToken(this), corporateId);
        call.enqueue(new Callback<CorporateAddonObject>() {
            @Override
            public void onResponse(Call<CorporateAddonObject> call, Response<CorporateAddonObject> response) {
                // An unsuccessful or empty response leaves the list empty. Retrofit on Android
                // runs these callbacks on the main thread, and both paths dismiss the progress
                // dialog.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getAddonServices() != null && response.body().getAddonServices().size() > 0) {
                        corporateAddonsList.addAll(response.body().getAddonServices());
                    }
                }
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(Call<CorporateAddonObject> call, Throwable t) {
                t.printStackTrace();
                Utils.dissmissdialog();
            }
        });
    }

    /**
     * Receives toolbar clicks through the binding and takes no action.
     */
    @OnClick(R.id.toolbar_actionbar)
    public void onViewClicked() {
    }
}
