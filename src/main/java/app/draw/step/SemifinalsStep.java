package app.draw.step;

import android.util.Log;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Match;
import com.mideto.tables.step.DrawStep;

/**
 * Fills the two stage 55 fixtures from the four stage 54 winners.
 */
public class SemifinalsStep implements DrawStep {
    @Override
    public void initialize(DrawProcessor processor) {

    }

    @Override
    public void onMatchUpdated(DrawProcessor processor, Match match) {
        Log.d("draw", "Update DrawSemifinals");

        Bracket bracket = processor.getBracket();

        Fixture[] quarters = bracket.getFixturesByStage(54);
        Fixture[] semifinals = bracket.getFixturesByStage(55);

        // Semifinal 0 takes the winners of quarters 2 and 3. Reordering these indices changes who
        // meets whom.
        Match semifinalOne = quarters[2].getMatch();
        Match semifinalTwo = quarters[3].getMatch();

        int sfWinnerOne = processor.getWinnerId(semifinalOne);
        int sfWinnerTwo = processor.getWinnerId(semifinalTwo);

        semifinals[0].getMatch().setHomeTeam(processor.getTeam(semifinalOne, sfWinnerOne));
        semifinals[0].getMatch().setAwayTeam(processor.getTeam(semifinalTwo, sfWinnerTwo));

        // Semifinal 1 pairs quarter 1 (home) with quarter 0 (away), reversing their index order.
        Match semifinalThree = quarters[1].getMatch();
        Match semifinalFour = quarters[0].getMatch();

        int sfWinnerThree = processor.getWinnerId(semifinalThree);
        int sfWinnerFour = processor.getWinnerId(semifinalFour);

        semifinals[1].getMatch().setHomeTeam(processor.getTeam(semifinalThree, sfWinnerThree));
        semifinals[1].getMatch().setAwayTeam(processor.getTeam(semifinalFour, sfWinnerFour));

        bracket.saveFixtures(semifinals);
    }

    @Override
    public int getStageId() {
        return 55;
    }

    @Override
    public void destroy() {

    }
}
