package com.mideto.tables.model;

/**
 * A match as the draw and the ranking see it (see {@link MatchEntry}).
 */
public abstract class Fixture extends MatchEntry {
}
