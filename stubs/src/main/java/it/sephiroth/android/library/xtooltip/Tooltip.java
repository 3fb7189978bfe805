package it.sephiroth.android.library.xtooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the xtooltip library's Tooltip, written from this app's calls (the walkthrough
 * screens): new Tooltip.Builder(activity).anchor(view, 0, 0, false).text(..).styleId(..)
 * .typeface(..).maxWidth(..).arrow(true).floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
 * .closePolicy(..).showDuration(..).overlay(true).create(), then show(view, Gravity.TOP/BOTTOM,
 * true) and dismiss().
 *
 * The text (HTML tags such as b are honoured) is shown in a PopupWindow above or below the anchor,
 * with a small arrow pointing at it. The style resource is applied to the text view as its default
 * style (text colour, size, background). The tooltip closes after showDuration, on dismiss(), and
 * on touches as its ClosePolicy says. The floating animation moves the tooltip gently up and down.
 * overlay is accepted; no highlight is drawn on the anchor.
 */
public class Tooltip {

    public enum Gravity {
        TOP, BOTTOM
    }

    /**
     * The floating movement: an amplitude in dp and the duration of one up-down cycle.
     */
    public static class Animation {

        public static final Companion Companion = new Companion();

        final int radiusDp;
        final long duration;

        public Animation(int radiusDp, long duration) {
            this.radiusDp = radiusDp;
            this.duration = duration;
        }

        public static final class Companion {

            private static final Animation DEFAULT = new Animation(8, 400);

            private Companion() {
            }

            public Animation getDEFAULT() {
                return DEFAULT;
            }
        }
    }

    private final Context context;
    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::dismiss;
    private PopupWindow popup;
    private ValueAnimator floating;

    private Tooltip(Builder builder) {
        this.context = builder.context;
        this.builder = builder;
    }

    /**
     * Shows the tooltip at anchor, above it (TOP) or below it (BOTTOM). With fitToScreen the
     * tooltip is kept inside the screen's width.
     */
    public void show(View anchor, Gravity gravity, boolean fitToScreen) {
        if (popup != null && popup.isShowing()) {
            return;
        }
        if (anchor.getWindowToken() == null) {
            // Not attached yet: try once more after the next layout pass.
            anchor.post(() -> {
                if (anchor.getWindowToken() != null) {
                    show(anchor, gravity, fitToScreen);
                }
            });
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        View content = buildContent(gravity);
        int maxWidth = builder.maxWidth > 0 ? builder.maxWidth : metrics.widthPixels;
        content.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + builder.xOffset + (anchor.getWidth() - width) / 2;
        int y = gravity == Gravity.TOP
                ? location[1] + builder.yOffset - height
                : location[1] + builder.yOffset + anchor.getHeight();
        if (fitToScreen) {
            x = Math.max(0, Math.min(x, metrics.widthPixels - width));
            y = Math.max(0, y);
        }

        popup = new PopupWindow(content, width, height, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(builder.closePolicy.outside);
        popup.setTouchInterceptor((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE && builder.closePolicy.outside) {
                dismiss();
            }
            return false;
        });
        content.setOnClickListener(v -> {
            if (builder.closePolicy.inside) {
                dismiss();
            }
        });
        popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);

        if (builder.animation != null) {
            float amplitude = dp(builder.animation.radiusDp);
            floating = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, -amplitude / 2, amplitude / 2);
            floating.setDuration(builder.animation.duration);
            floating.setRepeatMode(ValueAnimator.REVERSE);
            floating.setRepeatCount(ValueAnimator.INFINITE);
            floating.start();
        }
        if (builder.showDuration > 0) {
            handler.postDelayed(hideRunnable, builder.showDuration);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(hideRunnable);
        if (floating != null) {
            floating.cancel();
            floating = null;
        }
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup = null;
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private View buildContent(Gravity gravity) {
        TextView text = new TextView(context, null, 0, builder.styleId);
        text.setText(Html.fromHtml(builder.text));
        if (builder.typeface != null) {
            text.setTypeface(builder.typeface);
        }
        int padding = (int) dp(8);
        int bubbleColour = 0xFF263238;
        if (text.getBackground() == null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(bubbleColour);
            bubble.setCornerRadius(dp(6));
            text.setBackground(bubble);
            text.setTextColor(Color.WHITE);
        } else if (text.getBackground() instanceof ColorDrawable) {
            bubbleColour = ((ColorDrawable) text.getBackground()).getColor();
        }
        Rect textPadding = new Rect();
        text.getBackground().getPadding(textPadding);
        text.setPadding(Math.max(padding, textPadding.left), Math.max(padding, textPadding.top),
                Math.max(padding, textPadding.right), Math.max(padding, textPadding.bottom));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        TextView arrow = null;
        if (builder.arrow) {
            arrow = new TextView(context);
            arrow.setText(gravity == Gravity.TOP ? "\u25BC" : "\u25B2");
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            arrow.setIncludeFontPadding(false);
            arrow.setTextColor(bubbleColour);
        }
        if (arrow != null && gravity == Gravity.BOTTOM) {
            layout.addView(arrow);
        }
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (arrow != null && gravity == Gravity.TOP) {
            layout.addView(arrow);
        }
        return layout;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {

        private final Context context;
        private int xOffset;
        private int yOffset;
        private String text = "";
        private int styleId;
        private Typeface typeface;
        private int maxWidth;
        private boolean arrow = true;
        private Animation animation;
        private ClosePolicy closePolicy = new ClosePolicy.Builder().build();
        private long showDuration;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param follow accepted; the tooltip stays where it was shown
         */
        public Builder anchor(View view, int xOffset, int yOffset, boolean follow) {
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public Builder text(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder text(int resId) {
            return text(context.getString(resId));
        }

        public Builder styleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder arrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder floatingAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder closePolicy(ClosePolicy closePolicy) {
            this.closePolicy = closePolicy;
            return this;
        }

        public Builder showDuration(long millis) {
            this.showDuration = millis;
            return this;
        }

        /** Accepted; no highlight is drawn over the anchor. */
        public Builder overlay(boolean overlay) {
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
