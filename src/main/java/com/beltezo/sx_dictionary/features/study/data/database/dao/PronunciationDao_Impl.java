/*
 * Maps PronunciationResourceEntity rows of pronunciation_resources to and from SQLite, including
 * lookups from phonetic symbols to audio names. Writes run through an OR REPLACE insert adapter,
 * an id-keyed update adapter, a shared delete-all statement or a per-call DELETE with an IN list,
 * each inside an explicit transaction. Suspend methods pass a Callable and Continuation to
 * CoroutinesRoom.execute. The two Flow methods pass theirs to CoroutinesRoom.createFlow, which
 * reruns the query whenever the table changes. has_audio is stored as 1 or 0 and read back as a
 * boolean.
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.PronunciationResourceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PronunciationDao_Impl implements PronunciationDao {
  // Every method, adapter, cursor and transaction here runs against this database.
  private final RoomDatabase __db;

  // Reused for every insert; an existing id is replaced instead of raising a conflict.
  private final EntityInsertionAdapter<PronunciationResourceEntity> __insertionAdapterOfPronunciationResourceEntity;

  // Updates by id only; entities whose id is absent are skipped, not inserted.
  private final EntityDeletionOrUpdateAdapter<PronunciationResourceEntity> __updateAdapterOfPronunciationResourceEntity;

  // Must be acquired and released around each use, as clearTable does, so the compiled statement
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public PronunciationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPronunciationResourceEntity = new EntityInsertionAdapter<PronunciationResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes bind indexes 1 to 6 below.
        return "INSERT OR REPLACE INTO `pronunciation_resources` (`id`,`audio_name`,`phonetic_symbol`,`has_audio`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PronunciationResourceEntity entity) {
        statement.bindLong(1, entity.getAsId());
        statement.bindString(2, entity.getAudioName());
        statement.bindString(3, entity.getPhoneticSymbol());
        // has_audio is written as 1 for true and 0 for false.
        final int _tmp = entity.getHasAudio() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfPronunciationResourceEntity = new EntityDeletionOrUpdateAdapter<PronunciationResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `pronunciation_resources` SET `id` = ?,`audio_name` = ?,`phonetic_symbol` = ?,`has_audio` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PronunciationResourceEntity entity) {
        statement.bindLong(1, entity.getAsId());
        statement.bindString(2, entity.getAudioName());
        statement.bindString(3, entity.getPhoneticSymbol());
        final int _tmp = entity.getHasAudio() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUpdatedAt());
        // The id appears twice, at index 1 in SET and index 7 in WHERE, so an entity with id 12
        // changes only the row whose id is 12.
        statement.bindLong(7, entity.getAsId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every pronunciation row.
        final String _query = "DELETE FROM pronunciation_resources";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<PronunciationResourceEntity>> searchByAudioName(final String query) {
    // Substring match: the query th matches audio names like the_1 and bath. A % or _ inside the
    // query still acts as a LIKE wildcard, and an empty query matches every non-NULL audio_name.
    // Results are sorted by phonetic_symbol.
    final String _sql = "SELECT * FROM pronunciation_resources WHERE audio_name LIKE '%' || ? || '%' ORDER BY phonetic_symbol ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    // Any write to pronunciation_resources makes the Flow rerun this search and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pronunciation_resources"}, new Callable<List<PronunciationResourceEntity>>() {
      @Override
      @NonNull
      public List<PronunciationResourceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAsId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
          final int _cursorIndexOfPhoneticSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic_symbol");
          final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<PronunciationResourceEntity> _result = new ArrayList<PronunciationResourceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PronunciationResourceEntity _item;
            final int _tmpAsId;
            _tmpAsId = _cursor.getInt(_cursorIndexOfAsId);
            final String _tmpAudioName;
            // audio_name and phonetic_symbol are nullable on read; each NULL becomes a null
            // String.
            if (_cursor.isNull(_cursorIndexOfAudioName)) {
              _tmpAudioName = null;
            } else {
              _tmpAudioName = _cursor.getString(_cursorIndexOfAudioName);
            }
            final String _tmpPhoneticSymbol;
            if (_cursor.isNull(_cursorIndexOfPhoneticSymbol)) {
              _tmpPhoneticSymbol = null;
            } else {
              _tmpPhoneticSymbol = _cursor.getString(_cursorIndexOfPhoneticSymbol);
            }
            final boolean _tmpHasAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAudio);
            // Any nonzero value reads as true, not just 1.
            _tmpHasAudio = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new PronunciationResourceEntity(_tmpAsId,_tmpAudioName,_tmpPhoneticSymbol,_tmpHasAudio,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object outlives this call because the Flow reruns it; it is released in
          // finalize.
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
  public Flow<List<PronunciationResourceEntity>> getAllResources() {
    // No arguments, so the query object is acquired with zero bind slots.
    final String _sql = "SELECT * FROM pronunciation_resources ORDER BY phonetic_symbol ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pronunciation_resources"}, new Callable<List<PronunciationResourceEntity>>() {
      @Override
      @NonNull
      public List<PronunciationResourceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAsId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
          final int _cursorIndexOfPhoneticSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic_symbol");
          final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<PronunciationResourceEntity> _result = new ArrayList<PronunciationResourceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PronunciationResourceEntity _item;
            final int _tmpAsId;
            _tmpAsId = _cursor.getInt(_cursorIndexOfAsId);
            final String _tmpAudioName;
            if (_cursor.isNull(_cursorIndexOfAudioName)) {
              _tmpAudioName = null;
            } else {
              _tmpAudioName = _cursor.getString(_cursorIndexOfAudioName);
            }
            final String _tmpPhoneticSymbol;
            if (_cursor.isNull(_cursorIndexOfPhoneticSymbol)) {
              _tmpPhoneticSymbol = null;
            } else {
              _tmpPhoneticSymbol = _cursor.getString(_cursorIndexOfPhoneticSymbol);
            }
            final boolean _tmpHasAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAudio);
            _tmpHasAudio = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new PronunciationResourceEntity(_tmpAsId,_tmpAudioName,_tmpPhoneticSymbol,_tmpHasAudio,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Object getResourceById(final int id, final Continuation<? super PronunciationResourceEntity> $completion) {
    // There is no LIMIT, but only the first row is read, so any further matches are ignored.
    final String _sql = "SELECT * FROM pronunciation_resources WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PronunciationResourceEntity>() {
      @Override
      @Nullable
      public PronunciationResourceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAsId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
          final int _cursorIndexOfPhoneticSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic_symbol");
          final int _cursorIndexOfHasAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "has_audio");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final PronunciationResourceEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpAsId;
            _tmpAsId = _cursor.getInt(_cursorIndexOfAsId);
            final String _tmpAudioName;
            if (_cursor.isNull(_cursorIndexOfAudioName)) {
              _tmpAudioName = null;
            } else {
              _tmpAudioName = _cursor.getString(_cursorIndexOfAudioName);
            }
            final String _tmpPhoneticSymbol;
            if (_cursor.isNull(_cursorIndexOfPhoneticSymbol)) {
              _tmpPhoneticSymbol = null;
            } else {
              _tmpPhoneticSymbol = _cursor.getString(_cursorIndexOfPhoneticSymbol);
            }
            final boolean _tmpHasAudio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAudio);
            _tmpHasAudio = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new PronunciationResourceEntity(_tmpAsId,_tmpAudioName,_tmpPhoneticSymbol,_tmpHasAudio,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after this single use.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAudioNamesForSymbols(final List<String> symbols, final Continuation<? super List<PhoneticAudioTuple>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are read by position: index 0 is phonetic_symbol and index 1 is audio_name, which
    // the loop below relies on.
    _stringBuilder.append("SELECT phonetic_symbol, audio_name FROM pronunciation_resources WHERE phonetic_symbol IN (");
    final int _inputSize = symbols.size();
    // One placeholder per symbol; for example, two symbols give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : symbols) {
      // A null symbol binds NULL, which matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PhoneticAudioTuple>>() {
      @Override
      @NonNull
      public List<PhoneticAudioTuple> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Symbols with no row are absent from the result, and a symbol stored in several rows
          // yields one tuple per row; order follows the cursor, not the input list.
          final List<PhoneticAudioTuple> _result = new ArrayList<PhoneticAudioTuple>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhoneticAudioTuple _item_1;
            final String _tmpPhonetic_symbol;
            if (_cursor.isNull(0)) {
              _tmpPhonetic_symbol = null;
            } else {
              _tmpPhonetic_symbol = _cursor.getString(0);
            }
            final String _tmpAudio_name;
            if (_cursor.isNull(1)) {
              _tmpAudio_name = null;
            } else {
              _tmpAudio_name = _cursor.getString(1);
            }
            _item_1 = new PhoneticAudioTuple(_tmpPhonetic_symbol,_tmpAudio_name);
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
  public Object insertAll(final List<PronunciationResourceEntity> resources, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All resources are written in one transaction, so a failure on any one rolls back the
          // whole list.
          __insertionAdapterOfPronunciationResourceEntity.insert(resources);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAudioNameForSymbol(final String symbol, final String symbol2, final Continuation<? super String> $completion) {
    // Matches either symbol; with no ORDER BY, the query does not fix which row's audio_name comes
    // back when both match.
    final String _sql = "SELECT audio_name FROM pronunciation_resources WHERE phonetic_symbol = ? OR phonetic_symbol = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, symbol);
    _argIndex = 2;
    _statement.bindString(_argIndex, symbol2);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // null comes back both when no row matches and when the matching audio_name is NULL, so
          // callers cannot tell the two apart.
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

  @Override
  public Object updateAll(final List<PronunciationResourceEntity> resources, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates each resource by its id; an aborted conflict leaves the transaction unmarked,
          // so endTransaction discards every update.
          __updateAdapterOfPronunciationResourceEntity.handleMultiple(resources);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<PronunciationResourceEntity> resources, final Continuation<? super Unit> $completion) {
    // Runs the interface's default upsertAll body in one withTransaction block, so the DAO calls
    // it makes commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PronunciationDao.DefaultImpls.upsertAll(PronunciationDao_Impl.this, resources, __cont), $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so it is returned
        // even if the delete throws.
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

  @Override
  public Object getExistingIds(final List<Integer> ids, final Continuation<? super List<Integer>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Built per call with one ? per id; ids absent from the table are simply missing from the
    // result.
    _stringBuilder.append("SELECT id FROM pronunciation_resources WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              // Ids are read as int, matching the entity's int id.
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
  public Object deleteByIds(final List<Integer> ids, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The DELETE text depends on the list size, so it is compiled fresh on each call and not
        // cached.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM pronunciation_resources WHERE id IN (");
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
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that count is the method's
          // result; for example, it is 2 when three ids are given and one does not exist.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters: the boolean is mapped to an int inline, and the other columns are ints,
    // longs and Strings.
    return Collections.emptyList();
  }
}
