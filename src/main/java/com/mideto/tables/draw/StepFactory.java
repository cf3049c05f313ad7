package com.mideto.tables.draw;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.step.DrawStep;

/**
 * Makes the draw step of a stage.
 */
public abstract class StepFactory {
  /**
   * Gives the draw step for this bracket at this level.
   */
  public abstract DrawStep createStep(Bracket bracket, int level);
}
