/*
 * Handles taps on the draw button: it tells the controller's match handler to update, collapses
 * the button menu, then redraws the current page.
 */
package app.ui.controller;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

class MakeDrawClickListener implements View.OnClickListener {
  final TableBuilder owner;

  MakeDrawClickListener(TableBuilder tableBuilder) {
    owner = tableBuilder;
  }

  @Override
  public void onClick(View v) {
    owner.matchHandler.onUpdate();
    ((FloatingActionsMenu)owner.drawButton).collapse();
    owner.refresh();
  }
}
