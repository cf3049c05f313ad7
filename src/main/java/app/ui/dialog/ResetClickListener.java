/*
 * Runs the listener's reset when the reset row is tapped, then closes the settings dialog.
 */
package app.ui.dialog;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
  final SettingsDialog dialog;

  ResetClickListener(SettingsDialog settingsDialog) {
    dialog = settingsDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.listener.onReset();
    dialog.dismiss();
  }
}
