/*
 * Puts one settings item in the action bar, shown always, and hands any selected item and the
 * view's teardown to the controller. Subclasses call setupView to request the menu.
 */
package com.mideto.tables.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mideto.copa_america.R;
import com.mideto.tables.controller.BaseController;

/**
 * Shows a controller's screen, with a settings entry in the action bar.
 */
public abstract class BaseFragment extends Fragment {
  /**
   * Subclasses must assign this before a menu item is selected or the view is destroyed, since
   * both use it unchecked.
   */
  protected BaseController tableBuilder;
  protected View rootView;

  protected void setupView() {
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    tableBuilder.showSettings();
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    tableBuilder.destroy();
  }
}
