// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Loads native ads; delivers the served ad or fails with no fill. */
public class AdLoader {
  private static UnifiedNativeAd served;
  private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
  private AdListener adListener = new AdListener();

  /** For tests: the ad the next loads deliver; null serves nothing. */
  public static void serve(UnifiedNativeAd ad) { served = ad; }

  /**
   * Serves the preset ad or fails with no fill; the SDK fetches over the network.
   */
  public void loadAd(AdRequest request) {
    final UnifiedNativeAd ad = served;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (ad != null) {
        listener.onUnifiedNativeAdLoaded(ad);
      } else {
        adListener.onAdFailedToLoad(3);
      }
    });
  }

  /** Builds loaders. */
  public static class Builder {
    private final AdLoader loader = new AdLoader();

    public Builder(Context context, String adUnitId) {}

    public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener l) {
      loader.listener = l;
      return this;
    }

    public Builder withAdListener(AdListener l) {
      loader.adListener = l;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
    public AdLoader build() { return loader; }
  }
}
