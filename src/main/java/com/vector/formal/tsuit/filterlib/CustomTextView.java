/*
 * Text view that applies the RobotoLight font from assets in each constructor. The typeface is
 * loaded once into the shared FontCache.typefaces map, keyed by asset path, and later views reuse
 * it.
 */
package com.vector.formal.tsuit.filterlib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.editor.core.base.font.FontCache;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    public final void applyCustomFont(Context context) {
        // A failed load is not cached, so each new view retries it, and setTypeface(null) leaves
        // the default typeface.
        Typeface customFont = FontCache.typefaces.get("fonts/RobotoLight.ttf");
        if (customFont == null) {
            try {
                customFont = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLight.ttf");
                FontCache.typefaces.put("fonts/RobotoLight.ttf", customFont);
            } catch (Exception e) {
                customFont = null;
            }
        }
        setTypeface(customFont);
    }
}
