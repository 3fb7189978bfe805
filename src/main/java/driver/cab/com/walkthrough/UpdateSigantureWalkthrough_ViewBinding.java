/*
 * Wires the tour activity's fields to views in a layout, in the form ButterKnife uses for view
 * bindings. The constructor looks up each id in the source view and assigns it to the activity's
 * package-private field. findRequiredView fails with an exception naming the field if an id is
 * absent, so the layout must contain all thirteen ids. unbind clears the fields again and may run
 * only once per binding.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class UpdateSigantureWalkthrough_ViewBinding implements Unbinder {
    private UpdateSigantureWalkthrough target;

    /**
     * With no source given, views are looked up under the window's decor view, which contains the
     * whole content set by setContentView.
     */
    public UpdateSigantureWalkthrough_ViewBinding(UpdateSigantureWalkthrough target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateSigantureWalkthrough_ViewBinding(UpdateSigantureWalkthrough target, View source) {
        this.target = target;

        // The AsType variants also cast the view to RelativeLayout, matching the declared field
        // types. The others stay plain View.
        target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", RelativeLayout.class);
        target.edit_btn_view = Utils.findRequiredView(source, R.id.edit_btn_view, "field 'edit_btn_view'");
        target.edit_profile = Utils.findRequiredView(source, R.id.edit_profile, "field 'edit_profile'");
        target.user_profile_view = Utils.findRequiredViewAsType(source, R.id.user_profile_view, "field 'user_profile_view'", RelativeLayout.class);
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.my_qr_code_view = Utils.findRequiredView(source, R.id.my_qr_code_view, "field 'my_qr_code_view'");
        target.my_qr_code = Utils.findRequiredView(source, R.id.my_qr_code, "field 'my_qr_code'");
        target.signature_img_view = Utils.findRequiredView(source, R.id.signature_img_view, "field 'signature_img_view'");
        target.signature_img = Utils.findRequiredView(source, R.id.signature_img, "field 'signature_img'");
        target.form_view = Utils.findRequiredView(source, R.id.form_view, "field 'form_view'");
        target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
        target.save_view = Utils.findRequiredView(source, R.id.save_view, "field 'save_view'");
        target.save = Utils.findRequiredView(source, R.id.save, "field 'save'");
    }

    @Override
    public void unbind() {
        UpdateSigantureWalkthrough target = this.target;
        // Clearing target first makes a second unbind call fail here instead of quietly nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerView = null;
        target.edit_btn_view = null;
        target.edit_profile = null;
        target.user_profile_view = null;
        target.top_view = null;
        target.my_qr_code_view = null;
        target.my_qr_code = null;
        target.signature_img_view = null;
        target.signature_img = null;
        target.form_view = null;
        target.bottom_layout = null;
        target.save_view = null;
        target.save = null;
    }
}
