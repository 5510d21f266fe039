/*
 * Implements LessonDao on a RoomDatabase by pairing each method with a fixed or freshly built SQL
 * statement against the lesson table. Writes go through an insert adapter, an update adapter and a
 * shared delete-all statement, all made once in the constructor. A few writes, such as the id-list
 * delete, compile a new statement on each call. Each write runs inside a begin/setSuccessful/end
 * transaction, so a failure drops the whole batch. One-shot methods hand a Callable and the
 * caller's Continuation to CoroutinesRoom.execute, while Flow methods hand theirs to
 * CoroutinesRoom.createFlow, which reruns it whenever the lesson table changes. Every read that
 * returns LessonEntity maps columns by name, in constructor order.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDao_Impl implements LessonDao {
  // Database that every statement, cursor and transaction here runs against; the adapters below
  // share it too.
  private final RoomDatabase __db;

  // Compiled once and reused; with OR REPLACE, a lesson whose id already exists replaces the old
  // row instead of failing the insert.
  private final EntityInsertionAdapter<LessonEntity> __insertionAdapterOfLessonEntity;

  // Updates rows matched by id; an entity whose id has no row changes nothing and is not inserted.
  private final EntityDeletionOrUpdateAdapter<LessonEntity> __updateAdapterOfLessonEntity;

  // Reusable statement that empties the table; each use must acquire it and release it afterwards,
  // as clearTable does.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public LessonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonEntity = new EntityInsertionAdapter<LessonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes bind indexes 1 to 7 in bind below; reordering one without the
        // other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `lesson` (`id`,`grade_id`,`lesson_name`,`unit_number`,`sort_order`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LessonEntity entity) {
        // getLessonId feeds the id column; lesson_name is the only text column and goes through
        // bindString.
        statement.bindLong(1, entity.getLessonId());
        statement.bindLong(2, entity.getGradeId());
        statement.bindString(3, entity.getLessonName());
        statement.bindLong(4, entity.getUnitNumber());
        statement.bindLong(5, entity.getSortOrder());
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfLessonEntity = new EntityDeletionOrUpdateAdapter<LessonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement, and through the transaction in
        // updateAll it fails the whole batch.
        return "UPDATE OR ABORT `lesson` SET `id` = ?,`grade_id` = ?,`lesson_name` = ?,`unit_number` = ?,`sort_order` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LessonEntity entity) {
        statement.bindLong(1, entity.getLessonId());
        statement.bindLong(2, entity.getGradeId());
        statement.bindString(3, entity.getLessonName());
        statement.bindLong(4, entity.getUnitNumber());
        statement.bindLong(5, entity.getSortOrder());
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
        // The id is bound twice: index 1 rewrites id with its own value and index 8 picks the row,
        // so an entity with id 5 ends the statement with WHERE id = 5.
        statement.bindLong(8, entity.getLessonId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every lesson row is removed.
        final String _query = "DELETE FROM lesson";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<LessonEntity>> getLessonsByGradeId(final int gradeId) {
    // Ordered by unit_number only; lessons that share a unit number come back in an order the
    // query does not fix.
    final String _sql = "SELECT * FROM lesson WHERE grade_id = ? ORDER BY unit_number ASC";
    // The bound grade id lives in this query object for the life of the Flow, because the Callable
    // reruns it on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gradeId);
    // Naming the lesson table makes the Flow re-query and emit a fresh list whenever that table is
    // written; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lesson"}, new Callable<List<LessonEntity>>() {
      @Override
      @NonNull
      public List<LessonEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the table's column
          // order; a missing column throws.
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_name");
          final int _cursorIndexOfUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_number");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Presized to the row count; a grade with no lessons emits an empty list, not null.
          final List<LessonEntity> _result = new ArrayList<LessonEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LessonEntity _item;
            final long _tmpLessonId;
            _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final String _tmpLessonName;
            // A NULL lesson_name reaches the constructor as null instead of being read as text.
            if (_cursor.isNull(_cursorIndexOfLessonName)) {
              _tmpLessonName = null;
            } else {
              _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
            }
            final int _tmpUnitNumber;
            _tmpUnitNumber = _cursor.getInt(_cursorIndexOfUnitNumber);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new LessonEntity(_tmpLessonId,_tmpGradeId,_tmpLessonName,_tmpUnitNumber,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object must survive for the next rerun and
          // is released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object only when this Callable is garbage-collected, after which the
        // Flow can no longer rerun it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getLessonById(final long lessonId, final Continuation<? super LessonEntity> $completion) {
    // id is matched exactly and LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM lesson WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LessonEntity>() {
      @Override
      @Nullable
      public LessonEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_name");
          final int _cursorIndexOfUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_number");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LessonEntity _result;
          // moveToFirst returns false when no lesson has this id, which yields null instead of an
          // exception.
          if (_cursor.moveToFirst()) {
            final long _tmpLessonId;
            _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final String _tmpLessonName;
            if (_cursor.isNull(_cursorIndexOfLessonName)) {
              _tmpLessonName = null;
            } else {
              _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
            }
            final int _tmpUnitNumber;
            _tmpUnitNumber = _cursor.getInt(_cursorIndexOfUnitNumber);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new LessonEntity(_tmpLessonId,_tmpGradeId,_tmpLessonName,_tmpUnitNumber,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot query is released right after its single use, unlike the queries held by
          // the Flow methods.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<LessonEntity> lessons, final Continuation<? super Unit> $completion) {
    // true tells CoroutinesRoom the Callable performs a write transaction; the explicit begin/end
    // below still brackets the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All lessons are inserted in one transaction; if any row throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back every insert in the
          // list.
          __insertionAdapterOfLessonEntity.insert(lessons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLessonByPrimaryId(final long lessonId, final Continuation<? super LessonEntity> $completion) {
    // Same query and mapping as getLessonById: the row whose id equals lessonId, or null.
    final String _sql = "SELECT * FROM lesson WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LessonEntity>() {
      @Override
      @Nullable
      public LessonEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_name");
          final int _cursorIndexOfUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_number");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LessonEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpLessonId;
            _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final String _tmpLessonName;
            if (_cursor.isNull(_cursorIndexOfLessonName)) {
              _tmpLessonName = null;
            } else {
              _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
            }
            final int _tmpUnitNumber;
            _tmpUnitNumber = _cursor.getInt(_cursorIndexOfUnitNumber);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new LessonEntity(_tmpLessonId,_tmpGradeId,_tmpLessonName,_tmpUnitNumber,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Object updateAll(final List<LessonEntity> lessons, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is updated by its id; an aborted conflict skips setTransactionSuccessful,
          // so every update in the list is discarded.
          __updateAdapterOfLessonEntity.handleMultiple(lessons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<LessonEntity> lessons, final Continuation<? super Unit> $completion) {
    // Runs the interface's default upsertAll body inside withTransaction, so the DAO calls it
    // makes join one transaction and commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LessonDao.DefaultImpls.upsertAll(LessonDao_Impl.this, lessons, __cont), $completion);
  }

  @Override
  public Object getExistingIds(final List<Long> ids, final Continuation<? super List<Long>> $completion) {
    // The IN list is built at call time with one placeholder per id; for example, three ids give
    // WHERE id IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM lesson WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count so that every ? gets a binding.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds SQL NULL, which never equals any id under IN, so it finds nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Holds only the ids that exist, in cursor order rather than input order; an id listed
          // twice in the input still appears once.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item_1;
            // Column 0 is the only selected column, id.
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getLong(0);
            }
            _result.add(_item_1);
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
  public Object deleteByPrimaryIds(final List<Long> lessonPrimaryIds, final Continuation<? super Unit> $completion) {
    // The DELETE text depends on the list size, so it is built and compiled inside the Callable on
    // each call and never shared.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM lesson WHERE id IN (");
        final int _inputSize = lessonPrimaryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : lessonPrimaryIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Every id is bound before the transaction starts, and the single statement removes either
        // all listed rows or none.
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

  @Override
  public Flow<LessonEntity> getLessonByIdStream(final long lessonId) {
    // Same lookup as getLessonById, but as a Flow that re-emits the row whenever the lesson table
    // changes.
    final String _sql = "SELECT * FROM lesson WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lesson"}, new Callable<LessonEntity>() {
      @Override
      @Nullable
      public LessonEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_name");
          final int _cursorIndexOfUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_number");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LessonEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpLessonId;
            _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final String _tmpLessonName;
            if (_cursor.isNull(_cursorIndexOfLessonName)) {
              _tmpLessonName = null;
            } else {
              _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
            }
            final int _tmpUnitNumber;
            _tmpUnitNumber = _cursor.getInt(_cursorIndexOfUnitNumber);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new LessonEntity(_tmpLessonId,_tmpGradeId,_tmpLessonName,_tmpUnitNumber,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            // A missing row is emitted as null, so collectors see a deleted lesson as a null
            // value.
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
  public Flow<LessonEntity> getLessonByCompositeKey(final long lessonId, final int gradeId) {
    // Both id and grade_id must match, so a lesson with the right id under another grade yields
    // null.
    final String _sql = "SELECT * FROM lesson WHERE id = ? AND grade_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, gradeId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lesson"}, new Callable<LessonEntity>() {
      @Override
      @Nullable
      public LessonEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_name");
          final int _cursorIndexOfUnitNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_number");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LessonEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpLessonId;
            _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final String _tmpLessonName;
            if (_cursor.isNull(_cursorIndexOfLessonName)) {
              _tmpLessonName = null;
            } else {
              _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
            }
            final int _tmpUnitNumber;
            _tmpUnitNumber = _cursor.getInt(_cursorIndexOfUnitNumber);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new LessonEntity(_tmpLessonId,_tmpGradeId,_tmpLessonName,_tmpUnitNumber,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is returned even when the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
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
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a long, int or String without a type converter.
    return Collections.emptyList();
  }
}
