package f.f.b.b.g.a;

import android.content.Context;

// Stand-in for the Google Mobile Ads client registry (shrunk name): me2.j.b.a(ctx, id, ja)
// gives an ad loader builder.
public class me2 {
    public static final me2 j = new me2();
    public final Factory b = new Factory();

    public static class Factory {
        public ue2 a(Context context, String adUnitId, ja adapter) { return new ue2(); }
    }
}
