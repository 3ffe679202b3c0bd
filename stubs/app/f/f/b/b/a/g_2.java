package f.f.b.b.a;

import android.content.Context;

// Stand-in for the Google Mobile Ads InterstitialAd (shrunk name): it never reports loaded,
// so it is never shown.
public class g_2 {
    public final Ad a = new Ad();
    public String unitId;
    public b_2 listener;

    public g_2(Context context) { }

    public void a(String unitId) { this.unitId = unitId; }

    public void a(b_2 listener) { this.listener = listener; }

    // The ad behind the interstitial: a(request) loads, b() is loaded?, c() shows.
    public static class Ad {
        public void a(d_2 request) { }
        public boolean b() { return false; }
        public void c() { }
    }
}
