package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

// Stand-in for the Google Mobile Ads UnifiedNativeAdView: a frame remembering its asset views.
public class UnifiedNativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon;
    private MediaView media;
    private UnifiedNativeAd ad;

    public UnifiedNativeAdView(Context context) { super(context); }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHeadlineView(View v) { headline = v; }
    public View getHeadlineView() { return headline; }
    public void setBodyView(View v) { body = v; }
    public View getBodyView() { return body; }
    public void setCallToActionView(View v) { callToAction = v; }
    public View getCallToActionView() { return callToAction; }
    public void setIconView(View v) { icon = v; }
    public View getIconView() { return icon; }
    public void setMediaView(MediaView v) { media = v; }
    /**
     * Only stores the ad, whereas the SDK's view also registers it to track impressions and clicks
     * on the asset views.
     */
    public void setNativeAd(UnifiedNativeAd ad) { this.ad = ad; }
}
