// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds a native ad and the views showing its assets. */
public class UnifiedNativeAdView extends FrameLayout {
  private View headline, body, icon, callToAction;
  private UnifiedNativeAd ad;

  public UnifiedNativeAdView(Context context) { super(context); }
  public UnifiedNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setHeadlineView(View v) { headline = v; }
  public void setBodyView(View v) { body = v; }
  public void setIconView(View v) { icon = v; }
  public void setCallToActionView(View v) { callToAction = v; }
  /**
   * Only stores; the SDK also tracks clicks and impressions.
   */
  public void setNativeAd(UnifiedNativeAd a) { ad = a; }

  public View getHeadlineView() { return headline; }
  public View getCallToActionView() { return callToAction; }
  public UnifiedNativeAd getNativeAd() { return ad; }
}
