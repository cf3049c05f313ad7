/*
 * Forwards the away-goals checkbox state to the dialog's listener, then closes the dialog, so each
 * toggle applies at once.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

class AwayGoalsCheckListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsDialog dialog;

  AwayGoalsCheckListener(SettingsDialog settingsDialog) {
    dialog = settingsDialog;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    dialog.listener.onAwayGoalsRuleChanged(isChecked);
    dialog.dismiss();
  }
}
