/*
 * Sets the documents activity's RecyclerView field to the view with id list and clears it again on
 * unbind. The view is looked up under the activity's window decor view unless another root view is
 * given.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ActiveDriverDocumentActivity_ViewBinding implements Unbinder {
  private ActiveDriverDocumentActivity target;

  public ActiveDriverDocumentActivity_ViewBinding(ActiveDriverDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveDriverDocumentActivity_ViewBinding(ActiveDriverDocumentActivity target,
      View source) {
    this.target = target;

    // Fails if no view with id list exists under the source, or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView
        .class);
  }

  @Override
  public void unbind() {
    ActiveDriverDocumentActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
