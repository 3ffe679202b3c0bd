package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import k.a.a.a.a.a_2;
import k.a.a.a.a.d_2;

// Stand-in for the GPUImage view (needs EGL, which Robolectric has not): shows the image with
// the current filter, rendered on the CPU.
public class GPUImageView extends FrameLayout {
    private final a_2 gpuImage = new a_2();
    private final ImageView view;

    public GPUImageView(Context context) { this(context, null); }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new ImageView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.e = bitmap;
        view.setImageBitmap(gpuImage.a(bitmap));
    }

    public void setFilter(d_2 filter) {
        gpuImage.filter = filter;
        view.setImageBitmap(gpuImage.a(gpuImage.e));
    }

    public a_2 getGPUImage() { return gpuImage; }
}
