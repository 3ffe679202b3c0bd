package k.a.a.a.a;

// Stand-in for GPUImageBrightnessFilter (shrunk name): adds brightness (-1..1) to each channel.
public class b_2 extends d_2 {
    public b_2(float brightness) {
        float o = brightness * 255f;
        matrix.set(new float[]{1, 0, 0, 0, o, 0, 1, 0, 0, o, 0, 0, 1, 0, o, 0, 0, 0, 1, 0});
    }
}
