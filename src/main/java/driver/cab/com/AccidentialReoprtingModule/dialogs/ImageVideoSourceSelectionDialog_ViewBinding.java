/*
 * Sets the dialog's three LinearLayout buttons and its close TextView from the inflated view, and
 * nulls them again on unbind. The lookup casts each view, so it fails fast when an id is missing
 * or a view has another type; the declared types must therefore match the layout.
 */
package driver.cab.com.AccidentialReoprtingModule.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ImageVideoSourceSelectionDialog_ViewBinding implements Unbinder {
    private ImageVideoSourceSelectionDialog target;

    @UiThread
    public ImageVideoSourceSelectionDialog_ViewBinding(ImageVideoSourceSelectionDialog target, View source) {
        this.target = target;

        target.camVidBtn = Utils.findRequiredViewAsType(source, R.id.cam_video_btn, "field 'camVidBtn'", LinearLayout.class);
        target.galVidBtn = Utils.findRequiredViewAsType(source, R.id.gal_vid_btn, "field 'galVidBtn'", LinearLayout.class);
        target.imageBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imageBtn'", LinearLayout.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageVideoSourceSelectionDialog target = this.target;
        // Single-use guard: target is set to null right after this check, so calling unbind twice
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.camVidBtn = null;
        target.galVidBtn = null;
        target.imageBtn = null;
        target.closeBtn = null;
    }
}
