package com.mideto.tables.view.match;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mideto.tables.model.Match;

import java.util.ArrayList;
import java.util.List;

/**
 * The column of match views of a page.
 */
public class MatchContainer extends LinearLayout {
  public MatchContainer(Context context) {
    super(context);
    setOrientation(VERTICAL);
  }

  /** The matches of the match views, in order. */
  public List<Match> getMatches() {
    // A new list is built each call, but the Match objects are the ones the views show. Children
    // that are not MatchView are skipped.
    List<Match> matches = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof MatchView) {
        matches.add(((MatchView) child).getMatch());
      }
    }
    return matches;
  }
}
