// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads;

/** Receives ad load results. */
public class AdListener {
  public void onAdLoaded() {}

  public void onAdFailedToLoad(int errorCode) {}
}
