/*
 * Connects the views of the amendment screen to AmendmentFragment and routes their clicks back to
 * it, following Butterknife's Unbinder contract. The constructor looks up each required view in
 * source, stores 22 of them in the fragment's fields and gives eleven clickable views a debouncing
 * listener that calls target.onViewClicked. unbind is meant to run once, after construction, when
 * the fragment's views go away; it clears those fields, detaches every listener and drops the
 * reference to the fragment.
 */
package driver.cab.com.checkin_checkout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class AmendmentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its once-only guard.
   */
  private AmendmentFragment target;

  /**
   * Each of these Click fields keeps a clickable view only so unbind can remove its listener;
   * several of them, such as the amendmentDate view, have no matching fragment field, so this is
   * the only reference kept to them.
   */
  private View delMeal1Click;

  private View delMeal2Click;

  private View addMealBreakBtnClick;

  private View requestBtnClick;

  private View amendmentDateClick;

  private View changeCheckInClick;

  private View changeMeal1StartTimeClick;

  private View changeMeal1StopTimeClick;

  private View changeMeal2StartTimeClick;

  private View changeMeal2StopTimeClick;

  private View changeCheckOutClick;

  /**
   * The listeners capture this final parameter directly rather than reading this.target, which is
   * why unbind must detach them instead of only clearing the field.
   */
  public AmendmentFragment_ViewBinding(final AmendmentFragment target, View source) {
    this.target = target;

    // Reused for each view that carries a click binding, so the cast, the stored Click field and
    // the listener all refer to the view just looked up.
    View view;
    // If the id is missing from the layout or the view has the wrong class, the lookup throws with
    // a message naming the quoted field, so a layout edit that removes or retypes an id makes
    // screen creation fail instead of leaving a null field.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.amendmentLayout = Utils.findRequiredViewAsType(source, R.id.amendmentLayout, "field 'amendmentLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.checkInActualTV = Utils.findRequiredViewAsType(source, R.id.checkin_actual_tv, "field 'checkInActualTV'", TextView.class);
    target.checkInChangeTV = Utils.findRequiredViewAsType(source, R.id.checkin_change_tv, "field 'checkInChangeTV'", TextView.class);
    target.meal1Layout = Utils.findRequiredViewAsType(source, R.id.meal1Layout, "field 'meal1Layout'", RelativeLayout.class);
    // Views that need both a field and a click handler are looked up once as a plain View and then
    // cast to the field's type, so a single lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.delMeal1, "field 'delMeal1' and method 'onViewClicked'");
    target.delMeal1 = Utils.castView(view, R.id.delMeal1, "field 'delMeal1'", Button.class);
    delMeal1Click = view;
    // DebouncingOnClickListener ignores a second click delivered in quick succession, which keeps
    // a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click source calls this same method with the clicked view, so onViewClicked has to
        // tell the eleven sources apart by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    target.meal1StartActualTV = Utils.findRequiredViewAsType(source, R.id.meal1StartActualTV, "field 'meal1StartActualTV'", TextView.class);
    target.meal1StartChangeTV = Utils.findRequiredViewAsType(source, R.id.meal1StartChangeTV, "field 'meal1StartChangeTV'", TextView.class);
    target.meal1StopActualTV = Utils.findRequiredViewAsType(source, R.id.meal1StopActualTV, "field 'meal1StopActualTV'", TextView.class);
    target.meal1StopChangeTV = Utils.findRequiredViewAsType(source, R.id.meal1StopChangeTV, "field 'meal1StopChangeTV'", TextView.class);
    target.meal2Layout = Utils.findRequiredViewAsType(source, R.id.meal2Layout, "field 'meal2Layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delMeal2, "field 'delMeal2' and method 'onViewClicked'");
    target.delMeal2 = Utils.castView(view, R.id.delMeal2, "field 'delMeal2'", Button.class);
    delMeal2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.meal2StartActualTV = Utils.findRequiredViewAsType(source, R.id.meal2StartActualTV, "field 'meal2StartActualTV'", TextView.class);
    target.meal2StartChangeTV = Utils.findRequiredViewAsType(source, R.id.meal2StartChangeTV, "field 'meal2StartChangeTV'", TextView.class);
    target.meal2StopActualTV = Utils.findRequiredViewAsType(source, R.id.meal2StopActualTV, "field 'meal2StopActualTV'", TextView.class);
    target.meal2StopChangeTV = Utils.findRequiredViewAsType(source, R.id.meal2StopChangeTV, "field 'meal2StopChangeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addMealBreakBtn, "field 'addMealBreakBtn' and method 'onViewClicked'");
    target.addMealBreakBtn = Utils.castView(view, R.id.addMealBreakBtn, "field 'addMealBreakBtn'", Button.class);
    addMealBreakBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkOutActualTV = Utils.findRequiredViewAsType(source, R.id.checkout_actual_tv, "field 'checkOutActualTV'", TextView.class);
    target.checkOutChangeTV = Utils.findRequiredViewAsType(source, R.id.checkout_change_tv, "field 'checkOutChangeTV'", TextView.class);
    target.notesET = Utils.findRequiredViewAsType(source, R.id.notesET, "field 'notesET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.requestBtn, "field 'requestBtn' and method 'onViewClicked'");
    // requestBtn is bound as a TextView, so the layout may use any TextView subclass, a Button
    // included, for this id.
    target.requestBtn = Utils.castView(view, R.id.requestBtn, "field 'requestBtn'", TextView.class);
    requestBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on each view has a click handler but no fragment field; its description string
    // names only the method.
    view = Utils.findRequiredView(source, R.id.amendmentDate, "method 'onViewClicked'");
    amendmentDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCheckIn, "method 'onViewClicked'");
    changeCheckInClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMeal1StartTime, "method 'onViewClicked'");
    changeMeal1StartTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMeal1StopTime, "method 'onViewClicked'");
    changeMeal1StopTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMeal2StartTime, "method 'onViewClicked'");
    changeMeal2StartTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMeal2StopTime, "method 'onViewClicked'");
    changeMeal2StopTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCheckOut, "method 'onViewClicked'");
    changeCheckOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AmendmentFragment target = this.target;
    // A second call throws, because the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call hits the guard above.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping those views
    // in memory.
    target.titleTV = null;
    target.amendmentLayout = null;
    target.emptyView = null;
    target.checkInActualTV = null;
    target.checkInChangeTV = null;
    target.meal1Layout = null;
    target.delMeal1 = null;
    target.meal1StartActualTV = null;
    target.meal1StartChangeTV = null;
    target.meal1StopActualTV = null;
    target.meal1StopChangeTV = null;
    target.meal2Layout = null;
    target.delMeal2 = null;
    target.meal2StartActualTV = null;
    target.meal2StartChangeTV = null;
    target.meal2StopActualTV = null;
    target.meal2StopChangeTV = null;
    target.addMealBreakBtn = null;
    target.checkOutActualTV = null;
    target.checkOutChangeTV = null;
    target.notesET = null;
    target.requestBtn = null;

    // Each listener still reaches the fragment through its captured target, so it is detached
    // before the view reference is dropped; otherwise a view kept elsewhere could still call
    // onViewClicked on an unbound fragment.
    delMeal1Click.setOnClickListener(null);
    delMeal1Click = null;
    delMeal2Click.setOnClickListener(null);
    delMeal2Click = null;
    addMealBreakBtnClick.setOnClickListener(null);
    addMealBreakBtnClick = null;
    requestBtnClick.setOnClickListener(null);
    requestBtnClick = null;
    amendmentDateClick.setOnClickListener(null);
    amendmentDateClick = null;
    changeCheckInClick.setOnClickListener(null);
    changeCheckInClick = null;
    changeMeal1StartTimeClick.setOnClickListener(null);
    changeMeal1StartTimeClick = null;
    changeMeal1StopTimeClick.setOnClickListener(null);
    changeMeal1StopTimeClick = null;
    changeMeal2StartTimeClick.setOnClickListener(null);
    changeMeal2StartTimeClick = null;
    changeMeal2StopTimeClick.setOnClickListener(null);
    changeMeal2StopTimeClick = null;
    changeCheckOutClick.setOnClickListener(null);
    changeCheckOutClick = null;
  }
}
