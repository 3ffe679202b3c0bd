package jp.co.cyberagent.android.gpuimage;

// Stand-in for GPUImageSaturationFilter: 0 grey, 1 unchanged, 2 twice as vivid.
public class GPUImageSaturationFilter extends GPUImageFilter {
    public GPUImageSaturationFilter(float saturation) {
        matrix.setSaturation(saturation);
    }
}
