/*
 * Counts the page changes reported through onPageChanged and, when the counters allow, requests a
 * Google Mobile Ads interstitial that is shown as soon as it loads. The outcome is passed to the
 * ad source as STATUS_SHOWN or STATUS_FAILED. The loading flag and the impression count are shared
 * between onPageChanged and the listener callbacks. The setters' values are read on every change,
 * so they set the thresholds for all later changes.
 */
package com.mideto.tables.advertising;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mideto.tables.app.AppState;
import com.mideto.tables.config.TableConfig;
import com.mideto.tables.style.StyleProvider;

/**
 * Shows a full-screen ad on page changes: none during the first startDelay changes, then one
 * request every showInterval-th change, at most maxImpressions shown.
 */
public abstract class BaseAdLoader {
  public final Context context;
  protected final AdSource adSource;
  protected final StyleProvider styleProvider;
  protected final AppState appState;
  protected final boolean testMode;
  public boolean loading;
  private String adUnitId;
  /**
   * Starts at 0, so no ad is requested until setMaxImpressions raises it.
   */
  private int maxImpressions;
  /**
   * Defaults to 1 so that every change after the start delay qualifies; a value of 0 makes the
   * modulo below divide by zero.
   */
  private int showInterval = 1;
  private int startDelay;
  private int pageChanges;
  private int impressions;

  public BaseAdLoader(Context context, AdSource adSource, StyleProvider styleProvider, AppState appState,
      boolean testMode) {
    this.context = context;
    this.adSource = adSource;
    this.styleProvider = styleProvider;
    this.appState = appState;
    this.testMode = testMode;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setMaxImpressions(int maxImpressions) {
    this.maxImpressions = maxImpressions;
  }

  public void setShowInterval(int showInterval) {
    this.showInterval = showInterval;
  }

  public void setStartDelay(int startDelay) {
    this.startDelay = startDelay;
  }

  public void onPageChanged(TableConfig page) {
    // Every change is counted, even one that is skipped. Example with startDelay 2 and
    // showInterval 3: changes 1 and 2 fall in the delay, changes 3 and 4 give 1 and 2 modulo 3,
    // and change 5 gives 3 % 3 = 0, so a request goes out; changes 8, 11 and so on follow. A
    // qualifying change that arrives while an ad is loading is lost.
    pageChanges++;
    if (loading || impressions >= maxImpressions || pageChanges <= startDelay
        || (pageChanges - startDelay) % showInterval != 0) {
      return;
    }
    // Set before the request so that changes arriving before a callback are skipped rather than
    // starting a second ad.
    loading = true;
    final InterstitialAd ad = new InterstitialAd(context);
    ad.setAdUnitId(adUnitId);
    ad.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        loading = false;
        // The impression is counted when the ad loads, before show is called.
        impressions++;
        ad.show();
        adSource.onStatus(AdSource.STATUS_SHOWN);
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        // A failed load does not count toward maxImpressions; the next request waits for the next
        // qualifying change.
        loading = false;
        adSource.onStatus(AdSource.STATUS_FAILED);
      }
    });
    ad.loadAd(new AdRequest.Builder().build());
  }
}
