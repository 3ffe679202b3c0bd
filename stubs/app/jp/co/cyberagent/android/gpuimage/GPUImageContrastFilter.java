package jp.co.cyberagent.android.gpuimage;

// Stand-in for GPUImageContrastFilter: (c - 0.5) * contrast + 0.5 per channel.
public class GPUImageContrastFilter extends GPUImageFilter {
    public GPUImageContrastFilter(float contrast) {
        float k = contrast, o = 127.5f * (1 - contrast);
        matrix.set(new float[]{k, 0, 0, 0, o, 0, k, 0, 0, o, 0, 0, k, 0, o, 0, 0, 0, 1, 0});
    }
}
