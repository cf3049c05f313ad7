/*
 * Builds this fragment's screen by opening the SQLite database through DatabaseManager, handing
 * it, together with the host activity, parent container and fragment arguments, to a TableBuilder,
 * and returning the view that builder produces after the inherited setup runs.
 */
package app.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.db.DatabaseHelper;
import app.ui.controller.TableBuilder;

import com.mideto.tables.database.DatabaseManager;
import com.mideto.tables.fragment.BaseFragment;

public class TablesFragment extends BaseFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DatabaseManager.init(new DatabaseHelper(
                getActivity(),
                "database",
                2));
        // getInstance relies on the init call just above, which runs again on every view creation
        // with database name "database" and version 2.
        SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();

        tableBuilder = new TableBuilder(getActivity(), container, getArguments(), database);
        rootView = tableBuilder.getView();
        // rootView must be assigned before setupView runs; the host activity must be an
        // AppCompatActivity or the cast below throws.
        setupView();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        return rootView;
    }

}
