package com.mideto.tables.model;

/**
 * A stored match of the season (see {@link MatchEntry}).
 */
public class Match extends Fixture {
}
