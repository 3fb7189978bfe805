/*
 * Binds views from an OtherDocumentDialogFragment layout to the fragment's fields, and sends
 * clicks on three of them to its onViewClicked method. The constructor looks up each view by
 * resource id in the source view and casts it to the field's type. For the clickable views it also
 * keeps a reference, so that unbind can detach their listeners later. Unbind nulls the target's
 * fields and the stored views, and a second call throws instead of running again.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

public class OtherDocumentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a repeated unbind is detected.
   */
  private OtherDocumentDialogFragment target;

  /**
   * Held only so unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View viewImage;

  private View viewBackBtn;

  private View viewSave;

  public OtherDocumentDialogFragment_ViewBinding(final OtherDocumentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", CircleImageView.class);
    viewImage = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and cast, so no reference is kept for them
    // here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FontEditText.class);
    target.titleTV_text = Utils.findRequiredViewAsType(source, R.id.titleTV_text, "field 'titleTV_text'", FontTextView.class);
    target.topTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'topTitleTV'", LinearLayout.class);
    target.tapIcon = Utils.findRequiredViewAsType(source, R.id.tapIcon, "field 'tapIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.camera_icon, "field 'cameraIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherDocumentDialogFragment target = this.target;
    // Reading the field into a local first lets the method clear this.target and still null the
    // fragment's fields through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.backBtn = null;
    target.title = null;
    target.titleTV_text = null;
    target.topTitleTV = null;
    target.tapIcon = null;
    target.save = null;
    target.cameraIcon = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were nulled just above.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
