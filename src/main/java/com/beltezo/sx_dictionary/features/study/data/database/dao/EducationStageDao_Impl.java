/*
 * Reads and writes rows of the education_stage table through the Room library, either as one-shot
 * suspend calls or as a Flow that re-runs its query. Writes go through two adapters built once in
 * the constructor, one for insert and one for update, and each write method wraps its work in an
 * explicit transaction. Suspend methods pass their work to CoroutinesRoom.execute as a Callable,
 * so the SQL runs off the caller's thread and the result goes back through the Continuation. Every
 * read maps each cursor row to an EducationStageEntity by looking up column indexes by name.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EducationStageDao_Impl implements EducationStageDao {
  // Database shared by all adapters and queries here; every transaction begins and ends on it.
  private final RoomDatabase __db;

  // Built once and reused by insertAll; its SQL replaces any row whose key clashes with an
  // incoming one.
  private final EntityInsertionAdapter<EducationStageEntity> __insertionAdapterOfEducationStageEntity;

  // Built once and reused by updateAll; it matches rows by stage_id.
  private final EntityDeletionOrUpdateAdapter<EducationStageEntity> __updateAdapterOfEducationStageEntity;

  public EducationStageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEducationStageEntity = new EntityInsertionAdapter<EducationStageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means inserting an existing stage_id deletes the old row and writes the new
        // one instead of failing.
        return "INSERT OR REPLACE INTO `education_stage` (`stage_id`,`stage_name`,`sort_order`,`created_at`,`updated_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EducationStageEntity entity) {
        // Bind indexes are 1-based and must follow the column order in the INSERT list; moving a
        // column in the SQL without moving its bind here would put values in the wrong columns.
        statement.bindLong(1, entity.getStageId());
        statement.bindString(2, entity.getStageName());
        statement.bindLong(3, entity.getSortOrder());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfEducationStageEntity = new EntityDeletionOrUpdateAdapter<EducationStageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw. Inside updateAll's transaction, that
        // exception skips setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `education_stage` SET `stage_id` = ?,`stage_name` = ?,`sort_order` = ?,`created_at` = ?,`updated_at` = ? WHERE `stage_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EducationStageEntity entity) {
        statement.bindLong(1, entity.getStageId());
        statement.bindString(2, entity.getStageName());
        statement.bindLong(3, entity.getSortOrder());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getUpdatedAt());
        // The sixth placeholder is the WHERE key, so each row is updated in place by its own
        // current stage_id.
        statement.bindLong(6, entity.getStageId());
      }
    };
  }

  @Override
  public Object getAllEducationStages(final Continuation<? super List<EducationStageEntity>> $completion) {
    final String _sql = "SELECT * FROM education_stage ORDER BY sort_order ASC";
    // The query has no placeholders, so it acquires a statement with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room cancels this signal if the calling coroutine is cancelled, which can stop a long query
    // part way through.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EducationStageEntity>>() {
      @Override
      @NonNull
      public List<EducationStageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the SELECT * column order does not matter, but a
          // missing column throws.
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_name");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The cursor's row count sets the list capacity up front, so the list does not have to
          // grow while rows are added.
          final List<EducationStageEntity> _result = new ArrayList<EducationStageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EducationStageEntity _item;
            final int _tmpStageId;
            _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            final String _tmpStageName;
            // A NULL stage_name becomes a null String, not an empty one.
            if (_cursor.isNull(_cursorIndexOfStageName)) {
              _tmpStageName = null;
            } else {
              _tmpStageName = _cursor.getString(_cursorIndexOfStageName);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new EducationStageEntity(_tmpStageId,_tmpStageName,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if mapping throws; each
          // statement serves only this single call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<EducationStageEntity> stages, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEducationStageEntity.insert(stages);
          // Marking success must come before endTransaction in the finally block; if an exception
          // skips this line, everything written so far is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<EducationStageEntity>> getAllStages() {
    final String _sql = "SELECT * FROM education_stage ORDER BY sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which tables to watch; a write to any other table does not
    // re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"education_stage"}, new Callable<List<EducationStageEntity>>() {
      @Override
      @NonNull
      public List<EducationStageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_name");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<EducationStageEntity> _result = new ArrayList<EducationStageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EducationStageEntity _item;
            final int _tmpStageId;
            _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            final String _tmpStageName;
            if (_cursor.isNull(_cursorIndexOfStageName)) {
              _tmpStageName = null;
            } else {
              _tmpStageName = _cursor.getString(_cursorIndexOfStageName);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new EducationStageEntity(_tmpStageId,_tmpStageName,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the Callable runs again on each change and
          // must keep reusing the same statement.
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
  public Object getEducationStageById(final int id, final Continuation<? super EducationStageEntity> $completion) {
    final String _sql = "SELECT * FROM education_stage WHERE stage_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before execute, so the Callable only runs the query that is already
    // prepared.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EducationStageEntity>() {
      @Override
      @Nullable
      public EducationStageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_name");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final EducationStageEntity _result;
          // Only the first row is read; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpStageId;
            _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            final String _tmpStageName;
            if (_cursor.isNull(_cursorIndexOfStageName)) {
              _tmpStageName = null;
            } else {
              _tmpStageName = _cursor.getString(_cursorIndexOfStageName);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new EducationStageEntity(_tmpStageId,_tmpStageName,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Object updateAll(final List<EducationStageEntity> stages, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose stage_id matches no row changes nothing and does not throw.
          __updateAdapterOfEducationStageEntity.handleMultiple(stages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<EducationStageEntity> stages, final Continuation<? super Unit> $completion) {
    // withTransaction wraps that default body in a single transaction, so whatever DAO calls it
    // makes commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EducationStageDao.DefaultImpls.upsertAll(EducationStageDao_Impl.this, stages, __cont), $completion);
  }

  @Override
  public Object getExistingIds(final List<Integer> ids, final Continuation<? super List<Integer>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT stage_id FROM education_stage WHERE stage_id IN (");
    final int _inputSize = ids.size();
    // One placeholder is added per input id; for example, ids [3, 7] give "... IN (?,?)", with 3
    // bound at index 1 and 7 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. NULL never equals anything under IN, so it matches no
      // row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the one selected column exists, so it is read by position 0.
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
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM education_stage WHERE stage_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on every call, because the placeholder count changes
        // with the list size.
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
        // The bindings are set before the transaction begins; only the execution itself runs
        // inside it.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
