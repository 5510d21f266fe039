/*
 * Stores and queries rows of the vocabulary_examples table through the Room library, one row per
 * example sentence linked to a word by w_id. Reads map rows either to full VocabularyExampleEntity
 * objects or, for getExamplesByWordId, to a smaller ExampleDTO projection. Flow methods re-run
 * their query each time the table changes and keep their statement until the Callable is
 * collected. Suspend methods hand a Callable to CoroutinesRoom.execute, and the write methods wrap
 * their SQL in explicit transactions on the shared database. Insert, update and clear statements
 * are built once in the constructor and reused, while the list-based queries build their SQL on
 * every call.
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ExampleDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExampleDao_Impl implements ExampleDao {
  // Database shared by every adapter and query here; each explicit transaction begins and ends on
  // it.
  private final RoomDatabase __db;

  // Reusable insert adapter; its SQL replaces any row that has the same example_id.
  private final EntityInsertionAdapter<VocabularyExampleEntity> __insertionAdapterOfVocabularyExampleEntity;

  // Reusable update adapter that matches rows by example_id.
  private final EntityDeletionOrUpdateAdapter<VocabularyExampleEntity> __updateAdapterOfVocabularyExampleEntity;

  // Pooled DELETE statement with no arguments, used only by clearTable.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ExampleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVocabularyExampleEntity = new EntityInsertionAdapter<VocabularyExampleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a clash on example_id into a delete of the old row followed by the
        // insert, so insertAll overwrites rather than fails.
        return "INSERT OR REPLACE INTO `vocabulary_examples` (`example_id`,`english_sentence`,`chinese_translation`,`source`,`w_id`,`english_word`,`sort_order`,`created_at`,`updated_at`,`audio_url`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyExampleEntity entity) {
        // Bind indexes 1 to 10 must stay in the same order as the column list in the INSERT
        // statement above.
        statement.bindLong(1, entity.getExampleId());
        statement.bindString(2, entity.getEnglish());
        statement.bindString(3, entity.getChinese());
        // source and audioUrl are the only fields checked for null before binding; the other
        // strings are passed to bindString as they are.
        if (entity.getSource() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSource());
        }
        statement.bindLong(5, entity.getWordId());
        statement.bindString(6, entity.getWord());
        statement.bindLong(7, entity.getSortOrder());
        statement.bindLong(8, entity.getCreatedAt());
        statement.bindLong(9, entity.getUpdatedAt());
        if (entity.getAudioUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAudioUrl());
        }
      }
    };
    this.__updateAdapterOfVocabularyExampleEntity = new EntityDeletionOrUpdateAdapter<VocabularyExampleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw. Inside updateAll's transaction this rolls
        // back every update in the batch.
        return "UPDATE OR ABORT `vocabulary_examples` SET `example_id` = ?,`english_sentence` = ?,`chinese_translation` = ?,`source` = ?,`w_id` = ?,`english_word` = ?,`sort_order` = ?,`created_at` = ?,`updated_at` = ?,`audio_url` = ? WHERE `example_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyExampleEntity entity) {
        statement.bindLong(1, entity.getExampleId());
        statement.bindString(2, entity.getEnglish());
        statement.bindString(3, entity.getChinese());
        if (entity.getSource() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSource());
        }
        statement.bindLong(5, entity.getWordId());
        statement.bindString(6, entity.getWord());
        statement.bindLong(7, entity.getSortOrder());
        statement.bindLong(8, entity.getCreatedAt());
        statement.bindLong(9, entity.getUpdatedAt());
        if (entity.getAudioUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAudioUrl());
        }
        // Index 11 is the WHERE key, so each entity updates the row with its own example_id.
        statement.bindLong(11, entity.getExampleId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in vocabulary_examples.
        final String _query = "DELETE FROM vocabulary_examples";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<VocabularyExampleEntity>> getExamplesByWord(final int wordId) {
    final String _sql = "SELECT * FROM vocabulary_examples WHERE w_id = ? ORDER BY example_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // wordId is bound once, when the Flow is created; every later emission reuses that same
    // binding.
    _statement.bindLong(_argIndex, wordId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_examples"}, new Callable<List<VocabularyExampleEntity>>() {
      @Override
      @NonNull
      public List<VocabularyExampleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the SELECT * column order does not matter, but a missing
          // column throws.
          final int _cursorIndexOfExampleId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english_sentence");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_translation");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "english_word");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final List<VocabularyExampleEntity> _result = new ArrayList<VocabularyExampleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyExampleEntity _item;
            final int _tmpExampleId;
            _tmpExampleId = _cursor.getInt(_cursorIndexOfExampleId);
            final String _tmpEnglish;
            // Each nullable text column becomes a null String when its value is SQL NULL.
            if (_cursor.isNull(_cursorIndexOfEnglish)) {
              _tmpEnglish = null;
            } else {
              _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            }
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            _item = new VocabularyExampleEntity(_tmpExampleId,_tmpEnglish,_tmpChinese,_tmpSource,_tmpWordId,_tmpWord,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt,_tmpAudioUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission; the statement has to survive for the next
          // re-run of this query.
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
  public Object getExamplesByWordId(final int wordId, final Continuation<? super List<ExampleDTO>> $completion) {
    final String _sql = "SELECT example_id AS id, english_sentence AS english, chinese_translation AS chinese, audio_url AS audioUrl FROM vocabulary_examples WHERE w_id = ? ORDER BY example_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExampleDTO>>() {
      @Override
      @NonNull
      public List<ExampleDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ExampleDTO> _result = new ArrayList<ExampleDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExampleDTO _item;
            final int _tmpId;
            // Columns are read by position 0 to 3, following the order in the SELECT list.
            // Reordering that list without changing these indexes would swap fields in the DTO.
            _tmpId = _cursor.getInt(0);
            final String _tmpEnglish;
            if (_cursor.isNull(1)) {
              _tmpEnglish = null;
            } else {
              _tmpEnglish = _cursor.getString(1);
            }
            final String _tmpChinese;
            if (_cursor.isNull(2)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(2);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(3)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(3);
            }
            // Constructor arguments follow the same order: id, english, chinese, audioUrl.
            _item = new ExampleDTO(_tmpId,_tmpEnglish,_tmpChinese,_tmpAudioUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement belongs to this single call, so it is released together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<VocabularyExampleEntity> examples, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVocabularyExampleEntity.insert(examples);
          // Success is marked before endTransaction runs in the finally block; an exception that
          // skips this line makes endTransaction roll back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getExamplesForWordIds(final List<Integer> wordIds, final Continuation<? super List<VocabularyExampleEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM vocabulary_examples WHERE w_id IN (");
    final int _inputSize = wordIds.size();
    // The placeholder count matches the list size; for example, [5, 9, 12] gives "w_id IN (?,?,?)"
    // bound at indexes 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : wordIds) {
      // A null element is bound as SQL NULL, which matches no row under IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VocabularyExampleEntity>>() {
      @Override
      @NonNull
      public List<VocabularyExampleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExampleId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english_sentence");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_translation");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "english_word");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final List<VocabularyExampleEntity> _result = new ArrayList<VocabularyExampleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The row variable is named _item_1 because _item is already taken by the loop over
            // the input ids in this method.
            final VocabularyExampleEntity _item_1;
            final int _tmpExampleId;
            _tmpExampleId = _cursor.getInt(_cursorIndexOfExampleId);
            final String _tmpEnglish;
            if (_cursor.isNull(_cursorIndexOfEnglish)) {
              _tmpEnglish = null;
            } else {
              _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            }
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            _item_1 = new VocabularyExampleEntity(_tmpExampleId,_tmpEnglish,_tmpChinese,_tmpSource,_tmpWordId,_tmpWord,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt,_tmpAudioUrl);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The one-shot statement is released with the cursor in the same finally block.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<VocabularyExampleEntity>> getExamplesByIds(final List<Integer> exampleIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM vocabulary_examples WHERE example_id IN (");
    final int _inputSize = exampleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is sized and bound once from the list passed at creation; a different set of
    // ids needs a new call to this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : exampleIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_examples"}, new Callable<List<VocabularyExampleEntity>>() {
      @Override
      @NonNull
      public List<VocabularyExampleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExampleId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english_sentence");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_translation");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "english_word");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final List<VocabularyExampleEntity> _result = new ArrayList<VocabularyExampleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyExampleEntity _item_1;
            final int _tmpExampleId;
            _tmpExampleId = _cursor.getInt(_cursorIndexOfExampleId);
            final String _tmpEnglish;
            if (_cursor.isNull(_cursorIndexOfEnglish)) {
              _tmpEnglish = null;
            } else {
              _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            }
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            _item_1 = new VocabularyExampleEntity(_tmpExampleId,_tmpEnglish,_tmpChinese,_tmpSource,_tmpWordId,_tmpWord,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt,_tmpAudioUrl);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed after each emission, but the statement stays bound for the next
          // re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is collected, because every emission
        // re-runs it.
        _statement.release();
      }
    });
  }

  @Override
  public Object updateAll(final List<VocabularyExampleEntity> examples, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the shared update statement once per entity in the list.
          __updateAdapterOfVocabularyExampleEntity.handleMultiple(examples);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<VocabularyExampleEntity> examples, final Continuation<? super Unit> $completion) {
    // withTransaction puts that whole body inside one transaction, so whatever calls it makes
    // commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExampleDao.DefaultImpls.upsertAll(ExampleDao_Impl.this, examples, __cont), $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the pooled DELETE statement; the outer finally returns it to the pool even if
        // the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        try {
          // The transaction is nested inside the acquire/release pair so the statement is never
          // released while it is still running.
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
    _stringBuilder.append("SELECT example_id FROM vocabulary_examples WHERE example_id IN (");
    final int _inputSize = ids.size();
    // With an empty list no placeholders are appended, and no values are bound.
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
          // The one selected column is read by position 0.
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
  public Object getExampleById(final int id, final Continuation<? super VocabularyExampleEntity> $completion) {
    final String _sql = "SELECT * FROM vocabulary_examples WHERE example_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VocabularyExampleEntity>() {
      @Override
      @Nullable
      public VocabularyExampleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExampleId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english_sentence");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_translation");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "english_word");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final VocabularyExampleEntity _result;
          // Only the first row is mapped; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpExampleId;
            _tmpExampleId = _cursor.getInt(_cursorIndexOfExampleId);
            final String _tmpEnglish;
            if (_cursor.isNull(_cursorIndexOfEnglish)) {
              _tmpEnglish = null;
            } else {
              _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            }
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            _result = new VocabularyExampleEntity(_tmpExampleId,_tmpEnglish,_tmpChinese,_tmpSource,_tmpWordId,_tmpWord,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt,_tmpAudioUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement was acquired for this call alone, so it is released here together with
          // the cursor.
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
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM vocabulary_examples WHERE example_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call because the number of placeholders depends on
        // the list size.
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
          // executeUpdateDelete gives the count of deleted rows; for example, ids [1, 2, 99] with
          // only 1 and 2 present give 2, and an id with no row adds nothing.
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
    return Collections.emptyList();
  }
}
