package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

// Stand-in for GPUImage: holds the image and the filter, and applies it on the CPU.
public class GPUImage {
    private Bitmap currentBitmap;
    private GPUImageFilter filter = new GPUImageFilter();

    public void setImage(Bitmap bitmap) { currentBitmap = bitmap; }

    public void setFilter(GPUImageFilter filter) { this.filter = filter; }

    /**
     * This runs on the CPU, whereas GPUImage renders through OpenGL ES.
     */
    public Bitmap getBitmapWithFilterApplied() { return currentBitmap == null ? null : filter.apply(currentBitmap); }
}
