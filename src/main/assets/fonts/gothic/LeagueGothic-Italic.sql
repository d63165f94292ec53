-- The app's prepopulated database (the asset AppDatabaseProvider opens, disguised as a font).
-- Rebuild: rm -f LeagueGothic-Italic.db && sqlite3 LeagueGothic-Italic.db < LeagueGothic-Italic.sql
-- Schema as AppDatabaseSchemaDelegate.createAllTables writes it (Room checks it on open).
PRAGMA user_version = 1;
CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `bibliography` TEXT NOT NULL, `id_cat` INTEGER, FOREIGN KEY(`id_cat`) REFERENCES `categories`(`id_cat`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_items_id_cat` ON `items` (`id_cat`);
CREATE TABLE IF NOT EXISTS `categories` (`id_cat` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS `favorite` (`id_fav` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, FOREIGN KEY(`id`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_id` ON `favorite` (`id`);
CREATE TABLE IF NOT EXISTS `users` (`id_user` INTEGER NOT NULL, `username` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`id_user`));
CREATE TABLE IF NOT EXISTS `user_progress` (`id_progress` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_user` INTEGER NOT NULL, `id_item` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `last_accessed` TEXT, `study_duration` INTEGER NOT NULL, `review_count` INTEGER NOT NULL, `notes` TEXT, `progress_state` TEXT, `study_start_time` INTEGER, `study_end_time` INTEGER, FOREIGN KEY(`id_user`) REFERENCES `users`(`id_user`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_item`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `index_user_progress_id_user` ON `user_progress` (`id_user`);
CREATE INDEX IF NOT EXISTS `index_user_progress_id_item` ON `user_progress` (`id_item`);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a246ae58b565a30e3713e19824851d1c');

-- The one user every progress row belongs to (the app's user id is 1).
INSERT INTO users (id_user, username, email) VALUES (1, 'reader', 'reader@example.com');

INSERT INTO categories (id_cat, name, icon) VALUES
 (1, 'Planning', 'cat1'),
 (2, 'Leadership', 'icon1'),
 (3, 'Finance', ''),
 (4, 'Marketing', 'cat4');

INSERT INTO items (id, icon, title, text, bibliography, id_cat) VALUES
 (1, 'icon1', 'Setting Goals', '<p>Good goals are <b>specific</b>, measurable and tied to a deadline.</p><p>Write them down and review them every month.</p>', 'Drucker, P. (1954). The Practice of Management.
Doran, G. T. (1981). There''s a S.M.A.R.T. way to write management''s goals and objectives.', 1),
 (2, 'icon2', 'Strategic Planning', '<p>A strategic plan states where the business is, where it wants to be and how it gets there.</p>', 'Porter, M. (1980). Competitive Strategy.', 1),
 (3, 'icon3', 'Budget Basics', '<p>A budget sets planned income against planned costs for a period.</p>', '', 1),
 (4, 'icon4', 'Leading Teams', '<p>Leaders set direction, build trust and remove obstacles for their teams.</p>', 'Kotter, J. (1996). Leading Change.', 2),
 (5, 'icon5', 'Delegation', '<p>Delegating hands a task and the authority for it to another person.</p>', '', 2),
 (6, 'icon6', 'Cash Flow', '<p>Cash flow is the money moving in and out of the business; profit is not cash.</p>', 'Brealey, R. and Myers, S. (2003). Principles of Corporate Finance.', 3),
 (7, 'icon7', 'Break-even Analysis', '<p>The break-even point is where total revenue equals total costs.</p>', '', 3),
 (8, 'icon8', 'Market Research', '<p>Market research gathers facts about customers, competitors and demand.</p>', 'Kotler, P. (1967). Marketing Management.', 4),
 (9, 'icon9', 'Pricing', '<p>Price follows cost, competition and the value customers see.</p>', '', 4);
