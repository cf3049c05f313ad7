package com.mideto.tables.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

/**
 * The settings of the calculator; each choice goes to the listener.
 */
public abstract class BaseSettingsDialog extends Dialog {
  public SettingsListener listener;
  /**
   * False until setAwayGoalsRule is called.
   */
  protected boolean awayGoalsRule;
  protected final Resources resources;

  public BaseSettingsDialog(Context context) {
    super(context);
    resources = context.getResources();
  }

  public void setAwayGoalsRule(boolean awayGoalsRule) {
    this.awayGoalsRule = awayGoalsRule;
  }

  public void setListener(SettingsListener listener) {
    // Set once here; later choices go to this listener only.
    this.listener = listener;
  }

  /**
   * Hears the choices made in the settings dialog.
   */
  public interface SettingsListener {
    void onAwayGoalsRuleChanged(boolean awayGoalsRule);

    void onReset();

    void onStyleChanged(String styleName);
  }
}
