/*
 * Stores and queries per-activity learning records for sub-users through Room. Writes use one
 * shared INSERT OR REPLACE adapter and two reusable DELETE statements built in the constructor,
 * and each write runs inside an explicit transaction on Room's transaction executor. One-shot
 * reads are suspend calls: they bind a pooled query, map the cursor and release the query in
 * finally. Flow reads keep their bound query for repeated runs, re-query when a watched table
 * changes, and release the query only in finalize. The entity queries share one thirteen-column
 * row mapping, in which score and cycle_id are the only columns checked for NULL.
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.StudentLearningStatsEntity;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ActivityStat;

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
 * Room implementation of StudentLearningStatsDao over the student_learning_stats table of
 * AppDatabase_Impl. The queries of StudentLearningStatsDao.kt name older columns; here timestamp is
 * activity_time, time_cosuming is duration and uuid is student_learning_stats_uuid.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentLearningStatsDao_Impl implements StudentLearningStatsDao {
  // Database every query, adapter and shared statement below runs against.
  private final RoomDatabase __db;

  // Serves insert, insertAll and insertStat. Because of the conflict clause, a row that clashes
  // with an existing key replaces it instead of failing.
  private final EntityInsertionAdapter<StudentLearningStatsEntity> __insertionAdapterOfStudentLearningStatsEntity;

  // Compiled once and reused. acquire hands out the statement and release gives it back, so
  // concurrent callers do not share bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  // Same reuse scheme as the uuid delete, keyed on sub_user_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatsForUser;

  public StudentLearningStatsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentLearningStatsEntity = new EntityInsertionAdapter<StudentLearningStatsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The order of this column list fixes the bind indexes 1 to 13 used in bind below. Adding
        // or moving a column means renumbering every bind call.
        return "INSERT OR REPLACE INTO `student_learning_stats` (`student_learning_stats_uuid`,`id`,`sub_user_id`,`word_id`,`activity_type_id`,`completion_status`,`score`,`activity_time`,`duration`,`course_id`,`cycle_id`,`is_deleted`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StudentLearningStatsEntity entity) {
        // The uuid is bound as a string with no null branch, unlike score and cycle_id.
        statement.bindString(1, entity.getStudentLearningStatsUuid());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getSubUserId());
        statement.bindLong(4, entity.getWordId());
        statement.bindLong(5, entity.getActivityTypeId());
        // completion_status is stored as a real number, not an integer.
        statement.bindDouble(6, entity.getCompletionStatus());
        // A null score stays SQL NULL rather than becoming 0, so it reads back as null.
        if (entity.getScore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getScore());
        }
        statement.bindLong(8, entity.getActivityTime());
        statement.bindLong(9, entity.getDuration());
        statement.bindLong(10, entity.getCourseId());
        // A null cycle_id is stored as NULL. getStatsForCycle's equality test never matches such a
        // row.
        if (entity.getCycleId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCycleId());
        }
        // The boolean is stored as 1 or 0. The mappers read any nonzero value back as true.
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindLong(13, entity.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bound per call in deleteByUuid. The statement is not tied to any one uuid.
        final String _query = "DELETE FROM student_learning_stats WHERE student_learning_stats_uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatsForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM student_learning_stats WHERE sub_user_id = ?";
        return _query;
      }
    };
  }

  // Emits every record of one word for a sub-user in one course. The list includes rows marked
  // is_deleted, because no filter is applied on that column.
  @Override
  public Flow<List<StudentLearningStatsEntity>> getStatsForWord(final int subUserId, final int courseId, final int wordId) {
    final String _sql = "SELECT * FROM student_learning_stats WHERE sub_user_id = ? AND course_id = ? AND word_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, wordId);
    // Only student_learning_stats is watched. Any write to that table re-runs call() and emits a
    // fresh list, even if the changed rows fall outside this filter.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"student_learning_stats"}, new Callable<List<StudentLearningStatsEntity>>() {
      @Override
      @NonNull
      public List<StudentLearningStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, so the loop does not depend on the column
          // order of SELECT *. A missing column throws before any row is read.
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Presized to the row count. The list is empty, never null, when no row matches.
          final List<StudentLearningStatsEntity> _result = new ArrayList<StudentLearningStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudentLearningStatsEntity _item;
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            // Only score and cycle_id get a NULL check. All other columns are read straight into
            // primitives.
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            // Any nonzero stored value counts as deleted, not only 1.
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments must follow the entity constructor's order. Several are ints, so swapping,
            // for example, subUserId and wordId would still compile and silently mix the fields.
            _item = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement must survive for the next run of
          // this Flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is bound once, when the Flow is created, and re-run on each invalidation. It
        // can only go back to the pool when this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<StudentLearningStatsEntity>> getStatsBySubUser(final int subUserId) {
    // Covers every course and cycle of the sub-user, soft-deleted rows included.
    final String _sql = "SELECT * FROM student_learning_stats WHERE sub_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"student_learning_stats"}, new Callable<List<StudentLearningStatsEntity>>() {
      @Override
      @NonNull
      public List<StudentLearningStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<StudentLearningStatsEntity> _result = new ArrayList<StudentLearningStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudentLearningStatsEntity _item;
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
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

  @Override
  public Flow<List<StudentLearningStatsEntity>> getStatsBySubUser(final long subUserId) {
    final String _sql = "SELECT * FROM student_learning_stats WHERE sub_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"student_learning_stats"}, new Callable<List<StudentLearningStatsEntity>>() {
      @Override
      @NonNull
      public List<StudentLearningStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<StudentLearningStatsEntity> _result = new ArrayList<StudentLearningStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudentLearningStatsEntity _item;
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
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

  @Override
  public Object insert(final StudentLearningStatsEntity stat,
      final Continuation<? super Unit> $completion) {
    // Passing true sends the callable to Room's transaction executor. If insert throws,
    // endTransaction runs without setTransactionSuccessful, so nothing is written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudentLearningStatsEntity.insert(stat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<StudentLearningStatsEntity> stats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a failure on any entry rolls back the
          // entries before it. An empty list writes nothing. Entries that clash on a key replace
          // one another in list order, so the later entry remains.
          __insertionAdapterOfStudentLearningStatsEntity.insert(stats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNewWordsCountOnDay(final int subUserId, final long startOfDay, final long endOfDay, final Continuation<? super Integer> $completion) {
    // The timestamp of StudentLearningStatsDao.kt is the activity_time column. subUserId and
    // startOfDay appear twice in the SQL and are bound at both places.
    final String _sql = "\n"
            + "        SELECT COUNT(DISTINCT word_id) FROM student_learning_stats\n"
            + "        WHERE sub_user_id = ? AND activity_time BETWEEN ? AND ?\n"
            + "        AND word_id NOT IN (\n"
            + "            SELECT DISTINCT word_id FROM student_learning_stats\n"
            + "            WHERE sub_user_id = ? AND activity_time < ?\n"
            + "        )\n"
            + "    ";
    // A word counts only if it has a row in the window, whose ends are both inclusive with
    // BETWEEN, and no row for this sub-user before startOfDay. For example, word 7 with rows at
    // startOfDay−10 and startOfDay+5 is left out, while word 9 with a single row at endOfDay
    // counts, giving 1. Rows from every course are considered.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startOfDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endOfDay);
    _argIndex = 4;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startOfDay);
    // Cancelling the suspended caller aborts the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always yields one row, so a day with no matching rows gives 0, not null.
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

  @Override
  public Flow<Integer> getUniqueWordsCountOnDayStream(final int subUserId, final long startOfDay, final long endOfDay) {
    // Counts every distinct word touched in the window, whether or not it had rows before
    // startOfDay. For example, word 7 from the getNewWordsCountOnDay example counts here, so that
    // example gives 2 in this method.
    final String _sql = "SELECT COUNT(DISTINCT word_id) FROM student_learning_stats WHERE sub_user_id = ? AND activity_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startOfDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endOfDay);
    // Re-emits on any write to student_learning_stats, even if the count is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"student_learning_stats"}, new Callable<Integer>() {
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
          // The statement is left bound for the next emission. finalize releases it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getDistinctStudyDaysCountForSubUser(final int subUserId, final Continuation<? super Integer> $completion) {
    // activity_time is treated as milliseconds. Dividing by 1000 gives whole seconds, and date
    // with 'localtime' turns them into a device-local calendar date. So two rows one hour apart on
    // either side of local midnight count as two days, and ten rows on one date count as one.
    final String _sql = "SELECT COUNT(DISTINCT date(activity_time / 1000, 'unixepoch', 'localtime')) FROM student_learning_stats WHERE sub_user_id = ?";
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

  @Override
  public Object getWordIdsLearnedOnDay(final int subUserId, final long startOfDayMillis, final long endOfDayMillis, final Continuation<? super List<Integer>> $completion) {
    // Uses the same window and filter as getUniqueWordsCountOnDayStream, so it lists the words
    // that method counts. No order is set.
    final String _sql = "\n"
            + "        SELECT DISTINCT word_id FROM student_learning_stats\n"
            + "        WHERE sub_user_id = ? AND activity_time BETWEEN ? AND ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startOfDayMillis);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endOfDayMillis);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty window yields an empty list.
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

  @Override
  public Object getWordActivityStats(final int subUserId, final int wordId, final long startOfDay, final long endOfDay, final Continuation<? super List<ActivityStat>> $completion) {
    // One ActivityStat per activity type, the type first met earliest coming first. logStat stores
    // the answer in score: 1.0 for a right answer, 0 or less for a wrong one. A NULL score counts
    // in neither column.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            activity_type_id,\n"
            + "            SUM(CASE WHEN score > 0 THEN 1 ELSE 0 END) AS correct_count,\n"
            + "            SUM(CASE WHEN score <= 0 THEN 1 ELSE 0 END) AS incorrect_count\n"
            + "        FROM student_learning_stats\n"
            + "        WHERE sub_user_id = ? AND word_id = ? AND activity_time BETWEEN ? AND ?\n"
            + "        GROUP BY activity_type_id\n"
            + "        ORDER BY MIN(activity_time)\n"
            + "    ";
    // For example, type 3 rows with scores 1.0, 0.0 and 1.0, plus type 1 rows with scores −1.0 and
    // 1.0 where a type 1 row is the earliest, give [(1, 1, 1), (3, 2, 1)]. A word with no rows in
    // the window gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startOfDay);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endOfDay);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActivityStat>>() {
      @Override
      @NonNull
      public List<ActivityStat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ActivityStat> _result = new ArrayList<ActivityStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityStat _item;
            final int _tmpActivity_type_id;
            // Columns are read by position: 0, 1 and 2 follow the SELECT list, so reordering the
            // SELECT needs the same change here. Each group has at least one row and each CASE
            // yields 0 or 1, so neither SUM is NULL.
            _tmpActivity_type_id = _cursor.getInt(0);
            final int _tmpCorrect_count;
            _tmpCorrect_count = _cursor.getInt(1);
            final int _tmpIncorrect_count;
            _tmpIncorrect_count = _cursor.getInt(2);
            _item = new ActivityStat(_tmpActivity_type_id,_tmpCorrect_count,_tmpIncorrect_count);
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

  @Override
  public Object getTotalDurationOnDay(final int subUserId, final long startOfDay, final long endOfDay, final Continuation<? super Long> $completion) {
    // time_cosuming of StudentLearningStatsDao.kt is the duration column.
    final String _sql = "\n"
            + "        SELECT IFNULL(SUM(duration), 0) FROM student_learning_stats\n"
            + "        WHERE sub_user_id = ? AND activity_time BETWEEN ? AND ?\n"
            + "    ";
    // Summing no rows gives NULL, which IFNULL turns into 0. For example, durations 30 and 45 in
    // the window give 75, and an empty window gives 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startOfDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endOfDay);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Read as a long, so a sum beyond int range still fits even though each duration is
              // mapped as an int.
              _result = _cursor.getLong(0);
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

  @Override
  public Object getDirtyStats(final long timestamp, final Continuation<? super List<StudentLearningStatsEntity>> $completion) {
    // The table has no status column: a row is dirty when it changed after the last sync, so the
    // status and timestamp tests of StudentLearningStatsDao.kt become updated_at > timestamp, as
    // LearningPlanDao_Impl.getDirtyPlans does. All sub-users are included.
    final String _sql = "SELECT * FROM student_learning_stats WHERE updated_at > ?";
    // The comparison is strict, so a row whose updated_at equals timestamp is left out. With
    // timestamp 500, rows at 500 and 501 yield only the 501 row. Rows marked is_deleted are
    // returned too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StudentLearningStatsEntity>>() {
      @Override
      @NonNull
      public List<StudentLearningStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // This method maps rows the same way as getStatsForWord but reads them once and releases
          // the query in finally.
          final List<StudentLearningStatsEntity> _result = new ArrayList<StudentLearningStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudentLearningStatsEntity _item;
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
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

  @Override
  public Object getStatsForCycle(final String cycleId, final Continuation<? super List<StudentLearningStatsEntity>> $completion) {
    // A row with a NULL cycle_id never matches, because = against NULL is not true.
    final String _sql = "SELECT * FROM student_learning_stats WHERE cycle_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cycleId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StudentLearningStatsEntity>>() {
      @Override
      @NonNull
      public List<StudentLearningStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<StudentLearningStatsEntity> _result = new ArrayList<StudentLearningStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudentLearningStatsEntity _item;
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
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

  @Override
  public Object deleteByUuid(final String uuid, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens. The outer
        // finally returns it for reuse even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uuid);
        try {
          __db.beginTransaction();
          try {
            // Returns the number of rows removed, which is 0 for an unknown uuid.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertStat(final StudentLearningStatsEntity stat,
      final Continuation<? super Long> $completion) {
    // Writes the row like insert, but returns the result of insertAndReturnId to the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // This is the SQLite rowid of the row, not its uuid or id.
          final Long _result = __insertionAdapterOfStudentLearningStatsEntity.insertAndReturnId(stat);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllStatsForUser(final int subUserId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Same acquire, bind and release order as deleteByUuid.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatsForUser.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subUserId);
        try {
          __db.beginTransaction();
          try {
            // Removes every row of the sub-user in all courses and cycles, soft-deleted or not,
            // and returns how many went.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllStatsForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> getNewWordsCountOnDayStream(final int subUserId, final long startOfDay, final long endOfDay) {
    // A row carries no type of its own; its type is the type_name of its activity_type row. A row
    // whose activity type is unknown is dropped, as a NULL type was.
    final String _sql = "\n"
            + "        SELECT COUNT(DISTINCT s.word_id) FROM student_learning_stats AS s\n"
            + "        INNER JOIN activity_type AS t ON t.id = s.activity_type_id\n"
            + "        WHERE s.sub_user_id = ?\n"
            + "        AND s.activity_time BETWEEN ? AND ?\n"
            + "        AND SUBSTR(t.type_name, 1, 6) <> 'REVIEW'\n"
            + "    ";
    // For example, in the window word 4 reached only through a type whose name starts with
    // 'REVIEW' and word 6 through any other type give 1. A word with both kinds of rows still
    // counts once, through its other row. Unlike getNewWordsCountOnDay, earlier days are not
    // checked.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startOfDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endOfDay);
    // Also watches activity_type, so changing a type_name there re-runs the count.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"student_learning_stats", "activity_type"}, new Callable<Integer>() {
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

  @Override
  public Flow<List<StudentLearningStatsEntity>> getStatsByUserAndCourse(final int subUserId, final int courseId) {
    // Returns all words of one course for the sub-user, soft-deleted rows included.
    final String _sql = "SELECT * FROM student_learning_stats WHERE sub_user_id = ? AND course_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"student_learning_stats"}, new Callable<List<StudentLearningStatsEntity>>() {
      @Override
      @NonNull
      public List<StudentLearningStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<StudentLearningStatsEntity> _result = new ArrayList<StudentLearningStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudentLearningStatsEntity _item;
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The bound query is kept for later emissions. Only finalize returns it to the pool.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getStatsListForWord(final int subUserId, final int courseId, final int wordId, final Continuation<? super List<StudentLearningStatsEntity>> $completion) {
    // Reads the same SQL and mapping as getStatsForWord, but once as a suspend call, with the
    // query released right after.
    final String _sql = "SELECT * FROM student_learning_stats WHERE sub_user_id = ? AND course_id = ? AND word_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, wordId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StudentLearningStatsEntity>>() {
      @Override
      @NonNull
      public List<StudentLearningStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<StudentLearningStatsEntity> _result = new ArrayList<StudentLearningStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudentLearningStatsEntity _item;
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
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

  @Override
  public Object getStatByUuid(final String uuid, final Continuation<? super StudentLearningStatsEntity> $completion) {
    final String _sql = "SELECT * FROM student_learning_stats WHERE student_learning_stats_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StudentLearningStatsEntity>() {
      @Override
      @Nullable
      public StudentLearningStatsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStudentLearningStatsUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_learning_stats_uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type_id");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completion_status");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final StudentLearningStatsEntity _result;
          // Only the first row is mapped. When no row has this uuid, the result is null, not an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpStudentLearningStatsUuid;
            _tmpStudentLearningStatsUuid = _cursor.getString(_cursorIndexOfStudentLearningStatsUuid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpActivityTypeId;
            _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
            final double _tmpCompletionStatus;
            _tmpCompletionStatus = _cursor.getDouble(_cursorIndexOfCompletionStatus);
            final Double _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            }
            final long _tmpActivityTime;
            _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpCourseId;
            _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            final String _tmpCycleId;
            if (_cursor.isNull(_cursorIndexOfCycleId)) {
              _tmpCycleId = null;
            } else {
              _tmpCycleId = _cursor.getString(_cursorIndexOfCycleId);
            }
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new StudentLearningStatsEntity(_tmpStudentLearningStatsUuid,_tmpId,_tmpSubUserId,_tmpWordId,_tmpActivityTypeId,_tmpCompletionStatus,_tmpScore,_tmpActivityTime,_tmpDuration,_tmpCourseId,_tmpCycleId,_tmpIsDeleted,_tmpUpdatedAt);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: the boolean is mapped by hand and every other column is a
    // primitive or a string.
    return Collections.emptyList();
  }
}
