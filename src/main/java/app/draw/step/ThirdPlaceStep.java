/*
 * Draw step for stage 56. On each match update it places the losers of the first two stage 55
 * fixtures into the first stage 56 fixture and saves it, and initialize does nothing.
 */
package app.draw.step;

import android.util.Log;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Match;
import com.mideto.tables.step.DrawStep;

public class ThirdPlaceStep implements DrawStep {
    @Override
    public void initialize(DrawProcessor processor) {

    }

    @Override
    public void onMatchUpdated(DrawProcessor processor, Match match) {
        Log.d("draw", "Update DrawThirdPlace");

        Bracket bracket = processor.getBracket();

        Fixture[] semifinals = bracket.getFixturesByStage(55);
        Fixture[] third = bracket.getFixturesByStage(56);

        Match semifinalOne = semifinals[0].getMatch();
        Match semifinalTwo = semifinals[1].getMatch();

        // Results of -1 or -2 from getWinnerId are passed to getTeam unchanged. Any other value is
        // taken as the winning team's id and swapped for the other side's id.
        int sfWinnerOne = processor.getWinnerId(semifinalOne);
        int sfWinnerTwo = processor.getWinnerId(semifinalTwo);

        // The side that did not win is the loser who plays for third place.
        if (sfWinnerOne != -1 && sfWinnerOne != -2) {
            boolean firstHomeWon = sfWinnerOne == semifinalOne.getHomeTeam().getId();
            // For example, with home id 7 and away id 9, a winner of 7 gives 9, and any other id,
            // such as 9, gives 7. The team id is cast to int.
            sfWinnerOne = (int) (firstHomeWon ? semifinalOne.getAwayTeam() : semifinalOne.getHomeTeam()).getId();
        }

        if (sfWinnerTwo != -1 && sfWinnerTwo != -2) {
            boolean secondHomeWon = sfWinnerTwo == semifinalTwo.getHomeTeam().getId();
            sfWinnerTwo = (int) (secondHomeWon ? semifinalTwo.getAwayTeam() : semifinalTwo.getHomeTeam()).getId();
        }

        // The loser of semifinal 0 goes home and the loser of semifinal 1 goes away.
        third[0].getMatch().setHomeTeam(processor.getTeam(semifinalOne, sfWinnerOne));
        third[0].getMatch().setAwayTeam(processor.getTeam(semifinalTwo, sfWinnerTwo));

        bracket.saveFixtures(third);
    }

    @Override
    public int getStageId() {
        return 56;
    }

    @Override
    public void destroy() {

    }
}
