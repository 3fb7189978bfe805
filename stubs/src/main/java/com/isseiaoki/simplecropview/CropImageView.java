package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for the SimpleCropView library's CropImageView, written from this app's calls
 * (CropFragment): setCropMode(CropMode.FREE), setImageBitmap(..), rotateImage(ROTATE_90D /
 * ROTATE_270D) and getCroppedBitmap().
 *
 * The image is shown fitted to the view with a crop frame over it (the rest dimmed). Dragging a
 * corner of the frame resizes it freely; dragging inside moves it. getCroppedBitmap() returns the
 * part of the (rotated) image inside the frame, or null when there is no image.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FREE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_270D(270);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dim = new Paint();
    private final float touchRadius;
    private Bitmap source;
    /** The crop frame, in the source bitmap's pixels. */
    private final RectF crop = new RectF();
    private int dragging = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * density);
        frame.setColor(0xFFFFFFFF);
        dim.setColor(0x99000000);
    }

    /** FREE, the only mode: the frame keeps no aspect ratio. */
    public void setCropMode(CropMode mode) {
        resetFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true));
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        Rect area = new Rect();
        crop.round(area);
        if (!area.intersect(0, 0, source.getWidth(), source.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
    }

    private void resetFrame() {
        if (source != null) {
            crop.set(0, 0, source.getWidth(), source.getHeight());
            crop.inset(source.getWidth() * 0.1f, source.getHeight() * 0.1f);
        }
        invalidate();
    }

    /** The frame in view coordinates. */
    private RectF frameOnScreen() {
        RectF onScreen = new RectF(crop);
        getImageMatrix().mapRect(onScreen);
        onScreen.offset(getPaddingLeft(), getPaddingTop());
        return onScreen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF f = frameOnScreen();
        canvas.drawRect(0, 0, getWidth(), f.top, dim);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, f.top, f.left, f.bottom, dim);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, dim);
        canvas.drawRect(f, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF f = frameOnScreen();
                float[][] corners = {{f.left, f.top}, {f.right, f.top}, {f.left, f.bottom}, {f.right, f.bottom}};
                dragging = NONE;
                for (int i = 0; i < corners.length; i++) {
                    if (Math.hypot(event.getX() - corners[i][0], event.getY() - corners[i][1]) <= touchRadius) {
                        dragging = i;
                        break;
                    }
                }
                if (dragging == NONE && f.contains(event.getX(), event.getY())) {
                    dragging = MOVE;
                }
                lastX = event.getX();
                lastY = event.getY();
                if (dragging != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging != NONE;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging == NONE) {
                    return false;
                }
                // Screen movement in source pixels.
                float[] values = new float[9];
                getImageMatrix().getValues(values);
                float scale = values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                drag(dx, dy);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                return true;
            default:
                return dragging != NONE;
        }
    }

    private void drag(float dx, float dy) {
        float w = source.getWidth();
        float h = source.getHeight();
        float min = Math.min(w, h) * 0.05f;
        if (dragging == MOVE) {
            dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        boolean left = dragging == 0 || dragging == 2;
        boolean top = dragging == 0 || dragging == 1;
        if (left) {
            crop.left = Math.max(0, Math.min(crop.right - min, crop.left + dx));
        } else {
            crop.right = Math.min(w, Math.max(crop.left + min, crop.right + dx));
        }
        if (top) {
            crop.top = Math.max(0, Math.min(crop.bottom - min, crop.top + dy));
        } else {
            crop.bottom = Math.min(h, Math.max(crop.top + min, crop.bottom + dy));
        }
    }
}
