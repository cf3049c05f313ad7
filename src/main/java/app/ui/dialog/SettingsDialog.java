/*
 * A settings dialog built from the settings_dialog layout the first time it is shown. onCreate
 * finds the close view, the away-goals checkbox, the reset row and three style rows. It sets their
 * labels and attaches a small listener class to each. Each of those listeners reports to the
 * listener inherited from BaseSettingsDialog, and all of them dismiss the dialog. The inherited
 * awayGoalsRule must be set before show(), so the checkbox starts in the right state.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mideto.copa_america.R;
import com.mideto.tables.dialog.BaseSettingsDialog;

public class SettingsDialog extends BaseSettingsDialog {

    public SettingsDialog(Context context) {
      super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.settings_dialog);
      View settingLayout = findViewById(R.id.setting_dialog);
      // Without the root view, no listener is attached at all.
      if (settingLayout == null) {
        return;
      }
      settingLayout.findViewById(R.id.view_close).setOnClickListener(
          new CloseClickListener(this));
      View calcItems = settingLayout.findViewById(R.id.setting_dialog_calculator_items);
      View resetLayout = settingLayout.findViewById(R.id.setting_dialog_restart);
      // Both sections contain a tv_title, so each label is looked up inside its own section rather
      // than from the dialog root.
      TextView awayGoalsTitle = calcItems.findViewById(R.id.tv_title);
      View awayGoalsBackground = calcItems.findViewById(R.id.layout_label_item);
      View awayGoalsLayout = calcItems.findViewById(R.id.setting_dialog_away_goals_rule);
      TextView awayGoalsModeTitle = awayGoalsLayout.findViewById(R.id.tv_away_goal_count_double);
      CheckBox awayGoalsCheck = awayGoalsLayout.findViewById(R.id.checkBox_awayGoalsRule);
      TextView resetTitle = resetLayout.findViewById(R.id.tv_title);
      awayGoalsBackground.setBackground(null);
      awayGoalsTitle.setText(resources.getString(R.string.label_calculator));
      awayGoalsModeTitle.setText(resources.getString(R.string.text_away_goal_count_double));
      // The box is checked before its listener is attached. In the reverse order, setChecked could
      // fire the listener and dismiss the dialog as it opens.
      awayGoalsCheck.setChecked(awayGoalsRule);
      awayGoalsCheck.setOnCheckedChangeListener(new AwayGoalsCheckListener(this));
      resetTitle.setText(resources.getString(R.string.label_reset));
      resetLayout.setOnClickListener(new ResetClickListener(this));
      View styleLayout = settingLayout.findViewById(R.id.setting_dialog_style_items);
      TextView styleTitle = styleLayout.findViewById(R.id.tv_title);
      View style1LayoutView = styleLayout.findViewById(R.id.setting_dialog_style1);
      View style2LayoutView = styleLayout.findViewById(R.id.setting_dialog_style2);
      View style3LayoutView = styleLayout.findViewById(R.id.setting_dialog_style3);
      ((View) styleTitle.getParent()).setBackground(null);
      styleTitle.setText(resources.getString(R.string.label_style));
      style1LayoutView.setOnClickListener(new Style1ClickListener(this));
      style2LayoutView.setOnClickListener(new Style2ClickListener(this));
      style3LayoutView.setOnClickListener(new Style3ClickListener(this));
    }

}
