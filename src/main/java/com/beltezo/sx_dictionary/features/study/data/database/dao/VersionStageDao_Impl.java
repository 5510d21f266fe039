/*
 * Implements the Room DAO for the version_stage_mapping table, where each row links a word version
 * to a stage and carries created and updated timestamps. The constructor binds every insert,
 * update, upsert and delete statement to one RoomDatabase. Each suspend method hands its work to
 * CoroutinesRoom.execute, and each write runs between beginTransaction and endTransaction. The
 * Flow methods re-run their query whenever Room reports a change to the tables they observe. Rows
 * are read back from cursors into VersionStageMappingEntity, VersionWithName or
 * VersionStageMappingTuple objects, and deleteMappings runs the interface's default body inside
 * withTransaction.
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
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltezo.sx_dictionary.features.study.data.database.entities.VersionStageMappingEntity;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionStageDao_Impl implements VersionStageDao {
  // The single database that owns every adapter and shared statement below; all queries and
  // transactions in this DAO go through it.
  private final RoomDatabase __db;

  // Backs insertAll; its statement uses INSERT OR REPLACE, so a new row that clashes on a unique
  // key replaces the stored row rather than failing.
  private final EntityInsertionAdapter<VersionStageMappingEntity> __insertionAdapterOfVersionStageMappingEntity;

  // Backs updateAll and finds each row by its word_version_id and stage_id pair.
  private final EntityDeletionOrUpdateAdapter<VersionStageMappingEntity> __updateAdapterOfVersionStageMappingEntity;

  // Shared statements are compiled once and handed out by acquire and release, so repeated deletes
  // reuse the same compiled SQL instead of preparing it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVersion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMapping;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Backs upsertAll: Room's upsertion adapter tries the plain insert first, and when that raises a
  // unique-constraint error it runs the update for the same entity instead.
  private final EntityUpsertionAdapter<VersionStageMappingEntity> __upsertionAdapterOfVersionStageMappingEntity;

  public VersionStageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionStageMappingEntity = new EntityInsertionAdapter<VersionStageMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE the conflicting row is deleted before the insert, so the stored
        // created_at is overwritten by whatever value the entity carries.
        return "INSERT OR REPLACE INTO `version_stage_mapping` (`word_version_id`,`stage_id`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VersionStageMappingEntity entity) {
        // Bind positions are 1-based and must follow the column order of the query above; swapping
        // two lines would silently store a stage id as a version id.
        statement.bindLong(1, entity.getVersionId());
        statement.bindLong(2, entity.getStageId());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfVersionStageMappingEntity = new EntityDeletionOrUpdateAdapter<VersionStageMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause writes the key columns back with the same values the WHERE clause matches
        // on, so the key never changes; an entity whose pair has no row updates nothing.
        return "UPDATE OR REPLACE `version_stage_mapping` SET `word_version_id` = ?,`stage_id` = ?,`created_at` = ?,`updated_at` = ? WHERE `word_version_id` = ? AND `stage_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VersionStageMappingEntity entity) {
        statement.bindLong(1, entity.getVersionId());
        statement.bindLong(2, entity.getStageId());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
        // Positions 5 and 6 fill the WHERE clause, so the row is located by the entity's own
        // version and stage ids.
        statement.bindLong(5, entity.getVersionId());
        statement.bindLong(6, entity.getStageId());
      }
    };
    this.__preparedStmtOfDeleteByVersion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every stage link of one word version in a single statement.
        final String _query = "DELETE FROM version_stage_mapping WHERE word_version_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMapping = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM version_stage_mapping WHERE word_version_id = ? AND stage_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every mapping row is removed.
        final String _query = "DELETE FROM version_stage_mapping";
        return _query;
      }
    };
    this.__upsertionAdapterOfVersionStageMappingEntity = new EntityUpsertionAdapter<VersionStageMappingEntity>(new EntityInsertionAdapter<VersionStageMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This insert has no conflict clause on purpose: a duplicate key has to raise the
        // constraint error that tells the upsertion adapter to fall back to the update below.
        return "INSERT INTO `version_stage_mapping` (`word_version_id`,`stage_id`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VersionStageMappingEntity entity) {
        statement.bindLong(1, entity.getVersionId());
        statement.bindLong(2, entity.getStageId());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<VersionStageMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `version_stage_mapping` SET `word_version_id` = ?,`stage_id` = ?,`created_at` = ?,`updated_at` = ? WHERE `word_version_id` = ? AND `stage_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VersionStageMappingEntity entity) {
        statement.bindLong(1, entity.getVersionId());
        statement.bindLong(2, entity.getStageId());
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getUpdatedAt());
        statement.bindLong(5, entity.getVersionId());
        statement.bindLong(6, entity.getStageId());
      }
    });
  }

  @Override
  public Flow<List<VersionStageMappingEntity>> getMappingsByWordVersion(final int wordVersionId) {
    final String _sql = "SELECT * FROM version_stage_mapping WHERE word_version_id = ?";
    // The query is taken from Room's pool with one argument slot; because the Flow re-runs it, it
    // cannot be released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordVersionId);
    // inTransaction is false, and the Flow watches only version_stage_mapping, so any write to
    // that table triggers a fresh query and a new list emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"version_stage_mapping"}, new Callable<List<VersionStageMappingEntity>>() {
      @Override
      @NonNull
      public List<VersionStageMappingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once before the loop; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_version_id");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized to the row count up front; when no row matches, the result is an
          // empty list, never null.
          final List<VersionStageMappingEntity> _result = new ArrayList<VersionStageMappingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VersionStageMappingEntity _item;
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpStageId;
            _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new VersionStageMappingEntity(_tmpVersionId,_tmpStageId,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every emission of the Flow reuses the same statement, so it is returned to the pool only
      // when this callable is garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<VersionStageMappingEntity>> getMappingsByStage(final int stageId) {
    // Gives the opposite view to getMappingsByWordVersion: every version linked to one stage,
    // re-emitted on any change to the table.
    final String _sql = "SELECT * FROM version_stage_mapping WHERE stage_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stageId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"version_stage_mapping"}, new Callable<List<VersionStageMappingEntity>>() {
      @Override
      @NonNull
      public List<VersionStageMappingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_version_id");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<VersionStageMappingEntity> _result = new ArrayList<VersionStageMappingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VersionStageMappingEntity _item;
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpStageId;
            _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new VersionStageMappingEntity(_tmpVersionId,_tmpStageId,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Object getMapping(final int wordVersionId, final int stageId, final Continuation<? super VersionStageMappingEntity> $completion) {
    final String _sql = "SELECT * FROM version_stage_mapping WHERE word_version_id = ? AND stage_id = ?";
    // Two argument slots: position 1 takes the version id and position 2 the stage id, in the
    // order of the placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordVersionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, stageId);
    // The cancellation signal lets a cancelled coroutine abort the running query rather than
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VersionStageMappingEntity>() {
      @Override
      @Nullable
      public VersionStageMappingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_version_id");
          final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VersionStageMappingEntity _result;
          // Only the first row is read; when no row matches the pair, the suspend call resumes
          // with null.
          if (_cursor.moveToFirst()) {
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpStageId;
            _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VersionStageMappingEntity(_tmpVersionId,_tmpStageId,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot query, so the statement is returned to the pool right after the
          // cursor closes, unlike in the Flow methods.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<VersionStageMappingEntity> mappings, final Continuation<? super Unit> $completion) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is inserted in one transaction: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVersionStageMappingEntity.insert(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<VersionStageMappingEntity> mappings, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity; entities with no matching row are
          // skipped without error, and a failure partway rolls back the whole batch.
          __updateAdapterOfVersionStageMappingEntity.handleMultiple(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<VersionWithName>> getVersionsWithNameByStage(final int stageId) {
    // The aliases name the output columns, but the loop below reads them by position: 0 is
    // versionId, 1 is versionName and 2 is imageUrl.
    final String _sql = "SELECT v.version_id AS versionId, v.version_name AS versionName, v.img_url AS imageUrl FROM version_stage_mapping AS vsm INNER JOIN word_version AS v ON vsm.word_version_id = v.version_id WHERE vsm.stage_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stageId);
    // Both joined tables are observed, so renaming a word version or changing its image re-emits
    // the list just as a mapping change does.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"version_stage_mapping", "word_version"}, new Callable<List<VersionWithName>>() {
      @Override
      @NonNull
      public List<VersionWithName> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VersionWithName> _result = new ArrayList<VersionWithName>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VersionWithName _item;
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(0);
            final String _tmpVersionName;
            // A NULL name or image is passed on as null rather than read with getString, so
            // callers must handle null for both fields.
            if (_cursor.isNull(1)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(1);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(2)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(2);
            }
            _item = new VersionWithName(_tmpVersionId,_tmpVersionName,_tmpImageUrl);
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
  public Object deleteByVersion(final int versionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts; the outer finally
        // returns it to the shared holder even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVersion.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, versionId);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded, so deleting a version with no mappings
            // completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByVersion.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMappings(final List<VersionStageMappingTuple> mappings, final Continuation<? super Unit> $completion) {
    // withTransaction wraps the interface's default deleteMappings, so all the deletions it makes
    // commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VersionStageDao.DefaultImpls.deleteMappings(VersionStageDao_Impl.this, mappings, __cont), $completion);
  }

  @Override
  public Object upsertAll(final List<VersionStageMappingEntity> mappings, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is inserted or updated on its own, but all of them share this one
          // transaction.
          __upsertionAdapterOfVersionStageMappingEntity.upsert(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getExistingMappingsByVersionIds(final List<Integer> versionIds, final Continuation<? super List<VersionStageMappingTuple>> $completion) {
    // The IN list is built to fit the input: for ids [4, 9, 12] the SQL ends in IN (?,?,?),
    // _argCount is 3, and the ids bind to positions 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT word_version_id AS versionId, stage_id AS stageId FROM version_stage_mapping WHERE word_version_id IN (");
    final int _inputSize = versionIds.size();
    // An empty list adds no placeholders and yields IN (), which SQLite accepts and which matches
    // no rows; very long lists are bounded by SQLite's host-parameter limit.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : versionIds) {
      // A null id binds SQL NULL, which equals nothing in an IN test, so it adds no rows to the
      // result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VersionStageMappingTuple>>() {
      @Override
      @NonNull
      public List<VersionStageMappingTuple> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VersionStageMappingTuple> _result = new ArrayList<VersionStageMappingTuple>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VersionStageMappingTuple _item_1;
            final int _tmpVersionId;
            // Columns are read by position in the SELECT list: 0 is the version id and 1 is the
            // stage id.
            _tmpVersionId = _cursor.getInt(0);
            final int _tmpStageId;
            _tmpStageId = _cursor.getInt(1);
            _item_1 = new VersionStageMappingTuple(_tmpVersionId,_tmpStageId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released here because this query runs once, not as a Flow.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMapping(final int wordVersionId, final int stageId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Bound in the same order as the placeholders: version id first, then stage id; a pair
        // with no row deletes nothing and does not throw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapping.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, wordVersionId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stageId);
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
          __preparedStmtOfDeleteMapping.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement has no parameters, so it is executed as acquired, inside its own
        // transaction.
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
    return Collections.emptyList();
  }
}
