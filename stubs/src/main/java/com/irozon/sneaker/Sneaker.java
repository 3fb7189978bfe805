package com.irozon.sneaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Sneaker library, written from this app's calls (checklist and wait-time
 * dialogs): Sneaker.with(dialogFragment).setTitle(..).setMessage(..).setHeight(..).setTypeface(..)
 * .setCornerRadius(..).sneakWarning(). Shows a warning bar with the title and message at the top
 * of the fragment's dialog window (or of its activity when it has no dialog) for three seconds;
 * a tap hides it sooner.
 */
public class Sneaker {

    private static final long SHOW_MS = 3000;

    private final Fragment fragment;
    private String title = "";
    private String message = "";
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Typeface typeface;
    private int cornerRadiusDp;

    private Sneaker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Sneaker with(Fragment fragment) {
        return new Sneaker(fragment);
    }

    public Sneaker setTitle(String title) {
        this.title = title;
        return this;
    }

    public Sneaker setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Height of the bar in pixels, or ViewGroup.LayoutParams.WRAP_CONTENT. */
    public Sneaker setHeight(int height) {
        this.height = height;
        return this;
    }

    public Sneaker setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** Corner radius in dp. */
    public Sneaker setCornerRadius(int radius) {
        this.cornerRadiusDp = radius;
        return this;
    }

    /** Shows the bar in the warning colours (amber, dark text). */
    public void sneakWarning() {
        sneak(0xFFFFA000, 0xFF212121);
    }

    private void sneak(int background, int textColour) {
        ViewGroup root = root();
        if (root == null) {
            return;
        }
        float density = root.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(root.getContext());
        bar.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * density);
        bar.setPadding(padding, padding, padding, padding);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setCornerRadius(cornerRadiusDp * density);
        bar.setBackground(shape);
        bar.addView(text(root, title, textColour, 16));
        bar.addView(text(root, message, textColour, 14));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
        int margin = (int) (8 * density);
        params.setMargins(margin, margin, margin, margin);
        root.addView(bar, params);
        Runnable hide = () -> root.removeView(bar);
        bar.setOnClickListener(v -> {
            bar.removeCallbacks(hide);
            hide.run();
        });
        bar.postDelayed(hide, SHOW_MS);
    }

    private TextView text(View root, String value, int colour, int sizeSp) {
        TextView view = new TextView(root.getContext());
        view.setText(value);
        view.setTextColor(colour);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        return view;
    }

    private ViewGroup root() {
        if (fragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                return (ViewGroup) dialog.getWindow().getDecorView();
            }
        }
        Activity activity = fragment.getActivity();
        return activity == null ? null : (ViewGroup) activity.getWindow().getDecorView();
    }
}
