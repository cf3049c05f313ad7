// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads.formats;

/** A native ad with fixed assets. */
public class UnifiedNativeAd {
  private final String headline, body, callToAction;
  private final Double starRating;
  private final NativeAd.Image icon;
  public int impressions;
  public boolean bound, destroyed;

  /**
   * Fixed assets here; the SDK class is abstract and loader-made.
   */
  public UnifiedNativeAd(String headline, String body, String callToAction, Double starRating,
      NativeAd.Image icon) {
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.starRating = starRating;
    this.icon = icon;
  }

  public String getHeadline() { return headline; }
  public String getBody() { return body; }
  public String getCallToAction() { return callToAction; }
  public Double getStarRating() { return starRating; }
  public NativeAd.Image getIcon() { return icon; }

  /** Records an impression. */
  public void j() { impressions++; }
  /** Marks the ad as bound. */
  public void b() { bound = true; }
  /** Destroys the ad. */
  public void a() { destroyed = true; }

  /** Receives a loaded ad. */
  public interface OnUnifiedNativeAdLoadedListener {
    void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
  }
}
