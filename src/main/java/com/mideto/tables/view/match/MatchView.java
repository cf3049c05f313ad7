/*
 * Draws one match as a custom view and turns taps into score edits. setMatch copies goals and
 * penalties into the MainMatchFigure's team figures; drawing and touch then use those figures, so
 * a tap changes a figure, not the Match, and is reported to the TableRanker. The view has a fixed
 * height: an info strip, a result row and room below for a penalties strip. Colours and text sizes
 * are read by key from the applied style's map, which must hold an Integer or Float under each key
 * used.
 */
package com.mideto.tables.view.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.mideto.tables.model.Match;
import com.mideto.tables.model.Team;
import com.mideto.tables.ranking.TableRanker;
import com.mideto.tables.style.StyleProvider;
import com.mideto.tables.view.TeamFigure;

import java.util.Map;

/**
 * Draws a match: an info strip, both teams with the score between them and, when a level knockout
 * score has to be decided, the penalties below. Touching a score box raises that score by one
 * (after 9 it is emptied again) and tells the handler.
 */
public class MatchView extends View {
  /**
   * The score band spans 38% to 62% of the width, 152 to 248 px on a 400 px view; taps outside it
   * change nothing.
   */
  private static final float SCORES_FROM = 0.38f;
  private static final float SCORES_TO = 0.62f;
  private final TableRanker handler;
  private final Map<String, Object> palette;
  private final Typeface typeface;
  private final MainMatchFigure mainMatchFigure = new MainMatchFigure();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float infoHeight;
  private final float resultHeight;
  private Match match;

  public MatchView(Context context, StyleProvider style, TableRanker handler) {
    super(context);
    this.handler = handler;
    palette = style.getPalette().getValues();
    typeface = style.getTypeface();
    float density = getResources().getDisplayMetrics().density;
    // Converts dp to pixels: at density 2 the strip is 48 px and the result row 88 px.
    infoHeight = 24 * density;
    resultHeight = 44 * density;
    mainMatchFigure.getHomeTeamFigure().getBackgroundPaint().setColor(color("color_background_team_main_match"));
    mainMatchFigure.getAwayTeamFigure().getBackgroundPaint().setColor(color("color_background_team_main_match"));
  }

  public Match getMatch() {
    return match;
  }

  /** Shows this match: its goals, its penalties; the result takes scores once both teams are known. */
  public void setMatch(Match match) {
    this.match = match;
    MatchFigure result = mainMatchFigure.getResultFigure();
    result.getHome().setScore(match.getHomeGoals());
    result.getAway().setScore(match.getAwayGoals());
    // Scores can be entered only once both teams are known; a match still shown by seeds stays
    // read-only.
    result.setActive(match.getHomeTeam() != null && match.getAwayTeam() != null);
    mainMatchFigure.getFigure().getHome().setScore(match.getHomePenalties());
    mainMatchFigure.getFigure().getAway().setScore(match.getAwayPenalties());
    invalidate();
  }

