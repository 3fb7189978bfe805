/*
 * Attaches the views of a TimeInOutFragment layout to the fragment's fields and sends taps on the
 * left and right controls to the fragment's onViewClicked. The constructor looks up each id under
 * the given root with ButterKnife's required lookups, so a missing view or a wrong type fails
 * during binding rather than later. The two clickable views are kept in fields only so that unbind
 * can detach their listeners. unbind reverses everything the constructor set, and it may run only
 * once per binding.
 */
package driver.cab.com.checkin_checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class TimeInOutFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; becoming null is what marks these bindings as cleared.
   */
  private TimeInOutFragment target;

  /**
   * Left control, kept only so unbind can remove its click listener.
   */
  private View view7f0a067b;

  /**
   * Right control, kept for the same reason as the left one.
   */
  private View view7f0a09e3;

  /**
   * source is the root view searched for every id, and target is the fragment whose fields receive
   * the views; the layout must contain all the ids looked up below.
   */
  public TimeInOutFragment_ViewBinding(final TimeInOutFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty'", LinearLayout.class);
    target.emptyTextTV = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextTV'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.monthTv, "field 'monthTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.yearTv, "field 'yearTv'", TextView.class);
    target.working_hor_txt = Utils.findRequiredViewAsType(source, R.id.working_hor_txt, "field 'working_hor_txt'", TextView.class);
    target.total_brk_hours_txt = Utils.findRequiredViewAsType(source, R.id.total_brk_hours_txt, "field 'total_brk_hours_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.time_in_txt = Utils.findRequiredViewAsType(source, R.id.time_in_txt, "field 'time_in_txt'", TextView.class);
    target.time_out_txt = Utils.findRequiredViewAsType(source, R.id.time_out_txt, "field 'time_out_txt'", TextView.class);
    target.break_txt = Utils.findRequiredViewAsType(source, R.id.break_txt, "field 'break_txt'", TextView.class);
    target.working_hourss_txt = Utils.findRequiredViewAsType(source, R.id.working_hourss_txt, "field 'working_hourss_txt'", TextView.class);
    target.totalWorkingHoursTV = Utils.findRequiredViewAsType(source, R.id.totalWorkingHoursTV, "field 'totalWorkingHoursTV'", TextView.class);
    target.totalBreakHoursTV = Utils.findRequiredViewAsType(source, R.id.totalBreakHoursTV, "field 'totalBreakHoursTV'", TextView.class);
    target.totalWorkingMinsTV = Utils.findRequiredViewAsType(source, R.id.totalWorkingMinsTV, "field 'totalWorkingMinsTV'", TextView.class);
    target.totalBreakMinsTV = Utils.findRequiredViewAsType(source, R.id.totalBreakMinsTV, "field 'totalBreakMinsTV'", TextView.class);
    // Both controls call the same fragment method, and the view passed to it is the only thing
    // that tells the two taps apart.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0a067b = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    view7f0a09e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimeInOutFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.main = null;
    target.empty = null;
    target.emptyTextTV = null;
    target.monthTv = null;
    target.yearTv = null;
    target.working_hor_txt = null;
    target.total_brk_hours_txt = null;
    target.date_txt = null;
    target.time_in_txt = null;
    target.time_out_txt = null;
    target.break_txt = null;
    target.working_hourss_txt = null;
    target.totalWorkingHoursTV = null;
    target.totalBreakHoursTV = null;
    target.totalWorkingMinsTV = null;
    target.totalBreakMinsTV = null;

    // Removing the listeners releases the anonymous listeners, which hold the fragment, from views
    // that may outlive it.
    view7f0a067b.setOnClickListener(null);
    view7f0a067b = null;
    view7f0a09e3.setOnClickListener(null);
    view7f0a09e3 = null;
  }
}
