package k.a.a.a.a;

// Stand-in for GPUImageContrastFilter (shrunk name): (c - 0.5) * contrast + 0.5 per channel.
public class c_2 extends d_2 {
    public c_2(float contrast) {
        float k = contrast, o = 127.5f * (1 - contrast);
        matrix.set(new float[]{k, 0, 0, 0, o, 0, k, 0, 0, o, 0, 0, k, 0, o, 0, 0, 0, 1, 0});
    }
}
