// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Native ad types. */
public class NativeAd {
  /** An image asset. */
  public static class Image {
    private final Drawable drawable;

    public Image(Drawable d) { drawable = d; }
    public Drawable getDrawable() { return drawable; }
  }
}
