package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for the Google Mobile Ads InterstitialAd: it never loads, so it is never shown.
public class InterstitialAd {
    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener listener) { }

    public void loadAd(AdRequest request) { }

    /**
     * Always false here; the SDK's returns true once an ad has loaded.
     */
    public boolean isLoaded() { return false; }

    public void show() { }
}
