package driver.cab.com.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Titles drawn in one of the app's asset fonts.
 */
public class FontUtils {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public static SpannableString getStyledTitle(Context context, int titleResId, String fontPath) {
        return getStyledTitle(context, context.getString(titleResId), fontPath);
    }

    /**
     * The whole title in the font at fontPath. When the asset cannot be loaded the title keeps
     * the default typeface.
     */
    public static SpannableString getStyledTitle(Context context, String title, String fontPath) {
        SpannableString styled = new SpannableString(title == null ? "" : title);
        Typeface typeface = getTypeface(context, fontPath);
        if (typeface != null) {
            styled.setSpan(new TypefaceSpan(typeface), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /**
     * Loaded once per path and kept, or null when the asset is missing.
     */
    public static Typeface getTypeface(Context context, String fontPath) {
        synchronized (TYPEFACES) {
            if (!TYPEFACES.containsKey(fontPath)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                TYPEFACES.put(fontPath, typeface);
            }
            return TYPEFACES.get(fontPath);
        }
    }

    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
