package f.f.b.b.g.a;

import android.content.Context;

// Stand-in for the Google Mobile Ads initialiser (shrunk name): initialises nothing.
public class ug2 {
    public static final ug2 INSTANCE = new ug2();

    public static ug2 b() { return INSTANCE; }

    public void a(Context context, String appId, f.f.b.b.a.t.c_2 listener) { }
}
