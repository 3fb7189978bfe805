/*
 * Assigns the check-in/check-out fragment's clock, date, hour and minute counters, break counters,
 * buttons, list and layouts from their views by id. Clicks on seven of those views are routed to
 * the fragment's onViewClicked. For each clickable view, the constructor attaches a debouncing
 * listener and keeps the view in a private field. unbind nulls each field the constructor assigned
 * on the fragment, then detaches those listeners and drops the held views. The constructor must
 * run before unbind, and unbind works only once.
 */
package driver.cab.com.checkin_checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class CheckinCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value here is how a repeated unbind is
   * detected.
   */
  private CheckinCheckoutFragment target;

  /**
   * Kept only so unbind can remove the listeners attached here. Each listener captures target, so
   * the views would otherwise keep the fragment reachable.
   */
  private View checkInOutBtnView;
  private View break15BtnView;
  private View closeBtnView;
  private View historyBtnView;
  private View amendmentBtnView;
  private View restBreakBtnView;
  private View mealBreakBtnView;

  /**
   * Every lookup below throws with its quoted description if the id is absent from source or the
   * view has the wrong type. A layout missing any of these ids therefore fails when binding, not
   * on first use.
   */
  public CheckinCheckoutFragment_ViewBinding(final CheckinCheckoutFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view across its lookup, cast and listener setup.
    View view;
    target.textClock = Utils.findRequiredViewAsType(source, R.id.textClock, "field 'textClock'", TextClock.class);
    // Field names do not always match ids: dateTV comes from R.id.date, and further down
    // recyclerView comes from R.id.recyclerview.
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.clock_text = Utils.findRequiredViewAsType(source, R.id.clock_text, "field 'clock_text'", TextView.class);
    // Clickable views are fetched untyped first, so the same reference can take the listener and
    // be stored for unbind, and then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.checkInOutBtn, "field 'checkInOutBtn' and method 'onViewClicked'");
    target.checkInOutBtn = Utils.castView(view, R.id.checkInOutBtn, "field 'checkInOutBtn'", LinearLayout.class);
    checkInOutBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, then passes the clicked view on so
    // onViewClicked can tell the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkInOutText = Utils.findRequiredViewAsType(source, R.id.checkInOutText, "field 'checkInOutText'", TextView.class);
    target.request_brk_txt = Utils.findRequiredViewAsType(source, R.id.request_brk_txt, "field 'request_brk_txt'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.completedTag = Utils.findRequiredViewAsType(source, R.id.completedTag, "field 'completedTag'", ImageView.class);
    target.workingHoursTV = Utils.findRequiredViewAsType(source, R.id.workingHoursTV, "field 'workingHoursTV'", TextView.class);
    target.break_down_text = Utils.findRequiredViewAsType(source, R.id.break_down_text, "field 'break_down_text'", TextView.class);
    target.rest_down_text = Utils.findRequiredViewAsType(source, R.id.rest_down_text, "field 'rest_down_text'", TextView.class);
    target.hr_text = Utils.findRequiredViewAsType(source, R.id.hr_text, "field 'hr_text'", TextView.class);
    target.working_hours_text = Utils.findRequiredViewAsType(source, R.id.working_hours_text, "field 'working_hours_text'", TextView.class);
    target.hoursTV = Utils.findRequiredViewAsType(source, R.id.hoursTV, "field 'hoursTV'", TextView.class);
    target.minsTV = Utils.findRequiredViewAsType(source, R.id.minsTV, "field 'minsTV'", TextView.class);
    target.breakHourTV = Utils.findRequiredViewAsType(source, R.id.breakHourTV, "field 'breakHourTV'", TextView.class);
    target.breakMinsTV = Utils.findRequiredViewAsType(source, R.id.breakMinsTV, "field 'breakMinsTV'", TextView.class);
    // restView is bound as a plain View with no cast, so any view type under that id is accepted.
    target.restView = Utils.findRequiredView(source, R.id.restView, "field 'restView'");
    target.restBreakView = Utils.findRequiredViewAsType(source, R.id.restBreakView, "field 'restBreakView'", LinearLayout.class);
    target.restHourTV = Utils.findRequiredViewAsType(source, R.id.restHourTV, "field 'restHourTV'", TextView.class);
    target.restMinsTV = Utils.findRequiredViewAsType(source, R.id.restMinsTV, "field 'restMinsTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.break15Btn, "field 'break15Btn' and method 'onViewClicked'");
    // The break buttons are RelativeLayouts, checkInOutBtn is a LinearLayout, and closeBtn,
    // historyBtn and amendmentBtn are TextViews. Changing a view's type in the layout needs the
    // matching field type changed too, or the cast throws.
    target.break15Btn = Utils.castView(view, R.id.break15Btn, "field 'break15Btn'", RelativeLayout.class);
    break15BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.breaksLeftTV = Utils.findRequiredViewAsType(source, R.id.breaksLeftTV, "field 'breaksLeftTV'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.not_marked_text = Utils.findRequiredViewAsType(source, R.id.not_marked_text, "field 'not_marked_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", TextView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyBtn, "field 'historyBtn' and method 'onViewClicked'");
    target.historyBtn = Utils.castView(view, R.id.historyBtn, "field 'historyBtn'", TextView.class);
    historyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.amendmentBtn, "field 'amendmentBtn' and method 'onViewClicked'");
    target.amendmentBtn = Utils.castView(view, R.id.amendmentBtn, "field 'amendmentBtn'", TextView.class);
    amendmentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.caBreaksLayout = Utils.findRequiredViewAsType(source, R.id.caBreaksLayout, "field 'caBreaksLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.restBreakBtn, "field 'restBreakBtn' and method 'onViewClicked'");
    target.restBreakBtn = Utils.castView(view, R.id.restBreakBtn, "field 'restBreakBtn'", RelativeLayout.class);
    restBreakBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.restBreaksLeftTV = Utils.findRequiredViewAsType(source, R.id.restBreaksLeftTV, "field 'restBreaksLeftTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mealBreakBtn, "field 'mealBreakBtn' and method 'onViewClicked'");
    target.mealBreakBtn = Utils.castView(view, R.id.mealBreakBtn, "field 'mealBreakBtn'", RelativeLayout.class);
    mealBreakBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mealBreakBtnText = Utils.findRequiredViewAsType(source, R.id.mealBreakBtnText, "field 'mealBreakBtnText'", TextView.class);
    target.mealBreaksLeftTV = Utils.findRequiredViewAsType(source, R.id.mealBreaksLeftTV, "field 'mealBreaksLeftTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckinCheckoutFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be collected while the fragment instance lives
    // on.
    target.textClock = null;
    target.dateTV = null;
    target.clock_text = null;
    target.checkInOutBtn = null;
    target.checkInOutText = null;
    target.request_brk_txt = null;
    target.icon = null;
    target.completedTag = null;
    target.workingHoursTV = null;
    target.break_down_text = null;
    target.rest_down_text = null;
    target.hr_text = null;
    target.working_hours_text = null;
    target.hoursTV = null;
    target.minsTV = null;
    target.breakHourTV = null;
    target.breakMinsTV = null;
    target.restView = null;
    target.restBreakView = null;
    target.restHourTV = null;
    target.restMinsTV = null;
    target.break15Btn = null;
    target.breaksLeftTV = null;
    target.tv1 = null;
    target.not_marked_text = null;
    target.closeBtn = null;
    target.historyBtn = null;
    target.amendmentBtn = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.caBreaksLayout = null;
    target.restBreakBtn = null;
    target.restBreaksLeftTV = null;
    target.mealBreakBtn = null;
    target.mealBreakBtnText = null;
    target.mealBreaksLeftTV = null;

    // Detaching each listener before dropping the reference breaks the link from view to fragment
    // held through the listener's captured target. These fields are non-null here because the
    // constructor set each one.
    checkInOutBtnView.setOnClickListener(null);
    checkInOutBtnView = null;
    break15BtnView.setOnClickListener(null);
    break15BtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;
    amendmentBtnView.setOnClickListener(null);
    amendmentBtnView = null;
    restBreakBtnView.setOnClickListener(null);
    restBreakBtnView = null;
    mealBreakBtnView.setOnClickListener(null);
    mealBreakBtnView = null;
  }
}
