/*
 * Draws a league table straight onto the canvas from a list of TableRow objects, with colours and
 * text sizes looked up by key in the style's palette map. The view's height is one fixed row
 * height per team plus one for the header, so setTableRows asks for a new layout. onDraw paints a
 * header band, then striped rows of ten text cells placed at fixed fractions of the width, then a
 * border around the whole view.
 */
package com.mideto.tables.view.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.mideto.tables.model.TableRow;
import com.mideto.tables.style.StyleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draws a group table: a header, then a row per team with position, team, played, won, drawn,
 * lost, goals for and against, difference and points.
 */
public class TableView extends View {
  private static final String[] HEADERS = {"#", "Team", "P", "W", "D", "L", "GF", "GA", "GD", "Pts"};
  // Left edge of each column, as a share of the width.
  private static final float[] COLUMNS = {0.02f, 0.08f, 0.46f, 0.52f, 0.58f, 0.64f, 0.71f, 0.78f, 0.85f, 0.92f};
  /**
   * Holds boxed values read by key: colours as Integer, the text sizes and the border stroke width
   * as Float.
   */
  private final Map<String, Object> palette;
  private final Typeface typeface;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float rowHeight;
  private List<TableRow> tableRows = new ArrayList<>();

  public TableView(Context context, StyleProvider style) {
    super(context);
    palette = style.getPalette().getValues();
    typeface = style.getTypeface();
    // 28 dp per row, converted to pixels once at construction.
    rowHeight = 28 * getResources().getDisplayMetrics().density;
  }

  public List<TableRow> getTableRows() {
    return tableRows;
  }

  public void setTableRows(List<TableRow> tableRows) {
    this.tableRows = tableRows;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width follows the parent's spec size in every mode; height is rows plus header, e.g. five
    // teams at 28 px give 6 × 28 = 168 px.
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight * (tableRows.size() + 1)));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float width = getWidth();
    paint.setTypeface(typeface);
    paint.setColor(color("color_background_header2_table"));
    canvas.drawRect(0, 0, width, rowHeight, paint);
    paint.setColor(color("color_text_theaders"));
    paint.setTextSize((Float) palette.get("textsize_theaders"));
    for (int c = 0; c < HEADERS.length; c++) {
      // The text baseline sits at 0.7 of the row height inside each band.
      canvas.drawText(HEADERS[c], COLUMNS[c] * width, rowHeight * 0.7f, paint);
    }
    for (int r = 0; r < tableRows.size(); r++) {
      TableRow row = tableRows.get(r);
      float top = rowHeight * (r + 1);
      // Even-indexed rows take the first background colour and odd ones the second, giving
      // stripes.
      paint.setColor(color(r % 2 == 0 ? "color1_background_row_tv" : "color2_background_row_tv"));
      canvas.drawRect(0, top, width, top + rowHeight, paint);
      String[] cells = {String.valueOf(row.getPosition()), row.getTeam().getName(),
          String.valueOf(row.getPlayed()), String.valueOf(row.getWins()), String.valueOf(row.getDraws()),
          String.valueOf(row.getLosses()), String.valueOf(row.getGoalsFor()),
          String.valueOf(row.getGoalsAgainst()), String.valueOf(row.getGoalDifference()),
          String.valueOf(row.getPoints())};
      paint.setColor(color("color_text_td"));
      for (int c = 0; c < cells.length; c++) {
        // Only the last cell, the points, uses its own text size.
        paint.setTextSize((Float) palette.get(c == cells.length - 1 ? "textsize_td_pts" : "textsize_td_default"));
        canvas.drawText(cells[c], COLUMNS[c] * width, top + rowHeight * 0.7f, paint);
      }
    }
    paint.setColor(color("color_border_tv"));
    // The same Paint fills the backgrounds on the next draw, so its style is set back to FILL
    // after the border is stroked.
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth((Float) palette.get("stroke_width_border_tv"));
    canvas.drawRect(0, 0, width, getHeight(), paint);
    paint.setStyle(Paint.Style.FILL);
  }

  private int color(String key) {
    return (Integer) palette.get(key);
  }
}
