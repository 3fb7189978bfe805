/*
 * Connects AppLanguageFragment's list and heading fields to the inflated layout by id, and clears
 * both on unbind so the fragment keeps no view references. The constructor fails if either view is
 * missing or has the wrong type.
 */
package driver.cab.com.app_settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class AppLanguageFragment_ViewBinding implements Unbinder {
  private AppLanguageFragment target;

  public AppLanguageFragment_ViewBinding(AppLanguageFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.selet_any_lang = Utils.findRequiredViewAsType(source, R.id.selet_any_lang, "field 'selet_any_lang'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLanguageFragment target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.selet_any_lang = null;
  }
}
