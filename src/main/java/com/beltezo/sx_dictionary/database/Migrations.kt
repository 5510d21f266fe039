/*
 * Migrates the schema from version 16 to 19 and adds the Cursor helpers used while copying rows.
 * The 16→17 step adds uuid, is_deleted and updated_at to three tables. The 17→18 step rebuilds
 * those same tables so a UUID text column becomes the primary key, copying each row through
 * ContentValues and filling any missing UUID. The 18→19 step only adds indexes. The steps must run
 * in order: 17→18 reads is_deleted and updated_at, which only 16→17 creates, and 18→19 indexes
 * word_last_status in the shape 17→18 leaves.
 */
package com.beltezo.sx_dictionary.database

import android.content.ContentValues
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.github.f4b6a3.uuid.UuidCreator

/**
 * 迁移版本 16 到 17：
 * 为 WordLastStatus, LearningPlan, StudentLearningStats 表添加 uuid, isDeleted, updatedAt 字段。
 */
val MIGRATION_16_17: Migration = object : Migration(16, 17) {
    // uuid is nullable with no default, so every existing row holds NULL there until the next step
    // fills it. The other two columns carry DEFAULT 0 because SQLite refuses to add a NOT NULL
    // column without a non-null default, so existing rows read 0 for both.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为 WordLastStatus 表添加新字段
        database.execSQL("ALTER TABLE word_last_status ADD COLUMN uuid TEXT")
        database.execSQL("ALTER TABLE word_last_status ADD COLUMN is_deleted INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE word_last_status ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0")

        // 为 LearningPlan 表添加新字段
        database.execSQL("ALTER TABLE vocabulary_plan ADD COLUMN uuid TEXT")
        database.execSQL("ALTER TABLE vocabulary_plan ADD COLUMN is_deleted INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE vocabulary_plan ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0")

        // 为 StudentLearningStats 表添加新字段
        database.execSQL("ALTER TABLE student_learning_stats ADD COLUMN uuid TEXT")
        database.execSQL("ALTER TABLE student_learning_stats ADD COLUMN is_deleted INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE student_learning_stats ADD COLUMN updated_at INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * SQLite's ALTER TABLE cannot change a primary key, so each table is rebuilt: create a _new table,
 * copy every row, drop the old table, then rename the copy into its place.
 */
val MIGRATION_17_18: Migration = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // All three rebuilds share one transaction. If any statement or insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
        // everything back, leaving the version-17 tables intact.
        database.beginTransaction()
        try {
            // 1. 为 vocabulary_plan 创建新表并迁移数据
            database.execSQL("""
                CREATE TABLE vocabulary_plan_new (
                    `vocabulary_plan_uuid` TEXT NOT NULL PRIMARY KEY, `plan_id` INTEGER NOT NULL, 
                    `sub_user_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `img_url` TEXT NOT NULL, 
                    `vocabulary_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, 
                    `total_words` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `in_progress` INTEGER NOT NULL, 
                    `not_started` INTEGER NOT NULL, `difficulty_mode` TEXT NOT NULL, `words_per_day` INTEGER NOT NULL, 
                    `new_words_learned_today` INTEGER NOT NULL, `last_learning_date` INTEGER NOT NULL, 
                    `daily_task_total_count` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL
                )
            """)
            // The index is created on the _new table, and SQLite keeps it attached through the
            // rename, so plan_id stays indexed on the final table.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_vocabulary_plan_plan_id ON vocabulary_plan_new(plan_id)")
            
            // use closes the cursor even when an insert throws partway through the loop.
            database.query("SELECT * FROM vocabulary_plan").use { cursor ->
                while (cursor.moveToNext()) {
                    val values = ContentValues()
                    // 旧 uuid 为空或空白时生成新的时间序 UUID
                    val uuid = cursor.getStringFrom("uuid")?.takeIf { it.isNotBlank() } ?: UuidCreator.getTimeOrdered().toString()
                    values.put("vocabulary_plan_uuid", uuid)
                    // A NULL in an integer column reads as 0 here. A column that is absent
                    // altogether throws instead and aborts the migration.
                    values.put("plan_id", cursor.getLongFrom("plan_id"))
                    values.put("sub_user_id", cursor.getIntFrom("sub_user_id"))
                    values.put("course_id", cursor.getIntFrom("course_id"))
                    // getStringFrom yields null for a NULL or missing column. img_url,
                    // vocabulary_name and difficulty_mode are NOT NULL in the new table, so such a
                    // row makes its insert fail.
                    values.put("img_url", cursor.getStringFrom("img_url"))
                    values.put("vocabulary_name", cursor.getStringFrom("vocabulary_name"))
                    values.put("is_active", cursor.getIntFrom("is_active"))
                    values.put("create_time", cursor.getLongFrom("create_time"))
                    values.put("total_words", cursor.getIntFrom("total_words"))
                    values.put("completed", cursor.getIntFrom("completed"))
                    values.put("in_progress", cursor.getIntFrom("in_progress"))
                    values.put("not_started", cursor.getIntFrom("not_started"))
                    values.put("difficulty_mode", cursor.getStringFrom("difficulty_mode"))
                    values.put("words_per_day", cursor.getIntFrom("words_per_day"))
                    values.put("new_words_learned_today", cursor.getIntFrom("new_words_learned_today"))
                    values.put("last_learning_date", cursor.getLongFrom("last_learning_date"))
                    values.put("daily_task_total_count", cursor.getIntFrom("daily_task_total_count"))
                    values.put("is_deleted", cursor.getIntFrom("is_deleted"))
                    values.put("updated_at", cursor.getLongFrom("updated_at"))
                    // With CONFLICT_NONE a constraint violation is neither ignored nor replaced:
                    // the insert raises an SQLException and the transaction rolls back.
                    database.insert("vocabulary_plan_new", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values)
                }
            }
            // The old table is dropped only after every row has been copied; the rename then gives
            // the copy the name the DAOs query.
            database.execSQL("DROP TABLE vocabulary_plan")
            database.execSQL("ALTER TABLE vocabulary_plan_new RENAME TO vocabulary_plan")

            // 2. 为 word_last_status 创建新表并迁移数据
            database.execSQL("""
                CREATE TABLE word_last_status_new (
                    `word_last_status_uuid` TEXT NOT NULL PRIMARY KEY, `sub_user_id` INTEGER NOT NULL, 
                    `course_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `last_completion_status` TEXT NOT NULL, 
                    `last_activity_time` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, 
                    `reviewCount` INTEGER NOT NULL, `nextReviewTime` INTEGER NOT NULL, 
                    `consecutive_incorrect_count` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL,
                    FOREIGN KEY(`sub_user_id`) REFERENCES `sub_users`(`sub_user_id`) ON UPDATE NO ACTION ON DELETE CASCADE,
                    FOREIGN KEY(`course_id`) REFERENCES `grade`(`grade_id`) ON UPDATE NO ACTION ON DELETE CASCADE,
                    FOREIGN KEY(`word_id`) REFERENCES `vocabulary_all`(`w_id`) ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """)
            // Unique over (sub_user_id, course_id, word_id). If two old rows share that triple,
            // the second insert violates this index and fails the whole migration.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_word_last_status_sub_user_id_course_id_word_id ON word_last_status_new(sub_user_id, course_id, word_id)")
            
            // Copied rows fall under the new table's foreign keys: sub_user_id points to
            // sub_users, course_id to grade.grade_id and word_id to vocabulary_all.w_id, and each
            // cascades on parent delete.
            database.query("SELECT * FROM word_last_status").use { cursor ->
                while (cursor.moveToNext()) {
                    val values = ContentValues()
                    // A NULL or blank uuid, as left by the 16→17 step, gets a fresh time-ordered
                    // UUID. A non-blank uuid is kept, so identifiers already assigned survive the
                    // rebuild.
                    val uuid = cursor.getStringFrom("uuid")?.takeIf { it.isNotBlank() } ?: UuidCreator.getTimeOrdered().toString()
                    values.put("word_last_status_uuid", uuid)
                    values.put("sub_user_id", cursor.getIntFrom("sub_user_id"))
                    values.put("course_id", cursor.getIntFrom("course_id"))
                    values.put("word_id", cursor.getIntFrom("word_id"))
                    values.put("last_completion_status", cursor.getStringFrom("last_completion_status"))
                    values.put("last_activity_time", cursor.getLongFrom("last_activity_time"))
                    // isFavorite, reviewCount and nextReviewTime keep camel-case column names
                    // because the new table declares them that way.
                    values.put("isFavorite", cursor.getIntFrom("isFavorite"))
                    values.put("reviewCount", cursor.getIntFrom("reviewCount"))
                    values.put("nextReviewTime", cursor.getLongFrom("nextReviewTime"))
                    values.put("consecutive_incorrect_count", cursor.getIntFrom("consecutive_incorrect_count"))
                    values.put("is_deleted", cursor.getIntFrom("is_deleted"))
                    values.put("updated_at", cursor.getLongFrom("updated_at"))
                    database.insert("word_last_status_new", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values)
                }
            }
            database.execSQL("DROP TABLE word_last_status")
            database.execSQL("ALTER TABLE word_last_status_new RENAME TO word_last_status")

            // 3. 为 student_learning_stats 创建新表并迁移数据
            database.execSQL("""
                CREATE TABLE student_learning_stats_new (
                    `student_learning_stats_uuid` TEXT NOT NULL PRIMARY KEY, `id` INTEGER NOT NULL, 
                    `sub_user_id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `activity_type_id` INTEGER NOT NULL, 
                    `completion_status` REAL NOT NULL, `score` REAL, `activity_time` INTEGER NOT NULL, 
                    `duration` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `cycle_id` TEXT, 
                    `is_deleted` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL
                )
            """)
            // The old integer id is kept as an ordinary indexed column, no longer the key, so
            // lookups by id still use an index.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_student_learning_stats_id ON student_learning_stats_new(id)")
            
            database.query("SELECT * FROM student_learning_stats").use { cursor ->
                while (cursor.moveToNext()) {
                    val values = ContentValues()
                    val uuid = cursor.getStringFrom("uuid")?.takeIf { it.isNotBlank() } ?: UuidCreator.getTimeOrdered().toString()
                    values.put("student_learning_stats_uuid", uuid)
                    values.put("id", cursor.getLongFrom("id"))
                    values.put("sub_user_id", cursor.getIntFrom("sub_user_id"))
                    values.put("word_id", cursor.getIntFrom("word_id"))
                    values.put("activity_type_id", cursor.getIntFrom("activity_type_id"))
                    values.put("completion_status", cursor.getDoubleFrom("completion_status"))
                    // score is nullable, and getDouble would read NULL as 0.0. NULL is therefore
                    // checked and copied explicitly, which keeps "no score" distinct from a score
                    // of zero.
                    val scoreCol = cursor.getColumnIndex("score")
                    if(!cursor.isNull(scoreCol)) values.put("score", cursor.getDouble(scoreCol)) else values.putNull("score")
                    values.put("activity_time", cursor.getLongFrom("activity_time"))
                    values.put("duration", cursor.getIntFrom("duration"))
                    values.put("course_id", cursor.getIntFrom("course_id"))
                    // cycle_id is nullable in the new table, so a null from getStringFrom is
                    // stored as NULL.
                    values.put("cycle_id", cursor.getStringFrom("cycle_id"))
                    values.put("is_deleted", cursor.getIntFrom("is_deleted"))
                    values.put("updated_at", cursor.getLongFrom("updated_at"))
                    database.insert("student_learning_stats_new", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values)
                }
            }
            database.execSQL("DROP TABLE student_learning_stats")
            database.execSQL("ALTER TABLE student_learning_stats_new RENAME TO student_learning_stats")
            
            // Reached only after all three tables are swapped; without it endTransaction would
            // discard every change.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}

/**
 * Unlike the helpers below, this one tolerates an absent column: an index of -1 yields null, as
 * does a NULL value. That lets the uuid lookups fall back to generation even when the old table
 * has no uuid column.
 */
fun Cursor.getStringFrom(columnName: String): String? {
    val index = this.getColumnIndex(columnName)
    return if (index >= 0) if (isNull(index)) null else getString(index) else null
}

/**
 * This getter and the Long and Double ones below use getColumnIndexOrThrow. A missing required
 * column therefore throws IllegalArgumentException and aborts the migration rather than writing a
 * default.
 */
fun Cursor.getIntFrom(columnName: String): Int {
    return getInt(getColumnIndexOrThrow(columnName))
}

fun Cursor.getLongFrom(columnName: String): Long {
    return getLong(getColumnIndexOrThrow(columnName))
}

fun Cursor.getDoubleFrom(columnName: String): Double {
    return getDouble(getColumnIndexOrThrow(columnName))
}

/**
 * No data changes here, and IF NOT EXISTS turns each statement into a no-op when the index already
 * exists. The unique index on word_last_status leads with sub_user_id, so it cannot serve lookups
 * or cascade deletes filtered only by course_id or word_id; the two single-column indexes cover
 * those.
 */
val MIGRATION_18_19: Migration = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为 version_stage_mapping 和 word_last_status 添加索引
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_version_stage_mapping_stage_id` ON `version_stage_mapping` (`stage_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_word_last_status_course_id` ON `word_last_status` (`course_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_word_last_status_word_id` ON `word_last_status` (`word_id`)")
    }
}
