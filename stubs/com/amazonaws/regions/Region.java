// Stand-in for the AWS SDK for Android, written for this project; not the SDK.
package com.amazonaws.regions;

/** A region. */
public class Region {
  final Regions regions;

  private Region(Regions r) { regions = r; }

  public static Region getRegion(Regions r) { return new Region(r); }
}
