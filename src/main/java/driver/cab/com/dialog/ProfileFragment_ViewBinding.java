/*
 * Binds ProfileFragment's annotated view fields to views in its layout, matched by id: a button
 * layout, four address edit fields, a toolbar, a shift row and its text, a documents label and a
 * counter. The constructor fails as soon as any required view is missing or has the wrong type.
 * unbind nulls every field and may run only once.
 */
package driver.cab.com.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private ProfileFragment target;

  /**
   * Each lookup throws if the id is absent or the view is not of the stated class, and the quoted
   * field name goes into the error message.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.docBtn = Utils.findRequiredViewAsType(source, R.id.doc_btn, "field 'docBtn'", RelativeLayout.class);
    target.etPaddress = Utils.findRequiredViewAsType(source, R.id.et_paddress, "field 'etPaddress'", FontEditText.class);
    target.etPcity = Utils.findRequiredViewAsType(source, R.id.et_pcity, "field 'etPcity'", FontEditText.class);
    target.etPstate = Utils.findRequiredViewAsType(source, R.id.et_pstate, "field 'etPstate'", FontEditText.class);
    target.etPzip = Utils.findRequiredViewAsType(source, R.id.et_pzip, "field 'etPzip'", FontEditText.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.shiftLayout = Utils.findRequiredViewAsType(source, R.id.shift_layout, "field 'shiftLayout'", LinearLayout.class);
    target.shift = Utils.findRequiredViewAsType(source, R.id.shift, "field 'shift'", TextView.class);
    target.documents_text = Utils.findRequiredViewAsType(source, R.id.documents_text, "field 'documents_text'", FontTextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", FontTextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's hold on views from a destroyed view hierarchy.
    target.docBtn = null;
    target.etPaddress = null;
    target.etPcity = null;
    target.etPstate = null;
    target.etPzip = null;
    target.toolBar = null;
    target.shiftLayout = null;
    target.shift = null;
    target.documents_text = null;
    target.counter = null;
  }
}
