/*
 * Checks how DatabaseHelper creates and upgrades the database named "database". The first test
 * makes a version-1 file, drops the tiebreak column to get the older layout, and reopens it at
 * version 2. The second shows that a failing upgrade script leaves the stored version at 1.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database made from the assets, and a version-1 database upgraded script by script.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void versionOneDatabaseGetsTheTiebreakColumnAndKeepsItsSeason() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase versionOne = new DatabaseHelper(context, "database", 1).getWritableDatabase();
        // Removing the column gives the file the older layout that the version-2 script extends.
        versionOne.execSQL("ALTER TABLE table_row DROP COLUMN tiebreak");
        versionOne.close();

        SQLiteDatabase database = new DatabaseHelper(context, "database", 2).getWritableDatabase();

        assertEquals(2, database.getVersion());
        // One query reads the new column from the first table row and the count of stored matches,
        // which must still be 28 after the upgrade.
        try (Cursor c = database.rawQuery("SELECT tiebreak, (SELECT COUNT(*) FROM match) FROM table_row", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(0));
            assertEquals(28, c.getInt(1));
        }
    }

    @Test
    public void failedUpgradeScriptKeepsTheOldVersionToRunAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // Made from today's schema, so the version-2 script's column is already there and its
        // ALTER fails.
        new DatabaseHelper(context, "database", 1).getWritableDatabase().close();

        assertThrows(SQLiteException.class, () -> new DatabaseHelper(context, "database", 2).getWritableDatabase());

        // Opening again at version 1 runs no upgrade, so the version read is the one the failed
        // attempt left.
        assertEquals(1, new DatabaseHelper(context, "database", 1).getWritableDatabase().getVersion());
    }
}
