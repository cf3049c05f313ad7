-- Season 2020 (season 7, competition 1): ten teams, two groups of five, knockout from the quarter-finals.
INSERT INTO team (id, name) VALUES (1, 'Argentina'), (2, 'Bolivia'), (3, 'Chile'), (4, 'Paraguay'), (5, 'Uruguay'),
  (6, 'Brazil'), (7, 'Colombia'), (8, 'Ecuador'), (9, 'Peru'), (10, 'Venezuela');
INSERT INTO season (id, competition_id, name) VALUES (7, 1, '2020');
INSERT INTO grp (id, season_id, name) VALUES (1, 7, 'Group A'), (2, 7, 'Group B');
INSERT INTO match_type (id, code, name) VALUES (50, 1, 'Group stage'), (54, 52, 'Quarter-finals'),
  (55, 52, 'Semi-finals'), (56, 52, 'Third place'), (57, 52, 'Final');
INSERT INTO round (id, category) VALUES (1, 1), (2, 1), (3, 1), (4, 1), (5, 1),
  (21, 2), (22, 2), (23, 2), (24, 2), (31, 3), (32, 3), (41, 4), (51, 5);
INSERT INTO table_row (id, competition_id, group_id, team_id, position, played, won, drawn, lost,
  goals_for, goals_against, goal_difference, points, tiebreak) VALUES
  (1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (2, 1, 1, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (3, 1, 1, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (4, 1, 1, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (5, 1, 1, 5, 5, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (6, 1, 2, 6, 1, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (7, 1, 2, 7, 2, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (8, 1, 2, 8, 3, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (9, 1, 2, 9, 4, 0, 0, 0, 0, 0, 0, 0, 0, NULL),
  (10, 1, 2, 10, 5, 0, 0, 0, 0, 0, 0, 0, 0, NULL);
-- Group A: single round robin over matchdays 1 to 5.
INSERT INTO match (id, season_id, stage_id, round_id, group_id, home_team_id, away_team_id, date, status, venue, result, home_seed, away_seed, leg) VALUES
  (789, 7, 50, 1, 1, 1, 2, '2021-06-13', 0, 'Buenos Aires', NULL, NULL, NULL, 1),
  (790, 7, 50, 1, 1, 3, 4, '2021-06-13', 0, 'Cordoba', NULL, NULL, NULL, 1),
  (791, 7, 50, 2, 1, 5, 1, '2021-06-17', 0, 'Mendoza', NULL, NULL, NULL, 1),
  (792, 7, 50, 2, 1, 2, 3, '2021-06-17', 0, 'La Plata', NULL, NULL, NULL, 1),
  (793, 7, 50, 3, 1, 4, 5, '2021-06-20', 0, 'Santiago del Estero', NULL, NULL, NULL, 1),
  (794, 7, 50, 3, 1, 1, 3, '2021-06-20', 0, 'Buenos Aires', NULL, NULL, NULL, 1),
  (795, 7, 50, 4, 1, 2, 4, '2021-06-23', 0, 'Cordoba', NULL, NULL, NULL, 1),
  (796, 7, 50, 4, 1, 3, 5, '2021-06-23', 0, 'Mendoza', NULL, NULL, NULL, 1),
  (797, 7, 50, 5, 1, 1, 4, '2021-06-27', 0, 'La Plata', NULL, NULL, NULL, 1),
  (798, 7, 50, 5, 1, 2, 5, '2021-06-27', 0, 'Santiago del Estero', NULL, NULL, NULL, 1);
-- Group B: single round robin over matchdays 1 to 5.
INSERT INTO match (id, season_id, stage_id, round_id, group_id, home_team_id, away_team_id, date, status, venue, result, home_seed, away_seed, leg) VALUES
  (799, 7, 50, 1, 2, 6, 7, '2021-06-13', 0, 'Bogota', NULL, NULL, NULL, 1),
  (800, 7, 50, 1, 2, 8, 9, '2021-06-13', 0, 'Medellin', NULL, NULL, NULL, 1),
  (801, 7, 50, 2, 2, 10, 6, '2021-06-17', 0, 'Cali', NULL, NULL, NULL, 1),
  (802, 7, 50, 2, 2, 7, 8, '2021-06-17', 0, 'Barranquilla', NULL, NULL, NULL, 1),
  (803, 7, 50, 3, 2, 9, 10, '2021-06-20', 0, 'Bucaramanga', NULL, NULL, NULL, 1),
  (804, 7, 50, 3, 2, 6, 8, '2021-06-20', 0, 'Bogota', NULL, NULL, NULL, 1),
  (805, 7, 50, 4, 2, 7, 9, '2021-06-23', 0, 'Medellin', NULL, NULL, NULL, 1),
  (806, 7, 50, 4, 2, 8, 10, '2021-06-23', 0, 'Cali', NULL, NULL, NULL, 1),
  (807, 7, 50, 5, 2, 6, 9, '2021-06-27', 0, 'Barranquilla', NULL, NULL, NULL, 1),
  (808, 7, 50, 5, 2, 7, 10, '2021-06-27', 0, 'Bucaramanga', NULL, NULL, NULL, 1);
-- Knockout stage: teams are filled in once the groups are decided.
INSERT INTO match (id, season_id, stage_id, round_id, group_id, home_team_id, away_team_id, date, status, venue, result, home_seed, away_seed, leg) VALUES
  (809, 7, 54, 21, NULL, NULL, NULL, '2021-07-02', 0, 'Buenos Aires', NULL, '1B', '4A', 1),
  (810, 7, 54, 22, NULL, NULL, NULL, '2021-07-02', 0, 'Bogota', NULL, '2B', '3A', 1),
  (811, 7, 54, 23, NULL, NULL, NULL, '2021-07-03', 0, 'Cordoba', NULL, '2A', '3B', 1),
  (812, 7, 54, 24, NULL, NULL, NULL, '2021-07-03', 0, 'Medellin', NULL, '1A', '4B', 1),
  (813, 7, 55, 31, NULL, NULL, NULL, '2021-07-06', 0, 'Buenos Aires', NULL, NULL, NULL, 1),
  (814, 7, 55, 32, NULL, NULL, NULL, '2021-07-07', 0, 'Bogota', NULL, NULL, NULL, 1),
  (815, 7, 56, 41, NULL, NULL, NULL, '2021-07-09', 0, 'Barranquilla', NULL, NULL, NULL, 1),
  (816, 7, 57, 51, NULL, NULL, NULL, '2021-07-10', 0, 'Buenos Aires', NULL, NULL, NULL, 1);
