/*
 * Runs a scripted tour of the earnings screen. A fixed chain of click handlers changes which mock
 * panels are visible and pins one tooltip at a time to a marker view. Each step pairs a marker
 * view, whose click shows a tooltip, with a panel, whose click reveals the next panel and then
 * clicks the next marker through post. The order is button1View, button1, filter_view, filter,
 * fare_view, fare, trips_count_view, trips_count, trips_list_view and trips_list, and the last one
 * leaves through onBackPressed. The five tooltip fields are shared state: every marker handler
 * dismisses all of them first, and onDestroy dismisses them again.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

/**
 * The tour moves forward only when a panel is clicked (button1, filter, fare, trips_count,
 * trips_list). The marker clicks only redraw a tooltip, and the code itself triggers them after
 * each panel click.
 */
public class EarningsWalkthrough extends CommonActivity {

  /**
   * The view fields are package-private and non-final so EarningsWalkthrough_ViewBinding can
   * assign them during ButterKnife.bind and set them back to null in unbind.
   */
  @BindView(R.id.drawer_view)
  RelativeLayout drawerView;
  @BindView(R.id.main_view)
  RelativeLayout main_view;
  @BindView(R.id.button1)
  RelativeLayout button1;
  @BindView(R.id.filter)
  CardView filter;
  @BindView(R.id.fare)
  CardView fare;
  @BindView(R.id.trips_count)
  CardView trips_count;
  @BindView(R.id.trips_list)
  CardView trips_list;
  @BindView(R.id.button1_view)
  View button1View;
  @BindView(R.id.filter_view)
  View filter_view;
  @BindView(R.id.fare_view)
  View fare_view;
  @BindView(R.id.trips_count_view)
  View trips_count_view;
  @BindView(R.id.trips_list_view)
  View trips_list_view;

  /**
   * Read once in onCreate. Only widthPixels is used, to cap each tooltip at half the screen width,
   * for example 540 px on a 1080 px wide display.
   */
  DisplayMetrics metrics;
  Typeface typeface;

  /**
   * Each field holds the last tooltip shown for its step and stays null until that step first
   * runs, so every dismiss is guarded by a null check. Reassigning a field drops the reference to
   * the earlier tooltip, so that tooltip must be dismissed before the new one is created.
   */
  private Tooltip tooltip_filter_view,tooltip_fare_view,tooltip_trips_count_view,tooltip_trips_list_view,tooltip1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must contain every id bound below, or binding fails.
    setContentView(R.layout.tooltip_tour_earnings);

    // Phones are locked to portrait, while tablets keep whatever orientation the system chooses.
    boolean tabletSize = Utils.isTablet(EarningsWalkthrough.this);
    if (!tabletSize) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    // Must come after setContentView, because binding looks the views up in the content just set;
    // any code before this line that used the fields would find them null.
    ButterKnife.bind(this);

    metrics = getResources().getDisplayMetrics();
    typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

    // Starting state: only the drawer mock is shown, so the tour begins at button1.
    drawerView.setVisibility(View.VISIBLE);
    main_view.setVisibility(View.GONE);


