/*
 * Span that renders its text range in a given typeface with fake bold. Both draw and measure apply
 * the same settings, so the measured width matches what is drawn.
 */
package app.backgrounds;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class BoldTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public BoldTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
        tp.setTypeface(typeface);
    }

	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setFakeBoldText(true);
		paint.setTypeface(typeface);
	}
}
