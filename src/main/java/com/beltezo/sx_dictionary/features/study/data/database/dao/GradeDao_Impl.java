/*
 * Implements GradeDao for the grade table on one RoomDatabase. The constructor builds an insert
 * adapter, an update adapter and a shared delete statement, and these are reused on every call.
 * Reads by version, stage or id return Flows that watch the grade table and run their query again
 * whenever it changes. Writes and the id lookup are suspend calls handed to CoroutinesRoom; the
 * writes run inside a database transaction. Every read maps cursor columns to GradeEntity fields
 * by name, turning SQL NULL in stage_id or grade_name into null, and the id-list queries build
 * their IN clause at call time with one placeholder per id.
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GradeDao_Impl implements GradeDao {
  // The one database handle behind every adapter, statement, query and transaction in this class.
  private final RoomDatabase __db;

  // Used by insertAll. Its SQL is INSERT OR REPLACE, so when a row clashes with an existing one on
  // a unique key, the old row is removed and the new one written in its place.
  private final EntityInsertionAdapter<GradeEntity> __insertionAdapterOfGradeEntity;

  // Used by updateAll. It finds each row by the entity's grade_id, so an entity whose id has no
  // row changes nothing. Under UPDATE OR ABORT, a constraint clash aborts the statement.
  private final EntityDeletionOrUpdateAdapter<GradeEntity> __updateAdapterOfGradeEntity;

  // Cached DELETE for clearTable. It is borrowed with acquire and must be handed back with release
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public GradeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGradeEntity = new EntityInsertionAdapter<GradeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `grade` (`grade_id`,`version_id`,`stage_id`,`grade_name`,`sort_order`,`price`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GradeEntity entity) {
        // Bind indexes are 1-based and follow the column list in the INSERT text, so reordering
        // one without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getGradeId());
        statement.bindLong(2, entity.getVersionId());
        // stageId is a nullable Integer. A null is written as SQL NULL instead of being unboxed,
        // which would throw.
        if (entity.getStageId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getStageId());
        }
        statement.bindString(4, entity.getGradeName());
        statement.bindLong(5, entity.getSortOrder());
        statement.bindDouble(6, entity.getPrice());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfGradeEntity = new EntityDeletionOrUpdateAdapter<GradeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `grade` SET `grade_id` = ?,`version_id` = ?,`stage_id` = ?,`grade_name` = ?,`sort_order` = ?,`price` = ?,`created_at` = ?,`updated_at` = ? WHERE `grade_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GradeEntity entity) {
        statement.bindLong(1, entity.getGradeId());
        statement.bindLong(2, entity.getVersionId());
        if (entity.getStageId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getStageId());
        }
        statement.bindString(4, entity.getGradeName());
        statement.bindLong(5, entity.getSortOrder());
        statement.bindDouble(6, entity.getPrice());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
        // The ninth parameter fills the WHERE clause with the same grade_id written to column 1,
        // so an update never moves a row to a different id.
        statement.bindLong(9, entity.getGradeId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM grade";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<GradeEntity>> getGradesByVersionAndStage(final int versionId, final int stageId) {
    // SQL equality never matches NULL, so grades whose stage_id is NULL are never returned by this
    // query. Rows come back ordered by grade_id, not sort_order.
    final String _sql = "SELECT * FROM grade WHERE version_id = ? and stage_id = ? ORDER BY grade_id";
    // The query is taken from a pool with two argument slots and bound once here. Every later
    // re-run of the callable below reuses those bound values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, stageId);
    // The Flow observes the grade table and runs the callable again after each change to it,
    // emitting a fresh list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"grade"}, new Callable<List<GradeEntity>>() {
      @Override
      @NonNull
      public List<GradeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_name");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized from the row count. No matching rows gives an empty list, never
          // null.
          final List<GradeEntity> _result = new ArrayList<GradeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GradeEntity _item;
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final Integer _tmpStageId;
            if (_cursor.isNull(_cursorIndexOfStageId)) {
              _tmpStageId = null;
            } else {
              _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            }
            final String _tmpGradeName;
            if (_cursor.isNull(_cursorIndexOfGradeName)) {
              _tmpGradeName = null;
            } else {
              _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments are passed in GradeEntity's constructor order. A field added to the entity
            // must be read here and placed in the same position.
            _item = new GradeEntity(_tmpGradeId,_tmpVersionId,_tmpStageId,_tmpGradeName,_tmpSortOrder,_tmpPrice,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flow may re-run the query at any time, so the bound statement goes back to the pool
      // only when this callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<GradeEntity>> getGradesByVersion(final int versionId) {
    // Ordered by sort_order ascending. Unlike the stage query, this one also returns grades whose
    // stage_id is NULL.
    final String _sql = "SELECT * FROM grade WHERE version_id = ? ORDER BY sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"grade"}, new Callable<List<GradeEntity>>() {
      @Override
      @NonNull
      public List<GradeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_name");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<GradeEntity> _result = new ArrayList<GradeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GradeEntity _item;
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final Integer _tmpStageId;
            if (_cursor.isNull(_cursorIndexOfStageId)) {
              _tmpStageId = null;
            } else {
              _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            }
            final String _tmpGradeName;
            if (_cursor.isNull(_cursorIndexOfGradeName)) {
              _tmpGradeName = null;
            } else {
              _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new GradeEntity(_tmpGradeId,_tmpVersionId,_tmpStageId,_tmpGradeName,_tmpSortOrder,_tmpPrice,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Object insertAll(final List<GradeEntity> grades, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list shares one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGradeEntity.insert(grades);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<GradeEntity> grades, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity inside this transaction. The
          // affected-row count it returns is not used.
          __updateAdapterOfGradeEntity.handleMultiple(grades);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<GradeEntity> grades, final Continuation<? super Unit> $completion) {
    // Runs the interface's default upsertAll inside withTransaction and passes this DAO to it, so
    // DAO calls made on this object during it share the one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GradeDao.DefaultImpls.upsertAll(GradeDao_Impl.this, grades, __cont), $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction and released in the outer finally, so
        // it goes back to the cache even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        try {
          __db.beginTransaction();
          try {
            // With no WHERE clause this removes every grade row. Once it commits, the Flows above
            // re-query and emit empty lists.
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

  @Override
  public Object getExistingIds(final List<Integer> ids, final Continuation<? super List<Integer>> $completion) {
    // Example: ids [3, 7, 9] build "SELECT grade_id FROM grade WHERE grade_id IN (?,?,?)", with 3,
    // 7 and 9 bound at indexes 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT grade_id FROM grade WHERE grade_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot per id. The zero stands for the query's other arguments, of which there
    // are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds SQL NULL, and NULL inside an IN list matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Created for execute, which can cancel it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each matching row yields one entry. With ids [3, 3, 9] where only 3 exists, the result
          // is [3]. With no ORDER BY, the order of the returned ids is not fixed.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getInt(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so unlike the Flow queries it returns its statement to the
          // pool as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built per call because the placeholder count follows the list size. For
        // example, ids [4, 8] give "DELETE FROM grade WHERE grade_id IN (?,?)" with 4 and 8 at
        // indexes 1 and 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM grade WHERE grade_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on each call, not cached like clearTable's, because each
        // list length needs different SQL.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction begins. Only the delete and its commit sit inside
        // it, so a failed delete rolls back and changes nothing.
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
  public Flow<GradeEntity> getGradeById(final int gradeId) {
    final String _sql = "SELECT * FROM grade WHERE grade_id = ?";
    // The id is bound once here and reused by each re-run, just as in the list queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gradeId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"grade"}, new Callable<GradeEntity>() {
      @Override
      @Nullable
      public GradeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_name");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final GradeEntity _result;
          // Only the first row is read. If no grade has this id, the Flow emits null, so
          // collectors must handle a missing grade.
          if (_cursor.moveToFirst()) {
            final int _tmpGradeId;
            _tmpGradeId = _cursor.getInt(_cursorIndexOfGradeId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final Integer _tmpStageId;
            if (_cursor.isNull(_cursorIndexOfStageId)) {
              _tmpStageId = null;
            } else {
              _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            }
            final String _tmpGradeName;
            if (_cursor.isNull(_cursorIndexOfGradeName)) {
              _tmpGradeName = null;
            } else {
              _tmpGradeName = _cursor.getString(_cursorIndexOfGradeName);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new GradeEntity(_tmpGradeId,_tmpVersionId,_tmpStageId,_tmpGradeName,_tmpSortOrder,_tmpPrice,_tmpCreatedAt,_tmpUpdatedAt);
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

  // Returns an empty list because every column here maps directly to int, Integer, String, double
  // or long, so no type converters are involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
