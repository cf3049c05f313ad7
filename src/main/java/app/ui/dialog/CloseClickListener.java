/*
 * Closes the settings dialog without notifying its listener.
 */
package app.ui.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final SettingsDialog dialog;

  CloseClickListener(SettingsDialog settingsDialog) {
    dialog = settingsDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
