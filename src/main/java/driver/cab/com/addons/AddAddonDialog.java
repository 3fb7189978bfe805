/*
 * Dialog for picking an addon and a quantity, through a spinner with a quantity field or through a
 * tappable list of the same addons. The caller passes its listener, activity and addon list to
 * newInstance, and onViewCreated builds the list adapter and the spinner over that list. The add
 * button needs a selected addon and a non-empty quantity, while a list tap adds the addon at once
 * with quantity "1". Both paths report through the listener, which receives the dialog itself; the
 * dialog never dismisses itself.
 */
package driver.cab.com.addons;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.R;
import driver.cab.com.adapter.CompnayListArrayAdapter;
import driver.cab.com.models.AddonsModel;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddAddonDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it and the most recent newInstance call decides which
     * listener gets the clicks.
     */
    static AddAddonDialogClickListener myListener;

    @BindView(R.id.addonSpinner)
    Spinner addonSpinner;

    @BindView(R.id.quantity_et)
    EditText quantityET;

    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    @BindView(R.id.add_btn)
    TextView addBtn;

    @BindView(R.id.emptyView)
    TextView emptyView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddOnListAdapter addOnListAdapter;

    private Activity myActivity;

    private AddonsModel selectedAddon;

    private Typeface typeface;

    private List<AddonsModel> addonsModelList = new ArrayList<>();

    private View fragmentView;

    /**
     * The framework creates fragments through this no-argument constructor; newInstance sets the
     * fields after construction.
     */
    public AddAddonDialog(){}

    public static AddAddonDialog newInstance(AddAddonDialogClickListener listener,
                                             Activity activity,
                                             List<AddonsModel> addonsModelArrayList) {
        AddAddonDialog dialog = new AddAddonDialog();
        myListener = listener;
        dialog.myActivity = activity;
        // The list is held by reference, so the spinner and the row adapter both work over the
        // caller's list.
        dialog.addonsModelList = addonsModelArrayList;
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the activity reference from newInstance with the one the dialog is attached to.
        this.myActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialogUpDown);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_add_addon, container, false);
        ButterKnife.bind(this, fragmentView);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before setAddonSpinner runs, because drawText and drawDropDownText read this
        // field.
        typeface = Typeface.createFromAsset(myActivity.getAssets(), "fonts/helviteca.otf");

        // An empty list shows the empty label in place of the list.
        if (addonsModelList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(myActivity));
        addOnListAdapter = new AddOnListAdapter(myActivity, this, addonsModelList);
        recyclerView.setAdapter(addOnListAdapter);

        setAddonSpinner();
        addBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    private void setAddonSpinner() {
        CompnayListArrayAdapter<AddonsModel> addonsArrayAdapter
                = new CompnayListArrayAdapter<AddonsModel>(myActivity, addonsModelList) {
            @Override
            public void drawText(TextView tv, AddonsModel addonsModel) {
                tv.setTextSize(14);
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTypeface(typeface);
                tv.setText(addonsModel.getTitle());
            }

            @Override
            public void drawDropDownText(TextView tv, AddonsModel addonsModel) {
                tv.setTextSize(14);
                tv.setTypeface(typeface);
                tv.setText(addonsModel.getTitle());
            }
        };
        addonsArrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down);
        addonSpinner.setAdapter(addonsArrayAdapter);
        addonSpinner.setOnItemSelectedListener(addonSelectionListener);
    }

    private AdapterView.OnItemSelectedListener addonSelectionListener
            = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Index i points straight into addonsModelList because the spinner adapter is built
            // over that same list.
            selectedAddon = addonsModelList.get(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) { }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                // Checks run in order: a missing addon first, then an empty quantity; only when
                // both pass is the quantity text passed on as a string.
                if (selectedAddon == null) {
                    Utils.showNotifier(getActivity(), "Please select addon!", "ERROR");
                }
                else if (quantityET.getText().toString().isEmpty()) {
                    Utils.showNotifier(getActivity(), "Please enter quantity!", "ERROR");
                }
                else {
                    myListener.onAddonAddButtonClick(this, selectedAddon,
                            quantityET.getText().toString());
                }
                break;
            case R.id.cancel_btn:
                myListener.onAddonCancelButtonClick(this, view);
                break;
        }
    }

    /**
     * Called by AddOnListAdapter when a row is tapped; it records the addon and at once reports an
     * add with quantity "1", without reading the quantity field.
     */
    public void setSelectedAddon(AddonsModel selectedAddon) {
        this.selectedAddon = selectedAddon;
        myListener.onAddonAddButtonClick(this, this.selectedAddon, "1");
    }

    public interface AddAddonDialogClickListener {

        void onAddonAddButtonClick(DialogFragment dialogFragment,
                                   AddonsModel selectedAddon,
                                   String quantity);

        void onAddonCancelButtonClick(DialogFragment dialogFragment, View view);
    }
}
