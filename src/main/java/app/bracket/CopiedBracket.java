/*
 * Builds a bracket whose standings and fixtures mirror another competition's current state. The
 * constructor first rebuilds every group's standings as new TableRow objects that carry the base
 * rows' values. It then makes one fixture per base match through a FixtureBuilder bound to the
 * base table and copies the match fields onto it. The standings and fixtures lists are inherited
 * from Bracket and are filled here after the superclass constructor has run.
 */
package app.bracket;

import android.content.Context;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.competition.Competition;
import com.mideto.tables.data.builder.BuilderException;
import com.mideto.tables.data.builder.FixtureBuilder;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Group;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.TableRow;

import java.util.ArrayList;
import java.util.List;

public class CopiedBracket extends Bracket {
    public CopiedBracket(Context context, Competition baseBracket) {
        super(context, baseBracket);
        final List<Group> groups = baseBracket.getTable().getGroups();

        // One StandingsGroup is made per base group, in the base order, so the copied groups line
        // up with the base groups by index.
        standings = new ArrayList<>(groups.size());
        for (Group group : groups) {
            final StandingsGroup groupCopy = new StandingsGroup();
            final List<TableRow> slotCopy = new ArrayList<>();
            final List<TableRow> slots = group.getStandings().getRows();
            groupCopy.setName(group.getName());

            for (int i = 0; i < slots.size(); i++) {
                TableRow slot = slots.get(i);

                // Each row is a new object, so setting a value on a copied row leaves the base row
                // alone. Any field not set below keeps whatever TableRow(null) gives it.
                final TableRow slotCpy = new TableRow(null);
                slotCpy.setPosition(slot.getPosition());
                // The Team is the same reference the base row holds, not a copy.
                slotCpy.setTeam(slot.getTeam());
                slotCpy.setPlayed(slot.getPlayed());
                // The row is linked to the base competition's Group, the one it was read from, and
                // not to groupCopy.
                slotCpy.setGroup(group);
                slotCpy.setWins(slot.getWins());
                slotCpy.setDraws(slot.getDraws());
                slotCpy.setLosses(slot.getLosses());
                slotCpy.setId(slot.getId());
                slotCpy.setGoalsFor(slot.getGoalsFor());
                slotCpy.setGoalsAgainst(slot.getGoalsAgainst());
                slotCpy.setGoalDifference(slot.getGoalDifference());
                slotCpy.setPoints(slot.getPoints());
                slotCpy.setForm(slot.getForm());

                slotCopy.add(slotCpy);
            }

            // Rows are attached in the base order, so row 0 of the copy is whatever row 0 of the
            // base was.
            groupCopy.setRows(slotCopy);
            standings.add(groupCopy);
        }

        final List<Match> mimicMatches = baseBracket.getMatches();
        // Sized for one fixture per base match, though the list can end up shorter when a build
        // fails.
        fixtures = new ArrayList<>(baseBracket.getMatches().size());

        // The builder is bound to the base table once, before the loop, and is then asked for a
        // fixture by each match id.
        final FixtureBuilder builderFactory = new FixtureBuilder();
        builderFactory.setTable(baseBracket.getTable());

        for (Match match : mimicMatches) {
            try {
                Fixture orig = builderFactory.build(match.getId());

                // The built fixture's match takes the base match's schedule, status, result,
                // score, penalties, seeds and leg.
                orig.getMatch().setDate(match.getDate());
                orig.getMatch().setStage(match.getStage());
                orig.getMatch().setStatus(match.getStatus());
                orig.getMatch().setVenue(match.getVenue());
                orig.getMatch().setResult(match.getResult());

                orig.getMatch().setRound(match.getRound());
                orig.getMatch().setHomeGoals(match.getHomeGoals());
                orig.getMatch().setAwayGoals(match.getAwayGoals());
                orig.getMatch().setHomePenalties(match.getHomePenalties());
                orig.getMatch().setAwayPenalties(match.getAwayPenalties());
                orig.getMatch().setAwaySeed(match.getAwaySeed());
                orig.getMatch().setLeg(match.getLeg());
                orig.getMatch().setHomeSeed(match.getHomeSeed());

                // Matches of these stages also carry over their already drawn teams.
                if ((match.getStage().getId() == 45) ||
                        (match.getStage().getId() == 46) ||
                        (match.getStage().getId() == 47) ||
                        (match.getStage().getId() == 48) ||
                        (match.getStage().getId() == 40) ||
                        (match.getStage().getId() == 53)) {
                    // Only for the listed stages are the teams copied; for any other stage the
                    // home and away teams stay as the builder produced them.
                    orig.getMatch().setHomeTeam(match.getHomeTeam());
                    orig.getMatch().setAwayTeam(match.getAwayTeam());
                }

                fixtures.add(orig);
            } catch (BuilderException eBuilder) {
                eBuilder.printStackTrace();
            }
        }
    }
}
