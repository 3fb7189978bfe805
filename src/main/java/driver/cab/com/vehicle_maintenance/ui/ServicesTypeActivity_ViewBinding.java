/*
 * Binds ServicesTypeActivity's main layout and save button, and sends save-button clicks to
 * onViewClicked through a debouncing listener. unbind clears both fields and the listener, and
 * throws if it is called a second time.
 */
package driver.cab.com.vehicle_maintenance.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class ServicesTypeActivity_ViewBinding implements Unbinder {
    private ServicesTypeActivity target;

    /**
     * Keeps the save button so that unbind can remove its click listener.
     */
    private View view2131364357;

    @UiThread
    public ServicesTypeActivity_ViewBinding(ServicesTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServicesTypeActivity_ViewBinding(final ServicesTypeActivity target, View source) {
        this.target = target;

        View view;
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", FontButton.class);
        view2131364357 = view;
        // A debouncing listener ignores rapid repeat taps, so one burst of clicks calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServicesTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main = null;
        target.saveBtn = null;

        // Removing the listener releases the anonymous class, which holds the activity.
        view2131364357.setOnClickListener(null);
        view2131364357 = null;
    }
}
