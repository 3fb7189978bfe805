/*
 * Animates a progress bar's value from a start value to an end value by setting the progress on
 * each animation frame.
 */
package driver.cab.com;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.SeekBar;

public class ProgressBarAnimation extends Animation{
    private android.widget.ProgressBar SeekBar;
    private float from;
    private float  to;

    public ProgressBarAnimation(SeekBar progressBar, float from, float to) {
        super();
        this.SeekBar = progressBar;
        this.from = from;
        this.to = to;

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear blend of the two ends. From 0 to 100 at interpolatedTime 0.25 gives 25, and the
        // cast truncates fractions, so 24.9 becomes 24.
        float value = from + (to - from) * interpolatedTime;
        SeekBar.setProgress((int) value);

    }

}
