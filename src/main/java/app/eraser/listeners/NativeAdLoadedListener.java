package app.eraser.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.MainActivity;

/** Troca o anuncio nativo exibido pelo que acabou de carregar. */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;
    public NativeAdLoadedListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The ad held before is destroyed before the field is overwritten, so the field always
        // holds only the newest ad.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, null);
        activity.populateNativeAdView(unifiedNativeAd, adView);
        // The placeholder is cleared first, so it shows only the newest ad view.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);

    }
}
