/*
 * Runs a short tour of editing a trip on mock screens. Tooltips anchored to marker views point out
 * the edit icon, the editable card and the Done button, and a final dialog confirms the edit.
 * Control passes through click handlers: edit_trip_view is clicked from onCreate, edit_trip swaps
 * the details mock for the edit mock and clicks card_view, card clicks done_view, and done_btn
 * opens the dialog, whose OK button leaves through onBackPressed. The three tooltip fields are
 * shared by all handlers; each handler that shows a tooltip dismisses all three first, and
 * onDestroy dismisses them again.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class EditTripWalkthrough extends CommonActivity {

  @BindView(R.id.details_view)
  RelativeLayout details_view;
  @BindView(R.id.edit_view)
  RelativeLayout edit_view;
  @BindView(R.id.edit_trip)
  ImageView edit_trip;
  @BindView(R.id.done1)
  Button done_btn;
  @BindView(R.id.edit_trip_view)
  View edit_trip_view;
  @BindView(R.id.card1a)
  View card_view;
  @BindView(R.id.donea)
  View done_view;
  @BindView(R.id.card11)
  CardView card;

  /**
   * Both are loaded once and reused. metrics supplies the screen width for the half-width tooltip
   * cap, so a 720 px wide screen gives 360 px.
   */
  Typeface typeface;
  DisplayMetrics metrics;

  /**
   * Each stays null until its step first runs, which is why every dismiss is preceded by a null
   * check.
   */
  private Tooltip tooltip_edit_trip, tooltip_card, tooltip_done;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tooltip_tour_edit_trip);

    // Only phones are locked to portrait.
    boolean tabletSize = Utils.isTablet(EditTripWalkthrough.this);
    if (!tabletSize) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Must come after setContentView so the bound ids are found in this layout.
    ButterKnife.bind(this);

    metrics = getResources().getDisplayMetrics();
    typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

    // The tour starts on the details mock; edit_view stays GONE until the edit icon is tapped.
    details_view.setVisibility(View.VISIBLE);
    edit_view.setVisibility(View.GONE);

    // Marker for the edit icon: it replaces any visible tooltip with one above this view, and
    // unlike the later markers no visibility change comes before it.
    edit_trip_view.setOnClickListener(v -> {

      if (tooltip_edit_trip != null) {
        tooltip_edit_trip.dismiss();
      }

      if (tooltip_card != null) {
        tooltip_card.dismiss();
      }

      if (tooltip_done != null) {
        tooltip_done.dismiss();
      }

      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("Press the trip edit icon on the top right in the trip details screen")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)
          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip_edit_trip = builder
          .create();

      tooltip_edit_trip.show(v, Tooltip.Gravity.TOP, true);
    });

    // Posted so the tooltip is created once the view has been laid out and its screen position is
    // known.
    edit_trip_view.post(() -> edit_trip_view.performClick());

    // Tapping the edit icon moves the tour on: it switches to the edit mock, then shows the card
    // tooltip after that layout pass.
    edit_trip.setOnClickListener(v -> {
      details_view.setVisibility(View.GONE);
      edit_view.setVisibility(View.VISIBLE);

      card_view.post(() -> card_view.performClick());

    });

    card_view.setOnClickListener(v -> {

      if (tooltip_edit_trip != null) {
        tooltip_edit_trip.dismiss();
      }

      if (tooltip_card != null) {
        tooltip_card.dismiss();
      }

      if (tooltip_done != null) {
        tooltip_done.dismiss();
      }

      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("You can edit pickup, appointment times, pickup and dropoff address and notes as per your needs.")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)
          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip_card = builder
          .create();

      tooltip_card.show(v, Tooltip.Gravity.TOP, true);
    });


    // Moves from the card step to the Done step: it makes edit_trip_view visible and queues the
    // done_view marker, which replaces the card tooltip.
    card.setOnClickListener(v -> {
      details_view.setVisibility(View.GONE);
      edit_trip_view.setVisibility(View.VISIBLE);

      done_view.post(() -> done_view.performClick());

    });


    done_view.setOnClickListener(v -> {

      if (tooltip_edit_trip != null) {
        tooltip_edit_trip.dismiss();
      }

      if (tooltip_card != null) {
        tooltip_card.dismiss();
      }

      if (tooltip_done != null) {
        tooltip_done.dismiss();
      }

      Tooltip.Builder builder = new Tooltip.Builder(this)
          .anchor(v, 0,0, false)
          .text("Press the Done button to submit changes.")
          .styleId(R.style.ToolTipAltStyle)
          .typeface(typeface)
          .maxWidth(metrics.widthPixels/2)
          .arrow(true)
          .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
          .closePolicy(getClosePolicy())
          .showDuration(999999999L)
          .overlay(true);

      tooltip_done = builder
          .create();

      tooltip_done.show(v, Tooltip.Gravity.TOP, true);
    });


    // Last step: all tooltips are cleared before the dialog opens so none stay over it.
    done_btn.setOnClickListener(v -> {

      if (tooltip_edit_trip != null) {
        tooltip_edit_trip.dismiss();
      }

      if (tooltip_card != null) {
        tooltip_card.dismiss();
      }

      if (tooltip_done != null) {
        tooltip_done.dismiss();
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(EditTripWalkthrough.this);
      LayoutInflater inflater = getLayoutInflater();
      View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
      builder.setView(dialogLayout);

      // The inflated layout must contain the message, title and ok_btn ids; findViewById returns
      // null otherwise, and the calls that follow would throw.
      final TextView msg = dialogLayout.findViewById(R.id.message);
      final TextView title = dialogLayout.findViewById(R.id.title);
      title.setText(getString(R.string.alert));
      msg.setText("Trip has been edited successfully.");


      Button okButton = dialogLayout.findViewById(R.id.ok_btn);
      final AlertDialog alertDialog = builder.create();

      // OK closes the dialog first, then leaves the tour through onBackPressed.
      okButton.setOnClickListener(v1 -> {

        alertDialog.dismiss();
        onBackPressed();

      });
      alertDialog.show();
      // Clears the default dialog background so only the inflated layout is drawn.
      alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    });
  }

  /**
   * inside(true) with outside(false) means only a touch on the tooltip closes it, and
   * consume(false) leaves that touch unconsumed.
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

    // Repeated on each resume so MyApplication is given this activity whenever it comes back to
    // the front.
    MyApplication.setCurrentActivity(EditTripWalkthrough.this);
  }

  @Override
  protected void onDestroy() {
    // A temporary array lets one loop dismiss all three tooltips; null entries are steps that were
    // never reached.
    for (Tooltip tooltip : new Tooltip[]{tooltip_edit_trip, tooltip_card, tooltip_done}) {
      if (tooltip != null) {
        tooltip.dismiss();
      }
    }
    super.onDestroy();
  }
}
