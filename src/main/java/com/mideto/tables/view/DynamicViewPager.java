/*
 * A ViewPager with just the constructor layout inflation calls, so XML can declare it.
 */
package com.mideto.tables.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the season's pages.
 */
public class DynamicViewPager extends ViewPager {
  public DynamicViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
