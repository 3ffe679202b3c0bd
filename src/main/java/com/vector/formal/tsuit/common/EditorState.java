package com.vector.formal.tsuit.common;

import android.graphics.Bitmap;
import android.view.View;

/**
 * State the screens hand to each other: the picture being edited, the chosen suit, the flags of
 * the suit screen and the promo endpoints.
 */
public class EditorState {
    public static String adsUrl = "https://appmaker.example/promo/apps.json";
    public static String adEventUrl = "https://appmaker.example/promo/event";

    /** The picture being edited, from crop or the gallery through to save. */
    public static Bitmap editedBitmap;
    /** The suit handed to the eraser. */
    public static Bitmap eraseSuitBitmap;
    /** The suit picked in the suit list. */
    public static Bitmap selectedSuitBitmap;

    public static boolean suitSelected, suitHidden, imageHidden;
    public static int currentPosition;

    public static final int panelShown = View.VISIBLE;
    public static final int panelHidden = View.GONE;
}
