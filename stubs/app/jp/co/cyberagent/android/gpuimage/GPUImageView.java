package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

// Stand-in for the GPUImage view (needs EGL, which Robolectric has not): shows the image with
// the current filter, rendered on the CPU.
public class GPUImageView extends FrameLayout {
    private final GPUImage gpuImage = new GPUImage();
    private final ImageView view;

    public GPUImageView(Context context) { this(context, null); }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This shows the CPU result in an ImageView, whereas GPUImageView draws through an OpenGL
        // surface.
        view = new ImageView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        view.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        view.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    public GPUImage getGPUImage() { return gpuImage; }
}
