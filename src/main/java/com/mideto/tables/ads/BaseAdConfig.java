package com.mideto.tables.ads;

import com.mideto.tables.advertising.AdSource;

/**
 * An ad source with a banner size.
 */
public abstract class BaseAdConfig implements AdSource {
  /**
   * Stays 0 until setSize is called.
   */
  protected int size;

  public void setSize(int size) {
    this.size = size;
  }
}
