package k.a.a.a.a;

import android.graphics.Bitmap;

// Stand-in for GPUImage (shrunk name): e is the current image, a(bitmap) returns that bitmap
// with the current filter applied.
public class a_2 {
    public Bitmap e;
    public d_2 filter = new d_2();

    public Bitmap a(Bitmap bitmap) { return bitmap == null ? null : filter.a(bitmap); }
}
