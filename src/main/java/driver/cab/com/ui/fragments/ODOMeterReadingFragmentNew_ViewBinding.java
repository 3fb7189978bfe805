package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

/**
 * Binds the odometer reading views of ODOMeterReadingFragmentNew and routes their clicks to it.
 */
public class ODOMeterReadingFragmentNew_ViewBinding implements Unbinder {
  private ODOMeterReadingFragmentNew target;

  private View viewContinueBtn;
  private View viewNum0;
  private View viewNum1;
  private View viewNum2;
  private View viewNum3;
  private View viewNum4;
  private View viewNum5;
  private View viewNum6;
  private View viewNum7;
  private View viewNum8;
  private View viewNum9;
  private View viewDel;
  private View viewSkipBtn;
  private View viewDone;
  private View viewOdoImg;

  public ODOMeterReadingFragmentNew_ViewBinding(final ODOMeterReadingFragmentNew target, View source) {
    this.target = target;

    View view;
    target.heading = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'heading'", TextView.class);
    target.d1 = Utils.findRequiredViewAsType(source, R.id.d1, "field 'd1'", FontTextView.class);
    target.d2 = Utils.findRequiredViewAsType(source, R.id.d2, "field 'd2'", FontTextView.class);
    target.d3 = Utils.findRequiredViewAsType(source, R.id.d3, "field 'd3'", FontTextView.class);
    target.d4 = Utils.findRequiredViewAsType(source, R.id.d4, "field 'd4'", FontTextView.class);
    target.d5 = Utils.findRequiredViewAsType(source, R.id.d5, "field 'd5'", FontTextView.class);
    target.d6 = Utils.findRequiredViewAsType(source, R.id.d6, "field 'd6'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.num0, "field 'num0' and method 'onViewClicked'");
    target.num0 = Utils.castView(view, R.id.num0, "field 'num0'", FontTextView.class);
    viewNum0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num1, "field 'num1' and method 'onViewClicked'");
    target.num1 = Utils.castView(view, R.id.num1, "field 'num1'", FontTextView.class);
    viewNum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num2, "field 'num2' and method 'onViewClicked'");
    target.num2 = Utils.castView(view, R.id.num2, "field 'num2'", FontTextView.class);
    viewNum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num3, "field 'num3' and method 'onViewClicked'");
    target.num3 = Utils.castView(view, R.id.num3, "field 'num3'", FontTextView.class);
    viewNum3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num4, "field 'num4' and method 'onViewClicked'");
    target.num4 = Utils.castView(view, R.id.num4, "field 'num4'", FontTextView.class);
    viewNum4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num5, "field 'num5' and method 'onViewClicked'");
    target.num5 = Utils.castView(view, R.id.num5, "field 'num5'", FontTextView.class);
    viewNum5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num6, "field 'num6' and method 'onViewClicked'");
    target.num6 = Utils.castView(view, R.id.num6, "field 'num6'", FontTextView.class);
    viewNum6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num7, "field 'num7' and method 'onViewClicked'");
    target.num7 = Utils.castView(view, R.id.num7, "field 'num7'", FontTextView.class);
    viewNum7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num8, "field 'num8' and method 'onViewClicked'");
    target.num8 = Utils.castView(view, R.id.num8, "field 'num8'", FontTextView.class);
    viewNum8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num9, "field 'num9' and method 'onViewClicked'");
    target.num9 = Utils.castView(view, R.id.num9, "field 'num9'", FontTextView.class);
    viewNum9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.odo_img, "field 'odoImg' and method 'onViewClicked'");
    target.odoImg = Utils.castView(view, R.id.odo_img, "field 'odoImg'", ImageView.class);
    viewOdoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'onViewClicked'");
    target.skipBtn = Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", FontButton.class);
    viewSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dayEndTV = Utils.findRequiredViewAsType(source, R.id.day_end_text, "field 'dayEndTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onViewClicked'");
    viewContinueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onViewClicked'");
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
    ODOMeterReadingFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
    target.d1 = null;
    target.d2 = null;
    target.d3 = null;
    target.d4 = null;
    target.d5 = null;
    target.d6 = null;
    target.num0 = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.num6 = null;
    target.num7 = null;
    target.num8 = null;
    target.num9 = null;
    target.odoImg = null;
    target.skipBtn = null;
    target.dayEndTV = null;

    viewContinueBtn.setOnClickListener(null);
    viewContinueBtn = null;
    viewNum0.setOnClickListener(null);
    viewNum0 = null;
    viewNum1.setOnClickListener(null);
    viewNum1 = null;
    viewNum2.setOnClickListener(null);
    viewNum2 = null;
    viewNum3.setOnClickListener(null);
    viewNum3 = null;
    viewNum4.setOnClickListener(null);
    viewNum4 = null;
    viewNum5.setOnClickListener(null);
    viewNum5 = null;
    viewNum6.setOnClickListener(null);
    viewNum6 = null;
    viewNum7.setOnClickListener(null);
    viewNum7 = null;
    viewNum8.setOnClickListener(null);
    viewNum8 = null;
    viewNum9.setOnClickListener(null);
    viewNum9 = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewSkipBtn.setOnClickListener(null);
    viewSkipBtn = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewOdoImg.setOnClickListener(null);
    viewOdoImg = null;
  }
}
