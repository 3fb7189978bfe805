package driver.cab.com.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the app's font (assets/fonts/helviteca.otf), keeping the bold or italic style the
 * layout gives it. Sizes follow the layout and the screens' font-size setting.
 */
public class FontTextView extends AppCompatTextView {

    private static Typeface appTypeface;

    public FontTextView(Context context) {
        super(context);
        setTypeface(appTypeface(context), styleOf(getTypeface()));
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(appTypeface(context), styleOf(getTypeface()));
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(appTypeface(context), styleOf(getTypeface()));
    }

    static int styleOf(Typeface typeface) {
        return typeface != null ? typeface.getStyle() : Typeface.NORMAL;
    }

    /**
     * Loaded once; the system default stands in when the asset is missing.
     */
    static synchronized Typeface appTypeface(Context context) {
        if (appTypeface == null) {
            try {
                appTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/helviteca.otf");
            } catch (RuntimeException e) {
                appTypeface = Typeface.DEFAULT;
            }
        }
        return appTypeface;
    }
}
