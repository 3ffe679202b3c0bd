/*
 * Keeps the picture under edit, the suit bitmaps and the suit screen's flags in static fields, so
 * one activity writes a value and the next reads it without Intent extras. Nothing clears these
 * values except an explicit assignment. It also pairs an ordered list of look names with a factory
 * that turns a list position into a GPUImage filter, so the two must stay in the same order.
 */
package com.vector.formal.tsuit.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import app.suit.photo.editor.filters.FilterItem;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import k.a.a.a.a.f_2;

/**
 * State the screens hand to each other: the picture being edited, the chosen suit, the flags of
 * the suit screen and the promo endpoints.
 */
public class EditorState {
    /**
     * The ad list endpoint. AdActivityTest serves its canned JSON under exactly this string, and
     * the fields are not final, so they can be reassigned.
     */
    public static String adsUrl = "https://appmaker.example/promo/apps.json";
    public static String adEventUrl = "https://appmaker.example/promo/event";

    /** The picture being edited, from crop or the gallery through to save. */
    public static Bitmap editedBitmap;
    /** The suit handed to the eraser. */
    public static Bitmap eraseSuitBitmap;
    /** The suit picked in the suit list. */
    public static Bitmap selectedSuitBitmap;

    /**
     * The flags start false until assigned. currentPosition holds the grid index of the picture
     * clicked among saved creations, and the pager then opens on that page (index 1 opens page 1).
     */
    public static boolean suitSelected, suitHidden, imageHidden;
    public static int currentPosition;

    /**
     * Visibility values for setVisibility. The hidden value is GONE, so a hidden panel also gives
     * up its layout space.
     */
    public static final int panelShown = View.VISIBLE;
    public static final int panelHidden = View.GONE;

    /** The looks of the filter list, in the order createFilter builds them. */
    public static ArrayList<FilterItem> getFilterList() {
        ArrayList<FilterItem> list = new ArrayList<>();
        // The position in this array is the key that createFilter switches on. Index 0, "Normal",
        // falls to the plain default filter, and index 1, "Bright", is brightness +0.2. Adding or
        // reordering a name without changing the switch would show the wrong look.
        for (String name : new String[]{"Normal", "Bright", "Dark", "Contrast", "Vivid", "Mono", "Vignette", "Hue"}) {
            list.add(new FilterItem(name));
        }
        return list;
    }

    /** The filter of the look at pos in getFilterList. */
    public static GPUImageFilter createFilter(int pos, Activity activity) {
        // Any position outside 1..7, including 0 and negative values, gets a pass-through
        // GPUImageFilter. The activity argument is not read here.
        switch (pos) {
            case 1: return new GPUImageBrightnessFilter(0.2f);
            case 2: return new GPUImageBrightnessFilter(-0.2f);
            case 3: return new GPUImageContrastFilter(1.5f);
            case 4: return new GPUImageSaturationFilter(1.8f);
            case 5: return new GPUImageSaturationFilter(0f);
            case 6: return new f_2(0.8f);
            case 7: return new GPUImageHueFilter(180f);
            default: return new GPUImageFilter();
        }
    }
}
