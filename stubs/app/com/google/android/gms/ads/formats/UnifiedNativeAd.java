package com.google.android.gms.ads.formats;

// Stand-in for the Google Mobile Ads UnifiedNativeAd: a() destroys, b() body,
// c() call to action, d() headline; this one has no content.
public abstract class UnifiedNativeAd {
    public void a() { }
    public String b() { return null; }
    public String c() { return null; }
    public String d() { return null; }
}
