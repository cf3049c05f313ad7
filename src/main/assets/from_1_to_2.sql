-- Version 2 adds the nullable tiebreak column to table_row.
ALTER TABLE table_row ADD COLUMN tiebreak INTEGER;
