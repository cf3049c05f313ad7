/*
 * Holds an array of draw steps looked up by stage id; clear destroys each step and drops the
 * array. The array starts empty, so getStage returns null until steps are filled in.
 */
package com.mideto.tables.draw;

import com.mideto.tables.cache.TableCache;
import com.mideto.tables.step.DrawStep;

/**
 * The draw steps of one season.
 */
public class StepPlan implements TableCache {
  protected final int index;
  protected DrawStep[] steps = new DrawStep[0];

  public StepPlan(int index) {
    this.index = index;
  }

  /** The step of this stage, or null. */
  @Override
  public DrawStep getStage(long stageId) {
    // A linear scan that skips null slots; the first step with the stage id wins.
    for (DrawStep step : steps) {
      if (step != null && step.getStageId() == stageId) {
        return step;
      }
    }
    return null;
  }

  @Override
  public void clear() {
    for (DrawStep step : steps) {
      if (step != null) {
        step.destroy();
      }
    }
    // Replaced by an empty array rather than null, so getStage and clear still work after clear.
    steps = new DrawStep[0];
  }
}
