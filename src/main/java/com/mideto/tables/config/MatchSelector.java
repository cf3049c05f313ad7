package com.mideto.tables.config;

import androidx.viewpager.widget.ViewPager;

import com.mideto.tables.controller.BaseController;

/**
 * Follows the pager: hands each newly selected page to the controller.
 */
public class MatchSelector implements ViewPager.OnPageChangeListener {
  private final BaseController controller;
  private int currentPage;

  public MatchSelector(BaseController controller) {
    this.controller = controller;
    // Registers itself with every page of the resolver when it is made.
    for (TableConfig page : controller.matchResolver.getPages()) {
      page.setSelector(this);
    }
  }

  public int getCurrentPage() {
    return currentPage;
  }

  /** The draw can be made while the controller is enabled. */
  public boolean isEnabled() {
    return controller.enabled;
  }

  @Override
  public void onPageSelected(int position) {
    // Stored before refresh, so getCurrentPage already gives the new position during it.
    currentPage = position;
    controller.refresh();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
