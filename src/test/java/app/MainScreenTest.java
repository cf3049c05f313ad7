/*
 * Starts MainActivity through Robolectric, collects the tab titles, the Group A table rows and the
 * Group A matches from the view tree, prints them, and renders the whole window into a PNG with
 * native graphics. Views are found by id and by the tags TableView and MatchListView followed by
 * the page index. The printing and the image come before the asserts, so both are produced even
 * when a check fails.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideto.copa_america.R;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.view.match.MatchContainer;
import com.mideto.tables.view.table.PagerSlidingTabStrip;
import com.mideto.tables.view.table.TableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does, prints what the main screen shows and writes it to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    @Test
    public void startShowsTabsTableAndMatchesOfTheSeason() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The root of the activity window, reached from the fragment container.
        View screen = activity.findViewById(R.id.container_fragment).getRootView();

        PagerSlidingTabStrip strip = screen.findViewById(R.id.pager_tabs);
        // The strip's one child is the LinearLayout of tab TextViews built in setViewPager.
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        System.out.println("Tabs: " + titles);
        TableView table = screen.findViewWithTag("TableView0");
        for (TableRow row : table.getTableRows()) {
            System.out.println(row.getPosition() + ". " + row.getTeam().getName() + "  P" + row.getPlayed()
                    + " W" + row.getWins() + " D" + row.getDraws() + " L" + row.getLosses() + " "
                    + row.getGoalsFor() + ":" + row.getGoalsAgainst() + " Pts " + row.getPoints());
        }
        List<Match> matches = ((MatchContainer) screen.findViewWithTag("MatchListView0")).getMatches();
        for (Match match : matches) {
            System.out.println(match.getDate() + "  " + match.getHomeTeam().getName() + " "
                    + score(match.getHomeGoals()) + "-" + score(match.getAwayGoals()) + " "
                    + match.getAwayTeam().getName());
        }
        // Native graphics mode draws real pixels, so the bitmap takes the laid-out root's size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(List.of("Group A", "Group B", "Quarter-finals", "Semi-finals", "Third place", "Final"), titles);
        assertEquals(5, table.getTableRows().size());
        assertEquals(10, matches.size());
        assertEquals(5, ((TableView) screen.findViewWithTag("TableView1")).getTableRows().size());
        int matchViews = 0;
        for (int page = 0; page < titles.size(); page++) {
            matchViews += ((MatchContainer) screen.findViewWithTag("MatchListView" + page)).getChildCount();
        }
        // 28 match views over the six pages, 10 of them in Group A.
        assertEquals(28, matchViews);
    }

    private static String score(int goals) {
        // −1 marks a match without a result and shows as blank, e.g. −1 and 2 print as "-2".
        return goals == -1 ? "" : String.valueOf(goals);
    }
}
