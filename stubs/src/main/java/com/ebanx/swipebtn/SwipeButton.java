package com.ebanx.swipebtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the ebanx swipe-button library's SwipeButton, written from this app's calls: a view
 * named in layouts (found by id, bound by Butter Knife) whose listener set with
 * setOnActiveListener hears onActive() once the user drags the thumb from the left end to the right
 * end. The label is the layout's android:text. A drag that stops short springs back.
 *
 * A test can swipe it with a real touch sequence: ACTION_DOWN on the thumb (the left end),
 * ACTION_MOVE to the right end, ACTION_UP.
 */
public class SwipeButton extends RelativeLayout {

    /** Share of the track the thumb must travel for the swipe to count. */
    private static final float ACTIVATE_AT = 0.85f;

    private final TextView thumb;
    private OnActiveListener onActiveListener;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeButton(Context context) {
        this(context, null);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int thumbWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        if (getBackground() == null) {
            GradientDrawable track = new GradientDrawable();
            track.setColor(0xFF37474F);
            track.setCornerRadius(thumbWidth / 2f);
            setBackground(track);
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight(thumbWidth);
        }

        TextView label = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        label.setText(a.getText(0));
        a.recycle();
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        thumb = new TextView(context);
        thumb.setText("\u00BB");
        thumb.setTextColor(Color.WHITE);
        thumb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        thumb.setGravity(Gravity.CENTER);
        GradientDrawable knob = new GradientDrawable();
        knob.setColor(0xFF43A047);
        knob.setCornerRadius(thumbWidth / 2f);
        thumb.setBackground(knob);
        addView(thumb, new LayoutParams(thumbWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnActiveListener(OnActiveListener onActiveListener) {
        this.onActiveListener = onActiveListener;
    }

    private float travel() {
        return Math.max(0, getWidth() - thumb.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTranslation = thumb.getTranslationX();
                dragging = event.getX() <= startTranslation + thumb.getWidth();
                downX = event.getX();
                if (dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float x = startTranslation + event.getX() - downX;
                    thumb.setTranslationX(Math.max(0, Math.min(travel(), x)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (travel() > 0 && thumb.getTranslationX() >= travel() * ACTIVATE_AT) {
                    thumb.setTranslationX(travel());
                    if (onActiveListener != null) {
                        onActiveListener.onActive();
                    }
                }
                thumb.animate().translationX(0).setDuration(200).start();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                thumb.animate().translationX(0).setDuration(200).start();
                return true;
            default:
                return dragging;
        }
    }
}
