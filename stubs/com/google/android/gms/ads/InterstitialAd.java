// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;

/** A full-screen ad that fills only when a test asks for it. */
public class InterstitialAd {
  private static boolean fill;
  private static int shown;
  private String adUnitId;
  private AdListener listener = new AdListener();
  private boolean loaded;

  public InterstitialAd(Context context) {}

  /** For tests: whether loads fill; also resets the shown counter. */
  public static void serve(boolean f) {
    fill = f;
    shown = 0;
  }

  /** How many interstitials have been shown. */
  public static int shown() { return shown; }

  public void setAdUnitId(String id) { adUnitId = id; }
  public String getAdUnitId() { return adUnitId; }
  public void setAdListener(AdListener l) { listener = l; }
  public boolean isLoaded() { return loaded; }

  public void loadAd(AdRequest request) {
    final boolean f = fill;
    new Handler(Looper.getMainLooper()).post(() -> {
      loaded = f;
      if (f) {
        listener.onAdLoaded();
      } else {
        listener.onAdFailedToLoad(3);
      }
    });
  }

  /**
   * Only counts; the SDK opens a full-screen ad and notifies the listener.
   */
  public void show() {
    if (loaded) {
      loaded = false;
      shown++;
    }
  }
}
