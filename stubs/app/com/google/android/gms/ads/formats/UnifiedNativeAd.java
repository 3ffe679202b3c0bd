package com.google.android.gms.ads.formats;

// Stand-in for the Google Mobile Ads UnifiedNativeAd: this one has no content.
public abstract class UnifiedNativeAd {
    public void destroy() { }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    /**
     * Always null here; an ad loaded by the SDK carries its headline.
     */
    public String getHeadline() { return null; }
    public NativeAd.Image getIcon() { return null; }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
