/*
 * Tapping the third style row passes "style_3" to the listener's onStyleChanged, then closes the
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

class Style3ClickListener implements View.OnClickListener {
  final SettingsDialog dialog;

  Style3ClickListener(SettingsDialog settingsDialog) {
    dialog = settingsDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.listener.onStyleChanged("style_3");
    dialog.dismiss();
  }
}
