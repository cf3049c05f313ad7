// Stand-in for the AWS SDK for Android, written for this project; not the SDK.
package com.amazonaws.regions;

/** AWS regions. */
public enum Regions {
  /**
   * Only one region; the SDK enum lists all.
   */
  US_EAST_2
}
