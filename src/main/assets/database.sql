-- Schema of the tournament database (version 2).
CREATE TABLE team (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE season (id INTEGER PRIMARY KEY, competition_id INTEGER NOT NULL, name TEXT NOT NULL);
CREATE TABLE match_type (id INTEGER PRIMARY KEY, code INTEGER NOT NULL, name TEXT NOT NULL);
CREATE TABLE round (id INTEGER PRIMARY KEY, category INTEGER NOT NULL);
CREATE TABLE grp (id INTEGER PRIMARY KEY, season_id INTEGER NOT NULL, name TEXT NOT NULL);
CREATE TABLE table_row (id INTEGER PRIMARY KEY, competition_id INTEGER NOT NULL, group_id INTEGER NOT NULL,
  team_id INTEGER, position INTEGER NOT NULL, played INTEGER DEFAULT 0, won INTEGER DEFAULT 0,
  drawn INTEGER DEFAULT 0, lost INTEGER DEFAULT 0, goals_for INTEGER DEFAULT 0, goals_against INTEGER DEFAULT 0,
  goal_difference INTEGER DEFAULT 0, points INTEGER DEFAULT 0, tiebreak INTEGER);
CREATE TABLE match (id INTEGER PRIMARY KEY, season_id INTEGER NOT NULL, stage_id INTEGER NOT NULL,
  round_id INTEGER NOT NULL, group_id INTEGER, home_team_id INTEGER, away_team_id INTEGER,
  home_goals INTEGER DEFAULT -1, away_goals INTEGER DEFAULT -1, home_penalties INTEGER DEFAULT -1,
  away_penalties INTEGER DEFAULT -1, date TEXT, status INTEGER DEFAULT 0, venue TEXT, result TEXT,
  home_seed TEXT, away_seed TEXT, leg INTEGER DEFAULT 1);
