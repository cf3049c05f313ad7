/*
 * Fills a four-slot plan with the steps DrawFactory returns for stages 54, 55, 56 and 57. Stage 57
 * gets FinalStep through the factory's fallback branch.
 */
package app.draw;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.draw.StepPlan;
import com.mideto.tables.step.DrawStep;

public class DrawPlan extends StepPlan {
    public DrawPlan(int index, Bracket bracket) {
        super(index);
        DrawFactory adapter = new DrawFactory();

        steps = new DrawStep[4];
        steps[0] = adapter.createStep(bracket, 54);
        steps[1] = adapter.createStep(bracket, 55);
        steps[2] = adapter.createStep(bracket, 56);
        steps[3] = adapter.createStep(bracket, 57);
    }
}
