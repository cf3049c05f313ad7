package com.mideto.tables.style;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the registered styles by name and the one applied.
 */
public abstract class StyleBase implements StyleProvider {
  protected final Context context;
  protected final Map<String, Style> styles = new HashMap<>();
  protected final BitmapFactory.Options options = new BitmapFactory.Options();
  protected Typeface font;
  /**
   * Null until applyStyle; MatchView reads it when built, so apply a style before making views.
   */
  private Style palette;

  public StyleBase(Context context) {
    this.context = context;
  }

  /** The style registered under this name, or null. */
  public Style getStyle(String name) {
    // Subclasses fill the map; an unknown name gives null.
    return styles.get(name);
  }

  public void applyStyle(Style style) {
    palette = style;
  }

  @Override
  public Style getPalette() {
    return palette;
  }

  @Override
  public Typeface getTypeface() {
    return font;
  }

  public abstract void destroy();
}
