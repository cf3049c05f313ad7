/*
 * Adapts the controller's match resolver to a ViewPager: page count and titles come from the
 * resolver's pages, and each page's prebuilt view is added to the pager's container when the pager
 * asks for the item and removed when it drops it. The view itself is the item key. After clear the
 * count is 0, but the title and item methods still read the controller and so need it set.
 */
package com.mideto.tables.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.mideto.tables.controller.BaseController;

/**
 * Puts the controller's pages in the pager.
 */
public class TablePagerAdapter extends PagerAdapter {
  private BaseController controller;

  public TablePagerAdapter(BaseController controller) {
    this.controller = controller;
  }

  @Override
  public int getCount() {
    // A null controller, as after clear, reports no pages, so the pager shows none.
    return controller == null ? 0 : controller.matchResolver.getPageCount();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return controller.matchResolver.getPage(position).getTitle();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The same view is added again each time the pager re-creates this item, which works only
    // because destroyItem removed it from the container before.
    View view = controller.matchResolver.getPage(position).getView();
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the view itself, so identity is the whole check.
    return view == object;
  }

  /** Lets go of the controller. */
  public void clear() {
    controller = null;
  }
}
