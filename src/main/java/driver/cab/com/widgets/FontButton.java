package driver.cab.com.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the app's font, like FontTextView.
 */
public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
        setTypeface(FontTextView.appTypeface(context), FontTextView.styleOf(getTypeface()));
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontTextView.appTypeface(context), FontTextView.styleOf(getTypeface()));
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontTextView.appTypeface(context), FontTextView.styleOf(getTypeface()));
    }
}
