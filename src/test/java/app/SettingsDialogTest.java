/*
 * Opens the settings dialog by clicking the first options menu item and checks each choice from
 * inside it. open clicks, drains the main looper and takes the latest dialog Robolectric recorded,
 * so each call returns the dialog it just opened. The checks cover the away-goals checkbox being
 * kept for the next opening, reset emptying results, drawn teams and tables, and three styles
 * recolouring the teams on the match views.
 */
package app;

import static app.AppScreen.enter;
import static app.AppScreen.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Menu;
import android.widget.CheckBox;

import com.mideto.copa_america.R;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.table.TableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings dialog opened from the action bar: every choice does what it says and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    @Test
    public void untickingTheAwayGoalsRuleIsKept() {
        AppScreen screen = new AppScreen();
        Dialog dialog = open(screen);
        CheckBox rule = dialog.findViewById(R.id.checkBox_awayGoalsRule);
        assertTrue(rule.isChecked());

        // One click both saves the choice and dismisses the dialog.
        rule.performClick();

        assertFalse(dialog.isShowing());
        // The reopened dialog reads the saved value, so an unchecked box shows the setting
        // outlived the dialog.
        assertFalse(((CheckBox) open(screen).findViewById(R.id.checkBox_awayGoalsRule)).isChecked());
    }

    @Test
    public void resetEmptiesResultsDrawsAndTables() {
        AppScreen screen = new AppScreen();
        // A result and a draw are made first so the reset has something to clear.
        enter(screen.match(0, 0), 2, 1);
        screen.root().findViewById(R.id.btnMakeDraw).performClick();
        Dialog dialog = open(screen);

        dialog.findViewById(R.id.setting_dialog_restart).performClick();

        assertFalse(dialog.isShowing());
        // −1 is the stored value of an empty result, and match 812's home team is NULL once drawn
        // teams are cleared.
        assertEquals("-1", stored("home_goals", 789));
        assertNull(stored("home_team_id", 812));
        for (TableRow row : ((TableView) screen.root().findViewWithTag("TableView0")).getTableRows()) {
            assertEquals(0, row.getPlayed() + row.getPoints() + row.getGoalsFor());
        }
        assertEquals(-1, screen.match(0, 0).getMainMatchFigure().getResultFigure().getHome().getScore());
    }

    @Test
    public void eachStyleRecoloursTheTeamsOfEveryMatchView() {
        AppScreen screen = new AppScreen();
        // Style 1 comes last, so each change must apply over the one before and the run ends back
        // at the first style.
        int[] styles = {R.id.setting_dialog_style2, R.id.setting_dialog_style3, R.id.setting_dialog_style1};
        int[] colours = {R.color.colorPrimaryDark, R.color.colorTeamStyle3, R.color.white};
        for (int i = 0; i < styles.length; i++) {
            Dialog dialog = open(screen);
            dialog.findViewById(styles[i]).performClick();

            assertFalse(dialog.isShowing());
            int colour = screen.activity.getColor(colours[i]);
            // A Group A match and the final on page 5 cover both ends of the pager.
            for (MatchView view : new MatchView[] {screen.match(0, 0), screen.match(5, 0)}) {
                assertEquals(colour, view.getMainMatchFigure().getHomeTeamFigure().getBackgroundPaint().getColor());
                assertEquals(colour, view.getMainMatchFigure().getAwayTeamFigure().getBackgroundPaint().getColor());
            }
        }
    }

    private static Dialog open(AppScreen screen) {
        assertTrue(shadowOf(screen.activity).clickMenuItem(Menu.FIRST));
        AppScreen.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
