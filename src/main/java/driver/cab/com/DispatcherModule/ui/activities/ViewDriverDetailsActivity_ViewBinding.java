/*
 * Connects ViewDriverDetailsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id in the source view, casts it to the field's type, and
 * stores it on the target. It also gives share, copy and done one listener each, and every
 * listener forwards to onViewClicked. unbind reverses this by nulling the target's view fields and
 * detaching the listeners, and it may run only once.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class ViewDriverDetailsActivity_ViewBinding implements Unbinder {
    private ViewDriverDetailsActivity target;

    private View viewShare;
    private View viewCopy;
    private View viewDone;

    public ViewDriverDetailsActivity_ViewBinding(ViewDriverDetailsActivity target) {
        // With no source given, lookups start at the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ViewDriverDetailsActivity_ViewBinding(final ViewDriverDetailsActivity target, View source) {
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", FontTextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", FontTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FontTextView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", FontTextView.class);
        // The three clickable views are also kept in fields of this object, so unbind can still
        // remove their listeners after the target's fields have been cleared.
        View view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
        viewShare = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click's debounce
        // window is still open, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
        target.copy = Utils.castView(view, R.id.copy, "field 'copy'", LinearLayout.class);
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", FontButton.class);
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ViewDriverDetailsActivity target = this.target;
        // Nulling target first makes a second unbind call throw here instead of reaching the
        // already cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.tvEmail = null;
        target.tvName = null;
        target.tvPassword = null;
        target.share = null;
        target.copy = null;
        target.scrollView = null;
        target.done = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer reference it after unbind.
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
