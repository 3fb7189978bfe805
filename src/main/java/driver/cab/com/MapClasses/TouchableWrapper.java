package driver.cab.com.MapClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps a map view to notice the user moving the map: when a drag on it ends, the hosting
 * activity, which implements UpdateMapAfterUserInterection, is told.
 */
public class TouchableWrapper extends FrameLayout {

    private boolean moved;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (moved && getContext() instanceof UpdateMapAfterUserInterection) {
                    ((UpdateMapAfterUserInterection) getContext()).onUpdateMapAfterUserInterection();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface UpdateMapAfterUserInterection {
        void onUpdateMapAfterUserInterection();
    }
}
