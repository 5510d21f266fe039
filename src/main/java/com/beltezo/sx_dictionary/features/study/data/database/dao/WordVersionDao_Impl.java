/*
 * Reads and writes the word_version table through Room, turning each row into a WordVersionEntity
 * and back. The constructor builds four reusable writers from one database handle: an insert that
 * replaces on key conflict, an update, a full-table delete, and an insert-then-update pair for
 * upserts. Each suspend method passes a Callable to CoroutinesRoom.execute and suspends until it
 * finishes, and every write opens its own transaction so a batch is kept whole or not at all.
 * getAllVersions instead returns a Flow that re-runs its query whenever the table changes, and the
 * two id-list methods build their SQL on each call from the list size.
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.WordVersionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordVersionDao_Impl implements WordVersionDao {
  // Shared database handle; every statement, query and transaction in this class goes through it.
  private final RoomDatabase __db;

  // Used by insertAll. INSERT OR REPLACE makes SQLite delete a row that has the same version_id
  // and then write the new one, so an existing id is overwritten rather than rejected.
  private final EntityInsertionAdapter<WordVersionEntity> __insertionAdapterOfWordVersionEntity;

  // Used by updateAll. Rows are matched by version_id, so an entity whose id is not in the table
  // changes nothing.
  private final EntityDeletionOrUpdateAdapter<WordVersionEntity> __updateAdapterOfWordVersionEntity;

  // Used by clearTable. The compiled statement is taken with acquire and handed back with release,
  // so it is reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Used by upsertAll. Room tries the plain INSERT first and, when it fails on a primary-key or
  // unique conflict, runs the UPDATE for that entity instead, so existing rows are changed in
  // place rather than deleted and written again.
  private final EntityUpsertionAdapter<WordVersionEntity> __upsertionAdapterOfWordVersionEntity;

  public WordVersionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordVersionEntity = new EntityInsertionAdapter<WordVersionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the parameter positions 1 to 7 that bind fills below.
        return "INSERT OR REPLACE INTO `word_version` (`version_id`,`version_name`,`description`,`img_url`,`sort_order`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordVersionEntity entity) {
        // Positions follow the column list: 1 id, 2 name, 3 description, 4 image URL, 5 sort
        // order, 6 and 7 the two timestamps.
        statement.bindLong(1, entity.getWId());
        statement.bindString(2, entity.getVersionName());
        // Description and image URL may be null and are then written as SQL NULL; the other fields
        // are bound as they are.
        if (entity.getVersionDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersionDescription());
        }
        if (entity.getVersionImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersionImageUrl());
        }
        statement.bindLong(5, entity.getSortOrder());
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfWordVersionEntity = new EntityDeletionOrUpdateAdapter<WordVersionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET also writes version_id, from the same entity that supplies the WHERE key, so the key
        // of the matched row never changes.
        return "UPDATE OR REPLACE `word_version` SET `version_id` = ?,`version_name` = ?,`description` = ?,`img_url` = ?,`sort_order` = ?,`created_at` = ?,`updated_at` = ? WHERE `version_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordVersionEntity entity) {
        statement.bindLong(1, entity.getWId());
        statement.bindString(2, entity.getVersionName());
        if (entity.getVersionDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersionDescription());
        }
        if (entity.getVersionImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersionImageUrl());
        }
        statement.bindLong(5, entity.getSortOrder());
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
        // The id is bound a second time for the WHERE clause: for an entity with id 7, parameters
        // 1 and 8 are both 7.
        statement.bindLong(8, entity.getWId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM word_version";
        return _query;
      }
    };
    // The insert half has no OR REPLACE, so a duplicate id raises a constraint error; the
    // upsertion adapter needs that error to know it must run the update half.
    this.__upsertionAdapterOfWordVersionEntity = new EntityUpsertionAdapter<WordVersionEntity>(new EntityInsertionAdapter<WordVersionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `word_version` (`version_id`,`version_name`,`description`,`img_url`,`sort_order`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordVersionEntity entity) {
        statement.bindLong(1, entity.getWId());
        statement.bindString(2, entity.getVersionName());
        if (entity.getVersionDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersionDescription());
        }
        if (entity.getVersionImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersionImageUrl());
        }
        statement.bindLong(5, entity.getSortOrder());
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<WordVersionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `word_version` SET `version_id` = ?,`version_name` = ?,`description` = ?,`img_url` = ?,`sort_order` = ?,`created_at` = ?,`updated_at` = ? WHERE `version_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordVersionEntity entity) {
        statement.bindLong(1, entity.getWId());
        statement.bindString(2, entity.getVersionName());
        if (entity.getVersionDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersionDescription());
        }
        if (entity.getVersionImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVersionImageUrl());
        }
        statement.bindLong(5, entity.getSortOrder());
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
        statement.bindLong(8, entity.getWId());
      }
    });
  }

  // Looks up one version by id and returns null when no row has that id.
  @Override
  public Object getVersionById(final int versionId, final Continuation<? super WordVersionEntity> $completion) {
    final String _sql = "SELECT * FROM word_version WHERE version_id = ?";
    // Takes a pooled query with one argument slot; the finally block below gives it back after the
    // single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WordVersionEntity>() {
      @Override
      @Nullable
      public WordVersionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the mapping holds whatever order SELECT *
          // returns the columns in; a missing column throws.
          final int _cursorIndexOfWId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final WordVersionEntity _result;
          // Only the first row is mapped; with no row the result stays null.
          if (_cursor.moveToFirst()) {
            final int _tmpWId;
            _tmpWId = _cursor.getInt(_cursorIndexOfWId);
            final String _tmpVersionName;
            // Each text column is checked for NULL first, so a stored NULL becomes null instead of
            // going through getString.
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final String _tmpVersionDescription;
            if (_cursor.isNull(_cursorIndexOfVersionDescription)) {
              _tmpVersionDescription = null;
            } else {
              _tmpVersionDescription = _cursor.getString(_cursorIndexOfVersionDescription);
            }
            final String _tmpVersionImageUrl;
            if (_cursor.isNull(_cursorIndexOfVersionImageUrl)) {
              _tmpVersionImageUrl = null;
            } else {
              _tmpVersionImageUrl = _cursor.getString(_cursorIndexOfVersionImageUrl);
            }
            final int _tmpSortOrder;
            // The int and long columns are read with no NULL check.
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new WordVersionEntity(_tmpWId,_tmpVersionName,_tmpVersionDescription,_tmpVersionImageUrl,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to Room's pool even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the full table as a list, ordered by version_id and not by sort_order, and emits again
  // each time Room sees word_version change.
  @Override
  public Flow<List<WordVersionEntity>> getAllVersions() {
    final String _sql = "SELECT * FROM word_version ORDER BY version_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what Room watches; a write through any method of this class makes
    // the Flow run the query again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"word_version"}, new Callable<List<WordVersionEntity>>() {
      @Override
      @NonNull
      public List<WordVersionEntity> call() throws Exception {
        // Runs once per emission, so the cursor is closed after each run while the query object is
        // kept for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
          final int _cursorIndexOfVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Sized from the row count; an empty table gives an empty list, not null.
          final List<WordVersionEntity> _result = new ArrayList<WordVersionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordVersionEntity _item;
            final int _tmpWId;
            _tmpWId = _cursor.getInt(_cursorIndexOfWId);
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            final String _tmpVersionDescription;
            if (_cursor.isNull(_cursorIndexOfVersionDescription)) {
              _tmpVersionDescription = null;
            } else {
              _tmpVersionDescription = _cursor.getString(_cursorIndexOfVersionDescription);
            }
            final String _tmpVersionImageUrl;
            if (_cursor.isNull(_cursorIndexOfVersionImageUrl)) {
              _tmpVersionImageUrl = null;
            } else {
              _tmpVersionImageUrl = _cursor.getString(_cursorIndexOfVersionImageUrl);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new WordVersionEntity(_tmpWId,_tmpVersionName,_tmpVersionDescription,_tmpVersionImageUrl,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is given back only when this Callable is garbage-collected, because the Flow
        // may run it any number of times before that.
        _statement.release();
      }
    });
  }

  // Inserts the whole list in one transaction, replacing any row with a matching id; if any insert
  // throws, none of the list is kept.
  @Override
  public Object insertAll(final List<WordVersionEntity> versions, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWordVersionEntity.insert(versions);
          // Without this mark, endTransaction rolls back every insert made above.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each entity's row by id inside one transaction; entities whose ids are not stored are
  // passed over with no error.
  @Override
  public Object updateAll(final List<WordVersionEntity> versions, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update statement once for each entity in the list.
          __updateAdapterOfWordVersionEntity.handleMultiple(versions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row whose id is in the list, inside one transaction; ids with no row are
  // ignored.
  @Override
  public Object deleteByIds(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is rebuilt on each call because it needs one placeholder per id: for ids [4, 9,
        // 12] it becomes DELETE FROM word_version WHERE version_id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM word_version WHERE version_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call, as the text changes with the list size; a list longer than
        // SQLite's limit on bound parameters fails here.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null entry is bound as SQL NULL, which matches no row under IN.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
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

  // Inserts or updates each entity in one transaction; if any entity throws, the whole batch is
  // rolled back.
  @Override
  public Object upsertAll(final List<WordVersionEntity> wordVersions, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfWordVersionEntity.upsert(wordVersions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns which of the given ids are stored. With rows 1 and 5 in the table, ids [1, 2, 5, 5]
  // give back 1 and 5 once each, since each stored row matches once however often its id repeats;
  // there is no ORDER BY, so the order is whatever SQLite returns.
  @Override
  public Object getExistingIds(final List<Integer> ids, final Continuation<? super List<Integer>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT version_id FROM word_version WHERE version_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound on the calling thread, before the Callable is handed to Room.
    for (Integer _item : ids) {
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
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            // Only version_id is selected, so it is always column 0.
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

  // Deletes all rows of word_version in one transaction, using the shared statement.
  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer finally returns the shared statement even when the delete or the transaction
        // throws, so a later clearTable can acquire it again.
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

  // Returns the image URL for one id; null stands both for no such row and for a stored NULL, and
  // the caller cannot tell the two apart.
  @Override
  public Object getVersionImageUrl(final int versionId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT img_url FROM word_version WHERE version_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read, and a NULL in img_url gives null just like a missing row.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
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

  // Empty because every mapped column is an int, long or String, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
