package k.a.a.a.a;

// Stand-in for GPUImageSaturationFilter (shrunk name): 0 grey, 1 unchanged, 2 twice as vivid.
public class j_2 extends d_2 {
    public j_2(float saturation) {
        matrix.setSaturation(saturation);
    }
}
