/*
 * Connects the activity's @BindView fields to views found by id, in the form of a ButterKnife
 * generated binding. The single-argument constructor searches the activity window's decor view,
 * and the two-argument constructor searches any given root view and assigns each field in turn.
 * unbind forgets the activity and nulls every bound field. It may run only once, and a second call
 * throws IllegalStateException.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ebanx.swipebtn.SwipeButton;

import driver.cab.com.R;

public class TripCallWalkthrough_ViewBinding implements Unbinder {
    private TripCallWalkthrough target;

    public TripCallWalkthrough_ViewBinding(TripCallWalkthrough target) {
        // Needs the content view to be set already, since every lookup searches the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TripCallWalkthrough_ViewBinding(TripCallWalkthrough target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view is not of
        // the given class; the quoted field name goes into that message.
        target.swipeBtn = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipeBtn'", SwipeButton.class);
        target.common = Utils.findRequiredViewAsType(source, R.id.common, "field 'common'", FrameLayout.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.demoTxt1 = Utils.findRequiredViewAsType(source, R.id.demo_txt1, "field 'demoTxt1'", TextView.class);
        target.demoTxt2 = Utils.findRequiredViewAsType(source, R.id.demo_txt2, "field 'demoTxt2'", TextView.class);
        target.demoTxt3 = Utils.findRequiredViewAsType(source, R.id.demo_txt3, "field 'demoTxt3'", TextView.class);
        target.demoLine = Utils.findRequiredViewAsType(source, R.id.demo_line, "field 'demoLine'", ImageView.class);
        target.demoOnsceneBtn = Utils.findRequiredViewAsType(source, R.id.demo_onscene_btn, "field 'demoOnsceneBtn'", TextView.class);
        target.onSceneLayout = Utils.findRequiredViewAsType(source, R.id.on_scene_layout, "field 'onSceneLayout'", RelativeLayout.class);
        target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
        target.endLayout = Utils.findRequiredViewAsType(source, R.id.end_layout, "field 'endLayout'", RelativeLayout.class);
        target.demoSwipeBtn = Utils.findRequiredViewAsType(source, R.id.demo_swipe_btn, "field 'demoSwipeBtn'", SwipeButton.class);
        // The view field is declared as a plain View, so it is looked up without a cast.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.startHand = Utils.findRequiredViewAsType(source, R.id.start_hand, "field 'startHand'", ImageView.class);
        target.endHand = Utils.findRequiredViewAsType(source, R.id.end_hand, "field 'endHand'", ImageView.class);
        target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notesLayout'", RelativeLayout.class);
        target.tollLayout = Utils.findRequiredViewAsType(source, R.id.add_toll_layout, "field 'tollLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TripCallWalkthrough target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call fail the check above.
        this.target = null;

        // Drops the activity's references to the bound views.
        target.swipeBtn = null;
        target.common = null;
        target.buttonLayout = null;
        target.container = null;
        target.demoTxt1 = null;
        target.demoTxt2 = null;
        target.demoTxt3 = null;
        target.demoLine = null;
        target.demoOnsceneBtn = null;
        target.onSceneLayout = null;
        target.startLayout = null;
        target.endLayout = null;
        target.demoSwipeBtn = null;
        target.view = null;
        target.startHand = null;
        target.endHand = null;
        target.notesLayout = null;
        target.tollLayout = null;
    }
}
