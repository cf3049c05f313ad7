package app.draw;

import app.draw.step.QuarterStep;
import app.draw.step.SemifinalsStep;
import app.draw.step.ThirdPlaceStep;
import app.draw.step.FinalStep;
import app.draw.step.Round16Step;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.draw.StepFactory;
import com.mideto.tables.step.DrawStep;

/**
 * Chooses the draw step object for a stage id; the bracket argument is not read here.
 */
public class DrawFactory extends StepFactory {
    // Maps a stage id to its draw step; any other stage id gets the final step.
    public DrawStep createStep(Bracket bracket, int level) {
        // A level of -1 yields no step, so callers must handle null.
        if (level == -1)
            return null;

        if (level == 53)
            return new Round16Step();
        if (level == 54)
            return new QuarterStep();
        if (level == 56)
            return new ThirdPlaceStep();
        if (level == 55)
            return new SemifinalsStep();
        // Stage 57 and every unmatched id fall through to this step, so an unknown id never yields
        // null.
        return new FinalStep();
    }
}
