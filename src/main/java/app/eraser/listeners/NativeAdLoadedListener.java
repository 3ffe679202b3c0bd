package app.eraser.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.MainActivity;

/** Troca o anuncio nativo exibido pelo que acabou de carregar. */
public class NativeAdLoadedListener implements f.f.b.b.a.q.g_2.a_2 {
    public final MainActivity activity;
    public NativeAdLoadedListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void a(f.f.b.b.a.q.g_2 unifiedNativeAd) {
        // The ad held before is passed to a() before the field is overwritten, so the field always
        // holds only the newest ad.
        if (activity.nativeAd != null) {
            activity.nativeAd.a();
        }
        activity.nativeAd = unifiedNativeAd;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, null);
        activity.populateNativeAdView(unifiedNativeAd, adView);
        // The placeholder is cleared first, so it shows only the newest ad view.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);

    }
}
