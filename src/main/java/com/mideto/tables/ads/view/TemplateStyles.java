/*
 * Immutable holder of three typefaces for a native ad template, filled through the nested Builder
 * and read through getters. Every background getter returns null and every colour and text-size
 * getter returns 0, whatever the builder was given.
 */
package com.mideto.tables.ads.view;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * The fonts of a native ad template. This app sets no colours, sizes or backgrounds on it, so
 * those stay as the layout gives them (null or 0 here).
 */
public class TemplateStyles {
  private final Typeface primaryTypeface;
  private final Typeface secondaryTypeface;
  private final Typeface ctaTypeface;

  /**
   * The builder's values are copied at build time, so setter calls made on the same builder
   * afterwards do not change styles already built.
   */
  private TemplateStyles(Builder builder) {
    primaryTypeface = builder.primaryTypeface;
    secondaryTypeface = builder.secondaryTypeface;
    ctaTypeface = builder.ctaTypeface;
  }

  public Typeface getPrimaryTypeface() {
    return primaryTypeface;
  }

  public Typeface getSecondaryTypeface() {
    return secondaryTypeface;
  }

  public Typeface getCtaTypeface() {
    return ctaTypeface;
  }

  public ColorDrawable getBackground() {
    return null;
  }

  public ColorDrawable getPrimaryBackground() {
    return null;
  }

  public ColorDrawable getSecondaryBackground() {
    return null;
  }

  public ColorDrawable getCtaBackground() {
    return null;
  }

  public int getPrimaryTextColor() {
    return 0;
  }

  public int getSecondaryTextColor() {
    return 0;
  }

  public int getCtaTextColor() {
    return 0;
  }

  public float getPrimaryTextSize() {
    return 0;
  }

  public float getSecondaryTextSize() {
    return 0;
  }

  public float getCtaTextSize() {
    return 0;
  }

  /**
   * Collects the fonts.
   */
  public static class Builder {
    /**
     * A typeface that is never set stays null, and the getter passes that null on.
     */
    private Typeface primaryTypeface;
    private Typeface secondaryTypeface;
    private Typeface ctaTypeface;

    /**
     * Each setter returns the builder itself so calls can be chained before build.
     */
    public Builder setPrimaryTypeface(Typeface typeface) {
      primaryTypeface = typeface;
      return this;
    }

    public Builder setSecondaryTypeface(Typeface typeface) {
      secondaryTypeface = typeface;
      return this;
    }

    public Builder setCtaTypeface(Typeface typeface) {
      ctaTypeface = typeface;
      return this;
    }

    /**
     * Each call makes a new instance from the builder's current values, so one builder can produce
     * several styles.
     */
    public TemplateStyles build() {
      return new TemplateStyles(this);
    }
  }
}
