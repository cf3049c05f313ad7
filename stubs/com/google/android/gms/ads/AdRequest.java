// Stand-in for the Google Mobile Ads SDK, written for this project; not the SDK.
package com.google.android.gms.ads;

/** An ad request without options. */
public class AdRequest {
  /** Builds requests. */
  public static class Builder {
    public AdRequest build() { return new AdRequest(); }
  }
}
