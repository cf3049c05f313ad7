/*
 * Builds a horizontally scrolling row of tab labels from a ViewPager's adapter and keeps it in
 * step with the pager. setViewPager creates one centred TextView per page from the typeface, text
 * size, colour and expand flag set so far, so those four setters only reach the tabs if called
 * before it. A tab click moves the pager, a page change smooth-scrolls the strip toward that tab's
 * left edge and redraws, and onDraw paints the indicator under the pager's current item.
 */
package com.mideto.tables.view.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page title of the pager, with an indicator under the selected one.
 * Touching a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
  private final LinearLayout tabs;
  private final Paint indicatorPaint = new Paint();
  private Typeface typeface;
  private float textSize;
  private int textColor;
  private boolean shouldExpand;
  private ViewPager pager;

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Fill viewport stretches the inner row to at least the strip's width, which lets expanded
    // tabs share the whole width.
    setFillViewport(true);
    // A ViewGroup skips onDraw by default; clearing this flag is what lets the indicator be
    // painted.
    setWillNotDraw(false);
    tabs = new LinearLayout(context);
    addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setTabTypeface(Typeface typeface) {
    this.typeface = typeface;
  }

  /** The tab text size in pixels. */
  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  public void setShouldExpand(boolean shouldExpand) {
    this.shouldExpand = shouldExpand;
  }

  public void setIndicatorColor(int color) {
    indicatorPaint.setColor(color);
    invalidate();
  }

  public void setViewPager(ViewPager pager) {
    this.pager = pager;
    tabs.removeAllViews();
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      TextView tab = new TextView(getContext());
      tab.setText(pager.getAdapter().getPageTitle(i));
      tab.setTypeface(typeface);
      tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      tab.setTextColor(textColor);
      tab.setGravity(Gravity.CENTER);
      // 12 dp of side padding, turned into pixels with the screen density, e.g. 24 px at density
      // 2.
      int padding = (int) (12 * getResources().getDisplayMetrics().density);
      tab.setPadding(padding, 0, padding, 0);
      final int page = i;
      tab.setOnClickListener(v -> pager.setCurrentItem(page));
      // With expand on, each tab gets zero width and weight 1, so all tabs split the width
      // equally; otherwise each is as wide as its text plus padding.
      tabs.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
          : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
        invalidate();
      }
    });
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (pager == null || tabs.getChildCount() == 0) {
      return;
    }
    View tab = tabs.getChildAt(pager.getCurrentItem());
    // The bar is 3 dp tall, drawn along the bottom edge from the selected tab's left to its right.
    float height = 3 * getResources().getDisplayMetrics().density;
    canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
  }
}
