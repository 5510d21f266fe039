/*
 * Stores and reads vocabulary study plans in the SQLite table vocabulary_plan through Room,
 * exposing the DAO operations as suspend calls (the trailing Continuation parameter) or as Flows.
 * The constructor builds the write helpers once: entity adapters that insert, delete, update or
 * upsert a whole VocabularyPlanEntity row, and one shared prepared statement per fixed UPDATE or
 * DELETE. Single-statement writes acquire their statement, bind arguments, run it inside a
 * transaction and release it. Reads acquire a RoomSQLiteQuery and map each cursor row into
 * VocabularyPlanEntity or VocabularyPlanDetails. Plans are addressed either by numeric plan_id or
 * by the vocabulary_plan_uuid string, and most lookups also filter by sub_user_id and course_id.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyPlanEntity;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VocabularyPlanDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements LearningPlanDao against one RoomDatabase. All fields are created once in the
 * constructor and then shared by every call, from any coroutine. Because of that sharing, the
 * statement holders are acquired and released around each use rather than owned by one caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LearningPlanDao_Impl implements LearningPlanDao {
  // The database that every adapter and shared statement below is bound to; it is also used
  // directly for beginTransaction, setTransactionSuccessful, endTransaction and cursor queries.
  private final RoomDatabase __db;

  // Whole-row writer used by insert and insertAll; its SQL uses INSERT OR REPLACE, so a row whose
  // key already exists is replaced rather than rejected.
  private final EntityInsertionAdapter<VocabularyPlanEntity> __insertionAdapterOfVocabularyPlanEntity;

  // Deletes one row keyed on vocabulary_plan_uuid; only that field of the passed entity matters.
  private final EntityDeletionOrUpdateAdapter<VocabularyPlanEntity> __deletionAdapterOfVocabularyPlanEntity;

  // Rewrites every column of the row whose vocabulary_plan_uuid matches the entity's uuid; used by
  // update.
  private final EntityDeletionOrUpdateAdapter<VocabularyPlanEntity> __updateAdapterOfVocabularyPlanEntity;

  // Each SharedSQLiteStatement holds one fixed SQL string for a write with positional parameters;
  // callers bind fresh values on every acquire, so no bound value carries over between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeactivatePlan;

  private final SharedSQLiteStatement __preparedStmtOfDeactivateAllPlansForUser;

  // Shared by two DAO methods, deleteByUserAndCourse and deletePlanByCourseAndUser, which run the
  // identical DELETE with the same argument order.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndCourse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlansForUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTotalWords;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWordsPerDay;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlanSettings;

  // Backs incrementDailyLearnedCount; the addition happens inside SQL, so this statement takes
  // only the plan_id parameter.
  private final SharedSQLiteStatement __preparedStmtOfIncrementDailyLearnedCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDailyTaskTotalCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastLearningDate;

  // Backs setupNewDayTask; one statement sets three columns, so a new day's counters are never
  // seen half-written.
  private final SharedSQLiteStatement __preparedStmtOfSetupNewDayTask;

  // Activation exists only in this uuid form here, while deactivation exists per plan_id and per
  // sub-user.
  private final SharedSQLiteStatement __preparedStmtOfActivatePlanByUuid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTotalWordsByUuid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWordsPerDayByUuid;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlanSettingsByUuid;

  private final SharedSQLiteStatement __preparedStmtOfIncrementDailyLearnedCountByUuid;

  private final SharedSQLiteStatement __preparedStmtOfSetupNewDayTaskByUuid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDailyTaskTotalCountByUuid;

  // Pairs a plain INSERT with a plain UPDATE for upsertAll: Room's upsertion adapter tries the
  // insert and, when it fails on a uniqueness conflict, runs the update for that entity instead.
  private final EntityUpsertionAdapter<VocabularyPlanEntity> __upsertionAdapterOfVocabularyPlanEntity;

  // Only stores SQL text and binding code here; the SQL is compiled when a statement is first
  // acquired or an adapter first runs, so a syntax error in any string surfaces at first use, not
  // at construction.
  public LearningPlanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVocabularyPlanEntity = new EntityInsertionAdapter<VocabularyPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a conflicting row is deleted and the new one inserted, so every column
        // of an existing plan with the same key is overwritten, including counters such as
        // new_words_learned_today.
        return "INSERT OR REPLACE INTO `vocabulary_plan` (`vocabulary_plan_uuid`,`plan_id`,`sub_user_id`,`course_id`,`img_url`,`vocabulary_name`,`is_active`,`create_time`,`total_words`,`completed`,`in_progress`,`not_started`,`difficulty_mode`,`words_per_day`,`new_words_learned_today`,`last_learning_date`,`daily_task_total_count`,`is_deleted`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyPlanEntity entity) {
        // Placeholder numbers follow the column list in the SQL above, 1 through 19; adding or
        // reordering a column means renumbering every bind below in the same order.
        statement.bindString(1, entity.getVocabularyPlanUuid());
        statement.bindLong(2, entity.getPlanId());
        statement.bindLong(3, entity.getSubUserId());
        statement.bindLong(4, entity.getCourseId());
        statement.bindString(5, entity.getImgUrl());
        statement.bindString(6, entity.getVocabularyName());
        // Booleans are stored as 1 or 0; the readers later treat any nonzero value as true, so a
        // stored 2 would also read back as active.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getCreateTime());
        statement.bindLong(9, entity.getTotalWords());
        statement.bindLong(10, entity.getCompleted());
        statement.bindLong(11, entity.getInProgress());
        statement.bindLong(12, entity.getNotStarted());
        statement.bindString(13, entity.getDifficultyMode());
        statement.bindLong(14, entity.getWordsPerDay());
        statement.bindLong(15, entity.getNewWordsLearnedToday());
        statement.bindLong(16, entity.getLastLearningDate());
        statement.bindLong(17, entity.getDailyTaskTotalCount());
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        // Position 19 is the last placeholder; the VALUES list has exactly 19 question marks,
        // which must stay equal to the number of binds.
        statement.bindLong(19, entity.getUpdatedAt());
      }
    };
    this.__deletionAdapterOfVocabularyPlanEntity = new EntityDeletionOrUpdateAdapter<VocabularyPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key column is the only condition, so deleting an entity whose uuid is absent affects
        // 0 rows and raises no error.
        return "DELETE FROM `vocabulary_plan` WHERE `vocabulary_plan_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyPlanEntity entity) {
        statement.bindString(1, entity.getVocabularyPlanUuid());
      }
    };
    this.__updateAdapterOfVocabularyPlanEntity = new EntityDeletionOrUpdateAdapter<VocabularyPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's changes and throw; the WHERE
        // on uuid means an absent uuid updates 0 rows rather than inserting.
        return "UPDATE OR ABORT `vocabulary_plan` SET `vocabulary_plan_uuid` = ?,`plan_id` = ?,`sub_user_id` = ?,`course_id` = ?,`img_url` = ?,`vocabulary_name` = ?,`is_active` = ?,`create_time` = ?,`total_words` = ?,`completed` = ?,`in_progress` = ?,`not_started` = ?,`difficulty_mode` = ?,`words_per_day` = ?,`new_words_learned_today` = ?,`last_learning_date` = ?,`daily_task_total_count` = ?,`is_deleted` = ?,`updated_at` = ? WHERE `vocabulary_plan_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyPlanEntity entity) {
        // The uuid is bound into SET at position 1 and again into WHERE at position 20 from the
        // same getter, so the key column is rewritten with the value it already has.
        statement.bindString(1, entity.getVocabularyPlanUuid());
        statement.bindLong(2, entity.getPlanId());
        statement.bindLong(3, entity.getSubUserId());
        statement.bindLong(4, entity.getCourseId());
        statement.bindString(5, entity.getImgUrl());
        statement.bindString(6, entity.getVocabularyName());
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getCreateTime());
        statement.bindLong(9, entity.getTotalWords());
        statement.bindLong(10, entity.getCompleted());
        statement.bindLong(11, entity.getInProgress());
        statement.bindLong(12, entity.getNotStarted());
        statement.bindString(13, entity.getDifficultyMode());
        statement.bindLong(14, entity.getWordsPerDay());
        statement.bindLong(15, entity.getNewWordsLearnedToday());
        statement.bindLong(16, entity.getLastLearningDate());
        statement.bindLong(17, entity.getDailyTaskTotalCount());
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        statement.bindLong(19, entity.getUpdatedAt());
        // Position 20 is the WHERE key; it must stay the twentieth bind since the SET list
        // occupies 1 to 19.
        statement.bindString(20, entity.getVocabularyPlanUuid());
      }
    };
    this.__preparedStmtOfDeactivatePlan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on plan_id rather than the uuid key, so every row carrying this plan_id is
        // deactivated; the count returned by deactivatePlan tells how many.
        final String _query = "UPDATE vocabulary_plan SET is_active = 0 WHERE plan_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeactivateAllPlansForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears is_active on every plan of one sub-user, across all courses, in a single
        // statement.
        final String _query = "UPDATE vocabulary_plan SET is_active = 0 WHERE sub_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserAndCourse = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all rows for the pair, not just one; with two plans for the same user and
        // course, both go and the returned count is 2.
        final String _query = "DELETE FROM vocabulary_plan WHERE sub_user_id = ? AND course_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPlansForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every plan of the sub-user regardless of course or active state.
        final String _query = "DELETE FROM vocabulary_plan WHERE sub_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTotalWords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the new total and parameter 2 the plan_id; updateTotalWords binds them in
        // that order even though its own arguments come as planId then totalWords.
        final String _query = "UPDATE vocabulary_plan SET total_words = ? WHERE plan_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWordsPerDay = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vocabulary_plan SET words_per_day = ? WHERE plan_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlanSettings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes two settings in one statement: words_per_day at position 1, difficulty_mode at
        // 2, plan_id at 3.
        final String _query = "UPDATE vocabulary_plan SET words_per_day = ?, difficulty_mode = ? WHERE plan_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementDailyLearnedCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Incrementing inside SQL avoids a read-then-write race: two concurrent calls on a row
        // holding 4 end at 6, not 5.
        final String _query = "UPDATE vocabulary_plan SET new_words_learned_today = new_words_learned_today + 1 WHERE plan_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDailyTaskTotalCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Replaces daily_task_total_count without touching new_words_learned_today or
        // last_learning_date.
        final String _query = "UPDATE vocabulary_plan SET daily_task_total_count = ? WHERE plan_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastLearningDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Stores the date exactly as the long passed in; no unit conversion happens here.
        final String _query = "UPDATE vocabulary_plan SET last_learning_date = ? WHERE plan_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetupNewDayTask = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Positions are daily_task_total_count 1, last_learning_date 2, plan_id 3, and
        // new_words_learned_today is reset to the literal 0 rather than bound; the leading and
        // trailing whitespace in the text is ignored by SQLite.
        final String _query = "\n"
                + "        UPDATE vocabulary_plan \n"
                + "        SET \n"
                + "            daily_task_total_count = ?,\n"
                + "            last_learning_date = ?,\n"
                + "            new_words_learned_today = 0\n"
                + "        WHERE \n"
                + "            plan_id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfActivatePlanByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets only this row's flag; it does not clear is_active on the user's other plans, so
        // making one plan the sole active one takes a separate deactivateAllPlansForUser call
        // first.
        final String _query = "UPDATE vocabulary_plan SET is_active = 1 WHERE vocabulary_plan_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTotalWordsByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same update as the plan_id version, keyed on the uuid: total at position 1, uuid at 2.
        final String _query = "UPDATE vocabulary_plan SET total_words = ? WHERE vocabulary_plan_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWordsPerDayByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vocabulary_plan SET words_per_day = ? WHERE vocabulary_plan_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlanSettingsByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same two-setting update as the plan_id version; a uuid that matches no row changes
        // nothing.
        final String _query = "UPDATE vocabulary_plan SET words_per_day = ?, difficulty_mode = ? WHERE vocabulary_plan_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementDailyLearnedCountByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same in-SQL increment as the plan_id form, so concurrent calls on one uuid also each
        // add exactly 1.
        final String _query = "UPDATE vocabulary_plan SET new_words_learned_today = new_words_learned_today + 1 WHERE vocabulary_plan_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetupNewDayTaskByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Single-line form of the plan_id new-day statement with the same parameter positions, the
        // uuid taking position 3 and the learned count again reset to 0.
        final String _query = "UPDATE vocabulary_plan SET daily_task_total_count = ?, last_learning_date = ?, new_words_learned_today = 0 WHERE vocabulary_plan_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDailyTaskTotalCountByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE vocabulary_plan SET daily_task_total_count = ? WHERE vocabulary_plan_uuid = ?";
        return _query;
      }
    };
    // Room's upsertion adapter runs this insert first; when the insert throws for a uniqueness
    // conflict it runs the update adapter below for the same entity, and other exceptions
    // propagate.
    this.__upsertionAdapterOfVocabularyPlanEntity = new EntityUpsertionAdapter<VocabularyPlanEntity>(new EntityInsertionAdapter<VocabularyPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the OR REPLACE insert, there is no conflict clause here; a duplicate key must
        // throw so the upsertion adapter can switch to the update, which changes the existing row
        // in place instead of deleting it.
        return "INSERT INTO `vocabulary_plan` (`vocabulary_plan_uuid`,`plan_id`,`sub_user_id`,`course_id`,`img_url`,`vocabulary_name`,`is_active`,`create_time`,`total_words`,`completed`,`in_progress`,`not_started`,`difficulty_mode`,`words_per_day`,`new_words_learned_today`,`last_learning_date`,`daily_task_total_count`,`is_deleted`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyPlanEntity entity) {
        // Same 19-position binding as the OR REPLACE insert; both must follow the column list in
        // their own SQL.
        statement.bindString(1, entity.getVocabularyPlanUuid());
        statement.bindLong(2, entity.getPlanId());
        statement.bindLong(3, entity.getSubUserId());
        statement.bindLong(4, entity.getCourseId());
        statement.bindString(5, entity.getImgUrl());
        statement.bindString(6, entity.getVocabularyName());
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getCreateTime());
        statement.bindLong(9, entity.getTotalWords());
        statement.bindLong(10, entity.getCompleted());
        statement.bindLong(11, entity.getInProgress());
        statement.bindLong(12, entity.getNotStarted());
        statement.bindString(13, entity.getDifficultyMode());
        statement.bindLong(14, entity.getWordsPerDay());
        statement.bindLong(15, entity.getNewWordsLearnedToday());
        statement.bindLong(16, entity.getLastLearningDate());
        statement.bindLong(17, entity.getDailyTaskTotalCount());
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        statement.bindLong(19, entity.getUpdatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<VocabularyPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No OR clause, so SQLite's default conflict action, abort, applies, which behaves like
        // the OR ABORT update above.
        return "UPDATE `vocabulary_plan` SET `vocabulary_plan_uuid` = ?,`plan_id` = ?,`sub_user_id` = ?,`course_id` = ?,`img_url` = ?,`vocabulary_name` = ?,`is_active` = ?,`create_time` = ?,`total_words` = ?,`completed` = ?,`in_progress` = ?,`not_started` = ?,`difficulty_mode` = ?,`words_per_day` = ?,`new_words_learned_today` = ?,`last_learning_date` = ?,`daily_task_total_count` = ?,`is_deleted` = ?,`updated_at` = ? WHERE `vocabulary_plan_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyPlanEntity entity) {
        // Same 20 positions as the standalone update adapter: 19 SET values followed by the uuid
        // for the WHERE.
        statement.bindString(1, entity.getVocabularyPlanUuid());
        statement.bindLong(2, entity.getPlanId());
        statement.bindLong(3, entity.getSubUserId());
        statement.bindLong(4, entity.getCourseId());
        statement.bindString(5, entity.getImgUrl());
        statement.bindString(6, entity.getVocabularyName());
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getCreateTime());
        statement.bindLong(9, entity.getTotalWords());
        statement.bindLong(10, entity.getCompleted());
        statement.bindLong(11, entity.getInProgress());
        statement.bindLong(12, entity.getNotStarted());
        statement.bindString(13, entity.getDifficultyMode());
        statement.bindLong(14, entity.getWordsPerDay());
        statement.bindLong(15, entity.getNewWordsLearnedToday());
        statement.bindLong(16, entity.getLastLearningDate());
        statement.bindLong(17, entity.getDailyTaskTotalCount());
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        statement.bindLong(19, entity.getUpdatedAt());
        statement.bindString(20, entity.getVocabularyPlanUuid());
      }
    });
  }

  // Returns the rowid of the inserted row from insertAndReturnId, boxed as Long; with OR REPLACE,
  // replacing an existing uuid still yields the new row's id.
  @Override
  public Object insert(final VocabularyPlanEntity plan, final Continuation<? super Long> $completion) {
    // The true flag asks Room to run the callable on its transaction dispatcher, unless the
    // calling coroutine is already inside a transaction, in which case it runs in place.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the insert back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfVocabularyPlanEntity.insertAndReturnId(plan);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list is written inside one transaction, so either every row lands or, on a failure
  // partway, none do; an empty list commits an empty transaction.
  @Override
  public Object insertAll(final List<VocabularyPlanEntity> vocabularyPlans,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVocabularyPlanEntity.insert(vocabularyPlans);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of rows deleted: 1 when the entity's uuid exists, 0 when it does not.
  @Override
  public Object delete(final VocabularyPlanEntity plan, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfVocabularyPlanEntity.handle(plan);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of rows updated, 0 when no row has the entity's uuid; a constraint
  // violation throws and rolls the transaction back.
  @Override
  public Object update(final VocabularyPlanEntity plan, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfVocabularyPlanEntity.handle(plan);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns how many rows had is_active set to 0, which can exceed 1 because plan_id is not the
  // key used by the update and delete adapters.
  @Override
  public Object deactivatePlan(final long planId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Acquire returns the holder's cached compiled statement when it is free and a new one
        // when another caller holds it; the release in the outer finally hands it back even if the
        // update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivatePlan.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens; the bound value is overwritten on the next
        // acquire, so nothing leaks between calls.
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the count of changed rows, which is boxed into the
            // Integer result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeactivatePlan.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns how many of the sub-user's plans were touched; rows already at is_active 0 still
  // count, since the WHERE only checks sub_user_id.
  @Override
  public Object deactivateAllPlansForUser(final int subUserId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAllPlansForUser.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subUserId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeactivateAllPlansForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the number of plans removed for the user and course, 0 when none exist.
  @Override
  public Object deleteByUserAndCourse(final int subUserId, final int courseId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndCourse.acquire();
        int _argIndex = 1;
        // Argument order matters: sub_user_id is placeholder 1 and course_id placeholder 2;
        // swapping them would delete another user's rows for matching numbers.
        _stmt.bindLong(_argIndex, subUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, courseId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUserAndCourse.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllPlansForUser(final int subUserId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlansForUser.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subUserId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllPlansForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Identical in effect to deleteByUserAndCourse: same statement holder, same SQL and the same
  // binding order, subUserId then courseId.
  @Override
  public Object deletePlanByCourseAndUser(final int subUserId, final int courseId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndCourse.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, courseId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUserAndCourse.release(_stmt);
        }
      }
    }, $completion);
  }

  // Binds totalWords first and planId second to match the SQL, reversed from the method's argument
  // order; the affected-row count is dropped, so a planId with no row completes silently.
  @Override
  public Object updateTotalWords(final long planId, final int totalWords,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalWords.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalWords);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            // The count from executeUpdateDelete is discarded because this method returns Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTotalWords.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same shape as updateTotalWords: words per day at position 1, plan_id at 2, result count
  // discarded.
  @Override
  public Object updateWordsPerDay(final long planId, final int wordsPerDay,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWordsPerDay.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, wordsPerDay);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateWordsPerDay.release(_stmt);
        }
      }
    }, $completion);
  }

  // Both settings change in one statement, so a reader never sees a new words_per_day with the old
  // difficulty_mode.
  @Override
  public Object updatePlanSettings(final long planId, final int wordsPerDay,
      final String difficultyMode, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlanSettings.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, wordsPerDay);
        _argIndex = 2;
        // difficultyMode is bound as a string at position 2, between the two numeric parameters.
        _stmt.bindString(_argIndex, difficultyMode);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePlanSettings.release(_stmt);
        }
      }
    }, $completion);
  }

  // Each call adds exactly 1 in SQL; for example, a row at 4 reads 5 after one call, and a planId
  // with no row leaves the table unchanged.
  @Override
  public Object incrementDailyLearnedCount(final long planId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementDailyLearnedCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfIncrementDailyLearnedCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites only daily_task_total_count for the plan_id; the learned counter and date stay as
  // they were, unlike setupNewDayTask.
  @Override
  public Object updateDailyTaskTotalCount(final long planId, final int totalCount,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDailyTaskTotalCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDailyTaskTotalCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // date goes to placeholder 1 and planId to placeholder 2, again the reverse of the argument
  // order.
  @Override
  public Object updateLastLearningDate(final long planId, final long date,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastLearningDate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLastLearningDate.release(_stmt);
        }
      }
    }, $completion);
  }

  // One statement sets a new day's values; for planId 7, totalCount 20 and date D the row ends
  // with daily_task_total_count 20, last_learning_date D and new_words_learned_today 0, whatever
  // those held before.
  @Override
  public Object setupNewDayTask(final long planId, final int totalCount, final long date,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetupNewDayTask.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, planId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetupNewDayTask.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns how many rows were set active, normally 1 for an existing uuid and 0 otherwise.
  @Override
  public Object activatePlanByUuid(final String uuid, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfActivatePlanByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfActivatePlanByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // The uuid counterpart of updateTotalWords; the uuid is bound as a string at position 2.
  @Override
  public Object updateTotalWordsByUuid(final String uuid, final int totalWords,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalWordsByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalWords);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTotalWordsByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // The uuid counterpart of updateWordsPerDay, with the same positions and discarded count.
  @Override
  public Object updateWordsPerDayByUuid(final String uuid, final int wordsPerDay,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWordsPerDayByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, wordsPerDay);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateWordsPerDayByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // Three bindings in SQL order: words per day as a long, then difficulty mode and uuid as
  // strings.
  @Override
  public Object updatePlanSettingsByUuid(final String uuid, final int wordsPerDay,
      final String difficultyMode, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlanSettingsByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, wordsPerDay);
        _argIndex = 2;
        _stmt.bindString(_argIndex, difficultyMode);
        _argIndex = 3;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePlanSettingsByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // The uuid counterpart of incrementDailyLearnedCount; the only parameter is the uuid.
  @Override
  public Object incrementDailyLearnedCountByUuid(final String uuid,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementDailyLearnedCountByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfIncrementDailyLearnedCountByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same reset as setupNewDayTask but located by uuid: totalCount at 1, date at 2, uuid at 3.
  @Override
  public Object setupNewDayTaskByUuid(final String uuid, final int totalCount, final long date,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetupNewDayTaskByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        _argIndex = 3;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetupNewDayTaskByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites only daily_task_total_count for the uuid, leaving the learned counter untouched.
  @Override
  public Object updateDailyTaskTotalCountByUuid(final String uuid, final int totalCount,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDailyTaskTotalCountByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalCount);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDailyTaskTotalCountByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  // Each entity is upserted in turn inside one transaction; an entity whose key is new is
  // inserted, one whose key exists is updated in place, and any other failure rolls back the whole
  // list.
  @Override
  public Object upsertAll(final List<VocabularyPlanEntity> plans,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfVocabularyPlanEntity.upsert(plans);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the largest plan_id in the table, or null when the table is empty; for stored ids 3, 9
  // and 5 the result is 9.
  @Override
  public Object getMaxPlanId(final Continuation<? super Long> $completion) {
    final String _sql = "SELECT MAX(plan_id) FROM vocabulary_plan";
    // The read query is drawn from Room's query pool with zero arguments and must be released,
    // which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets Room abort the read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read, not inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // MAX over an empty table still returns one row holding NULL, so the isNull check is
          // what yields null in that case; the moveToFirst fallback covers a cursor with no rows.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes before the query returns to the pool; both run even if reading
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the sub-user's plans sorted by vocabulary_name and emits again after each change to the
  // table; in SQLite ascending order, rows with a NULL name come first.
  @Override
  public Flow<List<VocabularyPlanEntity>> getVocabularyPlansBySubUser(final int subUserId) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE sub_user_id = ? ORDER BY vocabulary_name";
    // This query is bound once and reused for every re-run of the flow, which is why it is
    // released in finalize instead of after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    // Any write to vocabulary_plan, even one for another sub-user, re-runs the query and emits a
    // fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_plan"}, new Callable<List<VocabularyPlanEntity>>() {
      @Override
      @NonNull
      public List<VocabularyPlanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the order SELECT * returns does
          // not matter; a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized from the row count up front; an empty result yields an empty list,
          // never null.
          final List<VocabularyPlanEntity> _result = new ArrayList<VocabularyPlanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyPlanEntity _item;
            final String _tmpVocabularyPlanUuid;
            // The uuid is read without a null check, unlike the nullable text columns below.
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            // img_url, vocabulary_name and difficulty_mode are the columns read with an explicit
            // NULL check and may come back null.
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Any nonzero stored value maps to true and only 0 to false.
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments follow the entity constructor's order, which here matches the table's
            // column order from uuid through updated_at.
            _item = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the flow's callable is garbage-collected, returning the shared query to the pool
      // only after no more re-runs can happen.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first plan for the user and course, or null; with LIMIT 1 and no ORDER BY, which
  // row comes back when several match is left to SQLite.
  @Override
  public Object findPlanByUserAndCourse(final int subUserId, final int courseId,
      final Continuation<? super VocabularyPlanEntity> $completion) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE sub_user_id = ? AND course_id = ? LIMIT 1";
    // Two arguments are reserved in the pooled query: sub_user_id then course_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VocabularyPlanEntity>() {
      @Override
      @Nullable
      public VocabularyPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VocabularyPlanEntity _result;
          // moveToFirst is false on an empty result, which sends control to the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flow readers, this one-shot read releases its query right after use.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Like findPlanByUserAndCourse but only considers rows whose is_active equals exactly 1; returns
  // null when the pair has no active plan.
  @Override
  public Object findActivePlanByUserAndCourse(final int subUserId, final int courseId,
      final Continuation<? super VocabularyPlanEntity> $completion) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE sub_user_id = ? AND course_id = ? AND is_active = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VocabularyPlanEntity>() {
      @Override
      @Nullable
      public VocabularyPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VocabularyPlanEntity _result;
          // Only the first matching row is mapped; LIMIT 1 means the cursor never holds more.
          if (_cursor.moveToFirst()) {
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up by the uuid key; the query has no LIMIT, and only the first row is read when
  // moveToFirst succeeds.
  @Override
  public Object getPlanByUuid(final String uuid,
      final Continuation<? super VocabularyPlanEntity> $completion) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE vocabulary_plan_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uuid is bound as text, so the match is an exact, case-sensitive string comparison.
    _statement.bindString(_argIndex, uuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VocabularyPlanEntity>() {
      @Override
      @Nullable
      public VocabularyPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VocabularyPlanEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns all of the sub-user's plans, newest create_time first; rows with equal create_time
  // have no fixed order among themselves.
  @Override
  public Object findAllPlansByUser(final int subUserId,
      final Continuation<? super List<VocabularyPlanEntity>> $completion) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE sub_user_id = ? ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VocabularyPlanEntity>>() {
      @Override
      @NonNull
      public List<VocabularyPlanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // An unknown sub-user yields an empty list rather than null.
          final List<VocabularyPlanEntity> _result = new ArrayList<VocabularyPlanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyPlanEntity _item;
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same SQL and mapping as findPlanByUserAndCourse, so both return the same row for the
  // same arguments.
  @Override
  public Object getExistingVocabularyPlan(final int subUserId, final int courseId,
      final Continuation<? super VocabularyPlanEntity> $completion) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE sub_user_id = ? AND course_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VocabularyPlanEntity>() {
      @Override
      @Nullable
      public VocabularyPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VocabularyPlanEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the first plan for the user and course, or null when none exists, and emits again after
  // any change to vocabulary_plan.
  @Override
  public Flow<VocabularyPlanEntity> getPlanStream(final int subUserId, final int courseId) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE sub_user_id = ? AND course_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    // A null emission is possible here, matching the Nullable callable, so collectors must handle
    // a missing plan.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_plan"}, new Callable<VocabularyPlanEntity>() {
      @Override
      @Nullable
      public VocabularyPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VocabularyPlanEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed per run, but the query stays bound for the next re-run until
          // finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the course_id of the sub-user's active plan with the highest updated_at, or null when
  // none is active.
  @Override
  public Flow<Integer> getActiveCourseIdStream(final int subUserId) {
    // Example: active plans for courses 4 and 8 with updated_at 100 and 200 give 8; with no active
    // plan the cursor has no rows and the flow emits null.
    final String _sql = "SELECT course_id FROM vocabulary_plan WHERE sub_user_id = ? AND is_active = 1 ORDER BY updated_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_plan"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // The isNull check guards a stored NULL course_id, which would otherwise read as 0
            // through getInt.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same SQL and mapping as findPlanByUserAndCourse and getExistingVocabularyPlan.
  @Override
  public Object getPlanByCourseId(final int subUserId, final int courseId,
      final Continuation<? super VocabularyPlanEntity> $completion) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE sub_user_id = ? AND course_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VocabularyPlanEntity>() {
      @Override
      @Nullable
      public VocabularyPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VocabularyPlanEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits a summary list of the sub-user's plans, newest first, re-emitting on table changes; the
  // rows carry fewer fields than VocabularyPlanEntity.
  @Override
  public Flow<List<VocabularyPlanDetails>> getAllPlanDetailsForUser(final int subUserId) {
    // Columns are read below by position 0 to 15, so this SELECT order must stay fixed;
    // difficulty_mode, last_learning_date, is_deleted and updated_at are not selected, and
    // reviewsCompletedToday is the constant 0.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            p.plan_id As planId,\n"
            + "            p.vocabulary_plan_uuid AS vocabularyPlanUuid,\n"
            + "            p.sub_user_id AS subUserId,\n"
            + "            p.course_id AS courseId,\n"
            + "            p.img_url AS imgUrl,\n"
            + "            p.vocabulary_name AS vocabularyName,\n"
            + "            p.is_active AS isActive,\n"
            + "            p.create_time AS createTime,\n"
            + "            p.total_words AS totalWords,\n"
            + "            p.completed,\n"
            + "            p.in_progress AS inProgress,\n"
            + "            p.not_started AS notStarted,\n"
            + "            p.words_per_day AS wordsPerDay,\n"
            + "            p.daily_task_total_count AS dailyTaskTotalCount,\n"
            + "            p.new_words_learned_today AS newWordsLearnedToday,\n"
            + "            0 AS reviewsCompletedToday\n"
            + "        FROM vocabulary_plan AS p\n"
            + "        WHERE p.sub_user_id = ?\n"
            + "        ORDER BY p.create_time DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    // The true flag pairs with the explicit beginTransaction below, so the read runs inside a
    // transaction on each re-run.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"vocabulary_plan"}, new Callable<List<VocabularyPlanDetails>>() {
      @Override
      @NonNull
      public List<VocabularyPlanDetails> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<VocabularyPlanDetails> _result = new ArrayList<VocabularyPlanDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final VocabularyPlanDetails _item;
              final long _tmpPlanId;
              // Position 0 is plan_id and position 1 the uuid, the reverse of the entity readers,
              // which start with the uuid.
              _tmpPlanId = _cursor.getLong(0);
              final String _tmpVocabularyPlanUuid;
              _tmpVocabularyPlanUuid = _cursor.getString(1);
              final int _tmpSubUserId;
              _tmpSubUserId = _cursor.getInt(2);
              final int _tmpCourseId;
              _tmpCourseId = _cursor.getInt(3);
              final String _tmpImgUrl;
              if (_cursor.isNull(4)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(4);
              }
              final String _tmpVocabularyName;
              if (_cursor.isNull(5)) {
                _tmpVocabularyName = null;
              } else {
                _tmpVocabularyName = _cursor.getString(5);
              }
              final boolean _tmpIsActive;
              final int _tmp;
              // Position 6 holds is_active; any nonzero value becomes true.
              _tmp = _cursor.getInt(6);
              _tmpIsActive = _tmp != 0;
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(7);
              final int _tmpTotalWords;
              _tmpTotalWords = _cursor.getInt(8);
              final int _tmpCompleted;
              _tmpCompleted = _cursor.getInt(9);
              final int _tmpInProgress;
              _tmpInProgress = _cursor.getInt(10);
              final int _tmpNotStarted;
              _tmpNotStarted = _cursor.getInt(11);
              final int _tmpWordsPerDay;
              // Positions 12, 13 and 14 are words_per_day, daily_task_total_count and
              // new_words_learned_today, in the order of the SELECT list.
              _tmpWordsPerDay = _cursor.getInt(12);
              final int _tmpDailyTaskTotalCount;
              _tmpDailyTaskTotalCount = _cursor.getInt(13);
              final int _tmpNewWordsLearnedToday;
              _tmpNewWordsLearnedToday = _cursor.getInt(14);
              final int _tmpReviewsCompletedToday;
              // Always 0, because position 15 is the literal in the SELECT rather than a stored
              // column.
              _tmpReviewsCompletedToday = _cursor.getInt(15);
              // The constructor takes the uuid first and planId second, so values are passed in a
              // different order than the columns were read.
              _item = new VocabularyPlanDetails(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpWordsPerDay,_tmpDailyTaskTotalCount,_tmpNewWordsLearnedToday,_tmpReviewsCompletedToday);
              _result.add(_item);
            }
            // Marks the read-only transaction successful before returning; if mapping throws,
            // endTransaction rolls back with nothing to undo.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every plan whose updated_at is strictly greater than timestamp; with timestamp 500,
  // rows at 501 are returned and rows at exactly 500 are not.
  @Override
  public Object getDirtyPlans(final long timestamp,
      final Continuation<? super List<VocabularyPlanEntity>> $completion) {
    final String _sql = "SELECT * FROM vocabulary_plan WHERE updated_at > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VocabularyPlanEntity>>() {
      @Override
      @NonNull
      public List<VocabularyPlanEntity> call() throws Exception {
        // Rows are mapped in whatever order SQLite returns them, since the query has no ORDER BY.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocabularyPlanUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_plan_uuid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfVocabularyName = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_name");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "not_started");
          final int _cursorIndexOfDifficultyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_mode");
          final int _cursorIndexOfWordsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "words_per_day");
          final int _cursorIndexOfNewWordsLearnedToday = CursorUtil.getColumnIndexOrThrow(_cursor, "new_words_learned_today");
          final int _cursorIndexOfLastLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_learning_date");
          final int _cursorIndexOfDailyTaskTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_task_total_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<VocabularyPlanEntity> _result = new ArrayList<VocabularyPlanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyPlanEntity _item;
            final String _tmpVocabularyPlanUuid;
            _tmpVocabularyPlanUuid = _cursor.getString(_cursorIndexOfVocabularyPlanUuid);
            final long _tmpPlanId;
            _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpVocabularyName;
            if (_cursor.isNull(_cursorIndexOfVocabularyName)) {
              _tmpVocabularyName = null;
            } else {
              _tmpVocabularyName = _cursor.getString(_cursorIndexOfVocabularyName);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpInProgress;
            _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpNotStarted;
            _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
            final String _tmpDifficultyMode;
            if (_cursor.isNull(_cursorIndexOfDifficultyMode)) {
              _tmpDifficultyMode = null;
            } else {
              _tmpDifficultyMode = _cursor.getString(_cursorIndexOfDifficultyMode);
            }
            final int _tmpWordsPerDay;
            _tmpWordsPerDay = _cursor.getInt(_cursorIndexOfWordsPerDay);
            final int _tmpNewWordsLearnedToday;
            _tmpNewWordsLearnedToday = _cursor.getInt(_cursorIndexOfNewWordsLearnedToday);
            final long _tmpLastLearningDate;
            _tmpLastLearningDate = _cursor.getLong(_cursorIndexOfLastLearningDate);
            final int _tmpDailyTaskTotalCount;
            _tmpDailyTaskTotalCount = _cursor.getInt(_cursorIndexOfDailyTaskTotalCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new VocabularyPlanEntity(_tmpVocabularyPlanUuid,_tmpPlanId,_tmpSubUserId,_tmpCourseId,_tmpImgUrl,_tmpVocabularyName,_tmpIsActive,_tmpCreateTime,_tmpTotalWords,_tmpCompleted,_tmpInProgress,_tmpNotStarted,_tmpDifficultyMode,_tmpWordsPerDay,_tmpNewWordsLearnedToday,_tmpLastLearningDate,_tmpDailyTaskTotalCount,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps to a primitive, boolean or String, so no type
  // converter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
