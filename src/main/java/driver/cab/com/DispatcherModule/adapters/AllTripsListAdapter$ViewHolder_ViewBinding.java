/*
 * Connects the fields of an AllTripsListAdapter row holder to the views of an inflated row, and
 * later disconnects them. The constructor looks up each view by resource id, casts it to the
 * field's type and writes it straight into the holder's package-visible fields. unbind reverses
 * this by nulling the same fields. The constructor must run first, and unbind can run only once
 * per instance.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class AllTripsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllTripsListAdapter.ViewHolder target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws, with the quoted field
   * description in its message, if the id is missing from source or the view has another type. The
   * row layout must therefore contain all fourteen ids listed below.
   */
  public AllTripsListAdapter$ViewHolder_ViewBinding(AllTripsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mainHeader'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timeStamp'", RelativeTimeTextView.class);
    target.tsLayout = Utils.findRequiredViewAsType(source, R.id.ts_layout, "field 'tsLayout'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.actionTime = Utils.findRequiredViewAsType(source, R.id.action_time, "field 'actionTime'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.markTxt = Utils.findRequiredViewAsType(source, R.id.mark_btn, "field 'markTxt'", FontTextView.class);
    target.confrmkTxt = Utils.findRequiredViewAsType(source, R.id.confirm_txt, "field 'confrmkTxt'", FontTextView.class);
    target.vipTxt = Utils.findRequiredViewAsType(source, R.id.vip_txt, "field 'vipTxt'", FontTextView.class);
    target.cmpltTxt = Utils.findRequiredViewAsType(source, R.id.cmpleted_txt, "field 'cmpltTxt'", FontTextView.class);
    target.deadMilestTxt = Utils.findRequiredViewAsType(source, R.id.dead_miles, "field 'deadMilestTxt'", FontTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so that the field can be cleared before the holder's
    // views are released.
    AllTripsListAdapter.ViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind call throw instead of
    // running again on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound reference lets the holder drop its hold on the row views once the
    // binding is released.
    target.mainView = null;
    target.mainCard = null;
    target.mainHeader = null;
    target.swipeLayout = null;
    target.timeStamp = null;
    target.tsLayout = null;
    target.companyName = null;
    target.actionTime = null;
    target.dateLayout = null;
    target.markTxt = null;
    target.confrmkTxt = null;
    target.vipTxt = null;
    target.cmpltTxt = null;
    target.deadMilestTxt = null;
  }
}
