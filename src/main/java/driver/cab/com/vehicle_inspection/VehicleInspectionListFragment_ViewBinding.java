/*
 * Connects the fragment's fields to views in its inflated layout and routes clicks on the new
 * button to onViewClicked. The constructor looks up each id under the given root and assigns the
 * matching field, failing if a required view is missing or has the wrong type. unbind reverses
 * this by nulling every field and detaching the click listener.
 */
package driver.cab.com.vehicle_inspection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class VehicleInspectionListFragment_ViewBinding implements Unbinder {
  private VehicleInspectionListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View view7f0a07ee;

  public VehicleInspectionListFragment_ViewBinding(final VehicleInspectionListFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.doi = Utils.findRequiredViewAsType(source, R.id.doi, "field 'doi'", TextView.class);
    target.inspectedByTV = Utils.findRequiredViewAsType(source, R.id.inspectedByTV, "field 'inspectedByTV'", TextView.class);
    target.passFailedTV = Utils.findRequiredViewAsType(source, R.id.passFailedTV, "field 'passFailedTV'", TextView.class);
    target.empty_sg = Utils.findRequiredViewAsType(source, R.id.empty_sg, "field 'empty_sg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newBtn, "field 'newBtn' and method 'onViewClicked'");
    target.newBtn = Utils.castView(view, R.id.newBtn, "field 'newBtn'", FontButton.class);
    view7f0a07ee = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // a quick double tap does not open two inspection screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleInspectionListFragment target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.doi = null;
    target.inspectedByTV = null;
    target.passFailedTV = null;
    target.empty_sg = null;
    target.newBtn = null;

    view7f0a07ee.setOnClickListener(null);
    view7f0a07ee = null;
  }
}
