/*
 * Connects the views of SettingsWalkthrough's layout to its fields and later releases them.
 * ButterKnife.bind(this) in the activity finds this class by name and calls the two-argument
 * constructor with the window's decor view. That constructor looks up each id beneath the root and
 * writes straight into the activity's package-private fields, while unbind() clears them again.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class SettingsWalkthrough_ViewBinding implements Unbinder {
    private SettingsWalkthrough target;

    public SettingsWalkthrough_ViewBinding(SettingsWalkthrough target) {
        // Uses the decor view as the search root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsWalkthrough_ViewBinding(SettingsWalkthrough target, View source) {
        this.target = target;

        // A missing id makes findRequiredViewAsType throw an IllegalStateException naming the
        // field, and it also throws if the view cannot be cast to the given class. Plain
        // findRequiredView, used for the anchor views, only checks that the view is present.
        target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", RelativeLayout.class);
        target.button1View = Utils.findRequiredView(source, R.id.button1_view, "field 'button1View'");
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RelativeLayout.class);
        target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
        target.datetime_formate_view = Utils.findRequiredView(source, R.id.datetime_formate_view, "field 'datetime_formate_view'");
        target.datetime_formate = Utils.findRequiredViewAsType(source, R.id.datetime_formate, "field 'datetime_formate'", CardView.class);
        target.change_password_view = Utils.findRequiredView(source, R.id.change_password_view, "field 'change_password_view'");
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", CardView.class);
        target.doc_view = Utils.findRequiredView(source, R.id.doc_view, "field 'doc_view'");
        target.documents = Utils.findRequiredViewAsType(source, R.id.documents, "field 'documents'", CardView.class);
        target.versionCode_view = Utils.findRequiredView(source, R.id.versionCode_view, "field 'versionCode_view'");
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettingsWalkthrough target = this.target;
        // A second unbind() throws rather than clearing nothing. target is cleared before the
        // fields, so this binding stops holding the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerView = null;
        target.button1View = null;
        target.button1 = null;
        target.main_view = null;
        target.datetime_formate_view = null;
        target.datetime_formate = null;
        target.change_password_view = null;
        target.password = null;
        target.doc_view = null;
        target.documents = null;
        target.versionCode_view = null;
        target.bottom_layout = null;
    }
}
