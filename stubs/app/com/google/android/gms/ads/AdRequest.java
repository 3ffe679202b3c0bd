package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads AdRequest.
public class AdRequest extends f.f.b.b.a.d_2 {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
