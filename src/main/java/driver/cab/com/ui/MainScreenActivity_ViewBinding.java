/*
 * Binds the main screen activity's views to its fields and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view, so setContentView must already have run.
 * The two-argument form takes any root view. Each lookup throws IllegalStateException if its id is
 * missing or the view has another type. No listeners are attached, so unbind only nulls fields.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class MainScreenActivity_ViewBinding implements Unbinder {
  private MainScreenActivity target;

  /**
   * getDecorView covers the whole window content, so ids anywhere in the activity's layout can be
   * found.
   */
  public MainScreenActivity_ViewBinding(MainScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainScreenActivity_ViewBinding(MainScreenActivity target, View source) {
    this.target = target;

    target.userPic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'userPic'", CircleImageView.class);
    // Several fields use the custom FontTextView type. The view at each of these ids must be that
    // class or a subclass, or the type check throws.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FontTextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", FontTextView.class);
    target.cab = Utils.findRequiredViewAsType(source, R.id.cab, "field 'cab'", FontTextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", FontTextView.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'editProfile'", RelativeLayout.class);
    target.available = Utils.findRequiredViewAsType(source, R.id.available, "field 'available'", FontTextView.class);
    target.activeStatus = Utils.findRequiredViewAsType(source, R.id.active_status, "field 'activeStatus'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.takeBreakView = Utils.findRequiredViewAsType(source, R.id.takeBreakView, "field 'takeBreakView'", RelativeLayout.class);
    target.breakTV = Utils.findRequiredViewAsType(source, R.id.breakTV, "field 'breakTV'", TextView.class);
    target.nowBtn = Utils.findRequiredViewAsType(source, R.id.nowBtn, "field 'nowBtn'", Button.class);
    target.laterBtn = Utils.findRequiredViewAsType(source, R.id.laterBtn, "field 'laterBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MainScreenActivity target = this.target;
    // Guards against a second unbind. The target is cleared before the fields, so the binding
    // drops its reference first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPic = null;
    target.name = null;
    target.company = null;
    target.cab = null;
    target.number = null;
    target.editProfile = null;
    target.available = null;
    target.activeStatus = null;
    target.progressBar = null;
    target.takeBreakView = null;
    target.breakTV = null;
    target.nowBtn = null;
    target.laterBtn = null;
  }
}
