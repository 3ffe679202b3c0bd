package f.f.b.b.d.m.u;

import android.util.Log;

// Stand-in for the Google Play services logging helper (shrunk name).
public class b_2 {
    public static void c(String msg, Throwable t) { Log.e("Ads", msg, t); }
    public static void d(String msg, Throwable t) { Log.w("Ads", msg, t); }
}
