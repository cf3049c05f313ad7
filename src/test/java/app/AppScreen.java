package app;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mideto.copa_america.R;
import com.mideto.tables.database.DatabaseManager;
import com.mideto.tables.view.match.MatchContainer;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.table.PagerSlidingTabStrip;

import org.robolectric.Robolectric;

/**
 * The app started as Android starts it, driven as a user would: tabs, taps on score boxes, the
 * floating draw button.
 */
final class AppScreen {
    /**
     * setup() runs create, start and resume, as a launch does.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    View root() {
        // The root also holds views outside the fragment container, such as the tab strip and the
        // draw button.
        return activity.findViewById(R.id.container_fragment).getRootView();
    }

    /** Touches the tab of this page. */
    void showPage(int page) {
        PagerSlidingTabStrip strip = root().findViewById(R.id.pager_tabs);
        ((LinearLayout) strip.getChildAt(0)).getChildAt(page).performClick();
        idle();
    }

    MatchView match(int page, int index) {
        // Gives null past the last match, which ends the pairs loop.
        return (MatchView) ((MatchContainer) root().findViewWithTag("MatchListView" + page)).getChildAt(index);
    }

    /** Enters a score into an empty result, one touch per goal as the view takes it. */
    static void enter(MatchView view, int home, int away) {
        // One touch more than the goals, since the result starts empty: 2 goals take 3 touches.
        // The points are fractions of the view: 0.44/0.56 for the two score boxes, 0.49 for the
        // result row and 0.86 for the penalty row.
        touch(view, 0.44f, 0.49f, home + 1);
        touch(view, 0.56f, 0.49f, away + 1);
    }

    /** Enters the penalties of a level knockout match. */
    static void penalties(MatchView view, int home, int away) {
        touch(view, 0.44f, 0.86f, home + 1);
        touch(view, 0.56f, 0.86f, away + 1);
    }

    static void touch(View view, float x, float y, int times) {
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same moment make one tap.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() * x,
                        view.getHeight() * y, 0));
            }
        }
    }

    /** One stored column of a match, as text. */
    static String stored(String column, long matchId) {
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        // Column names cannot be bound, so only fixed names may be passed. The id is bound.
        try (Cursor c = database.rawQuery("SELECT " + column + " FROM match WHERE id = ?",
                new String[] {String.valueOf(matchId)})) {
            // Expects the row to exist. A NULL column comes back as null.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
