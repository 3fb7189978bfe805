/*
 * A view that paints a filled yellow dot of radius 10 at each point given to setPoints. All three
 * constructors run init, so the paint exists before the first draw.
 */
package driver.cab.com.ui.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {
    /**
     * A null array means nothing is drawn.
     */
    PointF[] points;
    private Paint paint;

    public PointsOverlayView(Context context) {
        super(context);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The array is kept by reference, so later changes to its elements show on the next redraw;
     * invalidate asks for that redraw now.
     */
    public void setPoints(PointF[] points) {
        this.points = points;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (points == null)
            return;

        // Draw a dot at each point
        for (PointF point : points) {
            // The radius is in canvas pixels and is not scaled for screen density.
            canvas.drawCircle(point.x, point.y, 10, paint);
        }
    }
}