    // Marker handler: it changes no visibility and only replaces the current tooltip with one
    // anchored below this view.
    button1View.setOnClickListener(v -> {

      // All five tooltips are dismissed, not just this step's, so at most one tooltip is on screen
      // whichever marker fires.
      if (tooltip1 != null) {
        tooltip1.dismiss();
      }

      if (tooltip_filter_view != null) {
        tooltip_filter_view.dismiss();
      }

      if (tooltip_fare_view != null) {
        tooltip_fare_view.dismiss();
      }

      if (tooltip_trips_count_view != null) {
        tooltip_trips_count_view.dismiss();
      }

      if (tooltip_trips_list_view != null) {
        tooltip_trips_list_view.dismiss();
      }

      // These settings are shared by every step. The arrow points at the anchor with zero offset,
      // the text is capped at half the screen width, an overlay is drawn, and a showDuration of
      // 999999999 ms (about 11.6 days) keeps the tooltip up until it is dismissed.
      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("Tap to open Earnings")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)

          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip1 = builder
          .create();

      tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
    });

    // Queued rather than called directly, so the first tooltip is built after the view has been
    // laid out and its position on screen is known.
    button1View.post(() -> button1View.performClick());

    // Moves from step 1 to step 2: it swaps the drawer mock for the main mock and shows only the
    // filter card. The other cards are INVISIBLE rather than GONE, so they still take up their
    // space in the layout.
    button1.setOnClickListener(v -> {


      drawerView.setVisibility(View.GONE);
      main_view.setVisibility(View.VISIBLE);

      filter.setVisibility(View.VISIBLE);
      fare.setVisibility(View.INVISIBLE);
      trips_count.setVisibility(View.INVISIBLE);
      trips_list.setVisibility(View.INVISIBLE);

      // The marker click is posted so it runs after the visibility changes above have gone through
      // layout.
      filter_view.post(() -> filter_view.performClick());

    });


    // Same dismiss-then-show pattern as the first marker, but the tooltip sits above filter_view.
    filter_view.setOnClickListener(v -> {

      if (tooltip1 != null) {
        tooltip1.dismiss();
      }

      if (tooltip_filter_view != null) {
        tooltip_filter_view.dismiss();
      }

      if (tooltip_fare_view != null) {
        tooltip_fare_view.dismiss();
      }

      if (tooltip_trips_count_view != null) {
        tooltip_trips_count_view.dismiss();
      }

      if (tooltip_trips_list_view != null) {
        tooltip_trips_list_view.dismiss();
      }


      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("See your daily, weekly and monthly earnings")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)
          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip_filter_view = builder
          .create();

      tooltip_filter_view.show(v, Tooltip.Gravity.TOP, true);
    });


    // Moves from step 2 to step 3: it hides filter and shows only fare. Setting drawerView and
    // main_view again changes nothing after step 1, but it means each step sets the full panel
    // state itself.
    filter.setOnClickListener(v -> {

      drawerView.setVisibility(View.GONE);
      main_view.setVisibility(View.VISIBLE);

      filter.setVisibility(View.INVISIBLE);
      fare.setVisibility(View.VISIBLE);
      trips_count.setVisibility(View.INVISIBLE);
      trips_list.setVisibility(View.INVISIBLE);

      fare_view.post(() -> fare_view.performClick());

    });


    // This tooltip is anchored below fare_view; the other card markers use TOP.
    fare_view.setOnClickListener(v -> {

      if (tooltip1 != null) {
        tooltip1.dismiss();
      }

      if (tooltip_filter_view != null) {
        tooltip_filter_view.dismiss();
      }

      if (tooltip_fare_view != null) {
        tooltip_fare_view.dismiss();
      }

      if (tooltip_trips_count_view != null) {
        tooltip_trips_count_view.dismiss();
      }

      if (tooltip_trips_list_view != null) {
        tooltip_trips_list_view.dismiss();
      }


      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("Your earnings summary")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)
          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip_fare_view = builder
          .create();

      tooltip_fare_view.show(v, Tooltip.Gravity.BOTTOM, true);
    });


    // Moves from step 3 to step 4: only trips_count is left visible before its marker is clicked.
    fare.setOnClickListener(v -> {

      drawerView.setVisibility(View.GONE);
      main_view.setVisibility(View.VISIBLE);

      filter.setVisibility(View.INVISIBLE);
      fare.setVisibility(View.INVISIBLE);
      trips_count.setVisibility(View.VISIBLE);
      trips_list.setVisibility(View.INVISIBLE);

      trips_count_view.post(() -> trips_count_view.performClick());

    });


    trips_count_view.setOnClickListener(v -> {

      if (tooltip1 != null) {
        tooltip1.dismiss();
      }

      if (tooltip_filter_view != null) {
        tooltip_filter_view.dismiss();
      }

      if (tooltip_fare_view != null) {
        tooltip_fare_view.dismiss();
      }

      if (tooltip_trips_count_view != null) {
        tooltip_trips_count_view.dismiss();
      }

      if (tooltip_trips_list_view != null) {
        tooltip_trips_list_view.dismiss();
      }


      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("Number of completed trip")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)
          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip_trips_count_view = builder
          .create();

      tooltip_trips_count_view.show(v, Tooltip.Gravity.TOP, true);
    });


    // Moves from step 4 to step 5, and works differently from the other steps. fare and fare_view
    // become GONE, so the fare card no longer takes up space, and trips_count_view is set visible
    // while trips_list is shown.
    trips_count.setOnClickListener(v -> {

      drawerView.setVisibility(View.GONE);
      main_view.setVisibility(View.VISIBLE);

      filter.setVisibility(View.INVISIBLE);
      fare.setVisibility(View.GONE);

      fare_view.setVisibility(View.GONE);


      trips_count.setVisibility(View.INVISIBLE);
      trips_count_view.setVisibility(View.VISIBLE);
      trips_list.setVisibility(View.VISIBLE);

      trips_list_view.post(() -> trips_list_view.performClick());

    });


    // The last marker, whose tooltip is anchored above trips_list_view.
    trips_list_view.setOnClickListener(v -> {

      if (tooltip1 != null) {
        tooltip1.dismiss();
      }

      if (tooltip_filter_view != null) {
        tooltip_filter_view.dismiss();
      }

      if (tooltip_fare_view != null) {
        tooltip_fare_view.dismiss();
      }

      if (tooltip_trips_count_view != null) {
        tooltip_trips_count_view.dismiss();
      }

      if (tooltip_trips_list_view != null) {
        tooltip_trips_list_view.dismiss();
      }


      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("It will shows you the list of completed trips with each trip earning separately.")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)
          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip_trips_list_view = builder
          .create();

      tooltip_trips_list_view.show(v, Tooltip.Gravity.TOP, true);
    });


    // Final step: every tooltip is dismissed before leaving through onBackPressed, whose handling
    // comes from CommonActivity.
    trips_list.setOnClickListener(v -> {

      if (tooltip1 != null) {
        tooltip1.dismiss();
      }

      if (tooltip_filter_view != null) {
        tooltip_filter_view.dismiss();
      }

      if (tooltip_fare_view != null) {
        tooltip_fare_view.dismiss();
      }

      if (tooltip_trips_count_view != null) {
        tooltip_trips_count_view.dismiss();
      }

      if (tooltip_trips_list_view != null) {
        tooltip_trips_list_view.dismiss();
      }


      onBackPressed();
    });

  }

  /**
   * A new policy is built for each tooltip. inside(true) with outside(false) means a touch on the
   * tooltip closes it but touches elsewhere do not, and consume(false) lets the closing touch pass
   * on instead of being swallowed.
   */
  private ClosePolicy getClosePolicy() {
    return new ClosePolicy.Builder()
        .inside(true)
        .outside(false)
        .consume(false)
        .build();
  }


  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every resume, not only after creation, so MyApplication is handed this activity
    // again after another screen was in front.
    MyApplication.setCurrentActivity(EarningsWalkthrough.this);
  }

  @Override
  protected void onDestroy() {
    // Dismissed before super.onDestroy so no tooltip stays attached to the activity being
    // destroyed. Tooltips for steps never reached are still null and are skipped.
    if (tooltip1 != null) {
      tooltip1.dismiss();
    }
    if (tooltip_filter_view != null) {
      tooltip_filter_view.dismiss();
    }
    if (tooltip_fare_view != null) {
      tooltip_fare_view.dismiss();
    }
    if (tooltip_trips_count_view != null) {
      tooltip_trips_count_view.dismiss();
    }
    if (tooltip_trips_list_view != null) {
      tooltip_trips_list_view.dismiss();
    }
    super.onDestroy();
  }
}
