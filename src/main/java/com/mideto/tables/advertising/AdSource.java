package com.mideto.tables.advertising;

/**
 * Where an app's ads come from: a placeholder text and the loaders' status reports.
 */
public interface AdSource {
  /**
   * Codes passed to onStatus: shown after a load, failed when loading failed.
   */
  int STATUS_SHOWN = 1;
  int STATUS_FAILED = 2;

  String getPlaceholder();

  void onStatus(int status);
}
