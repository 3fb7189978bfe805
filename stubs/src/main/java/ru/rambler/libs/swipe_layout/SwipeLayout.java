package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the rambler swipe-layout library's SwipeLayout, written from this app's calls (the
 * trip list rows): setSwipeEnabled(..), animateReset(), setOnSwipeListener(new OnSwipeListener()
 * {onBeginSwipe, onSwipeClampReached, onLeftStickyEdge, onRightStickyEdge}).
 *
 * Children, as placed in the row layout: the child with android:layout_gravity start/left is the
 * left side view, the one with end/right the right side view, and the remaining child the surface
 * drawn on top. Dragging the surface sideways reveals the side view under it. The listener's
 * boolean is moveToRight: true when the surface moves right (the left view shows). When the drag
 * has uncovered the whole side view, onSwipeClampReached is called once; on release the surface
 * stays open at that side view (onLeftStickyEdge / onRightStickyEdge) if at least half of it was
 * uncovered, else it springs back. animateReset() slides the surface back.
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeListener {

        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private final int touchSlop;
    private boolean swipeEnabled = true;
    private OnSwipeListener listener;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private boolean clampReached;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    /** Slides the surface back over the side views. */
    public void animateReset() {
        View surface = surface();
        if (surface != null) {
            surface.animate().translationX(0).setDuration(200).start();
        }
    }

    private View side(boolean left) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity == (left ? Gravity.LEFT : Gravity.RIGHT)) {
                return child;
            }
        }
        return null;
    }

    private View surface() {
        View left = side(true);
        View right = side(false);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != left && child != right) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View surface = surface();
        if (surface != null) {
            surface.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || surface() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = surface().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    beginDrag(dx > 0);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void beginDrag(boolean moveToRight) {
        dragging = true;
        clampReached = false;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
            listener.onBeginSwipe(this, moveToRight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (!swipeEnabled || surface == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = surface.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                if (!dragging) {
                    if (Math.abs(dx) <= touchSlop) {
                        return true;
                    }
                    beginDrag(dx > 0);
                }
                float offset = startOffset + dx;
                View left = side(true);
                View right = side(false);
                float min = right == null ? 0 : -right.getWidth();
                float max = left == null ? 0 : left.getWidth();
                offset = Math.max(min, Math.min(max, offset));
                surface.setTranslationX(offset);
                boolean atClamp = (offset != 0) && (offset == min || offset == max);
                if (atClamp && !clampReached && listener != null) {
                    listener.onSwipeClampReached(this, offset > 0);
                }
                clampReached = atClamp;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging) {
                    return true;
                }
                dragging = false;
                float offset = surface.getTranslationX();
                View open = offset > 0 ? side(true) : offset < 0 ? side(false) : null;
                if (open != null && Math.abs(offset) >= open.getWidth() / 2f) {
                    float edge = offset > 0 ? open.getWidth() : -open.getWidth();
                    surface.animate().translationX(edge).setDuration(150).start();
                    if (listener != null) {
                        if (offset > 0) {
                            listener.onLeftStickyEdge(this, true);
                        } else {
                            listener.onRightStickyEdge(this, false);
                        }
                    }
                } else {
                    animateReset();
                }
                return true;
            }
            default:
                return true;
        }
    }
}
