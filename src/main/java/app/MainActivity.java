package app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.fragment.TablesFragment;
import app.update.DatabaseUpdater;

import com.mideto.copa_america.R;
import com.mideto.tables.database.DatabaseManager;

/**
 * The app's start: shows the tables and looks for newer data in the background; when the update
 * is done (message 1) the tables are shown again from the database.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Shows what the database holds now; the update thread is only started in onPostCreate.
        showTables();
    }

    /** The tables' view (and so the database) exists from here on. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The update thread reports here; the main looper makes showTables run on the UI thread,
        // and a finishing activity gets no new fragment.
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1 && !isFinishing()) {
                showTables();
            }
            return true;
        });
        // The database is opened here on the UI thread, before the update thread starts.
        new Thread(new DatabaseUpdater(this, handler, DatabaseManager.getInstance().getDatabase())).start();
    }

    private void showTables() {
        // commitNow replaces the shown fragment at once, not later.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new TablesFragment()).commitNow();
    }
}
