/*
 * Creates and migrates the app's SQLite database by running SQL scripts read from the app's
 * assets. On first creation it runs two fixed scripts. On upgrade it steps one version at a time
 * and runs the script named after each step. runSqlScript opens an asset and hands a reader to
 * executeStatements, which groups lines into statements and runs each with execSQL.
 */
package app.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseHelper extends SQLiteOpenHelper {

  private static String logTag="DatabaseHelper";
  /**
   * Kept from the constructor because runSqlScript reads its scripts through this context's
   * assets.
   */
  private Context appContext;


  public DatabaseHelper(Context context, String name, int version) {
    super(context, name, null, version);
    appContext = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    Log.e(logTag,"onCreate -  database");
    // Both scripts run on the same database in this order, so statements in the second see what
    // the first created.
    runSqlScript(db, appContext, "database.sql");
    runSqlScript(db, appContext, "season_2020.sql");


  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.e(logTag,"Updating table from " + oldVersion + " to " + newVersion);

    int upgradeVersion = oldVersion;

    // Each step runs from_N_to_N+1.sql. For example, oldVersion 2 and newVersion 4 run
    // from_2_to_3.sql, then from_3_to_4.sql. A missing asset raises IOException inside
    // runSqlScript, which only logs it, so the loop moves on to the next step.
    while (upgradeVersion < newVersion) {
      try {
        String sqlFileName = String.format("from_%d_to_%d.sql", upgradeVersion, upgradeVersion + 1);
        Log.d(logTag,"Looking for migration file: " + sqlFileName);
        runSqlScript(db, appContext, sqlFileName);
        upgradeVersion++;
      } catch (Exception exception) {
        Log.e(logTag,"Exception running upgrade script:", exception);
        // Rethrowing lets the failure leave onUpgrade, so opening the database fails instead of
        // recording newVersion.
        throw exception;
      }
    }
  }

  private void runSqlScript(SQLiteDatabase db, Context context, String sqlFileName) {

    if (TextUtils.isEmpty(sqlFileName)) {
      Log.d(logTag,"SQL script file name is empty");
      return;
    }

    Log.d(logTag,"Script found. Executing...");
    AssetManager assetManager = context.getAssets();
    BufferedReader reader = null;

    try {
      InputStream is = assetManager.open(sqlFileName);
      InputStreamReader isr = new InputStreamReader(is);
      reader = new BufferedReader(isr);
      executeStatements(db, reader);
    } catch (IOException e) {
      Log.e(logTag,"IOException:", e);
    } finally {
      if (reader != null) {
        try {
          // Closing the reader also closes the asset stream beneath it.
          reader.close();
        } catch (IOException e) {
          Log.e(logTag,"IOException:", e);
        }
      }
    }
  }

  // A statement is complete once a line ends with ';'
  private void executeStatements(SQLiteDatabase db, BufferedReader reader) throws IOException {

    String line;
    StringBuilder statement = new StringBuilder();

    while ((line = reader.readLine()) != null) {
      statement.append(line);
      // The newline keeps line breaks, so a -- comment ends at its own line and words from
      // adjacent lines do not run together.
      statement.append("\n");

      if (line.endsWith(";")) {
        Log.d(logTag, statement.toString());
        db.execSQL(statement.toString());
        statement = new StringBuilder();
      }
    }
  }
}
