/*
 * Shows one maintenance record passed in through the launching Intent, and picks one of three
 * sections by the record's type: expense, gasoline, or any other type, which is treated as a
 * service. onCreate binds the views, hides the scroll container, reads the record and calls
 * setData. setData fills the chosen section, hides the other two, loads the receipt image, and
 * only then shows the container. Tapping the receipt opens a preview dialog for the same image
 * URL.
 */
package driver.cab.com.vehicle_maintenance.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import driver.cab.com.R;
import driver.cab.com.communication.models.MaintenanceServicesTypes;
import driver.cab.com.communication.models.Maintenances;
import driver.cab.com.dialog.DocumentImagePreViewDialog;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

public class MaintenanceDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key under which the caller must put the Maintenances Parcelable; onCreate reads
     * it back with getParcelableExtra.
     */
    public static final String KEY_DATA = "mnbjf";


    /**
     * Read once in onCreate and used by both setData and onClick, so it must be set before either
     * runs.
     */
    Maintenances data;


    /**
     * Each bound field is filled by MaintenanceDetailsActivity_ViewBinding, which assigns it by
     * field name and layout id, so a rename has to match on both sides.
     */
    @BindView(R.id.service_type)
    TextView serviceType;
    @BindView(R.id.layout_service_type)
    LinearLayout layoutServiceType;
    @BindView(R.id.odometer)
    FontTextView odometer;
    @BindView(R.id.layout_odometer)
    LinearLayout layoutOdometer;
    @BindView(R.id.next_odometer)
    FontTextView nextOdometer;
    @BindView(R.id.layout_nxt_odometer)
    LinearLayout layoutNxtOdometer;

    @BindView(R.id.tot_price)
    FontTextView totPrice;
    @BindView(R.id.layout_tot_price)
    LinearLayout layoutTotPrice;

    @BindView(R.id.layout_services)
    LinearLayout layoutServices;


    //------------gasooline

    @BindView(R.id.gasoline)
    TextView gasoline;
    @BindView(R.id.gaso_odometer)
    FontTextView gasoOdometer;
    @BindView(R.id.gallons)
    FontTextView gallons;
    @BindView(R.id.gallon_price)
    FontTextView gallonPrice;
    @BindView(R.id.gallon_tot_price)
    FontTextView gallonTotPrice;
    @BindView(R.id.layout_gasoline)
    LinearLayout layoutGasoline;

    //----------expense
    @BindView(R.id.exepnse)
    TextView exepnse;
    @BindView(R.id.exp_price)
    FontTextView expPrice;
    @BindView(R.id.expense_purchased_from)
    FontTextView expPurchasedFrom;
    @BindView(R.id.mechanic_workshopText)
    FontTextView mechanic_workshopText;
    @BindView(R.id.petrol_station)
    FontTextView petrol_station;

    @BindView(R.id.layout_expense)
    LinearLayout layoutExpense;


    @BindView(R.id.scroll)
    ScrollView main;
    @BindView(R.id.purchasedFromTv)
    LinearLayout layoutPurchasedFromTv;
    @BindView(R.id.petrol_station_layout)
    LinearLayout layoutpetrol_station;

    @BindView(R.id.layout_mechanic_workshop)
    LinearLayout layout_mechanic_workshop;
    @BindView(R.id.notes)
    FontTextView notes;
    @BindView(R.id.recipt_image)
    ImageView reciptImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_details);
        // Must follow setContentView so the ids exist in the layout, and must come before any
        // bound field is used.
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.expense_detail), Fonts.helviteca.getName()));

        // Stays hidden while setData picks and fills a section, so the user never sees a partly
        // filled screen.
        main.setVisibility(View.GONE);


        data = getIntent().getParcelableExtra(KEY_DATA);
        setData();

    }

    /**
     * Starts by hiding the three optional source rows, then branches on the type. Each branch
     * hides the other two sections and shows its own source row only when the workshop text is
     * non-null and non-empty. For example, a gasoline record with an empty workshop keeps every
     * source row hidden.
     */
    private void setData() {


        // All three source rows start hidden, and each branch can turn on at most one of them.
        layoutPurchasedFromTv.setVisibility(View.GONE);
        layoutpetrol_station.setVisibility(View.GONE);
        layout_mechanic_workshop.setVisibility(View.GONE);

        // Null notes are shown as an empty value after the label.
        notes.setText("Notes: " + (data.getNotes() != null ? data.getNotes() : ""));

        // The match ignores case, so "Expense" and "EXPENSE" both land here.
        if (data.getType().equalsIgnoreCase("expense")) {
            layoutServices.setVisibility(View.GONE);
            layoutGasoline.setVisibility(View.GONE);


            // One workshop field gets a different label in each branch: Purchased From here,
            // Petrol Station for gasoline, and Mechanic Workshop otherwise.
            if (data.getMechanic_workshop() != null && !data.getMechanic_workshop().isEmpty()) {
                layoutPurchasedFromTv.setVisibility(View.VISIBLE);
                expPurchasedFrom.setText("Purchased From: " + data.getMechanic_workshop());


            }

            exepnse.setText(Utils.everyFirstLetterOfWordCap(data.getType()));
            // The cost is added to the label as its plain string form, with no rounding or
            // currency formatting done here.
            expPrice.setText(String.valueOf("Total Invoice: $" + data.getCost()));


        } else if (data.getType().equalsIgnoreCase("gasoline")) {
            layoutServices.setVisibility(View.GONE);
            layoutExpense.setVisibility(View.GONE);


            gasoline.setText(Utils.everyFirstLetterOfWordCap(data.getType()));
            // The capitalising helper runs over the whole built label, not only the value.
            gallonPrice.setText(Utils.everyFirstLetterOfWordCap(String.valueOf("Price/Gallon: $" + data.getPerGallon())));
            gallonTotPrice.setText(String.valueOf("Total Invoice: $" + data.getCost()));



            if (data.getMechanic_workshop() != null && !data.getMechanic_workshop().isEmpty())
            {
                layoutpetrol_station.setVisibility(View.VISIBLE);
                petrol_station.setText("Petrol Station: " + data.getMechanic_workshop());

            }

            gasoOdometer.setText("Odometer: " + String.valueOf(data.getOdometer()));
            gallons.setText("Gallons: " + String.valueOf(data.getGasQuantity()));

        } else {

            // Any type other than expense or gasoline lands here and is shown as a service record.
            layoutGasoline.setVisibility(View.GONE);
            layoutExpense.setVisibility(View.GONE);

            // The type is set first as a fallback; it is replaced when the record carries a
            // non-empty list of services.
            serviceType.setText(Utils.everyFirstLetterOfWordCap(data.getType()));

            if (data.getMaintenanceservice() != null && data.getMaintenanceservice().size() > 0) {
                String services = "";

                // Joins the service names with a comma and a space. For example, Oil, Brakes and
                // Tires give "Oil, Brakes, Tires"; the first name starts the string, so there is
                // no leading separator.
                for (int i = 0; i < data.getMaintenanceservice().size(); i++) {


                    if (services.isEmpty()) {
                        services = data.getMaintenanceservice().get(i).getName();
                    } else {
                        services = services + ", " + data.getMaintenanceservice().get(i).getName();
                    }
                }

                serviceType.setText(services);

            }

            totPrice.setText(String.valueOf("Total Invoice: $" + data.getCost()));

            if (data.getMechanic_workshop() != null && !data.getMechanic_workshop().isEmpty()) {
                layout_mechanic_workshop.setVisibility(View.VISIBLE);
                mechanic_workshopText.setText("Mechanic Workshop: " + data.getMechanic_workshop());

            }

            odometer.setText("Odometer: " + String.valueOf(data.getOdometer()));
            nextOdometer.setText("Next Service Due: " + String.valueOf(data.getNextOdometer()));




        }


        // Glide loads the image in the background and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(data.getReceiptImageURL()).into(reciptImage);

        // Shown only after every section and label has been set.
        main.setVisibility(View.VISIBLE);

        // The listener is attached after data is loaded, because onClick reads the receipt URL
        // from it.
        reciptImage.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action-bar home arrow acts the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

        // Dispatches on the view id; the receipt image is the only view that registers this
        // listener.
        switch (v.getId()) {

            case R.id.recipt_image:
                showImageViewerDialog(data.getReceiptImageURL());

                break;

            default:
                break;
        }

    }


    /**
     * Opens the receipt preview as a cancelable dialog fragment, passing the URL and an empty
     * third argument, under a fixed tag in the support fragment manager.
     */
    public void showImageViewerDialog(String URL) {

        DocumentImagePreViewDialog dialog = DocumentImagePreViewDialog.newInstance(this, URL, "");
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "checklist_dialog");
    }
}
