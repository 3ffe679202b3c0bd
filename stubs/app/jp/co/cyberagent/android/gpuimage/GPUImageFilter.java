package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

// Stand-in for GPUImageFilter, done on the CPU: each pixel goes through the colour matrix, then
// is scaled by shade(x, y). As is, it leaves the image unchanged.
public class GPUImageFilter {
    protected final ColorMatrix matrix;

    public GPUImageFilter() { this.matrix = new ColorMatrix(); }

    protected float shade(float x, float y) { return 1f; }

    /**
     * This stub filters pixel by pixel on the CPU, and shade() exists only here; GPUImageFilter
     * itself is a GLSL shader pair that GPUImage draws.
     */
    Bitmap apply(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        float[] m = matrix.getArray();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, c = px[i];
                float r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255, al = c >>> 24;
                float s = shade((x + 0.5f) / w, (y + 0.5f) / h);
                px[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * al + m[19]) << 24
                        | clamp(s * (m[0] * r + m[1] * g + m[2] * b + m[3] * al + m[4])) << 16
                        | clamp(s * (m[5] * r + m[6] * g + m[7] * b + m[8] * al + m[9])) << 8
                        | clamp(s * (m[10] * r + m[11] * g + m[12] * b + m[13] * al + m[14]));
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) { return v < 0 ? 0 : v > 255 ? 255 : Math.round(v); }
}
