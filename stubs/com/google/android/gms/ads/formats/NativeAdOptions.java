// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads.formats;

/** Native ad options; only the ad-choices placement. */
public class NativeAdOptions {
  public int adChoicesPlacement;

  /** Builds options. */
  public static class Builder {
    private final NativeAdOptions options = new NativeAdOptions();

    /** Sets the ad-choices placement. */
    public Builder a(int p) {
      options.adChoicesPlacement = p;
      return this;
    }

    public NativeAdOptions build() { return options; }
  }
}
