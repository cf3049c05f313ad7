package com.mideto.tables.cache;

import com.mideto.tables.step.DrawStep;

/**
 * The draw steps a table handler keeps, by stage id.
 */
public interface TableCache {
  /**
   * Gives null where no step for the stage is kept, as StepPlan does.
   */
  DrawStep getStage(long stageId);

  /** Destroys the steps. */
  void clear();
}
