/*
 * Looks up UpfrontDynamicFareActivity's views by id and stores them in its fields, throwing if a
 * required id is absent or has the wrong type. Clicks on four of those views (keyInCardDetails,
 * personalCardReader, cancel and buttonLayoutTwo) go through debouncing listeners to the single
 * target.onViewClicked, which tells them apart by the clicked view. The one-argument constructor
 * uses the window's decor view as the search root, so it must run after the activity's content
 * view is set. unbind nulls every bound field, detaches the four click listeners and clears
 * target, so calling it twice throws.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class UpfrontDynamicFareActivity_ViewBinding implements Unbinder {
    private UpfrontDynamicFareActivity target;

    /**
     * These four clickable views are kept here, separately from the activity's fields, so unbind
     * can still remove their listeners after nulling those fields.
     */
    private View keyInCardDetailsView;
    private View personalCardReaderView;
    private View cancelView;
    private View buttonLayoutTwoView;

    @UiThread
    public UpfrontDynamicFareActivity_ViewBinding(UpfrontDynamicFareActivity target) {
        // Searches the whole window, so every id below must exist in the activity's content view
        // when this is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpfrontDynamicFareActivity_ViewBinding(final UpfrontDynamicFareActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FontTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
        target.tripId = Utils.findRequiredViewAsType(source, R.id.trip_id, "field 'tripId'", FontTextView.class);
        View view;
        // findRequiredView keeps the raw View for the listener, while castView checks the
        // FontTextView type separately; either step throws for a missing or mismatched view.
        view = Utils.findRequiredView(source, R.id.key_in_card_details, "field 'keyInCardDetails' and method 'onViewClicked'");
        target.keyInCardDetails = Utils.castView(view, R.id.key_in_card_details, "field 'keyInCardDetails'", FontTextView.class);
        keyInCardDetailsView = view;
        // A debouncing listener ignores a click that follows another too closely, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_card_reader, "field 'personalCardReader' and method 'onViewClicked'");
        target.personalCardReader = Utils.castView(view, R.id.personal_card_reader, "field 'personalCardReader'", FontTextView.class);
        personalCardReaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", FontTextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a field only; no click handling is attached to it.
        target.myView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'myView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_layout_two, "field 'buttonLayoutTwo' and method 'onViewClicked'");
        target.buttonLayoutTwo = Utils.castView(view, R.id.button_layout_two, "field 'buttonLayoutTwo'", FrameLayout.class);
        buttonLayoutTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.fareListRV = Utils.findRequiredViewAsType(source, R.id.fare_list, "field 'fareListRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UpfrontDynamicFareActivity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind fails here instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.date = null;
        target.tripId = null;
        target.keyInCardDetails = null;
        target.personalCardReader = null;
        target.cancel = null;
        target.myView = null;
        target.buttonLayoutTwo = null;
        target.fareListRV = null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // listener classes after unbinding.
        keyInCardDetailsView.setOnClickListener(null);
        keyInCardDetailsView = null;
        personalCardReaderView.setOnClickListener(null);
        personalCardReaderView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        buttonLayoutTwoView.setOnClickListener(null);
        buttonLayoutTwoView = null;
    }
}
