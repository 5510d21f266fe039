/*
 * Keeps per-word study progress in the word_last_status table, scoped by sub-user and course and
 * keyed for updates by word_last_status_uuid. Writes go through one upsert adapter, which inserts
 * a row and falls back to an update of the row with the same uuid, or through two shared
 * statements for the plan delete and the favourite flag; each write runs in its own transaction on
 * Room's coroutine executor. One-shot reads bind a pooled RoomSQLiteQuery, run it once with a
 * cancellation signal and release it in the same finally block. The Flow reads rerun their bound
 * query each time Room reports a change to word_last_status, and release it only when the callable
 * is finalized. Every full-row read maps the twelve columns into WordLastStatusEntity the same
 * way, turning the TEXT status into a BigDecimal and is_deleted into a boolean.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.PlanWordStatusCounts;

import java.math.BigDecimal;

import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of WordLastStatusDao over the word_last_status table of AppDatabase_Impl.
 * The queries of WordLastStatusDao.kt name older columns; here familiarity_degree is
 * last_completion_status (TEXT, compared as REAL), effective_review_time is nextReviewTime,
 * is_favorite is isFavorite, consecutive_correct_times is consecutive_incorrect_count, the learned
 * and timestamp columns are last_activity_time, and uuid is word_last_status_uuid.
 * lastCompletionStatus is written with BigDecimal.toPlainString() and read back with new BigDecimal.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordLastStatusDao_Impl implements WordLastStatusDao {
  // Every statement, cursor and transaction in this class goes through this database; the shared
  // statements and both halves of the upsert adapter are built against it in the constructor.
  private final RoomDatabase __db;

  // Used by both upsert methods: for each entity it runs the INSERT below, and on a
  // unique-constraint conflict runs the UPDATE keyed by word_last_status_uuid instead, so callers
  // never check whether a row exists first.
  private final EntityUpsertionAdapter<WordLastStatusEntity> __upsertionAdapterOfWordLastStatusEntity;

  // Compiled once and handed out by acquire(); each use must be followed by release() so that the
  // next caller gets the same compiled statement back.
  private final SharedSQLiteStatement __preparedStmtOfClearStatusesForPlan;

  // Reused for single-word favourite changes; its four placeholders are filled in the order value,
  // sub_user_id, course_id, word_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteStatus;

  // Builds the shared statements and the upsert adapter once per instance; the shared statements
  // are compiled only when a method first acquires them.
  public WordLastStatusDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearStatusesForPlan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are removed outright rather than flagged through is_deleted, so after this runs
        // they are no longer returned by getDirtyStatuses or by any read here.
        final String _query = "DELETE FROM word_last_status WHERE sub_user_id = ? AND course_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only isFavorite changes here; last_activity_time keeps its value, so the today-count
        // streams do not move when a word is toggled.
        final String _query = "\n"
              + "        UPDATE word_last_status SET isFavorite = ?\n"
              + "        WHERE sub_user_id = ? AND course_id = ? AND word_id = ?\n"
              + "    ";
        return _query;
      }
    };
    // The insert half and the update half bind the same twelve values in the same column order, so
    // any column change must be made in both createQuery strings and in both bind methods.
    this.__upsertionAdapterOfWordLastStatusEntity = new EntityUpsertionAdapter<WordLastStatusEntity>(new EntityInsertionAdapter<WordLastStatusEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A plain INSERT with no conflict clause: a duplicate key raises a constraint error, which
        // the upsertion adapter catches in order to run the UPDATE instead.
        return "INSERT INTO `word_last_status` (`word_last_status_uuid`,`sub_user_id`,`course_id`,`word_id`,`last_completion_status`,`last_activity_time`,`isFavorite`,`reviewCount`,`nextReviewTime`,`consecutive_incorrect_count`,`is_deleted`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordLastStatusEntity entity) {
        statement.bindString(1, entity.getWordLastStatusUuid());
        statement.bindLong(2, entity.getSubUserId());
        statement.bindLong(3, entity.getCourseId());
        statement.bindLong(4, entity.getWordId());
        // The status is stored as text from toPlainString, which never uses exponent notation: a
        // BigDecimal of 1E-7 is written as 0.0000001, and the CAST AS REAL in the queries reads
        // that text as a number.
        final String _tmp = entity.getLastCompletionStatus() == null ? null : entity.getLastCompletionStatus().toPlainString();
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getLastActivityTime());
        // isFavorite is already an int on the entity and is bound unchanged; is_deleted, a
        // boolean, is turned into 1 or 0 just below.
        statement.bindLong(7, entity.isFavorite());
        statement.bindLong(8, entity.getReviewCount());
        statement.bindLong(9, entity.getNextReviewTime());
        statement.bindLong(10, entity.getConsecutiveIncorrectCount());
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getUpdatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<WordLastStatusEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches the row by uuid and overwrites every other column, sub_user_id, course_id and
        // word_id included, with the entity's values.
        return "UPDATE `word_last_status` SET `word_last_status_uuid` = ?,`sub_user_id` = ?,`course_id` = ?,`word_id` = ?,`last_completion_status` = ?,`last_activity_time` = ?,`isFavorite` = ?,`reviewCount` = ?,`nextReviewTime` = ?,`consecutive_incorrect_count` = ?,`is_deleted` = ?,`updated_at` = ? WHERE `word_last_status_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordLastStatusEntity entity) {
        statement.bindString(1, entity.getWordLastStatusUuid());
        statement.bindLong(2, entity.getSubUserId());
        statement.bindLong(3, entity.getCourseId());
        statement.bindLong(4, entity.getWordId());
        final String _tmp = entity.getLastCompletionStatus() == null ? null : entity.getLastCompletionStatus().toPlainString();
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getLastActivityTime());
        statement.bindLong(7, entity.isFavorite());
        statement.bindLong(8, entity.getReviewCount());
        statement.bindLong(9, entity.getNextReviewTime());
        statement.bindLong(10, entity.getConsecutiveIncorrectCount());
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getUpdatedAt());
        // Parameter 13 fills the WHERE clause and repeats the uuid from parameter 1, so this
        // UPDATE never gives a row a different uuid.
        statement.bindString(13, entity.getWordLastStatusUuid());
      }
    });
  }

  // Upserts the whole list in one transaction. If any entity fails, setTransactionSuccessful is
  // skipped and endTransaction rolls back the rows already written, so either the whole list is
  // stored or none of it is; an empty list commits an empty transaction.
  @Override
  public Object upsertStatuses(final List<WordLastStatusEntity> statuses,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction executor, not on the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfWordLastStatusEntity.upsert(statuses);
          // Marking the transaction successful before endTransaction is what commits it; when
          // upsert throws, this line is skipped and the finally block rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-entity form of upsertStatuses, with the same insert-or-update rule and its own
  // transaction.
  @Override
  public Object upsertStatus(final WordLastStatusEntity status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfWordLastStatusEntity.upsert(status);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up the row for one sub-user, course and word. If several rows match, only the first one
  // the cursor returns is mapped, and when none match the coroutine resumes with null.
  @Override
  public Object getStatus(final int subUserId, final int courseId, final int wordId, final Continuation<? super WordLastStatusEntity> $completion) {
    final String _sql = "SELECT * FROM word_last_status WHERE sub_user_id = ? AND course_id = ? AND word_id = ?";
    // The query object comes from Room's pool, sized for three arguments, and goes back through
    // release() in the finally block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, wordId);
    // Handed to execute so that cancelling the calling coroutine also cancels the running SQLite
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WordLastStatusEntity>() {
      @Override
      @Nullable
      public WordLastStatusEntity call() throws Exception {
        // With false the cursor is not copied into memory first, so it stays open until the
        // finally block closes it, which also happens when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once before any row is read; getColumnIndexOrThrow
          // throws when a column is missing, so a schema change surfaces here as an exception and
          // not as shifted values.
          final int _cursorIndexOfWordLastStatusUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "word_last_status_uuid");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLastCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_status");
          final int _cursorIndexOfLastActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfConsecutiveIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_incorrect_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final WordLastStatusEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpWordLastStatusUuid;
            _tmpWordLastStatusUuid = _cursor.getString(_cursorIndexOfWordLastStatusUuid);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final BigDecimal _tmpLastCompletionStatus;
            final String _tmp;
            // A NULL status stays null on the entity; any other text goes to new BigDecimal, which
            // throws NumberFormatException when the text is not a decimal number.
            if (_cursor.isNull(_cursorIndexOfLastCompletionStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastCompletionStatus);
            }
            _tmpLastCompletionStatus = _tmp == null ? null : new BigDecimal(_tmp);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final long _tmpNextReviewTime;
            _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            final int _tmpConsecutiveIncorrectCount;
            _tmpConsecutiveIncorrectCount = _cursor.getInt(_cursorIndexOfConsecutiveIncorrectCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any non-zero stored value reads as deleted, so both 1 and 2 become true.
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // The argument order matches the INSERT's column order; swapping two int or long
            // arguments would still compile and would quietly mix the values.
            _result = new WordLastStatusEntity(_tmpWordLastStatusUuid,_tmpSubUserId,_tmpCourseId,_tmpWordId,_tmpLastCompletionStatus,_tmpLastActivityTime,_tmpIsFavorite,_tmpReviewCount,_tmpNextReviewTime,_tmpConsecutiveIncorrectCount,_tmpIsDeleted,_tmpUpdatedAt);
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

  // Deletes every row of one sub-user's course in a single transaction; when no rows match, the
  // call still completes normally.
  @Override
  public Object clearStatusesForPlan(final int subUserId, final int courseId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens, and the outer finally
        // returns it to the shared slot even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearStatusesForPlan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, courseId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed; this method does not pass it
            // on.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearStatusesForPlan.release(_stmt);
        }
      }
    }, $completion);
  }

  // COUNT(*) without GROUP BY always yields exactly one row, so a plan with no rows resolves to 0.
  // Rows are counted whatever their is_deleted value.
  @Override
  public Object countStatusesForPlan(final int subUserId, final int courseId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM word_last_status WHERE sub_user_id = ? AND course_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The first column of the single result row holds the count; it is read by position
          // because the SELECT gives it no name.
          if (_cursor.moveToFirst()) {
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // Builds the IN list per call because its length follows wordIds. Three ids give "word_id IN
  // (?,?,?)" and five arguments in all: subUserId at 1, courseId at 2, the ids at 3 to 5. Ids with
  // no row are simply absent, and rows come back in SQLite's order, not in the order of wordIds.
  @Override
  public Object getStatusesForSpecificWords(final int subUserId, final int courseId, final List<Integer> wordIds, final Continuation<? super List<WordLastStatusEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM word_last_status WHERE sub_user_id = ? AND course_id = ? AND word_id IN (");
    final int _inputSize = wordIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized for the two plan keys plus one slot per id.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    // Each element is unboxed to int, so a null entry in wordIds throws NullPointerException
    // before the query runs.
    for (int _item : wordIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordLastStatusEntity>>() {
      @Override
      @NonNull
      public List<WordLastStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordLastStatusUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "word_last_status_uuid");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLastCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_status");
          final int _cursorIndexOfLastActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfConsecutiveIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_incorrect_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Presized to the row count; when nothing matches, an empty list is returned, never
          // null.
          final List<WordLastStatusEntity> _result = new ArrayList<WordLastStatusEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordLastStatusEntity _item;
            final String _tmpWordLastStatusUuid;
            _tmpWordLastStatusUuid = _cursor.getString(_cursorIndexOfWordLastStatusUuid);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final BigDecimal _tmpLastCompletionStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastCompletionStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastCompletionStatus);
            }
            _tmpLastCompletionStatus = _tmp == null ? null : new BigDecimal(_tmp);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final long _tmpNextReviewTime;
            _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            final int _tmpConsecutiveIncorrectCount;
            _tmpConsecutiveIncorrectCount = _cursor.getInt(_cursorIndexOfConsecutiveIncorrectCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new WordLastStatusEntity(_tmpWordLastStatusUuid,_tmpSubUserId,_tmpCourseId,_tmpWordId,_tmpLastCompletionStatus,_tmpLastActivityTime,_tmpIsFavorite,_tmpReviewCount,_tmpNextReviewTime,_tmpConsecutiveIncorrectCount,_tmpIsDeleted,_tmpUpdatedAt);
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

  // Returns the ids whose review time has come by currentTime, inclusive: with currentTime 1000, a
  // row at 1000 is returned, one at 1001 is not, and a row at 0 is left out by the first
  // condition.
  @Override
  public Object getDueReviewWordIds(final int subUserId, final int courseId, final long currentTime, final Continuation<? super List<Integer>> $completion) {
    // The effective review time of WordLastStatusDao.kt is the nextReviewTime column; 0 means the
    // word was never studied in this plan.
    final String _sql = "SELECT DISTINCT word_id FROM word_last_status WHERE sub_user_id = ? AND course_id = ? AND nextReviewTime > 0 AND nextReviewTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    // currentTime is compared with nextReviewTime directly, so both must come from the same clock
    // and use the same unit.
    _statement.bindLong(_argIndex, currentTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // DISTINCT returns each due word once even when several rows of the plan share its id.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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

  // Picks up to limit ids of words whose nextReviewTime is still 0. There is no ORDER BY, so
  // SQLite decides which ids fill the limit; a limit of 0 gives an empty list, and a negative
  // limit removes the cap.
  @Override
  public Object getNewWordIds(final int subUserId, final int courseId, final int limit, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT DISTINCT word_id FROM word_last_status WHERE sub_user_id = ? AND course_id = ? AND nextReviewTime = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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

  // A word counts as mastered at the threshold itself: a threshold of 0.90 binds as the double
  // 0.9, stored text 0.9 casts to the same double, and the >= matches. Rows whose status is NULL
  // cast to NULL and never pass the comparison. DISTINCT counts a word once even if several rows
  // share its id.
  @Override
  public Object getMasteredWordCount(final int subUserId, final int courseId, final BigDecimal masteryThreshold, final Continuation<? super Integer> $completion) {
    // Familiarity is last_completion_status, a BigDecimal kept as TEXT. It is compared as a number
    // and the threshold is bound as a double, since text would never compare equal to a REAL.
    final String _sql = "SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = ? AND course_id = ? AND CAST(last_completion_status AS REAL) >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    // doubleValue is called on the threshold directly, so a null threshold throws
    // NullPointerException before the query runs.
    _statement.bindDouble(_argIndex, masteryThreshold.doubleValue());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The aggregate returns one row even for an empty plan, so the count for an empty plan
          // is 0.
          if (_cursor.moveToFirst()) {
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // The strict counterpart of the mastery test on the same cast: with a threshold of 0.6, a status
  // of 0.59 is returned and 0.6 is not. Rows with a NULL status fall on neither side, so they are
  // missing both from this list and from the mastered counts.
  @Override
  public Object getWordIdsBelowFamiliarity(final int subUserId, final int courseId, final BigDecimal familiarityThreshold, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "\n"
            + "        SELECT DISTINCT word_id FROM word_last_status\n"
            + "        WHERE sub_user_id = ? AND course_id = ? AND CAST(last_completion_status AS REAL) < ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, familiarityThreshold.doubleValue());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          // One id per row; DISTINCT merges rows that share a word id.
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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

  // Sets the favourite flag of one word in one plan to the given int. When no row exists for that
  // word, nothing is inserted and the call still completes normally.
  @Override
  public Object updateFavoriteStatus(final int subUserId, final int courseId, final int wordId, final int isFavoriteValue, final Continuation<? super Unit> $completion) {
    // updated_at is left as it is, so personal sync does not send a favourite change alone.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding follows the SQL text, where the SET value comes before the WHERE keys: the value
        // at 1, then sub_user_id, course_id and word_id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isFavoriteValue);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, subUserId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, courseId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, wordId);
        try {
          // The transaction is opened only after every value is bound; the outer finally gives the
          // statement back even if the update throws.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFavoriteStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Applies one favourite value to several words of a plan with a single UPDATE. The SQL depends
  // on the list length, so it is built inside the callable on each call: two ids give "IN (?,?)"
  // and five bound values.
  @Override
  public Object updateFavoriteStatusForWords(final int subUserId, final int courseId, final List<Integer> wordIds, final int isFavoriteValue, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n"
                + "        UPDATE word_last_status \n"
                + "        SET isFavorite = ? \n"
                + "        WHERE sub_user_id = ? AND course_id = ? AND word_id IN (");
        final int _inputSize = wordIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")\n"
                + "    ");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, because a shared statement would need a fixed number of
        // placeholders.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isFavoriteValue);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, subUserId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, courseId);
        // Ids start at index 4 because the SET value and the two plan keys take indexes 1 to 3.
        _argIndex = 4;
        for (int _item : wordIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // Only the execution runs inside the transaction; like the single-word form, only
        // isFavorite changes, so these rows are not picked up by getDirtyStatuses unless
        // updated_at changes elsewhere.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Classifies each row of the plan with a fixed cut of 0.9 rather than a threshold argument. Rows
  // with statuses 0.95, 0.4 with nextReviewTime 5000, and 0.4 with nextReviewTime 0 give one
  // mastered, one learning and one new. A NULL status makes every CASE fall through to ELSE 0, so
  // such a row lands in no count.
  @Override
  public Flow<PlanWordStatusCounts> getPlanWordStatusCountsStream(final int subUserId, final int courseId) {
    // mastered_count fills completedCount and learning_count inProgressCount; new_count has no
    // field. With no rows the SUMs are NULL and read as 0.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            SUM(CASE WHEN CAST(last_completion_status AS REAL) >= 0.9 THEN 1 ELSE 0 END) AS mastered_count,\n"
            + "            SUM(CASE WHEN CAST(last_completion_status AS REAL) < 0.9 AND nextReviewTime > 0 THEN 1 ELSE 0 END) AS learning_count,\n"
            + "            SUM(CASE WHEN CAST(last_completion_status AS REAL) < 0.9 AND nextReviewTime = 0 THEN 1 ELSE 0 END) AS new_count\n"
            + "        FROM word_last_status\n"
            + "        WHERE sub_user_id = ? AND course_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    // Room reruns the callable after each committed change to word_last_status and emits a fresh
    // pair of counts. The SUMs count rows, not distinct words, so two rows for one word add two.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"word_last_status"}, new Callable<PlanWordStatusCounts>() {
      @Override
      @Nullable
      public PlanWordStatusCounts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PlanWordStatusCounts _result;
          if (_cursor.moveToFirst()) {
            final int _tmpCompletedCount;
            // Columns are read by position; reordering the SELECT list would swap completedCount
            // and inProgressCount without raising any error.
            _tmpCompletedCount = _cursor.getInt(0);
            final int _tmpInProgressCount;
            _tmpInProgressCount = _cursor.getInt(1);
            _result = new PlanWordStatusCounts(_tmpCompletedCount,_tmpInProgressCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound query stays alive for the next
          // emission.
          _cursor.close();
        }
      }

      // The pooled query is reused for every emission, so it goes back to the pool only when the
      // garbage collector finalizes the callable, not after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the rows of the plan touched since startOfToday, with no upper bound, so a
  // last_activity_time later than today still counts. Unlike getReviewsCompletedTodayStream, it
  // counts rows rather than distinct words, and it ignores nextReviewTime and status.
  @Override
  public Flow<Integer> getNewWordsLearnedTodayStream(final int subUserId, final int courseId, final long startOfToday) {
    // No first-learned time is stored; last_activity_time stands for it.
    final String _sql = "\n"
            + "        SELECT COUNT(*) FROM word_last_status\n"
            + "        WHERE sub_user_id = ? \n"
            + "        AND course_id = ?\n"
            + "        AND last_activity_time >= ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startOfToday);
    // Re-emits after each change to word_last_status, so the count rises as rows are upserted with
    // a fresh last_activity_time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"word_last_status"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

  // Returns every row of one sub-user's course, rows with is_deleted set included, mapped as in
  // getStatus; an empty plan gives an empty list.
  @Override
  public Object getAllStatusesForPlan(final int subUserId, final int courseId, final Continuation<? super List<WordLastStatusEntity>> $completion) {
    final String _sql = "SELECT * FROM word_last_status WHERE sub_user_id = ? AND course_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordLastStatusEntity>>() {
      @Override
      @NonNull
      public List<WordLastStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordLastStatusUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "word_last_status_uuid");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLastCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_status");
          final int _cursorIndexOfLastActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfConsecutiveIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_incorrect_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // One entity per row, in the order SQLite returns them, since the query has no ORDER BY.
          final List<WordLastStatusEntity> _result = new ArrayList<WordLastStatusEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordLastStatusEntity _item;
            final String _tmpWordLastStatusUuid;
            _tmpWordLastStatusUuid = _cursor.getString(_cursorIndexOfWordLastStatusUuid);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final BigDecimal _tmpLastCompletionStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastCompletionStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastCompletionStatus);
            }
            _tmpLastCompletionStatus = _tmp == null ? null : new BigDecimal(_tmp);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final long _tmpNextReviewTime;
            _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            final int _tmpConsecutiveIncorrectCount;
            _tmpConsecutiveIncorrectCount = _cursor.getInt(_cursorIndexOfConsecutiveIncorrectCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new WordLastStatusEntity(_tmpWordLastStatusUuid,_tmpSubUserId,_tmpCourseId,_tmpWordId,_tmpLastCompletionStatus,_tmpLastActivityTime,_tmpIsFavorite,_tmpReviewCount,_tmpNextReviewTime,_tmpConsecutiveIncorrectCount,_tmpIsDeleted,_tmpUpdatedAt);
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

  // Counts the distinct words of the plan whose last activity falls in the 24-hour window that
  // starts at startOfToday, and re-emits whenever word_last_status changes. Any activity in the
  // window counts, since the query reads only last_activity_time.
  @Override
  public Flow<Integer> getReviewsCompletedTodayStream(final int subUserId, final int courseId, final long startOfToday) {
    final String _sql = "SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = ? AND course_id = ? AND last_activity_time >= ? AND last_activity_time < ? + 86400000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startOfToday);
    _argIndex = 4;
    // The fourth argument repeats startOfToday for the upper bound, startOfToday + 86400000, the
    // number of milliseconds in 24 hours. With startOfToday 1000, the window runs from 1000
    // inclusive to 86401000 exclusive, so last_activity_time must be in milliseconds.
    _statement.bindLong(_argIndex, startOfToday);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"word_last_status"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

  // Emits the course of the sub-user's latest activity across all courses, or null when the
  // sub-user has no rows. When two rows share the top last_activity_time, SQLite may return either
  // course.
  @Override
  public Flow<Integer> getLatestCourseIdStream(final int subUserId) {
    final String _sql = "SELECT course_id FROM word_last_status WHERE sub_user_id = ? ORDER BY last_activity_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"word_last_status"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // course_id of the single row that LIMIT 1 keeps.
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

      // As in the other streams, the bound query lives as long as the Flow's callable and is
      // released only when that callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the plan's word ids with no DISTINCT and no ORDER BY, so a word with two rows appears
  // twice, and the order is whatever SQLite returns.
  @Override
  public Object getExistingWordIdsForPlan(final int subUserId, final int courseId, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT word_id FROM word_last_status WHERE sub_user_id = ? AND course_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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

  // Counts distinct words over all of the sub-user's courses, so a word studied in two courses
  // counts once. Any row counts, whatever its status, review time or is_deleted value.
  @Override
  public Object getLearnedWordCountForSubUser(final int subUserId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // Sub-user-wide form of getMasteredWordCount: a word counts once if any of its rows in any
  // course reaches the threshold, so a status of 0.95 in one course and 0.3 in another still
  // counts.
  @Override
  public Object getMasteredWordCountForSubUser(final int subUserId, final BigDecimal masteryThreshold, final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "        SELECT COUNT(DISTINCT word_id) FROM word_last_status\n"
            + "        WHERE sub_user_id = ? AND CAST(last_completion_status AS REAL) >= ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, masteryThreshold.doubleValue());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the plan's rows whose status is below masteryThreshold or whose
  // consecutive_incorrect_count reaches consecutiveMistakeThreshold. With thresholds 0.8 and 3, a
  // row at 0.9 with a count of 3 is included and one at 0.9 with a count of 2 is not. The != 0
  // test stops a threshold of 0 from matching every row through the count branch; a NULL status
  // can still match through that branch.
  @Override
  public Flow<List<WordLastStatusEntity>> getMistakeWords(final int subUserId, final int courseId, final BigDecimal masteryThreshold, final int consecutiveMistakeThreshold) {
    final String _sql = "\n"
            + "        SELECT * FROM word_last_status\n"
            + "        WHERE sub_user_id = ? AND course_id = ?\n"
            + "        AND (CAST(last_completion_status AS REAL) < ?\n"
            + "        OR (consecutive_incorrect_count >= ? AND consecutive_incorrect_count != 0))\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    // The status threshold binds as a double to match the REAL cast; the count threshold binds as
    // a plain integer.
    _statement.bindDouble(_argIndex, masteryThreshold.doubleValue());
    _argIndex = 4;
    _statement.bindLong(_argIndex, consecutiveMistakeThreshold);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"word_last_status"}, new Callable<List<WordLastStatusEntity>>() {
      @Override
      @NonNull
      public List<WordLastStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordLastStatusUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "word_last_status_uuid");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLastCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_status");
          final int _cursorIndexOfLastActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfConsecutiveIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_incorrect_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<WordLastStatusEntity> _result = new ArrayList<WordLastStatusEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordLastStatusEntity _item;
            final String _tmpWordLastStatusUuid;
            _tmpWordLastStatusUuid = _cursor.getString(_cursorIndexOfWordLastStatusUuid);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final BigDecimal _tmpLastCompletionStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastCompletionStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastCompletionStatus);
            }
            _tmpLastCompletionStatus = _tmp == null ? null : new BigDecimal(_tmp);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final long _tmpNextReviewTime;
            _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            final int _tmpConsecutiveIncorrectCount;
            _tmpConsecutiveIncorrectCount = _cursor.getInt(_cursorIndexOfConsecutiveIncorrectCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new WordLastStatusEntity(_tmpWordLastStatusUuid,_tmpSubUserId,_tmpCourseId,_tmpWordId,_tmpLastCompletionStatus,_tmpLastActivityTime,_tmpIsFavorite,_tmpReviewCount,_tmpNextReviewTime,_tmpConsecutiveIncorrectCount,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound so the next emission can run
          // it again.
          _cursor.close();
        }
      }

      // Releases the pooled query once the Flow's callable is finalized, as in the other streams.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Stream form of getMasteredWordCount, with the same SQL and bindings; Room reruns it after each
  // change to word_last_status, so the count follows upserts and plan deletions as they commit.
  @Override
  public Flow<Integer> getMasteredWordCountStream(final int subUserId, final int courseId, final BigDecimal masteryThreshold) {
    final String _sql = "SELECT COUNT(DISTINCT word_id) FROM word_last_status WHERE sub_user_id = ? AND course_id = ? AND CAST(last_completion_status AS REAL) >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, masteryThreshold.doubleValue());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"word_last_status"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // COUNT returns one row, so a plan with no mastered words emits 0.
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

  // Reads across all sub-users and courses, and includes rows flagged is_deleted. The comparison
  // is strict: with timestamp 5000, a row updated at 5000 is skipped and one updated at 5001 is
  // returned.
  @Override
  public Object getDirtyStatuses(final long timestamp, final Continuation<? super List<WordLastStatusEntity>> $completion) {
    // As in LearningPlanDao_Impl.getDirtyPlans, a dirty row is one whose updated_at is after the
    // last sync; the table has no status column.
    final String _sql = "SELECT * FROM word_last_status WHERE updated_at > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordLastStatusEntity>>() {
      @Override
      @NonNull
      public List<WordLastStatusEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordLastStatusUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "word_last_status_uuid");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLastCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_status");
          final int _cursorIndexOfLastActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfConsecutiveIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_incorrect_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Rows are returned in SQLite's order, and an empty list means nothing changed after the
          // timestamp.
          final List<WordLastStatusEntity> _result = new ArrayList<WordLastStatusEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordLastStatusEntity _item;
            final String _tmpWordLastStatusUuid;
            _tmpWordLastStatusUuid = _cursor.getString(_cursorIndexOfWordLastStatusUuid);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final BigDecimal _tmpLastCompletionStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastCompletionStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastCompletionStatus);
            }
            _tmpLastCompletionStatus = _tmp == null ? null : new BigDecimal(_tmp);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final long _tmpNextReviewTime;
            _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            final int _tmpConsecutiveIncorrectCount;
            _tmpConsecutiveIncorrectCount = _cursor.getInt(_cursorIndexOfConsecutiveIncorrectCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new WordLastStatusEntity(_tmpWordLastStatusUuid,_tmpSubUserId,_tmpCourseId,_tmpWordId,_tmpLastCompletionStatus,_tmpLastActivityTime,_tmpIsFavorite,_tmpReviewCount,_tmpNextReviewTime,_tmpConsecutiveIncorrectCount,_tmpIsDeleted,_tmpUpdatedAt);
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

  // Finds a row by the uuid that the update half of the upsert matches on; null when no row has
  // that uuid.
  @Override
  public Object getStatusByUuid(final String uuid, final Continuation<? super WordLastStatusEntity> $completion) {
    final String _sql = "SELECT * FROM word_last_status WHERE word_last_status_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uuid is bound as text and compared with SQLite's default binary collation, so a value
    // differing only in letter case does not match.
    _statement.bindString(_argIndex, uuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WordLastStatusEntity>() {
      @Override
      @Nullable
      public WordLastStatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordLastStatusUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "word_last_status_uuid");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfLastCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_status");
          final int _cursorIndexOfLastActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_time");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfNextReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextReviewTime");
          final int _cursorIndexOfConsecutiveIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consecutive_incorrect_count");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final WordLastStatusEntity _result;
          // Only the first matching row is mapped into an entity; when no row matches, the result
          // is null.
          if (_cursor.moveToFirst()) {
            final String _tmpWordLastStatusUuid;
            _tmpWordLastStatusUuid = _cursor.getString(_cursorIndexOfWordLastStatusUuid);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final BigDecimal _tmpLastCompletionStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastCompletionStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastCompletionStatus);
            }
            _tmpLastCompletionStatus = _tmp == null ? null : new BigDecimal(_tmp);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            final int _tmpIsFavorite;
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final long _tmpNextReviewTime;
            _tmpNextReviewTime = _cursor.getLong(_cursorIndexOfNextReviewTime);
            final int _tmpConsecutiveIncorrectCount;
            _tmpConsecutiveIncorrectCount = _cursor.getInt(_cursorIndexOfConsecutiveIncorrectCount);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new WordLastStatusEntity(_tmpWordLastStatusUuid,_tmpSubUserId,_tmpCourseId,_tmpWordId,_tmpLastCompletionStatus,_tmpLastActivityTime,_tmpIsFavorite,_tmpReviewCount,_tmpNextReviewTime,_tmpConsecutiveIncorrectCount,_tmpIsDeleted,_tmpUpdatedAt);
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

  // Empty because the BigDecimal column is converted inline, with toPlainString on write and new
  // BigDecimal on read, rather than through a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
