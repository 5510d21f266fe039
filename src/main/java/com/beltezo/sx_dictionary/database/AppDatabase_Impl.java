/*
 * Implements the Room database for the study and user features: it creates, checks and clears a
 * sixteen-table SQLite schema and hands out one lazily built DAO per accessor. Room calls
 * createOpenHelper first. The RoomOpenHelper delegate built there runs createAllTables for a new
 * file, onValidateSchema after migrations, and onOpen on every open, where foreign keys are
 * switched on and change tracking is bound to the connection. createInvalidationTracker names the
 * same sixteen tables, so observers learn of writes to any of them. The DAO accessors all use this
 * object as their lock and pass it to each DAO they build.
 */
package com.beltezo.sx_dictionary.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.beltezo.sx_dictionary.features.study.data.database.dao.ActivityTypeDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ActivityTypeDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.PlanWordMappingDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.PlanWordMappingDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StatisticsDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StatisticsDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao_Impl;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao;
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao_Impl;
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao;
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao_Impl;
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao;
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase whose own state is the seventeen DAO slots below, each filled at most once.
 * All schema work (create, drop, validate, open) is handed to the RoomOpenHelper built in
 * createOpenHelper, and clearAllTables empties the tables without touching their structure.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO slot starts null and is written once, inside synchronized(this), by its accessor.
  // volatile makes that write visible to threads that read the field outside the lock, which is
  // what lets the accessors skip locking after the first call without ever seeing a half-built
  // DAO.
  private volatile EducationStageDao _educationStageDao;

  // Backs wordVersionDao(); it follows the same write-once, volatile publication rule as every
  // other slot here.
  private volatile WordVersionDao _wordVersionDao;

  private volatile GradeDao _gradeDao;

  private volatile VersionStageDao _versionStageDao;

  private volatile LessonDao _lessonDao;

  private volatile PronunciationDao _pronunciationDao;

  private volatile UnitWordDao _unitWordDao;

  private volatile UserDao _userDao;

  private volatile VocabularyDao _vocabularyDao;

  private volatile ExampleDao _exampleDao;

  private volatile SubUserDao _subUserDao;

  private volatile ActivityTypeDao _activityTypeDao;

  // Filled by vocabularyPlanDao(), not by an accessor named after LearningPlanDao, so searching
  // for the type name alone will not find the method that returns it.
  private volatile LearningPlanDao _learningPlanDao;

  // Filled by planVocabularyWordsDao(), whose name differs from the PlanWordMappingDao type it
  // returns and from this field's name.
  private volatile PlanWordMappingDao _planWordMappingDao;

  private volatile StudentLearningStatsDao _studentLearningStatsDao;

  private volatile StatisticsDao _statisticsDao;

  private volatile WordLastStatusDao _wordLastStatusDao;

  // Builds the SupportSQLiteOpenHelper for this database. No file is opened here: the helper only
  // receives the RoomOpenHelper callback, which runs the create, migrate, validate and open logic
  // when a connection is first requested.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is built with schema version 19, which RoomOpenHelper compares with the version
    // stored in the file to choose between create, migration and a plain open. The two hash
    // strings passed after the delegate are what RoomOpenHelper compares with the identity hash
    // saved in room_master_table. The first is the same string createAllTables writes, and an
    // existing file whose stored hash matches neither is refused as a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
      // Runs for a new file, and again after dropAllTables when RoomOpenHelper rebuilds the schema
      // destructively. Every statement uses IF NOT EXISTS, so running it over tables that already
      // exist leaves them and their rows alone. Some tables are created before the tables they
      // reference, for example grade before word_version. SQLite accepts this because foreign-key
      // targets are resolved when rows are written, not when a table is declared.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The unique index on the next line makes stage_name unique, so a second stage with the
        // same name hits that constraint. sort_order takes 0 when an insert leaves it out. This
        // DEFAULT 0 must match the default "0" given to TableInfo.Column in onValidateSchema, or
        // validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `education_stage` (`stage_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stage_name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_education_stage_stage_name` ON `education_stage` (`stage_name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `grade` (`grade_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_id` INTEGER NOT NULL, `stage_id` INTEGER, `grade_name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `price` REAL NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, FOREIGN KEY(`version_id`) REFERENCES `word_version`(`version_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stage_id`) REFERENCES `education_stage`(`stage_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Indexes on the two foreign-key columns let SQLite find the child grades of a deleted
        // version or stage directly; without them each cascade or SET NULL would scan the whole
        // grade table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_grade_version_id` ON `grade` (`version_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_grade_stage_id` ON `grade` (`stage_id`)");
        // A lesson belongs to exactly one grade (grade_id NOT NULL) and is deleted with it.
        // unit_number and sort_order carry no uniqueness, so two lessons in one grade may share
        // either value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `grade_id` INTEGER NOT NULL, `lesson_name` TEXT NOT NULL, `unit_number` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, FOREIGN KEY(`grade_id`) REFERENCES `grade`(`grade_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lesson_grade_id` ON `lesson` (`grade_id`)");
        // Stands alone, with no foreign keys and no index beyond the primary key. Nothing cascades
        // into or out of it, and a lookup by audio_name or phonetic_symbol scans the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pronunciation_resources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_name` TEXT NOT NULL, `phonetic_symbol` TEXT NOT NULL, `has_audio` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `unit_word_mapping` (`id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `chinese_indexes` TEXT, `example_indexes` TEXT, `lesson_id` INTEGER, `sort_order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`, `word_id`), FOREIGN KEY(`word_id`) REFERENCES `vocabulary_all`(`w_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`lesson_id`) REFERENCES `lesson`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_word_mapping_word_id` ON `unit_word_mapping` (`word_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unit_word_mapping_lesson_id` ON `unit_word_mapping` (`lesson_id`)");
        // username, email and phone are each made unique by the indexes that follow, while role_id
        // gets a plain index. max_sub_accounts takes 3 when an insert leaves it out, and that
        // default must stay in step with the "3" given in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT, `nickname` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `birthday` TEXT, `level` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `address` TEXT, `school` TEXT, `qq_number` TEXT, `is_employee` INTEGER NOT NULL, `hire_date` TEXT, `role_id` INTEGER NOT NULL, `max_sub_accounts` INTEGER NOT NULL DEFAULT 3)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_username` ON `users` (`username`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_email` ON `users` (`email`)");
        // phone is nullable, and SQLite treats NULLs as distinct inside a unique index. Any number
        // of users may therefore have no phone, while a second user with the same non-null phone
        // is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_phone` ON `users` (`phone`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_role_id` ON `users` (`role_id`)");
        // A many-to-many link between word_version and education_stage, keyed by the pair, so each
        // pair appears at most once and deleting either side removes its links. Only stage_id gets
        // a separate index, because the primary key already starts with word_version_id and serves
        // lookups and cascades on that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `version_stage_mapping` (`word_version_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`word_version_id`, `stage_id`), FOREIGN KEY(`word_version_id`) REFERENCES `word_version`(`version_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stage_id`) REFERENCES `education_stage`(`stage_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_version_stage_mapping_stage_id` ON `version_stage_mapping` (`stage_id`)");
        // Central word table. Its w_id is referenced by unit_word_mapping and word_last_status,
        // both with ON DELETE CASCADE, so deleting a word also deletes its mappings and status
        // rows. english is NOT NULL and indexed but not unique, so the same spelling may exist
        // under several w_id values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vocabulary_all` (`w_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `english` TEXT NOT NULL, `chinese` TEXT, `american_accent` TEXT, `british_accent` TEXT, `word_morph` TEXT, `related_phrases` TEXT, `synonym` TEXT, `rel_word_tab` TEXT, `discriminate` TEXT, `class_id` INTEGER, `illustrate` TEXT, `class_name` TEXT, `split_word` TEXT, `image_url` TEXT, `british_phonetic_split` TEXT, `american_phonetic_split` TEXT, `phonemic_split` TEXT, `british_phonemic_split` TEXT, `american_phonemic_split` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_vocabulary_all_english` ON `vocabulary_all` (`english`)");
        // w_id is stored here with no foreign key. Examples are not checked against vocabulary_all
        // on insert and are not removed when their word is deleted. audio_url is the last column
        // and the only nullable text besides source.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vocabulary_examples` (`example_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `english_sentence` TEXT NOT NULL, `chinese_translation` TEXT NOT NULL, `source` TEXT, `w_id` INTEGER NOT NULL, `english_word` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `audio_url` TEXT)");
        // version_name is unique. grade and version_stage_mapping both reference version_id with
        // CASCADE, so deleting a version removes its grades (and their lessons, lesson word
        // mappings and status rows) as well as its stage links.
        db.execSQL("CREATE TABLE IF NOT EXISTS `word_version` (`version_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_name` TEXT NOT NULL, `description` TEXT, `img_url` TEXT, `sort_order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_word_version_version_name` ON `word_version` (`version_name`)");
        // Each sub-user belongs to a users row through parent_user_id and is deleted with it,
        // which in turn removes that sub-user's word_last_status rows. The composite unique index
        // below lets one parent hold at most one sub-user per non-null phone. Because NULLs count
        // as distinct, any number of a parent's sub-users may have a NULL phone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sub_users` (`sub_user_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_user_id` INTEGER NOT NULL, `sub_user_nickname` TEXT NOT NULL, `grade` TEXT, `school` TEXT, `city` TEXT, `phone` TEXT, `class_name` TEXT, `avatar` TEXT, `status` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, FOREIGN KEY(`parent_user_id`) REFERENCES `users`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A single-column index on parent_user_id is declared even though the composite index on
        // the next line starts with the same column. Both exist in the file, and onValidateSchema
        // expects both.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sub_users_parent_user_id` ON `sub_users` (`parent_user_id`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sub_users_parent_user_id_phone` ON `sub_users` (`parent_user_id`, `phone`)");
        // Lookup table with a unique type_name. No foreign key links
        // student_learning_stats.activity_type_id to it, so SQLite does not keep the two
        // consistent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `activity_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_name` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_type_type_name` ON `activity_type` (`type_name`)");
        // Keyed by a TEXT uuid rather than an integer, so the caller must supply
        // vocabulary_plan_uuid on every insert. plan_id is a separate integer column, indexed but
        // not unique, so several rows may carry the same plan_id. sub_user_id and course_id have
        // no foreign keys and are not checked against sub_users or grade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vocabulary_plan` (`vocabulary_plan_uuid` TEXT NOT NULL, `plan_id` INTEGER NOT NULL, `sub_user_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `img_url` TEXT NOT NULL, `vocabulary_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `total_words` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `in_progress` INTEGER NOT NULL, `not_started` INTEGER NOT NULL, `difficulty_mode` TEXT NOT NULL, `words_per_day` INTEGER NOT NULL, `new_words_learned_today` INTEGER NOT NULL, `last_learning_date` INTEGER NOT NULL, `daily_task_total_count` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`vocabulary_plan_uuid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_vocabulary_plan_plan_id` ON `vocabulary_plan` (`plan_id`)");
        // Each row ties a plan_id to a word_id with a sort_order, but there are no foreign keys
        // and no secondary indexes. Neither id is checked, rows stay when a plan or word is
        // deleted, and a query by plan_id scans the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plan_vocabulary_words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plan_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL)");
        // Also keyed by a TEXT uuid, with the integer id kept as an ordinary column that has its
        // own non-unique index. score is the only nullable number, and completion_status is REAL
        // NOT NULL. None of sub_user_id, word_id, activity_type_id or course_id is a foreign key,
        // so these rows stay when the rows they name are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `student_learning_stats` (`student_learning_stats_uuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `sub_user_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `activity_type_id` INTEGER NOT NULL, `completion_status` REAL NOT NULL, `score` REAL, `activity_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `cycle_id` TEXT, `is_deleted` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`student_learning_stats_uuid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_student_learning_stats_id` ON `student_learning_stats` (`id`)");
        // course_id references grade.grade_id, and all three references cascade, so deleting a
        // sub-user, a grade or a word clears the matching status rows. The unique index on the
        // next line allows one row per (sub_user_id, course_id, word_id), so an insert for an
        // existing triple conflicts on that index even when it carries a new uuid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `word_last_status` (`word_last_status_uuid` TEXT NOT NULL, `sub_user_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `last_completion_status` TEXT NOT NULL, `last_activity_time` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `reviewCount` INTEGER NOT NULL, `nextReviewTime` INTEGER NOT NULL, `consecutive_incorrect_count` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`word_last_status_uuid`), FOREIGN KEY(`sub_user_id`) REFERENCES `sub_users`(`sub_user_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`course_id`) REFERENCES `grade`(`grade_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`word_id`) REFERENCES `vocabulary_all`(`w_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_word_last_status_sub_user_id_course_id_word_id` ON `word_last_status` (`sub_user_id`, `course_id`, `word_id`)");
        // course_id and word_id get their own indexes for the cascades from grade and
        // vocabulary_all. sub_user_id needs none, because it is the leading column of the unique
        // triple index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_word_last_status_course_id` ON `word_last_status` (`course_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_word_last_status_word_id` ON `word_last_status` (`word_id`)");
        // room_master_table holds the single row whose identity_hash RoomOpenHelper reads back on
        // later opens to confirm the file was built from this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any existing row with the same id, so writing the hash
        // again after a destructive rebuild still leaves one row. It stores the same string that
        // is passed to RoomOpenHelper after the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3b31a1a39796fc523472537497cdad0')");
      }

      // Called when RoomOpenHelper rebuilds the schema destructively instead of migrating. It
      // drops each of the sixteen entity tables that createAllTables creates but keeps
      // room_master_table, whose row createAllTables then replaces.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `education_stage`");
        db.execSQL("DROP TABLE IF EXISTS `grade`");
        db.execSQL("DROP TABLE IF EXISTS `lesson`");
        db.execSQL("DROP TABLE IF EXISTS `pronunciation_resources`");
        db.execSQL("DROP TABLE IF EXISTS `unit_word_mapping`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `version_stage_mapping`");
        db.execSQL("DROP TABLE IF EXISTS `vocabulary_all`");
        db.execSQL("DROP TABLE IF EXISTS `vocabulary_examples`");
        db.execSQL("DROP TABLE IF EXISTS `word_version`");
        db.execSQL("DROP TABLE IF EXISTS `sub_users`");
        db.execSQL("DROP TABLE IF EXISTS `activity_type`");
        db.execSQL("DROP TABLE IF EXISTS `vocabulary_plan`");
        db.execSQL("DROP TABLE IF EXISTS `plan_vocabulary_words`");
        db.execSQL("DROP TABLE IF EXISTS `student_learning_stats`");
        db.execSQL("DROP TABLE IF EXISTS `word_last_status`");
        // mCallbacks is copied to a local before the null check, so the check and the loop see the
        // same list. The null check covers a database built without callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks hear of the lost data after every table is dropped and before the schema
            // is created again.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs right after createAllTables for a new file and only passes the event on to registered
      // callbacks. The tables already exist when they are called, so a callback can insert
      // starting rows.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation, migration and identity check. mDatabase is
      // assigned first, so the database object holds this connection before the tracker and the
      // callbacks use it.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Binds Room's change tracking for the tables listed in createInvalidationTracker to this
        // connection, so observers are told about later writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // User callbacks get the connection last, with foreign keys already enforced and
            // tracking in place.
            _callback.onOpen(db);
          }
        }
      }

      // Before migrations run, DBUtil drops the sync triggers Room keeps for FTS tables.
      // createAllTables declares no FTS table, so there is nothing for onPostMigrate to put back.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the sixteen tables one at a time, in the order createAllTables creates them. For
      // each one it builds the expected TableInfo, reads the live table with TableInfo.read and
      // compares the two. The first mismatch returns a failed result naming the table, its entity
      // class and both descriptions, and later tables are not checked. Any change to a CREATE
      // statement above has to be mirrored here column by column, index by index and key by key,
      // or opens after migration fail validation.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each TableInfo.Column takes the column name, its SQLite type, whether it is NOT NULL,
        // its position in the primary key (0 when not part of it) and its default as SQL text. For
        // example, stage_id is INTEGER, not null and the first key column, with no default.
        final HashMap<String, TableInfo.Column> _columnsEducationStage = new HashMap<String, TableInfo.Column>(5);
        _columnsEducationStage.put("stage_id", new TableInfo.Column("stage_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducationStage.put("stage_name", new TableInfo.Column("stage_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" here mirrors DEFAULT 0 in the CREATE statement. Defaults take part in the
        // comparison, so changing one side alone makes validation fail.
        _columnsEducationStage.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEducationStage.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducationStage.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // education_stage references no other table, so its foreign-key set is empty. The empty
        // set is still compared, so the live table must have no foreign keys either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEducationStage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEducationStage = new HashSet<TableInfo.Index>(1);
        // TableInfo.Index takes the index name, whether it is unique, its columns and one sort
        // order per column. It has to match the CREATE UNIQUE INDEX on stage_name, name included.
        _indicesEducationStage.add(new TableInfo.Index("index_education_stage_stage_name", true, Arrays.asList("stage_name"), Arrays.asList("ASC")));
        final TableInfo _infoEducationStage = new TableInfo("education_stage", _columnsEducationStage, _foreignKeysEducationStage, _indicesEducationStage);
        // TableInfo.read describes the table as it exists in the file, built from SQLite's column,
        // foreign-key and index metadata, so the comparison reflects the file and not the entity.
        final TableInfo _existingEducationStage = TableInfo.read(db, "education_stage");
        if (!_infoEducationStage.equals(_existingEducationStage)) {
          // The message joins the table name, its entity class and the expected and found
          // structures, giving a side-by-side view of where the file and the entity differ.
          return new RoomOpenHelper.ValidationResult(false, "education_stage(com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity).\n"
                  + " Expected:\n" + _infoEducationStage + "\n"
                  + " Found:\n" + _existingEducationStage);
        }
        final HashMap<String, TableInfo.Column> _columnsGrade = new HashMap<String, TableInfo.Column>(8);
        _columnsGrade.put("grade_id", new TableInfo.Column("grade_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrade.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // stage_id is recorded as nullable (false), matching the column without NOT NULL that ON
        // DELETE SET NULL writes into.
        _columnsGrade.put("stage_id", new TableInfo.Column("stage_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrade.put("grade_name", new TableInfo.Column("grade_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrade.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrade.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrade.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrade.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGrade = new HashSet<TableInfo.ForeignKey>(2);
        // TableInfo.ForeignKey takes, in order, the referenced table, the ON DELETE action, the ON
        // UPDATE action, the local columns and the referenced columns. Here grade.version_id
        // points at word_version.version_id and cascades on delete.
        _foreignKeysGrade.add(new TableInfo.ForeignKey("word_version", "CASCADE", "NO ACTION", Arrays.asList("version_id"), Arrays.asList("version_id")));
        // The stage reference records SET NULL, not CASCADE, matching the CREATE statement; a
        // different action on either side fails validation.
        _foreignKeysGrade.add(new TableInfo.ForeignKey("education_stage", "SET NULL", "NO ACTION", Arrays.asList("stage_id"), Arrays.asList("stage_id")));
        final HashSet<TableInfo.Index> _indicesGrade = new HashSet<TableInfo.Index>(2);
        _indicesGrade.add(new TableInfo.Index("index_grade_version_id", false, Arrays.asList("version_id"), Arrays.asList("ASC")));
        _indicesGrade.add(new TableInfo.Index("index_grade_stage_id", false, Arrays.asList("stage_id"), Arrays.asList("ASC")));
        final TableInfo _infoGrade = new TableInfo("grade", _columnsGrade, _foreignKeysGrade, _indicesGrade);
        final TableInfo _existingGrade = TableInfo.read(db, "grade");
        if (!_infoGrade.equals(_existingGrade)) {
          return new RoomOpenHelper.ValidationResult(false, "grade(com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity).\n"
                  + " Expected:\n" + _infoGrade + "\n"
                  + " Found:\n" + _existingGrade);
        }
        final HashMap<String, TableInfo.Column> _columnsLesson = new HashMap<String, TableInfo.Column>(7);
        _columnsLesson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("grade_id", new TableInfo.Column("grade_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("lesson_name", new TableInfo.Column("lesson_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("unit_number", new TableInfo.Column("unit_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<TableInfo.ForeignKey>(1);
        // lesson has a single foreign key, to grade, with the same CASCADE and NO ACTION pair as
        // the CREATE statement.
        _foreignKeysLesson.add(new TableInfo.ForeignKey("grade", "CASCADE", "NO ACTION", Arrays.asList("grade_id"), Arrays.asList("grade_id")));
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(1);
        _indicesLesson.add(new TableInfo.Index("index_lesson_grade_id", false, Arrays.asList("grade_id"), Arrays.asList("ASC")));
        final TableInfo _infoLesson = new TableInfo("lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(db, "lesson");
        if (!_infoLesson.equals(_existingLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson(com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        final HashMap<String, TableInfo.Column> _columnsPronunciationResources = new HashMap<String, TableInfo.Column>(6);
        _columnsPronunciationResources.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciationResources.put("audio_name", new TableInfo.Column("audio_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciationResources.put("phonetic_symbol", new TableInfo.Column("phonetic_symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciationResources.put("has_audio", new TableInfo.Column("has_audio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciationResources.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciationResources.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPronunciationResources = new HashSet<TableInfo.ForeignKey>(0);
        // No foreign keys and no indexes are expected here, so an extra index added to the file by
        // hand would also fail validation.
        final HashSet<TableInfo.Index> _indicesPronunciationResources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPronunciationResources = new TableInfo("pronunciation_resources", _columnsPronunciationResources, _foreignKeysPronunciationResources, _indicesPronunciationResources);
        final TableInfo _existingPronunciationResources = TableInfo.read(db, "pronunciation_resources");
        if (!_infoPronunciationResources.equals(_existingPronunciationResources)) {
          return new RoomOpenHelper.ValidationResult(false, "pronunciation_resources(com.beltezo.sx_dictionary.features.study.data.database.entities.PronunciationResourceEntity).\n"
                  + " Expected:\n" + _infoPronunciationResources + "\n"
                  + " Found:\n" + _existingPronunciationResources);
        }
        final HashMap<String, TableInfo.Column> _columnsUnitWordMapping = new HashMap<String, TableInfo.Column>(8);
        _columnsUnitWordMapping.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id is primary-key position 1 and word_id position 2, which is how the composite key (id,
        // word_id) is described. Swapping the positions would no longer match the live table.
        _columnsUnitWordMapping.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitWordMapping.put("chinese_indexes", new TableInfo.Column("chinese_indexes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitWordMapping.put("example_indexes", new TableInfo.Column("example_indexes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lesson_id is recorded as nullable, matching the column that lets a mapping exist without
        // a lesson.
        _columnsUnitWordMapping.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitWordMapping.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitWordMapping.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitWordMapping.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitWordMapping = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUnitWordMapping.add(new TableInfo.ForeignKey("vocabulary_all", "CASCADE", "NO ACTION", Arrays.asList("word_id"), Arrays.asList("w_id")));
        // The lesson reference maps unit_word_mapping.lesson_id to lesson.id, not to a column
        // named lesson_id.
        _foreignKeysUnitWordMapping.add(new TableInfo.ForeignKey("lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUnitWordMapping = new HashSet<TableInfo.Index>(2);
        _indicesUnitWordMapping.add(new TableInfo.Index("index_unit_word_mapping_word_id", false, Arrays.asList("word_id"), Arrays.asList("ASC")));
        _indicesUnitWordMapping.add(new TableInfo.Index("index_unit_word_mapping_lesson_id", false, Arrays.asList("lesson_id"), Arrays.asList("ASC")));
        final TableInfo _infoUnitWordMapping = new TableInfo("unit_word_mapping", _columnsUnitWordMapping, _foreignKeysUnitWordMapping, _indicesUnitWordMapping);
        final TableInfo _existingUnitWordMapping = TableInfo.read(db, "unit_word_mapping");
        if (!_infoUnitWordMapping.equals(_existingUnitWordMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "unit_word_mapping(com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity).\n"
                  + " Expected:\n" + _infoUnitWordMapping + "\n"
                  + " Found:\n" + _existingUnitWordMapping);
        }
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(20);
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // phone is nullable here while username and email are not, matching the CREATE statement
        // and its three unique indexes.
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("qq_number", new TableInfo.Column("qq_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_employee", new TableInfo.Column("is_employee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("hire_date", new TableInfo.Column("hire_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("role_id", new TableInfo.Column("role_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "3" mirrors DEFAULT 3 on max_sub_accounts; changing the number in one place
        // only fails validation.
        _columnsUsers.put("max_sub_accounts", new TableInfo.Column("max_sub_accounts", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(4);
        _indicesUsers.add(new TableInfo.Index("index_users_username", true, Arrays.asList("username"), Arrays.asList("ASC")));
        _indicesUsers.add(new TableInfo.Index("index_users_email", true, Arrays.asList("email"), Arrays.asList("ASC")));
        // phone's index is recorded as unique (true), matching CREATE UNIQUE INDEX, even though
        // the column may hold NULLs.
        _indicesUsers.add(new TableInfo.Index("index_users_phone", true, Arrays.asList("phone"), Arrays.asList("ASC")));
        _indicesUsers.add(new TableInfo.Index("index_users_role_id", false, Arrays.asList("role_id"), Arrays.asList("ASC")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsVersionStageMapping = new HashMap<String, TableInfo.Column>(4);
        _columnsVersionStageMapping.put("word_version_id", new TableInfo.Column("word_version_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // word_version_id is position 1 and stage_id position 2, describing the composite key
        // (word_version_id, stage_id) in its declared order.
        _columnsVersionStageMapping.put("stage_id", new TableInfo.Column("stage_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionStageMapping.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionStageMapping.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionStageMapping = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVersionStageMapping.add(new TableInfo.ForeignKey("word_version", "CASCADE", "NO ACTION", Arrays.asList("word_version_id"), Arrays.asList("version_id")));
        _foreignKeysVersionStageMapping.add(new TableInfo.ForeignKey("education_stage", "CASCADE", "NO ACTION", Arrays.asList("stage_id"), Arrays.asList("stage_id")));
        final HashSet<TableInfo.Index> _indicesVersionStageMapping = new HashSet<TableInfo.Index>(1);
        _indicesVersionStageMapping.add(new TableInfo.Index("index_version_stage_mapping_stage_id", false, Arrays.asList("stage_id"), Arrays.asList("ASC")));
        final TableInfo _infoVersionStageMapping = new TableInfo("version_stage_mapping", _columnsVersionStageMapping, _foreignKeysVersionStageMapping, _indicesVersionStageMapping);
        final TableInfo _existingVersionStageMapping = TableInfo.read(db, "version_stage_mapping");
        if (!_infoVersionStageMapping.equals(_existingVersionStageMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "version_stage_mapping(com.beltezo.sx_dictionary.features.study.data.database.entities.VersionStageMappingEntity).\n"
                  + " Expected:\n" + _infoVersionStageMapping + "\n"
                  + " Found:\n" + _existingVersionStageMapping);
        }
        // vocabulary_all has twenty-two columns, all but w_id, english, created_at and updated_at
        // nullable. Each nullability flag has to match the CREATE statement one by one.
        final HashMap<String, TableInfo.Column> _columnsVocabularyAll = new HashMap<String, TableInfo.Column>(22);
        _columnsVocabularyAll.put("w_id", new TableInfo.Column("w_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("english", new TableInfo.Column("english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("chinese", new TableInfo.Column("chinese", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("american_accent", new TableInfo.Column("american_accent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("british_accent", new TableInfo.Column("british_accent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("word_morph", new TableInfo.Column("word_morph", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("related_phrases", new TableInfo.Column("related_phrases", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("synonym", new TableInfo.Column("synonym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("rel_word_tab", new TableInfo.Column("rel_word_tab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("discriminate", new TableInfo.Column("discriminate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("class_id", new TableInfo.Column("class_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("illustrate", new TableInfo.Column("illustrate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("split_word", new TableInfo.Column("split_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("british_phonetic_split", new TableInfo.Column("british_phonetic_split", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("american_phonetic_split", new TableInfo.Column("american_phonetic_split", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("phonemic_split", new TableInfo.Column("phonemic_split", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("british_phonemic_split", new TableInfo.Column("british_phonemic_split", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("american_phonemic_split", new TableInfo.Column("american_phonemic_split", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyAll.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVocabularyAll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVocabularyAll = new HashSet<TableInfo.Index>(1);
        _indicesVocabularyAll.add(new TableInfo.Index("index_vocabulary_all_english", false, Arrays.asList("english"), Arrays.asList("ASC")));
        final TableInfo _infoVocabularyAll = new TableInfo("vocabulary_all", _columnsVocabularyAll, _foreignKeysVocabularyAll, _indicesVocabularyAll);
        final TableInfo _existingVocabularyAll = TableInfo.read(db, "vocabulary_all");
        if (!_infoVocabularyAll.equals(_existingVocabularyAll)) {
          return new RoomOpenHelper.ValidationResult(false, "vocabulary_all(com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity).\n"
                  + " Expected:\n" + _infoVocabularyAll + "\n"
                  + " Found:\n" + _existingVocabularyAll);
        }
        final HashMap<String, TableInfo.Column> _columnsVocabularyExamples = new HashMap<String, TableInfo.Column>(10);
        _columnsVocabularyExamples.put("example_id", new TableInfo.Column("example_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("english_sentence", new TableInfo.Column("english_sentence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("chinese_translation", new TableInfo.Column("chinese_translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // w_id here is a plain NOT NULL column, and the foreign-key set below stays empty,
        // matching a table that declares no reference to vocabulary_all.
        _columnsVocabularyExamples.put("w_id", new TableInfo.Column("w_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("english_word", new TableInfo.Column("english_word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyExamples.put("audio_url", new TableInfo.Column("audio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVocabularyExamples = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVocabularyExamples = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVocabularyExamples = new TableInfo("vocabulary_examples", _columnsVocabularyExamples, _foreignKeysVocabularyExamples, _indicesVocabularyExamples);
        final TableInfo _existingVocabularyExamples = TableInfo.read(db, "vocabulary_examples");
        if (!_infoVocabularyExamples.equals(_existingVocabularyExamples)) {
          return new RoomOpenHelper.ValidationResult(false, "vocabulary_examples(com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity).\n"
                  + " Expected:\n" + _infoVocabularyExamples + "\n"
                  + " Found:\n" + _existingVocabularyExamples);
        }
        final HashMap<String, TableInfo.Column> _columnsWordVersion = new HashMap<String, TableInfo.Column>(7);
        _columnsWordVersion.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordVersion.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordVersion.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordVersion.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordVersion.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordVersion.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordVersion.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordVersion = new HashSet<TableInfo.Index>(1);
        _indicesWordVersion.add(new TableInfo.Index("index_word_version_version_name", true, Arrays.asList("version_name"), Arrays.asList("ASC")));
        final TableInfo _infoWordVersion = new TableInfo("word_version", _columnsWordVersion, _foreignKeysWordVersion, _indicesWordVersion);
        final TableInfo _existingWordVersion = TableInfo.read(db, "word_version");
        if (!_infoWordVersion.equals(_existingWordVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "word_version(com.beltezo.sx_dictionary.features.study.data.database.entities.WordVersionEntity).\n"
                  + " Expected:\n" + _infoWordVersion + "\n"
                  + " Found:\n" + _existingWordVersion);
        }
        final HashMap<String, TableInfo.Column> _columnsSubUsers = new HashMap<String, TableInfo.Column>(12);
        _columnsSubUsers.put("sub_user_id", new TableInfo.Column("sub_user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("parent_user_id", new TableInfo.Column("parent_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("sub_user_nickname", new TableInfo.Column("sub_user_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubUsers.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubUsers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSubUsers.add(new TableInfo.ForeignKey("users", "CASCADE", "NO ACTION", Arrays.asList("parent_user_id"), Arrays.asList("user_id")));
        final HashSet<TableInfo.Index> _indicesSubUsers = new HashSet<TableInfo.Index>(2);
        _indicesSubUsers.add(new TableInfo.Index("index_sub_users_parent_user_id", false, Arrays.asList("parent_user_id"), Arrays.asList("ASC")));
        // A two-column index is described by its two column names and one sort order for each, in
        // the same order as the CREATE statement. Reordering either list describes a different
        // index and fails validation.
        _indicesSubUsers.add(new TableInfo.Index("index_sub_users_parent_user_id_phone", true, Arrays.asList("parent_user_id", "phone"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSubUsers = new TableInfo("sub_users", _columnsSubUsers, _foreignKeysSubUsers, _indicesSubUsers);
        final TableInfo _existingSubUsers = TableInfo.read(db, "sub_users");
        if (!_infoSubUsers.equals(_existingSubUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_users(com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity).\n"
                  + " Expected:\n" + _infoSubUsers + "\n"
                  + " Found:\n" + _existingSubUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityType = new HashMap<String, TableInfo.Column>(4);
        _columnsActivityType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityType.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityType.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityType.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityType = new HashSet<TableInfo.Index>(1);
        _indicesActivityType.add(new TableInfo.Index("index_activity_type_type_name", true, Arrays.asList("type_name"), Arrays.asList("ASC")));
        final TableInfo _infoActivityType = new TableInfo("activity_type", _columnsActivityType, _foreignKeysActivityType, _indicesActivityType);
        final TableInfo _existingActivityType = TableInfo.read(db, "activity_type");
        if (!_infoActivityType.equals(_existingActivityType)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_type(com.beltezo.sx_dictionary.features.study.data.database.entities.ActivityTypeEntity).\n"
                  + " Expected:\n" + _infoActivityType + "\n"
                  + " Found:\n" + _existingActivityType);
        }
        final HashMap<String, TableInfo.Column> _columnsVocabularyPlan = new HashMap<String, TableInfo.Column>(19);
        // The primary key is this TEXT column at position 1, while plan_id below is position 0, an
        // ordinary column.
        _columnsVocabularyPlan.put("vocabulary_plan_uuid", new TableInfo.Column("vocabulary_plan_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("sub_user_id", new TableInfo.Column("sub_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("course_id", new TableInfo.Column("course_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("vocabulary_name", new TableInfo.Column("vocabulary_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("total_words", new TableInfo.Column("total_words", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("in_progress", new TableInfo.Column("in_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("not_started", new TableInfo.Column("not_started", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("difficulty_mode", new TableInfo.Column("difficulty_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("words_per_day", new TableInfo.Column("words_per_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("new_words_learned_today", new TableInfo.Column("new_words_learned_today", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("last_learning_date", new TableInfo.Column("last_learning_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("daily_task_total_count", new TableInfo.Column("daily_task_total_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabularyPlan.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVocabularyPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVocabularyPlan = new HashSet<TableInfo.Index>(1);
        _indicesVocabularyPlan.add(new TableInfo.Index("index_vocabulary_plan_plan_id", false, Arrays.asList("plan_id"), Arrays.asList("ASC")));
        final TableInfo _infoVocabularyPlan = new TableInfo("vocabulary_plan", _columnsVocabularyPlan, _foreignKeysVocabularyPlan, _indicesVocabularyPlan);
        final TableInfo _existingVocabularyPlan = TableInfo.read(db, "vocabulary_plan");
        if (!_infoVocabularyPlan.equals(_existingVocabularyPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "vocabulary_plan(com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity).\n"
                  + " Expected:\n" + _infoVocabularyPlan + "\n"
                  + " Found:\n" + _existingVocabularyPlan);
        }
        final HashMap<String, TableInfo.Column> _columnsPlanVocabularyWords = new HashMap<String, TableInfo.Column>(4);
        _columnsPlanVocabularyWords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanVocabularyWords.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanVocabularyWords.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanVocabularyWords.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // plan_vocabulary_words expects neither foreign keys nor indexes, so its whole check comes
        // down to the four columns above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanVocabularyWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanVocabularyWords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanVocabularyWords = new TableInfo("plan_vocabulary_words", _columnsPlanVocabularyWords, _foreignKeysPlanVocabularyWords, _indicesPlanVocabularyWords);
        final TableInfo _existingPlanVocabularyWords = TableInfo.read(db, "plan_vocabulary_words");
        if (!_infoPlanVocabularyWords.equals(_existingPlanVocabularyWords)) {
          return new RoomOpenHelper.ValidationResult(false, "plan_vocabulary_words(com.beltezo.sx_dictionary.features.study.data.database.entities.PlanVocabularyWordsEntity).\n"
                  + " Expected:\n" + _infoPlanVocabularyWords + "\n"
                  + " Found:\n" + _existingPlanVocabularyWords);
        }
        final HashMap<String, TableInfo.Column> _columnsStudentLearningStats = new HashMap<String, TableInfo.Column>(13);
        _columnsStudentLearningStats.put("student_learning_stats_uuid", new TableInfo.Column("student_learning_stats_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id is an ordinary NOT NULL integer at key position 0, with its own non-unique index
        // listed below.
        _columnsStudentLearningStats.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("sub_user_id", new TableInfo.Column("sub_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("activity_type_id", new TableInfo.Column("activity_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("completion_status", new TableInfo.Column("completion_status", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("score", new TableInfo.Column("score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("activity_time", new TableInfo.Column("activity_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("course_id", new TableInfo.Column("course_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("cycle_id", new TableInfo.Column("cycle_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentLearningStats.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentLearningStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentLearningStats = new HashSet<TableInfo.Index>(1);
        _indicesStudentLearningStats.add(new TableInfo.Index("index_student_learning_stats_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoStudentLearningStats = new TableInfo("student_learning_stats", _columnsStudentLearningStats, _foreignKeysStudentLearningStats, _indicesStudentLearningStats);
        final TableInfo _existingStudentLearningStats = TableInfo.read(db, "student_learning_stats");
        if (!_infoStudentLearningStats.equals(_existingStudentLearningStats)) {
          return new RoomOpenHelper.ValidationResult(false, "student_learning_stats(com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity).\n"
                  + " Expected:\n" + _infoStudentLearningStats + "\n"
                  + " Found:\n" + _existingStudentLearningStats);
        }
        final HashMap<String, TableInfo.Column> _columnsWordLastStatus = new HashMap<String, TableInfo.Column>(12);
        _columnsWordLastStatus.put("word_last_status_uuid", new TableInfo.Column("word_last_status_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("sub_user_id", new TableInfo.Column("sub_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("course_id", new TableInfo.Column("course_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("last_completion_status", new TableInfo.Column("last_completion_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("last_activity_time", new TableInfo.Column("last_activity_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isFavorite, reviewCount and nextReviewTime keep camel-case column names, unlike the rest
        // of the table. Names are compared exactly, so they must be spelled the same way here and
        // in the CREATE statement.
        _columnsWordLastStatus.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("reviewCount", new TableInfo.Column("reviewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("nextReviewTime", new TableInfo.Column("nextReviewTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("consecutive_incorrect_count", new TableInfo.Column("consecutive_incorrect_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordLastStatus.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordLastStatus = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysWordLastStatus.add(new TableInfo.ForeignKey("sub_users", "CASCADE", "NO ACTION", Arrays.asList("sub_user_id"), Arrays.asList("sub_user_id")));
        // course_id maps to grade.grade_id, so deleting a grade cascades into this table.
        _foreignKeysWordLastStatus.add(new TableInfo.ForeignKey("grade", "CASCADE", "NO ACTION", Arrays.asList("course_id"), Arrays.asList("grade_id")));
        _foreignKeysWordLastStatus.add(new TableInfo.ForeignKey("vocabulary_all", "CASCADE", "NO ACTION", Arrays.asList("word_id"), Arrays.asList("w_id")));
        final HashSet<TableInfo.Index> _indicesWordLastStatus = new HashSet<TableInfo.Index>(3);
        // The unique index lists sub_user_id, course_id and word_id in that order, matching the
        // CREATE statement, which is why it also serves lookups by sub_user_id alone.
        _indicesWordLastStatus.add(new TableInfo.Index("index_word_last_status_sub_user_id_course_id_word_id", true, Arrays.asList("sub_user_id", "course_id", "word_id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesWordLastStatus.add(new TableInfo.Index("index_word_last_status_course_id", false, Arrays.asList("course_id"), Arrays.asList("ASC")));
        _indicesWordLastStatus.add(new TableInfo.Index("index_word_last_status_word_id", false, Arrays.asList("word_id"), Arrays.asList("ASC")));
        final TableInfo _infoWordLastStatus = new TableInfo("word_last_status", _columnsWordLastStatus, _foreignKeysWordLastStatus, _indicesWordLastStatus);
        final TableInfo _existingWordLastStatus = TableInfo.read(db, "word_last_status");
        if (!_infoWordLastStatus.equals(_existingWordLastStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "word_last_status(com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity).\n"
                  + " Expected:\n" + _infoWordLastStatus + "\n"
                  + " Found:\n" + _existingWordLastStatus);
        }
        // Reached only when all sixteen tables match; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3b31a1a39796fc523472537497cdad0", "a47558d84aee63a12801a491868bf0c1");
    // The configuration passes on the database name from the builder's configuration, together
    // with the callback built above; SupportSQLiteOpenHelper treats a null name as an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the builder's configuration creates the helper, so a different
    // SQLite back end can be used without changing anything in this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes should be reported to observers. The list has to stay in step
  // with createAllTables, or writes to a missing table would not refresh the queries that read it.
  // The two empty maps mean there are no FTS shadow tables and no views to expand into their base
  // tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "education_stage","grade","lesson","pronunciation_resources","unit_word_mapping","users","version_stage_mapping","vocabulary_all","vocabulary_examples","word_version","sub_users","activity_type","vocabulary_plan","plan_vocabulary_words","student_learning_stats","word_last_status");
  }

  // Deletes every row from all sixteen tables in one transaction, keeping the schema and
  // room_master_table. assertNotMainThread throws when called on the main thread, unless the
  // builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Moves foreign-key checks to commit time, so parents can be deleted before their children
      // (education_stage before grade, users before sub_users) without a violation partway
      // through. By commit every referencing table is empty too, so no violation is left.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `education_stage`");
      _db.execSQL("DELETE FROM `grade`");
      _db.execSQL("DELETE FROM `lesson`");
      _db.execSQL("DELETE FROM `pronunciation_resources`");
      _db.execSQL("DELETE FROM `unit_word_mapping`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `version_stage_mapping`");
      _db.execSQL("DELETE FROM `vocabulary_all`");
      _db.execSQL("DELETE FROM `vocabulary_examples`");
      _db.execSQL("DELETE FROM `word_version`");
      _db.execSQL("DELETE FROM `sub_users`");
      _db.execSQL("DELETE FROM `activity_type`");
      _db.execSQL("DELETE FROM `vocabulary_plan`");
      _db.execSQL("DELETE FROM `plan_vocabulary_words`");
      _db.execSQL("DELETE FROM `student_learning_stats`");
      _db.execSQL("DELETE FROM `word_last_status`");
      // Success is marked only after the last DELETE. If any statement throws, endTransaction in
      // the finally block rolls every deletion back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletions succeeded, so the transaction opened above is closed on
      // every path.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages back into the main database file. The
      // cursor the query returns is closed at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called inside an outer
      // transaction, the nested endTransaction leaves that transaction open and inTransaction
      // stays true, so compaction is skipped. Otherwise VACUUM rebuilds the file to release the
      // space the deleted rows took.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type-converter classes its implementation reports through
  // getRequiredConverters. Room checks this map against the converters registered on the builder.
  // The seventeen entries match the seventeen DAO accessors below, and a new DAO needs its own
  // entry here.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EducationStageDao.class, EducationStageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordVersionDao.class, WordVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GradeDao.class, GradeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VersionStageDao.class, VersionStageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LessonDao.class, LessonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PronunciationDao.class, PronunciationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitWordDao.class, UnitWordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VocabularyDao.class, VocabularyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExampleDao.class, ExampleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubUserDao.class, SubUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivityTypeDao.class, ActivityTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LearningPlanDao.class, LearningPlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanWordMappingDao.class, PlanWordMappingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentLearningStatsDao.class, StudentLearningStatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatisticsDao.class, StatisticsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordLastStatusDao.class, WordLastStatusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Room checks that the builder supplied an instance of each spec in this set. The set is empty,
  // so none is required.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared. A change to the schema version must come through
  // migrations added on the builder or a destructive fallback, or opening an older file fails.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unsynchronized read returns the cached DAO on every call
  // after the first. Only a thread that sees null takes the lock on this, checks again and builds
  // the DAO, so simultaneous first calls still end with one shared instance.
  @Override
  public EducationStageDao educationStageDao() {
    if (_educationStageDao != null) {
      return _educationStageDao;
    } else {
      // All seventeen accessors lock the same object, so first calls to different DAOs briefly
      // wait on each other. Later calls take the fast path above and never lock.
      synchronized(this) {
        // The second null check stops a thread that waited for the lock from replacing an instance
        // another thread has just stored.
        if(_educationStageDao == null) {
          // The DAO is given this database, through which it runs its queries and transactions.
          _educationStageDao = new EducationStageDao_Impl(this);
        }
        return _educationStageDao;
      }
    }
  }

  // Same double-checked pattern as educationStageDao; one WordVersionDao_Impl serves every caller
  // for the life of this database object.
  @Override
  public WordVersionDao wordVersionDao() {
    if (_wordVersionDao != null) {
      return _wordVersionDao;
    } else {
      synchronized(this) {
        if(_wordVersionDao == null) {
          _wordVersionDao = new WordVersionDao_Impl(this);
        }
        return _wordVersionDao;
      }
    }
  }

  // Returns the single GradeDao_Impl, built on first use under the shared lock.
  @Override
  public GradeDao gradeDao() {
    if (_gradeDao != null) {
      return _gradeDao;
    } else {
      synchronized(this) {
        if(_gradeDao == null) {
          _gradeDao = new GradeDao_Impl(this);
        }
        return _gradeDao;
      }
    }
  }

  // VersionStageDao_Impl is created once, and the check inside the lock keeps a second thread from
  // creating another.
  @Override
  public VersionStageDao versionStageDao() {
    if (_versionStageDao != null) {
      return _versionStageDao;
    } else {
      synchronized(this) {
        if(_versionStageDao == null) {
          _versionStageDao = new VersionStageDao_Impl(this);
        }
        return _versionStageDao;
      }
    }
  }

  // Builds the LessonDao lazily; callers on any thread get the same instance once it is stored in
  // the volatile field.
  @Override
  public LessonDao lessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  // Same once-only creation for PronunciationDao; the unlocked first read is enough after the
  // field has been set.
  @Override
  public PronunciationDao pronunciationDao() {
    if (_pronunciationDao != null) {
      return _pronunciationDao;
    } else {
      synchronized(this) {
        if(_pronunciationDao == null) {
          _pronunciationDao = new PronunciationDao_Impl(this);
        }
        return _pronunciationDao;
      }
    }
  }

  // Returns the cached UnitWordDao_Impl, or builds it under the lock on first use.
  @Override
  public UnitWordDao unitWordDao() {
    if (_unitWordDao != null) {
      return _unitWordDao;
    } else {
      synchronized(this) {
        if(_unitWordDao == null) {
          _unitWordDao = new UnitWordDao_Impl(this);
        }
        return _unitWordDao;
      }
    }
  }

  // UserDao is created lazily like the others and shares the same lock, so a first call here may
  // wait on a first call to another accessor.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Builds the VocabularyDao at most once; the field is never reset, so the instance lives as long
  // as this database object.
  @Override
  public VocabularyDao vocabularyDao() {
    if (_vocabularyDao != null) {
      return _vocabularyDao;
    } else {
      synchronized(this) {
        if(_vocabularyDao == null) {
          _vocabularyDao = new VocabularyDao_Impl(this);
        }
        return _vocabularyDao;
      }
    }
  }

  // Same lazy pattern for ExampleDao, with the null check repeated inside the lock.
  @Override
  public ExampleDao exampleDao() {
    if (_exampleDao != null) {
      return _exampleDao;
    } else {
      synchronized(this) {
        if(_exampleDao == null) {
          _exampleDao = new ExampleDao_Impl(this);
        }
        return _exampleDao;
      }
    }
  }

  // Returns the single SubUserDao_Impl, created on first use.
  @Override
  public SubUserDao subUserDao() {
    if (_subUserDao != null) {
      return _subUserDao;
    } else {
      synchronized(this) {
        if(_subUserDao == null) {
          _subUserDao = new SubUserDao_Impl(this);
        }
        return _subUserDao;
      }
    }
  }

  // ActivityTypeDao is built once under the shared lock and read without locking afterwards.
  @Override
  public ActivityTypeDao activityTypeDao() {
    if (_activityTypeDao != null) {
      return _activityTypeDao;
    } else {
      synchronized(this) {
        if(_activityTypeDao == null) {
          _activityTypeDao = new ActivityTypeDao_Impl(this);
        }
        return _activityTypeDao;
      }
    }
  }

  // The override is named vocabularyPlanDao, but its return type and backing field are
  // LearningPlanDao and _learningPlanDao. Renaming the method has to follow AppDatabase's
  // declaration, since this overrides it.
  @Override
  public LearningPlanDao vocabularyPlanDao() {
    if (_learningPlanDao != null) {
      return _learningPlanDao;
    } else {
      synchronized(this) {
        if(_learningPlanDao == null) {
          _learningPlanDao = new LearningPlanDao_Impl(this);
        }
        return _learningPlanDao;
      }
    }
  }

  // The method name planVocabularyWordsDao differs from the PlanWordMappingDao type and from
  // _planWordMappingDao; creation follows the usual double-checked pattern.
  @Override
  public PlanWordMappingDao planVocabularyWordsDao() {
    if (_planWordMappingDao != null) {
      return _planWordMappingDao;
    } else {
      synchronized(this) {
        if(_planWordMappingDao == null) {
          _planWordMappingDao = new PlanWordMappingDao_Impl(this);
        }
        return _planWordMappingDao;
      }
    }
  }

  // Returns the single StudentLearningStatsDao_Impl, created under the shared lock on first use.
  @Override
  public StudentLearningStatsDao studentLearningStatsDao() {
    if (_studentLearningStatsDao != null) {
      return _studentLearningStatsDao;
    } else {
      synchronized(this) {
        if(_studentLearningStatsDao == null) {
          _studentLearningStatsDao = new StudentLearningStatsDao_Impl(this);
        }
        return _studentLearningStatsDao;
      }
    }
  }

  // StatisticsDao is built lazily like the rest, and getRequiredTypeConverters lists it as well.
  @Override
  public StatisticsDao statisticsDao() {
    if (_statisticsDao != null) {
      return _statisticsDao;
    } else {
      synchronized(this) {
        if(_statisticsDao == null) {
          _statisticsDao = new StatisticsDao_Impl(this);
        }
        return _statisticsDao;
      }
    }
  }

  // Last accessor; WordLastStatusDao_Impl is created once and then returned without locking.
  @Override
  public WordLastStatusDao wordLastStatusDao() {
    if (_wordLastStatusDao != null) {
      return _wordLastStatusDao;
    } else {
      synchronized(this) {
        if(_wordLastStatusDao == null) {
          _wordLastStatusDao = new WordLastStatusDao_Impl(this);
        }
        return _wordLastStatusDao;
      }
    }
  }
}
