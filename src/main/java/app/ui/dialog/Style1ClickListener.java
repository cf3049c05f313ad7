/*
 * Tapping the first style row passes "style_1" to the listener's onStyleChanged, then closes the
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

class Style1ClickListener implements View.OnClickListener {
  final SettingsDialog dialog;

  Style1ClickListener(SettingsDialog settingsDialog) {
    dialog = settingsDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.listener.onStyleChanged("style_1");
    dialog.dismiss();
  }
}
