/*
 * Turns resources, content Uris and file paths into bitmaps small enough to edit, and masks a
 * photo with a cut-out. The decoders work in two passes. A bounds-only decode reads the size,
 * sampleSize picks a power-of-two subsample that keeps the image at or above the wanted size, and
 * a second decode followed by resizeToFit or resizeToMax brings it to the exact bound. All scaling
 * goes through resizeBitmap, which filters while it scales.
 */
package com.vector.formal.tsuit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decoding, scaling and combining the pictures the editor works on. */
public class BitmapUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** Decodes a resource sampled down towards the given size, then fits it inside it. */
    public static Bitmap decodeSampledResource(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the first decode only fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return resizeToFit(BitmapFactory.decodeResource(context.getResources(), resId, options), width, height);
    }

    /** Decodes a picked image, a content Uri or a plain file path, with its longer side at most maxSize. */
    public static Bitmap loadBitmap(Uri uri, Context context, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes it. Each try-with-resources
        // closes its own stream.
        try (InputStream in = open(uri, context)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Using maxSize for both sides keeps the sampled image at least maxSize on each side the
        // original had, so resizeToMax afterwards does the exact shrink.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = open(uri, context)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream gives null for data it cannot decode, and that case is turned into an
        // IOException for the caller.
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        return resizeToMax(bitmap, maxSize);
    }

    private static InputStream open(Uri uri, Context context) throws IOException {
        // A Uri with no scheme, such as one parsed from a bare absolute path, and a file Uri are
        // both read straight from their path. Every other scheme goes through the ContentResolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        // A null stream from the resolver is reported as an IOException instead of being returned.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        // Doubles the sample while one more halving still leaves both sides at or above the
        // request. Example: 4000x3000 with a request of 1000x1000 gives 2, because at 4 the height
        // would be 750. A request with a non-positive side leaves the sample at 1.
        while (reqWidth > 0 && reqHeight > 0 && width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales the bitmap to the largest size that fits inside width x height, keeping its aspect. */
    public static Bitmap resizeToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio is the one that makes both sides fit: a 200x100 bitmap into 100x100
        // has ratios 0.5 and 1.0, so it becomes 100x50. A bitmap smaller than the box is scaled
        // up. Math.max keeps a very thin side from rounding to 0, which createScaledBitmap
        // rejects.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return resizeBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)));
    }

    /** Scales the bitmap down so that its longer side is at most maxSize. */
    public static Bitmap resizeToMax(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A bitmap already within the bound is returned as is, so the caller may get back the very
        // object it passed in.
        return longer <= maxSize ? bitmap : resizeToFit(bitmap, maxSize, maxSize);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The original's pixels where the cutout is opaque, transparent elsewhere. */
    public static Bitmap combineBitmaps(Bitmap original, Bitmap cutout) {
        // The result takes the cutout's size, and the original is stretched to that size without
        // keeping its aspect.
        Bitmap result = Bitmap.createBitmap(cutout.getWidth(), cutout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(cutout, 0, 0, null);
        Paint paint = new Paint();
        // SRC_IN keeps the photo only where the cutout, which must already be drawn, has alpha,
        // and weights it by that alpha. The cutout's own colors are replaced.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(resizeBitmap(original, cutout.getWidth(), cutout.getHeight()), 0, 0, paint);
        return result;
    }
}
