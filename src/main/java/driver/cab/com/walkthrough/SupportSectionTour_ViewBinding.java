/*
 * Binds the ten views of SupportSectionTour's layout to its package-private fields and releases
 * them in unbind(). The one-argument constructor searches the window's decor view, and the
 * two-argument one looks up each id under the given root.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class SupportSectionTour_ViewBinding implements Unbinder {
    private SupportSectionTour target;

    public SupportSectionTour_ViewBinding(SupportSectionTour target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupportSectionTour_ViewBinding(SupportSectionTour target, View source) {
        this.target = target;

        // A missing id throws an IllegalStateException naming the field; findRequiredViewAsType
        // also throws when the view is not of the stated class.
        target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", RelativeLayout.class);
        target.button1View = Utils.findRequiredView(source, R.id.button1_view, "field 'button1View'");
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RelativeLayout.class);
        target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
        target.chat_view = Utils.findRequiredView(source, R.id.chat_view, "field 'chat_view'");
        target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", CardView.class);
        target.call_view = Utils.findRequiredView(source, R.id.call_view, "field 'call_view'");
        target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", CardView.class);
        target.dispute_view = Utils.findRequiredView(source, R.id.dispute_view, "field 'dispute_view'");
        target.dispute_chat = Utils.findRequiredViewAsType(source, R.id.dispute_chat, "field 'dispute_chat'", CardView.class);
    }

    @Override
    public void unbind() {
        SupportSectionTour target = this.target;
        // Calling unbind() twice throws. target is dropped first so this binding stops referencing
        // the activity, then each field is set to null, after which the activity must not touch
        // its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerView = null;
        target.button1View = null;
        target.button1 = null;
        target.main_view = null;
        target.chat_view = null;
        target.chat = null;
        target.call_view = null;
        target.call = null;
        target.dispute_view = null;
        target.dispute_chat = null;
    }
}
