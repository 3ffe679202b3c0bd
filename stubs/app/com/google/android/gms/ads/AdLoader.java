package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

// Stand-in for the Google Mobile Ads AdLoader: a load hands the loaded listener one native ad
// with no content, on the main thread.
public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;

    private AdLoader(Builder builder) { this.loadedListener = builder.loadedListener; }

    /**
     * Always posts one empty ad. The Mobile Ads SDK fetches a real ad, can fail, and reports
     * failures to the AdListener that this stub discards.
     */
    public void loadAd(AdRequest request) {
        if (loadedListener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() { }));
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;

        public Builder(Context context, String adUnitId) {
            if (context == null) throw new NullPointerException("context cannot be null");
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
