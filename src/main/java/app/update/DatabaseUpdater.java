/*
 * Pulls competition data from a remote DynamoDB version record and writes it into the local SQLite
 * database, reporting the outcome to a Handler. run() compares the version numbers in that record
 * with those kept in SharedPreferences. Only when the overall version is newer does it rewrite
 * whichever of the table, group-stage and final-stage sections also carry a newer version. The
 * overall version is saved last, so a failure before that point leaves it unchanged and the next
 * run compares again. The handler receives what 1 on success and what 2 when offline or on any
 * exception.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.mideto.copa_america.R;
import com.mideto.tables.database.dao.MatchDao;
import com.mideto.tables.database.dao.TableDao;
import com.mideto.tables.database.dao.sqlite.DaoFactory;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.model.Tiebreak;
import com.mideto.tables.update.UpdaterBase;
import com.mideto.tables.update.VersionInfo;

import java.util.List;

public class DatabaseUpdater extends UpdaterBase {

    public DatabaseUpdater(Context context, Handler handler, SQLiteDatabase database){
        super(context, handler, database);
    }

    @Override
    public void run() {
        competition.setId(competitionId);

        // Offline returns early with message 2 and nothing stored or changed.
        if (!isOnline()) {
            Message msg = handler.obtainMessage (2, 1);
            handler.sendMessage(msg);
            return;
        }

        try {


            // The reader and the editor open the same private preferences file, named by a string
            // resource; the four version keys below are also resource strings.
            String preferencesFile = context.getResources().getString(R.string.preferences_file);

            SharedPreferences prefs = context.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = context.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE).edit();

            final String key_database_version = context.getResources().getString(R.string.database_key_version);
            final String key_database_version_table = context.getResources().getString(R.string.database_key_table_version);
            final String key_database_version_group_stage = context.getResources().getString(R.string.database_key_group_stage_version);
            final String key_database_version_final_stage_mv = context.getResources().getString(R.string.database_key_final_stage_version);

            // A missing key reads as 1, so on a fresh install any remote version of 2 or more
            // counts as newer; for example, a remote table version of 3 against the default 1
            // triggers the table rewrite.
            int oldVersionDatabase = prefs.getInt(key_database_version, 1);
            int oldVersionTable = prefs.getInt(key_database_version_table, 1);
            int oldVersionGroupStage = prefs.getInt(key_database_version_group_stage, 1);
            int oldVersionFinalStageMV = prefs.getInt(key_database_version_final_stage_mv, 1);

            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    context,
                    "us-east-2:YOUR_IDENTITY_POOL_ID", // Identity pool ID
                    Regions.US_EAST_2  // Region
            );
            AmazonDynamoDBClient dbClient = new AmazonDynamoDBClient(credentialsProvider);
            // The client is set to the same region as the credentials provider.
            dbClient.setRegion(Region.getRegion(Regions.US_EAST_2));

            DynamoDBMapper.Builder mapperBuilder = DynamoDBMapper.builder();
            mapperBuilder.dynamoDBClient(dbClient);
            // Loads the single version record by hash key. A network error here, or a null result
            // dereferenced on the next lines, lands in the catch below and sends message 2.
            VersionInfo versionInfo = mapperBuilder.build().load(VersionInfo.class, hashkey);

            Log.d("updating", "updating database = " + (versionInfo.getVersion() > oldVersionDatabase));
            Log.d("updating", "updating tables = " + (versionInfo.getVersionTables() > oldVersionTable));
            Log.d("updating", "updating groups matches = " + (versionInfo.getVersionGroupStageMatches() > oldVersionGroupStage));
            Log.d("updating", "updating final matches = " + (versionInfo.getVersionFinalStageMatches() > oldVersionFinalStageMV));

            // The overall version gates everything: if it is not newer, the section versions are
            // not acted on even when one of them is higher, and message 1 is still sent.
            boolean newDataFound = versionInfo.getVersion() > oldVersionDatabase;

            if (newDataFound) {

                List<String> tableList = versionInfo.getTables();
                List<String> groupMatchesList = versionInfo.getGroupStageMatches();
                List<String> finalMatchesList = versionInfo.getFinalStageMatches();
                versionInfo.getPlayOffStageMatches();

                // One DAO factory over the shared database serves both match sections; the table
                // DAO is created only when the tables need rewriting.
                DaoFactory daoFactory = DaoFactory.create(database);
                MatchDao matchDao = daoFactory.matchDao();

                //update tables current table
                if (versionInfo.getVersionTables() > oldVersionTable) {

                    TableDao tableDao =  daoFactory.tableDao();

                    for (int i=0; i<tableList.size(); i++) {

                        // Each table entry is a comma-separated row of at least ten integers:
                        // position, played, won, drawn, lost, goals for, goals against, goal
                        // difference, points and group, plus an optional eleventh tiebreak field.
                        // Fewer fields, or a non-numeric value, throws and ends in message 2.
                        String values[] = tableList.get(i).split(",");

                        int position = Integer.parseInt(values[0]);
                        int played = Integer.parseInt(values[1]);
                        int won = Integer.parseInt(values[2]);
                        int drawn = Integer.parseInt(values[3]);
                        int lost = Integer.parseInt(values[4]);
                        int goalsFor = Integer.parseInt(values[5]);
                        int goalsAgainst = Integer.parseInt(values[6]);
                        int goalDifference = Integer.parseInt(values[7]);
                        int points = Integer.parseInt(values[8]);
                        int group = Integer.parseInt(values[9]);
                        Tiebreak tiebreakValue = null;

                        if (values.length > 10) {

                            // Example: "1,3,2,1,0,5,2,3,7,1,x" gives position 1 with 7 points in
                            // group 1 and a tiebreak of -1, while the same row without the last
                            // field stores a null tiebreak.
                            int tiebreakDirty = values[10].equals("x") ? -1 : Integer.parseInt(values[10]);

                            tiebreakValue = new Tiebreak();
                            tiebreakValue.setValue(tiebreakDirty);
                        }

                        TableRow row = new TableRow(null);
                        row.setCompetitionId(competitionId);
                        row.setPosition(position);
                        row.setPlayed(played);
                        row.setWins(won);
                        row.setDraws(drawn);
                        row.setLosses(lost);
                        row.setGoalsFor(goalsFor);
                        row.setGoalsAgainst(goalsAgainst);
                        row.setGoalDifference(goalDifference);
                        row.setPoints(points);
                        row.setGroup(group);
                        row.setTiebreak(tiebreakValue);

                        tableDao.insert(row);
                    }

                    // The table version is saved only once every row is stored; a failed row
                    // goes to the outer catch, so the rows are fetched again next time.
                    prefsEditor.putInt(key_database_version_table, versionInfo.getVersionTables());
                    prefsEditor.commit();
                }

                //update group stage matches
                if (versionInfo.getVersionGroupStageMatches() > oldVersionGroupStage) {
                    for (int i=0; i<groupMatchesList.size(); i++) {

                        String matchInfo = groupMatchesList.get(i);
                        // Splitting on "-" means a hyphen inside a field would break it into two
                        // parts before getMatchFromStringArray reads them. Each match is passed on
                        // together with the editor, group-stage key and new group-stage version.
                        String[] partInfo = matchInfo.split("-");
                        Match m = getMatchFromStringArray(partInfo);

                        updateGroupStageMatches(matchDao, m, prefsEditor, key_database_version_group_stage, versionInfo.getVersionGroupStageMatches());
                    }
                }

                //update final stage
                if (versionInfo.getVersionFinalStageMatches() > oldVersionFinalStageMV) {

                    // Final-stage entries use the same hyphen-split format and are handed to
                    // updateFinalStageMatches with the final-stage key and version.
                    for (int i=0; i<finalMatchesList.size(); i++) {

                        String matchInfo = finalMatchesList.get(i);
                        String[] partInfo = matchInfo.split("-");
                        Match m = getMatchFromStringArray(partInfo);

                        updateFinalStageMatches(matchDao, m, prefsEditor, key_database_version_final_stage_mv, versionInfo.getVersionFinalStageMatches());
                    }
                }


                //update database version in shared prefs
                prefsEditor.putInt(key_database_version, versionInfo.getVersion());
                // Committed only after all three sections, so an exception in any of them leaves
                // the stored overall version at its old value and the whole comparison repeats on
                // the next run.
                prefsEditor.commit();
            }

            // The same message is sent whether data was rewritten or nothing was newer, so the
            // handler cannot tell these two outcomes apart.
            Message msg = handler.obtainMessage (1, 1);
            handler.sendMessage(msg);

        } catch (Exception e) {

            Log.d("aws-error", "aws-free");
            e.printStackTrace();

            // Any exception, whether from the network call, parsing or a DAO write, is reported
            // with the same code as the offline case.
            Message msg = handler.obtainMessage (2, 1);
            handler.sendMessage(msg);
        }
    }

}
