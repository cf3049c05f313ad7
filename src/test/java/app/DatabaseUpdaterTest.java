/*
 * Runs DatabaseUpdater against a version item written as key=value lines in a temporary folder,
 * whose path is given through the dynamodb.store system property. Each test writes the item, then
 * either lets the started app pick it up or calls run, which builds an updater on the shared
 * DatabaseManager database with a main-looper Handler recording each message's what code. Checks
 * read stored match columns, table rows and the four version numbers kept in tables_preferences.
 * In these tests a run that finds nothing newer sends 1 and every failure sends 2.
 */
package app;

import static app.AppScreen.stored;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import app.db.DatabaseHelper;
import app.update.DatabaseUpdater;

import com.mideto.tables.database.DatabaseManager;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.view.table.TableView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote update, with the data item kept by the stand-in of the AWS SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpdaterTest {
    @Rule
    public TemporaryFolder store = new TemporaryFolder();
    /**
     * The what codes of the updater's messages, in arrival order.
     */
    private final List<Integer> messages = new ArrayList<>();

    @After
    public void forgetStore() {
        // Clears the property so later tests do not read a folder the rule has already deleted.
        System.clearProperty("dynamodb.store");
    }

    @Test
    public void newerItemIsWrittenShownAndNotWrittenAgain() throws Exception {
        item("version=2", "versionTables=2", "versionGroupStageMatches=3", "versionFinalStageMatches=2",
                "tables=1,1,1,0,0,2,1,1,3,1,x", "groupStageMatches=789-1-2-2-1-x-x",
                "finalStageMatches=809-6-4-x-x-x-x");
        AppScreen screen = new AppScreen();
        SharedPreferences prefs = screen.activity.getSharedPreferences("tables_preferences", Context.MODE_PRIVATE);
        TableRow leader = null;
        // The started app updates off the main thread, so this polls up to 250 times, 20 ms apart
        // (about 5 s), until the Group A leader has points.
        for (int i = 0; i < 250 && (leader == null || leader.getPoints() == 0); i++) {
            Thread.sleep(20);
            AppScreen.idle();
            leader = ((TableView) screen.root().findViewWithTag("TableView0")).getTableRows().get(0);
        }

        assertEquals("Argentina", leader.getTeam().getName());
        assertEquals(3, leader.getPoints());
        // The final-stage entry gives match 809 the home team with id 6.
        assertEquals("6", stored("home_team_id", 809));
        assertEquals(List.of(2, 2, 3, 2), List.of(prefs.getInt("database_version", 1),
                prefs.getInt("database_table_version", 1), prefs.getInt("database_group_stage_version", 1),
                prefs.getInt("database_final_stage_version", 1)));
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();
        // Changing a stored result and running again shows the item is not written again once its
        // versions are stored.
        database.execSQL("UPDATE match SET home_goals = 5 WHERE id = 789");
        run(screen.activity);
        assertEquals(List.of(1), messages);
        assertEquals("5", stored("home_goals", 789));
    }

    @Test
    public void offlineUpdateChangesNothing() throws Exception {
        item("version=2", "versionGroupStageMatches=2", "groupStageMatches=789-1-2-2-1-x-x");
        // With no active network the update fails before touching the database, so the match keeps
        // −1, no result.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        run(withoutStart());

        assertEquals(List.of(2), messages);
        assertEquals("-1", stored("home_goals", 789));
    }

    @Test
    public void malformedTableRowFailsTheUpdate() throws Exception {
        // The table row has three fields where the other tests give ten or eleven, so parsing
        // fails.
        item("version=2", "versionTables=2", "tables=1,3,2");

        run(withoutStart());

        assertEquals(List.of(2), messages);
    }

    @Test
    public void failedWriteFailsTheUpdateAndStoresNoVersion() throws Exception {
        Context context = withoutStart();
        // Each section pairs a valid entry with a second whose first field differs (9 or 999); the
        // whole section must fail and save nothing.
        String[][] sections = {
            {"versionTables=2", "tables=1,1,1,0,0,2,1,1,3,1", "tables=9,1,1,0,0,2,1,1,3,1"},
            {"versionGroupStageMatches=2", "groupStageMatches=789-1-2-2-1-x-x", "groupStageMatches=999-1-2-2-1-x-x"},
            {"versionFinalStageMatches=2", "finalStageMatches=809-6-4-x-x-x-x", "finalStageMatches=999-6-4-x-x-x-x"}};
        for (String[] section : sections) {
            messages.clear();
            item("version=2", section[0], section[1], section[2]);

            run(context);

            assertEquals(List.of(2), messages);
            // An empty preferences map shows no version number was saved, not even for the valid
            // first entry.
            assertEquals("{}", context.getSharedPreferences("tables_preferences", Context.MODE_PRIVATE).getAll().toString());
        }
    }

    private void item(String... lines) throws Exception {
        File folder = new File(store.getRoot(), "VersionInfo");
        folder.mkdirs();
        // The file is named after the app package, under a VersionInfo folder.
        Files.write(new File(folder, "com.mideto.copa_america.txt").toPath(), List.of(lines));
        System.setProperty("dynamodb.store", store.getRoot().getPath());
    }

    /** The application with its database made, the app itself not started. */
    private static Context withoutStart() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets up the shared DatabaseManager at schema version 2 without starting MainActivity.
        DatabaseManager.init(new DatabaseHelper(context, "database", 2));
        return context;
    }

    private void run(Context context) {
        // Drains earlier main-looper work first so its messages are not counted; the second idle
        // delivers the updater's messages to the handler.
        AppScreen.idle();
        Handler handler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what));
        new DatabaseUpdater(context, handler, DatabaseManager.getInstance().getDatabase()).run();
        AppScreen.idle();
    }
}
