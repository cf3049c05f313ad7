/*
 * Tapping the second style row passes "style_2" to the listener's onStyleChanged, then closes the
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

class Style2ClickListener implements View.OnClickListener {
  final SettingsDialog dialog;

  Style2ClickListener(SettingsDialog settingsDialog) {
    dialog = settingsDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.listener.onStyleChanged("style_2");
    dialog.dismiss();
  }
}
