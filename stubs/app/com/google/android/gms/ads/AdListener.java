package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads AdListener: every event is a no-op.
public abstract class AdListener {
    public void onAdClosed() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdLeftApplication() { }
    public void onAdOpened() { }
    public void onAdLoaded() { }
}
