package com.mideto.tables.style;

import android.graphics.Typeface;

/**
 * Gives views their font and the applied style.
 */
public interface StyleProvider {
  Typeface getTypeface();

  /**
   * In StyleBase, null until a style is applied.
   */
  Style getPalette();
}
