/*
 * Connects GrievanceReportFragment's annotated fields to views in its inflated layout and clears
 * them again. The constructor looks up each id and casts the view to the field's type; unbind
 * nulls every field and marks the binding as spent.
 */
package driver.cab.com.grievanceReport;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class GrievanceReportFragment_ViewBinding implements Unbinder {
  private GrievanceReportFragment target;

  public GrievanceReportFragment_ViewBinding(GrievanceReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, and names the field in the message.
    target.incidentAddress = Utils.findRequiredViewAsType(source, R.id.incident_address, "field 'incidentAddress'", Spinner.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", FrameLayout.class);
    target.incidentAtTv = Utils.findRequiredViewAsType(source, R.id.incidentAtTv, "field 'incidentAtTv'", FontTextView.class);
    target.driverGrievanceET = Utils.findRequiredViewAsType(source, R.id.driverGrievanceET, "field 'driverGrievanceET'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.proceed_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    GrievanceReportFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incidentAddress = null;
    target.spinnerLayout = null;
    target.incidentAtTv = null;
    target.driverGrievanceET = null;
    target.submitBtn = null;
  }
}
