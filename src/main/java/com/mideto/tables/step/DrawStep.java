package com.mideto.tables.step;

import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.Match;

/**
 * The draw of one knockout stage.
 */
public interface DrawStep {
  /** Makes the stage's draw from scratch. */
  void initialize(DrawProcessor processor);

  /** Follows a changed match (null for a plain refresh). */
  void onMatchUpdated(DrawProcessor processor, Match match);

  int getStageId();

  void destroy();
}
