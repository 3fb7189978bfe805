package driver.cab.com.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

/**
 * Custom layout for showing viewport for container
 */

public class Viewport extends ViewGroup {
    private final float margin = 32f;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    private final float strokeWidth = Utils.pxToDp(getContext(), 2);

    public Viewport(Context context) {
        super(context);
    }

    public Viewport(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Viewport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    protected void dispatchDraw(Canvas canvas) {
        // Everything is drawn into an offscreen layer, so the CLEAR below erases only this view's
        // own pixels and, once the layer is restored, the content below the view shows through.
        // Children are drawn first so the outline and the cleared circle end up on top of them.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        float width = getWidth();
        float height = getHeight();
        // Only the width sets the circle: full width minus the margin on each side. The height is
        // not considered.
        float radius = (width - (Utils.pxToDp(getContext(), (int) margin) * 2)) / 2f;
        RectF viewRect = new RectF(0, 0, width, height);
        Path mPath = new Path();
        Paint mStrokePaint = new Paint();
        Paint mFillPaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setAntiAlias(true);
        mFillPaint.setColor(ActivityCompat.getColor(getContext(), R.color.transparent));
        mPath.addCircle(getWidth() / 2, getHeight() / 2, radius, Path.Direction.CW);

        canvas.drawRect(viewRect, mFillPaint);
        canvas.drawPath(mPath, mStrokePaint);

        // Clear the area inside the circle outline so the content below shows through
        Path clipPath = new Path();
        clipPath.addCircle(getWidth() / 2, getHeight() / 2, radius - strokeWidth, Path.Direction.CW);
        // The CLEAR mode erases every pixel inside this circle, including children and the fill
        // drawn above. Its radius is one stroke width smaller so the inner half of the white
        // outline stays visible.
        canvas.drawPath(clipPath, paint);
        canvas.restoreToCount(saveCount);
    }

    /**
     * No press delay is needed, since this layout does not scroll.
     */
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
