/*
 * Binds each view field of TripHistoryWalkthrough to its view by id and later clears them. The
 * constructor looks up every id under a source view and writes straight into the activity's
 * package-visible fields. unbind nulls the same fields and may run only once per binding.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class TripHistoryWalkthrough_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private TripHistoryWalkthrough target;

  public TripHistoryWalkthrough_ViewBinding(TripHistoryWalkthrough target) {
    // Activity form: uses the window's decor view as the search root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TripHistoryWalkthrough_ViewBinding(TripHistoryWalkthrough target, View source) {
    this.target = target;

    // Plain View fields use findRequiredView, while typed fields use findRequiredViewAsType, which
    // also checks the class. Either call throws if the id is missing, naming the field in the
    // quoted string.
    target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", RelativeLayout.class);
    target.button1View = Utils.findRequiredView(source, R.id.button1_view, "field 'button1View'");
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RelativeLayout.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
    target.trip_card = Utils.findRequiredViewAsType(source, R.id.trip_card, "field 'trip_card'", CardView.class);
    target.card_view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.details_view = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'details_view'", RelativeLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", CardView.class);
    target.info_view = Utils.findRequiredView(source, R.id.info_view, "field 'info_view'");
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", CardView.class);
    target.times_view = Utils.findRequiredView(source, R.id.times_view, "field 'times_view'");
    target.signature_layout_card = Utils.findRequiredViewAsType(source, R.id.signature_layout_card, "field 'signature_layout_card'", CardView.class);
    target.signature_layout_card_view = Utils.findRequiredView(source, R.id.signature_layout_card_view, "field 'signature_layout_card_view'");
    target.button_layout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", RelativeLayout.class);
    target.my_trip_conect_support_view = Utils.findRequiredView(source, R.id.my_trip_conect_support_view, "field 'my_trip_conect_support_view'");
    target.my_trip_conect_support = Utils.findRequiredViewAsType(source, R.id.my_trip_conect_support, "field 'my_trip_conect_support'", Button.class);
    target.my_trip_email_invoice_view = Utils.findRequiredView(source, R.id.my_trip_email_invoice_view, "field 'my_trip_email_invoice_view'");
    target.my_trip_email_invoice = Utils.findRequiredViewAsType(source, R.id.my_trip_email_invoice, "field 'my_trip_email_invoice'", Button.class);
  }

  @Override
  public void unbind() {
    TripHistoryWalkthrough target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.drawerView = null;
    target.button1View = null;
    target.button1 = null;
    target.main_view = null;
    target.trip_card = null;
    target.card_view = null;
    target.details_view = null;
    target.info = null;
    target.info_view = null;
    target.times = null;
    target.times_view = null;
    target.signature_layout_card = null;
    target.signature_layout_card_view = null;
    target.button_layout = null;
    target.my_trip_conect_support_view = null;
    target.my_trip_conect_support = null;
    target.my_trip_email_invoice_view = null;
    target.my_trip_email_invoice = null;
  }
}