  public MainMatchFigure getMainMatchFigure() {
    return mainMatchFigure;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width takes the spec's size in any mode; the height always reserves 0.6 of a result row
    // for the penalties strip, even while it is hidden: at density 2, 48 + 140.8 truncates to 188
    // px.
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (infoHeight + resultHeight * 1.6f));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float width = getWidth();
    float left = width * SCORES_FROM;
    float right = width * SCORES_TO;
    float bottom = infoHeight + resultHeight;
    paint.setTypeface(typeface);
    paint.setColor(color("color_header2_background_match"));
    canvas.drawRect(0, 0, width, infoHeight, paint);
    if (mainMatchFigure.getInfo().isMarked()) {
      paint.setColor(color("color_circle_number_h2_mv"));
      canvas.drawCircle(infoHeight / 2, infoHeight / 2, infoHeight / 4, paint);
    }
    // Group matches show the group name, knockout matches their stage name, so a groupless match
    // needs a stage.
    String info = (match.getGroup() != null ? match.getGroup().getName() : match.getStage().getName())
        + "  " + (match.getDate() == null ? "" : match.getDate());
    text(canvas, info, infoHeight, infoHeight * 0.7f, "color_text_header2_mv", "textsize_header2_mv",
        Paint.Align.LEFT);
    canvas.drawRect(0, infoHeight, left, bottom, mainMatchFigure.getHomeTeamFigure().getBackgroundPaint());
    canvas.drawRect(right, infoHeight, width, bottom, mainMatchFigure.getAwayTeamFigure().getBackgroundPaint());
    MatchFigure result = mainMatchFigure.getResultFigure();
    paint.setColor(color(result.isHighlighted() ? "color_background_score_button"
        : "color_background_score_main_match"));
    canvas.drawRect(left, infoHeight, right, bottom, paint);
    paint.setColor(color("color_underline_team_mv"));
    canvas.drawRect(0, bottom - 2, width, bottom, paint);
    float baseline = infoHeight + resultHeight * 0.62f;
    text(canvas, name(match.getHomeTeam(), match.getHomeSeed()), left / 2, baseline, "color_text_team_name_mv",
        "tbTextsize_header1", Paint.Align.CENTER);
    text(canvas, name(match.getAwayTeam(), match.getAwaySeed()), (right + width) / 2, baseline,
        "color_text_team_name_mv", "tbTextsize_header1", Paint.Align.CENTER);
    scores(canvas, result, baseline);
    MatchFigure penalties = mainMatchFigure.getFigure();
    // The penalties strip appears only while the figure is flagged winner; this view never sets
    // that flag itself.
    if (penalties.isWinner()) {
      paint.setColor(color("color_footer2_background_match"));
      canvas.drawRect(left, bottom, right, bottom + resultHeight * 0.6f, paint);
      scores(canvas, penalties, bottom + resultHeight * 0.42f);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Consuming DOWN keeps the rest of the gesture coming here, so the UP is received; other
    // actions go unhandled.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      return true;
    }
    if (event.getAction() != MotionEvent.ACTION_UP) {
      return false;
    }
    performClick();
    float x = event.getX() / getWidth();
    float y = event.getY();
    // A tap below the result row goes to the penalties figure, which takes it only while flagged
    // winner.
    MatchFigure target = y < infoHeight + resultHeight ? mainMatchFigure.getResultFigure()
        : mainMatchFigure.getFigure();
    boolean open = target == mainMatchFigure.getResultFigure() ? target.isActive() : target.isWinner();
    if (!open || y < infoHeight || x < SCORES_FROM || x > SCORES_TO) {
      return true;
    }
    // Left of the centre edits home: x = 0.45 is home, 0.55 away.
    TeamFigure side = x < 0.5f ? target.getHome() : target.getAway();
    // Scores cycle through empty, 0 to 9, then empty again: -1 becomes 0 and 9 becomes -1.
    side.setScore(side.getScore() >= 9 ? -1 : side.getScore() + 1);
    handler.onMatchChanged(this);
    // Only knockout matches go on to the stage result; the cast relies on the parent being a
    // MatchContainer, as TablePageFactory places every MatchView.
    if (match.getGroup() == null) {
      handler.applyMatchResult(this, match.getStage(), (MatchContainer) getParent());
    }
    invalidate();
    return true;
  }

  private void scores(Canvas canvas, MatchFigure figure, float baseline) {
    float width = getWidth();
    // Scores sit at 44% and 56% of the width, one on each side of the centre inside the score
    // band.
    text(canvas, score(figure.getHome()), width * 0.44f, baseline, "color_text_score_button_mv",
        "tbTextsize_header1", Paint.Align.CENTER);
    text(canvas, score(figure.getAway()), width * 0.56f, baseline, "color_text_score_button_mv",
        "tbTextsize_header1", Paint.Align.CENTER);
  }

  private void text(Canvas canvas, String text, float x, float y, String colorKey, String sizeKey,
      Paint.Align align) {
    paint.setColor(color(colorKey));
    // A missing key fails here with a NullPointerException on unboxing, a value of the wrong type
    // with a ClassCastException.
    paint.setTextSize((Float) palette.get(sizeKey));
    paint.setTextAlign(align);
    canvas.drawText(text, x, y, paint);
  }

  private int color(String key) {
    return (Integer) palette.get(key);
  }

  private static String score(TeamFigure side) {
    return side.getScore() == -1 ? "" : String.valueOf(side.getScore());
  }

  private static String name(Team team, String seed) {
    // An unknown team shows its seed text, or nothing when there is no seed either.
    return team != null ? team.getName() : seed == null ? "" : seed;
  }
}
