package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

// Stand-in for Android-Image-Cropper's CropImageView: holds the image and a crop frame, the
// whole image, or the largest centred square while the aspect ratio is fixed.
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private boolean fixedAspectRatio;

    public CropImageView(Context context) { super(context); }

    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setFixedAspectRatio(boolean fixed) { fixedAspectRatio = fixed; }

    // Rotates the image by the given degrees (quarter turns).
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), turns = ((degrees / 90) % 4 + 4) % 4;
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        for (int t = 0; t < turns; t++) {
            int[] dst = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) dst[x * h + (h - 1 - y)] = src[y * w + x];
            src = dst;
            int s = w; w = h; h = s;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(src, 0, w, 0, 0, w, h);
        setImageBitmap(out);
    }

    /**
     * The crop frame here is fixed to the whole image or its centred square. In the library, the
     * user can move and resize the crop window before the crop is taken.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = fixedAspectRatio ? Math.min(w, h) : w, ch = fixedAspectRatio ? cw : h;
        int[] px = new int[cw * ch];
        bitmap.getPixels(px, 0, cw, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap out = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, cw, 0, 0, cw, ch);
        return out;
    }
}
