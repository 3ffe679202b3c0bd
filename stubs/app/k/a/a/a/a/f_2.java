package k.a.a.a.a;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

// Stand-in for the GPUImage filter behind the vignette slider (shrunk name, its library name not
// known): darkens towards the corners; strength 0 leaves the image, 1 makes the corners nearly black.
public class f_2 extends GPUImageFilter {
    public final float strength;

    public f_2(float strength) { this.strength = strength; }

    @Override
    protected float shade(float x, float y) {
        float d = (float) Math.hypot(x - 0.5f, y - 0.5f);
        float t = Math.max(0f, Math.min(1f, (d - 0.3f) / 0.45f));
        return 1f - strength * t * t * (3 - 2 * t);
    }
}
