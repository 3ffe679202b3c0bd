package f.f.b.b.a.q;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

// Stand-in for the Google Mobile Ads UnifiedNativeAd (shrunk name), with its loaded listener.
public abstract class g_2 extends UnifiedNativeAd {
    public interface a_2 {
        void a(g_2 ad);
    }
}
