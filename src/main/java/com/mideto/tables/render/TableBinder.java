package com.mideto.tables.render;

import com.mideto.tables.model.TableRow;
import com.mideto.tables.view.table.TableView;

import java.util.List;

/**
 * Puts ranked rows on a table view, numbering their positions.
 */
public final class TableBinder {
  private TableBinder() {
  }

  public static void bind(TableView view, List<TableRow> rows) {
    for (int i = 0; i < rows.size(); i++) {
      // The rows must already be ranked; positions are 1-based and written into the rows
      // themselves.
      rows.get(i).setPosition(i + 1);
    }
    view.setTableRows(rows);
  }
}
