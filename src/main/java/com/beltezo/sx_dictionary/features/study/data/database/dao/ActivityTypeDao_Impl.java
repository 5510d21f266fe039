/*
 * Provides Room access to the activity_type table, and every method works through the one
 * RoomDatabase held in __db. The constructor builds two write adapters once: an INSERT OR REPLACE
 * adapter that insertAll uses and an UPDATE OR ABORT adapter, keyed on id, that updateAll uses.
 * getAllActivityTypes returns a Flow that runs its query again whenever the activity_type table is
 * invalidated. The suspending methods each run one query or statement through
 * CoroutinesRoom.execute and hand the result back through the continuation. The methods that take
 * an id list build their IN clause with one placeholder per id, and upsertAll wraps the
 * interface's default upsertAll in a transaction.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.ActivityTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityTypeDao_Impl implements ActivityTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActivityTypeEntity> __insertionAdapterOfActivityTypeEntity;

  private final EntityDeletionOrUpdateAdapter<ActivityTypeEntity> __updateAdapterOfActivityTypeEntity;

  public ActivityTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityTypeEntity = new EntityInsertionAdapter<ActivityTypeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Because of OR REPLACE, inserting an entity whose id already has a row replaces that row
        // instead of failing. Values bind in the column order listed here: id, type_name,
        // created_at, updated_at.
        return "INSERT OR REPLACE INTO `activity_type` (`id`,`type_name`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ActivityTypeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTypeName());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfActivityTypeEntity = new EntityDeletionOrUpdateAdapter<ActivityTypeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `activity_type` SET `id` = ?,`type_name` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ActivityTypeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTypeName());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
        // The fifth placeholder is the WHERE key. Binding the same id there keeps the row's key
        // unchanged, and an entity whose id has no row changes nothing.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Flow<List<ActivityTypeEntity>> getAllActivityTypes() {
    final String _sql = "SELECT * FROM activity_type";
    // The query has no arguments. Every re-run of the Flow reuses this one acquired query object,
    // so it is released in finalize and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The table list tells Room which
    // invalidations make the Flow emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity_type"}, new Callable<List<ActivityTypeEntity>>() {
      @Override
      @NonNull
      public List<ActivityTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<ActivityTypeEntity> _result = new ArrayList<ActivityTypeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityTypeEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTypeName;
            // type_name is read as null when the stored value is NULL, and as the string
            // otherwise.
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new ActivityTypeEntity(_tmpId,_tmpTypeName,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released here, once the callable is collected, because the Flow may
        // run it many times.
        _statement.release();
      }
    });
  }

  @Override
  public Object getExistingIds(final List<Integer> ids, final Continuation<? super List<Integer>> $completion) {
    // For ids [3, 7, 9] this builds "SELECT id FROM activity_type WHERE id IN (?,?,?)" with three
    // arguments. The argument count is just the list size because the query has no other
    // parameters.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM activity_type WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument indices start at 1.
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL, which matches no row in an IN list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result holds only the ids that exist, in the order the query returns them, with no
          // duplicates. For example, ids [3, 3, 8] with only row 3 present give [3].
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
          // This statement serves a single call, so it is released together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    // true runs the callable on Room's transaction executor. The SQL is built inside the callable
    // because it is compiled straight into a statement there.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM activity_type WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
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
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back, so no row is deleted.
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
  public Object insertAll(final List<ActivityTypeEntity> activityTypes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so a failure on any entity rolls back
          // the entire batch.
          __insertionAdapterOfActivityTypeEntity.insert(activityTypes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<ActivityTypeEntity> activityTypes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the update for each entity in turn. An entity whose id has no row changes zero
          // rows and raises no error.
          __updateAdapterOfActivityTypeEntity.handleMultiple(activityTypes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<ActivityTypeEntity> activityTypes, final Continuation<? super Unit> $completion) {
    // withTransaction runs the interface's default upsertAll with this DAO as the receiver, so the
    // DAO calls it makes share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ActivityTypeDao.DefaultImpls.upsertAll(ActivityTypeDao_Impl.this, activityTypes, __cont), $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
