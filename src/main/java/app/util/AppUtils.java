package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import app.backgrounds.BackgroundItem;

/** The background picked in the background panel, and screen helpers. */
public class AppUtils {
    public static BackgroundItem selectedItem;
    public static String selectedTitle;
    /** The downloaded background the suit screen shows on refresh(). */
    public static Bitmap downloadedBitmap;

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
