/*
 * Binds forty-one view fields of the CreateNEMTTripWalkthrough activity by id under a root view,
 * and unbind() nulls each one again. Every lookup is required: a missing id, or a view of the
 * wrong class for a typed field, makes construction throw. The binding keeps the activity in
 * target from construction to unbind(), and unbind() works only once.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

/**
 * One binding instance serves one activity object and cannot be reused after unbind().
 */
public class CreateNEMTTripWalkthrough_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null means the bindings are gone.
   */
  private CreateNEMTTripWalkthrough target;

  /**
   * Roots the search at the decor view, so it must run after setContentView or every required
   * lookup fails.
   */
  @UiThread
  public CreateNEMTTripWalkthrough_ViewBinding(CreateNEMTTripWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNEMTTripWalkthrough_ViewBinding(CreateNEMTTripWalkthrough target, View source) {
    this.target = target;

    // Typed lookups cast the found view, so the layout's view must be that class or a subclass.
    // For example, a FontButton under create_nemt_trip passes but a plain Button does not, and the
    // failure names the field.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.dispatchBtnView = Utils.findRequiredView(source, R.id.dispatch_btn_view, "field 'dispatchBtnView'");
    // The quoted text names the field, not the id, so an error for this line reports 'dispatchBtn'
    // even though the id looked up is dispatch_btn1.
    target.dispatchBtn = Utils.findRequiredViewAsType(source, R.id.dispatch_btn1, "field 'dispatchBtn'", ImageView.class);
    target.dispatcher_view = Utils.findRequiredViewAsType(source, R.id.dispatcher_view, "field 'dispatcher_view'", RelativeLayout.class);
    target.create_nemt_trip_view = Utils.findRequiredView(source, R.id.create_nemt_trip_view, "field 'create_nemt_trip_view'");
    target.create_nemt_trip = Utils.findRequiredViewAsType(source, R.id.create_nemt_trip, "field 'create_nemt_trip'", FontButton.class);
    target.form_view = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'form_view'", RelativeLayout.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView2'", ScrollView.class);
    // From company_type through appt_time, the form is bound as nine rows of three: two TextViews
    // followed by one untyped View per row.
    target.company_type_tv = Utils.findRequiredViewAsType(source, R.id.company_type_tv, "field 'company_type_tv'", TextView.class);
    target.company_type = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'company_type'", TextView.class);
    target.company_type_view = Utils.findRequiredView(source, R.id.company_type_view, "field 'company_type_view'");
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name_view = Utils.findRequiredView(source, R.id.name_view, "field 'name_view'");
    target.leg_id_tv = Utils.findRequiredViewAsType(source, R.id.leg_id_tv, "field 'leg_id_tv'", TextView.class);
    target.leg_id = Utils.findRequiredViewAsType(source, R.id.leg_id, "field 'leg_id'", TextView.class);
    target.leg_id_view = Utils.findRequiredView(source, R.id.leg_id_view, "field 'leg_id_view'");
    target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.contact_view = Utils.findRequiredView(source, R.id.contact_view, "field 'contact_view'");
    target.pick_add_tv = Utils.findRequiredViewAsType(source, R.id.pick_add_tv, "field 'pick_add_tv'", TextView.class);
    target.pick_address = Utils.findRequiredViewAsType(source, R.id.pick_address, "field 'pick_address'", TextView.class);
    target.pick_address_view = Utils.findRequiredView(source, R.id.pick_address_view, "field 'pick_address_view'");
    target.des_address_tv = Utils.findRequiredViewAsType(source, R.id.des_address_tv, "field 'des_address_tv'", TextView.class);
    target.des_address = Utils.findRequiredViewAsType(source, R.id.des_address, "field 'des_address'", TextView.class);
    target.des_address_view = Utils.findRequiredView(source, R.id.des_address_view, "field 'des_address_view'");
    target.vehicle_tv = Utils.findRequiredViewAsType(source, R.id.vehicle_tv, "field 'vehicle_tv'", TextView.class);
    target.vehicle_type = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicle_type'", TextView.class);
    target.vehicle_type_view = Utils.findRequiredView(source, R.id.vehicle_type_view, "field 'vehicle_type_view'");
    target.pickup_time_tv = Utils.findRequiredViewAsType(source, R.id.pickup_time_tv, "field 'pickup_time_tv'", TextView.class);
    target.pickup_time = Utils.findRequiredViewAsType(source, R.id.pickup_time, "field 'pickup_time'", TextView.class);
    target.pickup_time_view = Utils.findRequiredView(source, R.id.pickup_time_view, "field 'pickup_time_view'");
    target.appt_time_tv = Utils.findRequiredViewAsType(source, R.id.appt_time_tv, "field 'appt_time_tv'", TextView.class);
    target.appt_time = Utils.findRequiredViewAsType(source, R.id.appt_time, "field 'appt_time'", TextView.class);
    target.appt_time_view = Utils.findRequiredView(source, R.id.appt_time_view, "field 'appt_time_view'");
    // notes_et is typed as TextView, so an EditText, being a TextView subclass, passes the cast;
    // notes has no separate label view bound.
    target.notes_et = Utils.findRequiredViewAsType(source, R.id.notes_et, "field 'notes_et'", TextView.class);
    target.notes_et_view = Utils.findRequiredView(source, R.id.notes_et_view, "field 'notes_et_view'");
    // Requires a LinearLayout. Below it, create_btn_view is untyped and create_trip is a
    // FontButton, found under two different ids.
    target.button_layout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", LinearLayout.class);
    target.create_btn_view = Utils.findRequiredView(source, R.id.create_btn_view, "field 'create_btn_view'");
    target.create_trip = Utils.findRequiredViewAsType(source, R.id.create_trip, "field 'create_trip'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so the field can be nulled before the views are cleared.
    CreateNEMTTripWalkthrough target = this.target;
    // Calling unbind() twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same forty-one fields in the order the constructor set them, so the activity holds
    // no view references afterwards.
    target.mainView = null;
    target.dispatchBtnView = null;
    target.dispatchBtn = null;
    target.dispatcher_view = null;
    target.create_nemt_trip_view = null;
    target.create_nemt_trip = null;
    target.form_view = null;
    target.scrollView1 = null;
    target.scrollView2 = null;
    target.company_type_tv = null;
    target.company_type = null;
    target.company_type_view = null;
    target.name_tv = null;
    target.name = null;
    target.name_view = null;
    target.leg_id_tv = null;
    target.leg_id = null;
    target.leg_id_view = null;
    target.contact_tv = null;
    target.contact = null;
    target.contact_view = null;
    target.pick_add_tv = null;
    target.pick_address = null;
    target.pick_address_view = null;
    target.des_address_tv = null;
    target.des_address = null;
    target.des_address_view = null;
    target.vehicle_tv = null;
    target.vehicle_type = null;
    target.vehicle_type_view = null;
    target.pickup_time_tv = null;
    target.pickup_time = null;
    target.pickup_time_view = null;
    target.appt_time_tv = null;
    target.appt_time = null;
    target.appt_time_view = null;
    target.notes_et = null;
    target.notes_et_view = null;
    target.button_layout = null;
    target.create_btn_view = null;
    target.create_trip = null;
  }
}
