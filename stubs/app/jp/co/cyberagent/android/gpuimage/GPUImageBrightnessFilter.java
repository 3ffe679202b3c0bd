package jp.co.cyberagent.android.gpuimage;

// Stand-in for GPUImageBrightnessFilter: adds brightness (-1..1) to each channel.
public class GPUImageBrightnessFilter extends GPUImageFilter {
    public GPUImageBrightnessFilter(float brightness) {
        float o = brightness * 255f;
        matrix.set(new float[]{1, 0, 0, 0, o, 0, 1, 0, 0, o, 0, 0, 1, 0, o, 0, 0, 0, 1, 0});
    }
}
