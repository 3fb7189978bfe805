/*
 * Binds views from the DocumentsActivity layout into the activity's fields, and sends clicks on
 * two of them to the activity's onViewClicked. unbind later undoes all of this. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor looks up each
 * id under the given root and throws if the id is missing or has the wrong type. The two clickable
 * views are kept in fields so unbind can detach their listeners, and unbind may run only once.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class DocumentsActivity_ViewBinding implements Unbinder {
  private DocumentsActivity target;

  /**
   * Holds the R.id.main view so unbind can remove the click listener set on it.
   */
  private View view7f0a06c8;

  /**
   * Holds the R.id.update view for the same reason.
   */
  private View view7f0a0c7c;

  public DocumentsActivity_ViewBinding(DocumentsActivity target) {
    // Searches the whole window, so the activity's content view must already be set before
    // binding, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentsActivity_ViewBinding(final DocumentsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FontTextView.class);
    target.clenderIc = Utils.findRequiredViewAsType(source, R.id.clender_ic, "field 'clenderIc'", AppCompatCheckBox.class);
    target.offlineJobIndicator = Utils.findRequiredViewAsType(source, R.id.offline_job_indicator, "field 'offlineJobIndicator'", ImageView.class);
    target.appToolbarActionbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'appToolbarActionbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Fetched untyped first because the same view is both cast into the field and given the
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onViewClicked'");
    target.main = Utils.castView(view, R.id.main, "field 'main'", LinearLayout.class);
    view7f0a06c8 = view;
    // Both clickable views forward to the same onViewClicked, so the handler must tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", FontButton.class);
    view7f0a0c7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocumentsActivity target = this.target;
    // A second call throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.clenderIc = null;
    target.offlineJobIndicator = null;
    target.appToolbarActionbar = null;
    target.recyclerView = null;
    target.image = null;
    target.content = null;
    target.main = null;
    target.update = null;
    target.container = null;

    // Removing the listeners stops the retained views from calling into the activity through these
    // anonymous listeners after unbinding.
    view7f0a06c8.setOnClickListener(null);
    view7f0a06c8 = null;
    view7f0a0c7c.setOnClickListener(null);
    view7f0a0c7c = null;
  }
}
