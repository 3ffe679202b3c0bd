package app.editor.core.base.font;

import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces loaded from assets, by path. */
public class FontCache {
    public static final HashMap<String, Typeface> typefaces = new HashMap<>();
}
