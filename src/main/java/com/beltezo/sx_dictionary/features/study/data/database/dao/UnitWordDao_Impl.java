/*
 * Reads and writes the rows that tie vocabulary words to lessons, joins them with word entries and
 * example sentences, and hands the results to Kotlin callers either as suspend results or as
 * Flows. One-shot calls go through CoroutinesRoom.execute with a pooled RoomSQLiteQuery that is
 * released in a finally block. Flow queries keep their bound statement for every rerun and release
 * it only in finalize. Every write runs inside a transaction on the shared RoomDatabase, so Flows
 * watching the touched table re-emit once it commits. The four entity adapters and the shared
 * DELETE built in the constructor, plus the DELETE assembled in deleteByPrimaryIds, are the only
 * ways the class writes.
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity;
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity;
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyExampleEntity;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.SimpleWordDTO;
import com.beltezo.sx_dictionary.features.study.data.remote.dto.UnitWordWithVocabulary;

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
 * Room implementation of UnitWordDao over unit_word_mapping (key id + word_id), vocabulary_all and
 * vocabulary_examples of AppDatabase_Impl. The queries of UnitWordDao.kt name an older layout
 * (unit_word, vocabulary, word_index, sequence_order); here the same queries run on the real
 * tables: word_index is word_id / w_id, sequence_order is sort_order, example_index is example_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitWordDao_Impl implements UnitWordDao {
  // Database that every query and transaction runs on. Flow methods register their table names
  // with its invalidation tracker through CoroutinesRoom.createFlow. One-shot calls pick its plain
  // query path or its transaction path through the boolean passed to CoroutinesRoom.execute.
  private final RoomDatabase __db;

  // Used by upsert and upsertAll. It runs the plain INSERT built at the end of the constructor,
  // and when that fails on a unique-constraint conflict it runs the plain UPDATE matched on id and
  // word_id instead. An existing row is therefore changed in place rather than deleted and
  // reinserted.
  private final EntityUpsertionAdapter<UnitWordMappingEntity> __upsertionAdapterOfUnitWordMappingEntity;

  // INSERT OR REPLACE writer used by insertAll. On a clash with an existing (id, word_id) key,
  // SQLite deletes the stored row and inserts the new one, so every column of the result comes
  // from the entity, created_at included.
  private final EntityInsertionAdapter<UnitWordMappingEntity> __insertionAdapterOfUnitWordMappingEntity;

  // INSERT OR IGNORE writer used by insertAllNew. A row whose key already exists is skipped
  // without error and keeps its stored values. For example, inserting (7, 42) with sort_order 3
  // over a stored (7, 42) with sort_order 1 leaves sort_order at 1.
  private final EntityInsertionAdapter<UnitWordMappingEntity> __insertionAdapterOfUnitWordMappingEntity_1;

  // UPDATE OR REPLACE writer used by updateAll. It changes only rows already stored under the
  // entity's (id, word_id) and creates none when that key is absent.
  private final EntityDeletionOrUpdateAdapter<UnitWordMappingEntity> __updateAdapterOfUnitWordMappingEntity;

  // One compiled DELETE that Room hands out on acquire and takes back on release. clearTable
  // releases it in a finally block so the next call can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Builds every writer once against the given database. Each adapter compiles its SQL only when
  // it is first acquired, so construction itself runs no SQL.
  public UnitWordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs createQuery, which supplies the SQL, with bind, which copies one entity
    // into the placeholders. For a list, Room reuses the one compiled statement and rebinds it for
    // each entity.
    this.__insertionAdapterOfUnitWordMappingEntity = new EntityInsertionAdapter<UnitWordMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind positions below: 1 is id, 2 word_id, 3 and 4 the
        // two comma lists, 5 lesson_id, 6 sort_order, and 7 and 8 the timestamps.
        return "INSERT OR REPLACE INTO `unit_word_mapping` (`id`,`word_id`,`chinese_indexes`,`example_indexes`,`lesson_id`,`sort_order`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnitWordMappingEntity entity) {
        // Both key parts are bound unconditionally, with the int word id widened to long. Only
        // positions 3 to 5 have a null branch.
        statement.bindLong(1, entity.getMappingId());
        statement.bindLong(2, entity.getWordId());
        if (entity.getChineseIndexes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChineseIndexes());
        }
        if (entity.getExampleIndexes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExampleIndexes());
        }
        // lesson_id is the only nullable number and is written as SQL NULL when absent. A row
        // stored that way never matches any lesson_id = ? filter in this class, because NULL
        // compares unequal to every value.
        if (entity.getLessonId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLessonId());
        }
        statement.bindLong(6, entity.getSortOrder());
        // created_at and updated_at are written exactly as the entity holds them. Nothing in these
        // writers stamps the current time, so callers must set both.
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
      }
    };
    this.__insertionAdapterOfUnitWordMappingEntity_1 = new EntityInsertionAdapter<UnitWordMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and bind order as the REPLACE writer. Only the conflict clause differs, and
        // that clause decides whether a clashing row is replaced or kept.
        return "INSERT OR IGNORE INTO `unit_word_mapping` (`id`,`word_id`,`chinese_indexes`,`example_indexes`,`lesson_id`,`sort_order`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnitWordMappingEntity entity) {
        statement.bindLong(1, entity.getMappingId());
        statement.bindLong(2, entity.getWordId());
        if (entity.getChineseIndexes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChineseIndexes());
        }
        if (entity.getExampleIndexes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExampleIndexes());
        }
        if (entity.getLessonId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLessonId());
        }
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
      }
    };
    this.__updateAdapterOfUnitWordMappingEntity = new EntityDeletionOrUpdateAdapter<UnitWordMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE key comes from the same entity as the SET values. The update therefore
        // rewrites the key to itself and cannot move a row to a new id or word_id.
        return "UPDATE OR REPLACE `unit_word_mapping` SET `id` = ?,`word_id` = ?,`chinese_indexes` = ?,`example_indexes` = ?,`lesson_id` = ?,`sort_order` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ? AND `word_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnitWordMappingEntity entity) {
        // Positions 1 to 8 fill the SET list in the same order as the insert writers, so the three
        // bind bodies differ only in the trailing key.
        statement.bindLong(1, entity.getMappingId());
        statement.bindLong(2, entity.getWordId());
        if (entity.getChineseIndexes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChineseIndexes());
        }
        if (entity.getExampleIndexes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExampleIndexes());
        }
        if (entity.getLessonId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLessonId());
        }
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
        // Positions 9 and 10 repeat the key for the WHERE clause. If they were left unbound,
        // SQLite would treat them as NULL and the update would match no row.
        statement.bindLong(9, entity.getMappingId());
        statement.bindLong(10, entity.getWordId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every mapping row of every lesson. The statement has no parameters, so one
        // compiled copy serves all calls.
        final String _query = "DELETE FROM unit_word_mapping";
        return _query;
      }
    };
    // Upsert pairs a plain INSERT with a plain UPDATE. Unlike the REPLACE writer, it never deletes
    // the clashing row first.
    this.__upsertionAdapterOfUnitWordMappingEntity = new EntityUpsertionAdapter<UnitWordMappingEntity>(new EntityInsertionAdapter<UnitWordMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There is no conflict clause, so a duplicate key raises a constraint error. The upsertion
        // adapter catches that error and switches to the update below for that entity.
        return "INSERT INTO `unit_word_mapping` (`id`,`word_id`,`chinese_indexes`,`example_indexes`,`lesson_id`,`sort_order`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnitWordMappingEntity entity) {
        statement.bindLong(1, entity.getMappingId());
        statement.bindLong(2, entity.getWordId());
        if (entity.getChineseIndexes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChineseIndexes());
        }
        if (entity.getExampleIndexes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExampleIndexes());
        }
        if (entity.getLessonId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLessonId());
        }
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<UnitWordMappingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain UPDATE with no OR clause, run only for entities whose insert above clashed on a
        // unique key.
        return "UPDATE `unit_word_mapping` SET `id` = ?,`word_id` = ?,`chinese_indexes` = ?,`example_indexes` = ?,`lesson_id` = ?,`sort_order` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ? AND `word_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UnitWordMappingEntity entity) {
        statement.bindLong(1, entity.getMappingId());
        statement.bindLong(2, entity.getWordId());
        if (entity.getChineseIndexes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChineseIndexes());
        }
        if (entity.getExampleIndexes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExampleIndexes());
        }
        if (entity.getLessonId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLessonId());
        }
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getUpdatedAt());
        // As in the update writer, the last two positions bind the WHERE key taken from the entity
        // itself.
        statement.bindLong(9, entity.getMappingId());
        statement.bindLong(10, entity.getWordId());
      }
    });
  }

  // Returns the (id, word_id) pair of every stored row whose id is in ids, so a caller can see
  // which ids already exist. An id that holds several words yields one tuple per word. Rows come
  // back in no fixed order.
  @Override
  public Object getExistingMappingsByIds(final List<Long> ids, final Continuation<? super List<UnitWordMappingTuple>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id AS mappingId, word_id AS wordId FROM unit_word_mapping WHERE id IN (");
    // The SQL is built per call with one placeholder per id. For ids [5, 9] the text ends with IN
    // (?,?), and 5 is bound at 1 and 9 at 2.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, because acquire reserves that many bind
    // slots. An empty list yields IN (), which SQLite accepts and which matches no row, so the
    // result is an empty list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Long is unboxed here, so a null element in ids throws NullPointerException before any
    // SQL runs.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The signal lets a cancelled coroutine abort the running query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects the plain query path: this single SELECT needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UnitWordMappingTuple>>() {
      @Override
      @NonNull
      public List<UnitWordMappingTuple> call() throws Exception {
        // Reads by position because the SELECT fixes the order. Position 0 is the id aliased as
        // mappingId and position 1 the word_id aliased as wordId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the row count. With no matches the caller gets an empty
          // list, never null.
          final List<UnitWordMappingTuple> _result = new ArrayList<UnitWordMappingTuple>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UnitWordMappingTuple _item;
            final long _tmpMappingId;
            _tmpMappingId = _cursor.getLong(0);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(1);
            _item = new UnitWordMappingTuple(_tmpMappingId,_tmpWordId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if reading throws. Here
          // the statement serves this single call, unlike in the Flow queries below.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends until the delete commits and resumes with the number of rows removed. For ids [3],
  // where id 3 holds words 10 and 11, the result is 2. An empty list removes nothing and gives 0.
  @Override
  public Object deleteByPrimaryIds(final List<Long> mappingPrimaryIds, final Continuation<? super Integer> $completion) {
    // id is only half of the (id, word_id) key, so every word row under a matched id goes.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM unit_word_mapping WHERE id IN (");
        final int _inputSize = mappingPrimaryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, because the placeholder count depends on the list size. A
        // fixed shared statement like the one clearTable uses cannot serve it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : mappingPrimaryIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The transaction opens after binding and wraps only the DELETE. If executeUpdateDelete
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the changed-row count as an int, which is boxed to match
          // the Integer continuation.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the lesson's mapping rows ordered by sort_order, and emits again whenever
  // unit_word_mapping changes. Rows with equal sort_order have no defined relative order. The
  // result equals that of getMappingsForLesson, because ORDER BY sorts ascending by default.
  @Override
  public Flow<List<UnitWordMappingEntity>> getMappingsByLessonId(final long lessonId) {
    final String _sql = "SELECT * FROM unit_word_mapping WHERE lesson_id = ? ORDER BY sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The lesson id is bound once here and reused on every rerun of the Flow, so a Flow always
    // follows the lesson it was created for.
    _statement.bindLong(_argIndex, lessonId);
    // The table array is what the invalidation tracker watches. Writes to other tables never rerun
    // this query, even if they would change a caller's view of the words.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"unit_word_mapping"}, new Callable<List<UnitWordMappingEntity>>() {
      @Override
      @NonNull
      public List<UnitWordMappingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * leaves their order to the table
          // definition. A missing column throws IllegalArgumentException here instead of silently
          // reading the wrong value.
          final int _cursorIndexOfMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfChineseIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_indexes");
          final int _cursorIndexOfExampleIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "example_indexes");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<UnitWordMappingEntity> _result = new ArrayList<UnitWordMappingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UnitWordMappingEntity _item;
            final long _tmpMappingId;
            _tmpMappingId = _cursor.getLong(_cursorIndexOfMappingId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpChineseIndexes;
            // Only the three nullable columns are null-checked. The comma lists and lesson_id come
            // back as null, not as empty strings or zero.
            if (_cursor.isNull(_cursorIndexOfChineseIndexes)) {
              _tmpChineseIndexes = null;
            } else {
              _tmpChineseIndexes = _cursor.getString(_cursorIndexOfChineseIndexes);
            }
            final String _tmpExampleIndexes;
            if (_cursor.isNull(_cursorIndexOfExampleIndexes)) {
              _tmpExampleIndexes = null;
            } else {
              _tmpExampleIndexes = _cursor.getString(_cursorIndexOfExampleIndexes);
            }
            final Long _tmpLessonId;
            if (_cursor.isNull(_cursorIndexOfLessonId)) {
              _tmpLessonId = null;
            } else {
              _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new UnitWordMappingEntity(_tmpMappingId,_tmpWordId,_tmpChineseIndexes,_tmpExampleIndexes,_tmpLessonId,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for every rerun of the Flow. It returns to the pool only when
      // this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Collectors of this Flow or of getMappingsByLessonId get a freshly queried list after every
  // write to unit_word_mapping. This holds even for writes to another lesson, because invalidation
  // works per table, not per row.
  @Override
  public Flow<List<UnitWordMappingEntity>> getMappingsForLesson(final long lessonId) {
    final String _sql = "SELECT * FROM unit_word_mapping WHERE lesson_id = ? ORDER BY sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"unit_word_mapping"}, new Callable<List<UnitWordMappingEntity>>() {
      @Override
      @NonNull
      public List<UnitWordMappingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfChineseIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_indexes");
          final int _cursorIndexOfExampleIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "example_indexes");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // An unknown lesson emits an empty list rather than null, so collectors can treat empty
          // as "no words yet".
          final List<UnitWordMappingEntity> _result = new ArrayList<UnitWordMappingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UnitWordMappingEntity _item;
            final long _tmpMappingId;
            _tmpMappingId = _cursor.getLong(_cursorIndexOfMappingId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpChineseIndexes;
            if (_cursor.isNull(_cursorIndexOfChineseIndexes)) {
              _tmpChineseIndexes = null;
            } else {
              _tmpChineseIndexes = _cursor.getString(_cursorIndexOfChineseIndexes);
            }
            final String _tmpExampleIndexes;
            if (_cursor.isNull(_cursorIndexOfExampleIndexes)) {
              _tmpExampleIndexes = null;
            } else {
              _tmpExampleIndexes = _cursor.getString(_cursorIndexOfExampleIndexes);
            }
            final Long _tmpLessonId;
            if (_cursor.isNull(_cursorIndexOfLessonId)) {
              _tmpLessonId = null;
            } else {
              _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new UnitWordMappingEntity(_tmpMappingId,_tmpWordId,_tmpChineseIndexes,_tmpExampleIndexes,_tmpLessonId,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Flow<UnitWordMappingEntity> getMappingByCompositeKey(final long id, final int wordId) {
    // As in UnitWordDao.kt, id is matched against lesson_id.
    final String _sql = "SELECT * FROM unit_word_mapping WHERE lesson_id = ? AND word_id = ? LIMIT 1";
    // Two placeholders, bound in the order they appear in the SQL: the lesson value first, wordId
    // second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    // A Flow of a single row emits null for as long as no row matches, and then emits the entity
    // once a matching mapping is written.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"unit_word_mapping"}, new Callable<UnitWordMappingEntity>() {
      @Override
      @Nullable
      public UnitWordMappingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfChineseIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_indexes");
          final int _cursorIndexOfExampleIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "example_indexes");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final UnitWordMappingEntity _result;
          // moveToFirst returning false means no match. Because LIMIT 1 has no ORDER BY, SQLite
          // decides which row is read when several rows share the lesson and word.
          if (_cursor.moveToFirst()) {
            final long _tmpMappingId;
            _tmpMappingId = _cursor.getLong(_cursorIndexOfMappingId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpChineseIndexes;
            if (_cursor.isNull(_cursorIndexOfChineseIndexes)) {
              _tmpChineseIndexes = null;
            } else {
              _tmpChineseIndexes = _cursor.getString(_cursorIndexOfChineseIndexes);
            }
            final String _tmpExampleIndexes;
            if (_cursor.isNull(_cursorIndexOfExampleIndexes)) {
              _tmpExampleIndexes = null;
            } else {
              _tmpExampleIndexes = _cursor.getString(_cursorIndexOfExampleIndexes);
            }
            final Long _tmpLessonId;
            if (_cursor.isNull(_cursorIndexOfLessonId)) {
              _tmpLessonId = null;
            } else {
              _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new UnitWordMappingEntity(_tmpMappingId,_tmpWordId,_tmpChineseIndexes,_tmpExampleIndexes,_tmpLessonId,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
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

  // Returns one row whose id matches, or null when none does. Since id is only part of the key,
  // several rows can match, and LIMIT 1 without ORDER BY keeps whichever one SQLite reaches first.
  @Override
  public Object getMappingByPrimaryId(final long id, final Continuation<? super UnitWordMappingEntity> $completion) {
    final String _sql = "SELECT * FROM unit_word_mapping WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A one-shot read on the plain query path, cancellable through the signal created just above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UnitWordMappingEntity>() {
      @Override
      @Nullable
      public UnitWordMappingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfChineseIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_indexes");
          final int _cursorIndexOfExampleIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "example_indexes");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final UnitWordMappingEntity _result;
          // The column indexes are resolved before moveToFirst, so a missing column throws even
          // when the table holds no matching row.
          if (_cursor.moveToFirst()) {
            final long _tmpMappingId;
            _tmpMappingId = _cursor.getLong(_cursorIndexOfMappingId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpChineseIndexes;
            if (_cursor.isNull(_cursorIndexOfChineseIndexes)) {
              _tmpChineseIndexes = null;
            } else {
              _tmpChineseIndexes = _cursor.getString(_cursorIndexOfChineseIndexes);
            }
            final String _tmpExampleIndexes;
            if (_cursor.isNull(_cursorIndexOfExampleIndexes)) {
              _tmpExampleIndexes = null;
            } else {
              _tmpExampleIndexes = _cursor.getString(_cursorIndexOfExampleIndexes);
            }
            final Long _tmpLessonId;
            if (_cursor.isNull(_cursorIndexOfLessonId)) {
              _tmpLessonId = null;
            } else {
              _tmpLessonId = _cursor.getLong(_cursorIndexOfLessonId);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new UnitWordMappingEntity(_tmpMappingId,_tmpWordId,_tmpChineseIndexes,_tmpExampleIndexes,_tmpLessonId,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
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

  // Writes one mapping through the insert-then-update adapter and resumes the caller with Unit
  // once the write commits.
  @Override
  public Object upsert(final UnitWordMappingEntity mapping,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction matters even for a single entity, because the adapter may run two
        // statements: a failed insert and then the update. Both commit or roll back together.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfUnitWordMappingEntity.upsert(mapping);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so a failure on any row rolls back the rows written
  // before it. Key clashes do not fail. Within the list the later entry wins: entries (1, 5) with
  // sort_order 2 and then 4 leave sort_order 4 stored.
  @Override
  public Object insertAll(final List<UnitWordMappingEntity> mappings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert on a list binds and runs the statement once per entity, in list order, which is
          // why a later duplicate replaces an earlier one.
          __insertionAdapterOfUnitWordMappingEntity.insert(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits each lesson mapping paired with its vocabulary row, in sort_order order. The inner join
  // drops mappings whose word_id has no vocabulary_all row, so this list can be shorter than
  // getMappingsByLessonId for the same lesson.
  @Override
  public Flow<List<UnitWordWithVocabulary>> getLessonWords(final long lessonId) {
    // Columns 0-7 are the mapping row and 8-29 the vocabulary row, read by position because both
    // tables have created_at and updated_at.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            s.id, s.word_id, s.chinese_indexes, s.example_indexes, s.lesson_id, s.sort_order, s.created_at,\n"
            + "            s.updated_at,\n"
            + "            v.w_id, v.english, v.chinese, v.american_accent, v.british_accent, v.word_morph, v.related_phrases, v.synonym,\n"
            + "            v.rel_word_tab, v.discriminate, v.class_id, v.illustrate, v.class_name, v.split_word, v.image_url,\n"
            + "            v.british_phonetic_split, v.american_phonetic_split, v.phonemic_split, v.british_phonemic_split,\n"
            + "            v.american_phonemic_split,\n"
            + "            v.created_at, v.updated_at\n"
            + "        FROM unit_word_mapping AS s\n"
            + "        INNER JOIN vocabulary_all AS v ON s.word_id = v.w_id\n"
            + "        WHERE s.lesson_id = ?\n"
            + "        ORDER BY s.sort_order ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    // true sends every rerun through Room's transaction path. Both joined tables are watched, so
    // editing a vocabulary entry also re-emits the lesson list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"unit_word_mapping", "vocabulary_all"}, new Callable<List<UnitWordWithVocabulary>>() {
      @Override
      @NonNull
      public List<UnitWordWithVocabulary> call() throws Exception {
        // The read runs in a transaction that is marked successful only after every row is mapped.
        // An exception skips that step, and endTransaction then rolls back, which for a pure read
        // simply ends the transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<UnitWordWithVocabulary> _result = new ArrayList<UnitWordWithVocabulary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final UnitWordWithVocabulary _item;
              final UnitWordMappingEntity _tmpMapping;
              final long _tmpMappingId;
              // The positional reads must follow the SELECT list exactly. Inserting a column
              // before v.w_id would shift all 22 vocabulary reads by one.
              _tmpMappingId = _cursor.getLong(0);
              final int _tmpWordId;
              _tmpWordId = _cursor.getInt(1);
              final String _tmpChineseIndexes;
              if (_cursor.isNull(2)) {
                _tmpChineseIndexes = null;
              } else {
                _tmpChineseIndexes = _cursor.getString(2);
              }
              final String _tmpExampleIndexes;
              if (_cursor.isNull(3)) {
                _tmpExampleIndexes = null;
              } else {
                _tmpExampleIndexes = _cursor.getString(3);
              }
              final Long _tmpLessonId;
              if (_cursor.isNull(4)) {
                _tmpLessonId = null;
              } else {
                _tmpLessonId = _cursor.getLong(4);
              }
              final int _tmpSortOrder;
              _tmpSortOrder = _cursor.getInt(5);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(6);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(7);
              _tmpMapping = new UnitWordMappingEntity(_tmpMappingId,_tmpWordId,_tmpChineseIndexes,_tmpExampleIndexes,_tmpLessonId,_tmpSortOrder,_tmpCreatedAt,_tmpUpdatedAt);
              final VocabularyEntity _tmpVocabulary;
              final int _tmpWordId_1;
              // The join condition makes this value equal to the word_id read at position 1.
              _tmpWordId_1 = _cursor.getInt(8);
              final String _tmpEnglish_1;
              _tmpEnglish_1 = _cursor.getString(9);
              final String _tmpChinese_1;
              if (_cursor.isNull(10)) {
                _tmpChinese_1 = null;
              } else {
                _tmpChinese_1 = _cursor.getString(10);
              }
              final String _tmpUsAudio_1;
              if (_cursor.isNull(11)) {
                _tmpUsAudio_1 = null;
              } else {
                _tmpUsAudio_1 = _cursor.getString(11);
              }
              final String _tmpUkAudio_1;
              if (_cursor.isNull(12)) {
                _tmpUkAudio_1 = null;
              } else {
                _tmpUkAudio_1 = _cursor.getString(12);
              }
              final String _tmpMorphology_1;
              if (_cursor.isNull(13)) {
                _tmpMorphology_1 = null;
              } else {
                _tmpMorphology_1 = _cursor.getString(13);
              }
              final String _tmpPhrases_1;
              if (_cursor.isNull(14)) {
                _tmpPhrases_1 = null;
              } else {
                _tmpPhrases_1 = _cursor.getString(14);
              }
              final String _tmpSynonyms_1;
              if (_cursor.isNull(15)) {
                _tmpSynonyms_1 = null;
              } else {
                _tmpSynonyms_1 = _cursor.getString(15);
              }
              final String _tmpRelatedWords_1;
              if (_cursor.isNull(16)) {
                _tmpRelatedWords_1 = null;
              } else {
                _tmpRelatedWords_1 = _cursor.getString(16);
              }
              final String _tmpDiscrimination_1;
              if (_cursor.isNull(17)) {
                _tmpDiscrimination_1 = null;
              } else {
                _tmpDiscrimination_1 = _cursor.getString(17);
              }
              final Integer _tmpClassId_1;
              if (_cursor.isNull(18)) {
                _tmpClassId_1 = null;
              } else {
                // class_id is the only integer among the nullable vocabulary columns. It is boxed
                // so that a stored NULL stays distinct from 0.
                _tmpClassId_1 = _cursor.getInt(18);
              }
              final String _tmpIllustration_1;
              if (_cursor.isNull(19)) {
                _tmpIllustration_1 = null;
              } else {
                _tmpIllustration_1 = _cursor.getString(19);
              }
              final String _tmpClassName_1;
              if (_cursor.isNull(20)) {
                _tmpClassName_1 = null;
              } else {
                _tmpClassName_1 = _cursor.getString(20);
              }
              final String _tmpSplitWord_1;
              if (_cursor.isNull(21)) {
                _tmpSplitWord_1 = null;
              } else {
                _tmpSplitWord_1 = _cursor.getString(21);
              }
              final String _tmpImageUrl_1;
              if (_cursor.isNull(22)) {
                _tmpImageUrl_1 = null;
              } else {
                _tmpImageUrl_1 = _cursor.getString(22);
              }
              final String _tmpUkPhoneticSplit_1;
              if (_cursor.isNull(23)) {
                _tmpUkPhoneticSplit_1 = null;
              } else {
                _tmpUkPhoneticSplit_1 = _cursor.getString(23);
              }
              final String _tmpUsPhoneticSplit_1;
              if (_cursor.isNull(24)) {
                _tmpUsPhoneticSplit_1 = null;
              } else {
                _tmpUsPhoneticSplit_1 = _cursor.getString(24);
              }
              final String _tmpPhonemicSplit_1;
              if (_cursor.isNull(25)) {
                _tmpPhonemicSplit_1 = null;
              } else {
                _tmpPhonemicSplit_1 = _cursor.getString(25);
              }
              final String _tmpUkPhonemicSplit_1;
              if (_cursor.isNull(26)) {
                _tmpUkPhonemicSplit_1 = null;
              } else {
                _tmpUkPhonemicSplit_1 = _cursor.getString(26);
              }
              final String _tmpUsPhonemicSplit_1;
              if (_cursor.isNull(27)) {
                _tmpUsPhonemicSplit_1 = null;
              } else {
                _tmpUsPhonemicSplit_1 = _cursor.getString(27);
              }
              final long _tmpCreatedAt_1;
              _tmpCreatedAt_1 = _cursor.getLong(28);
              final long _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = _cursor.getLong(29);
              // Arguments follow the SELECT order column for column. The american_accent value
              // fills the US audio slot and british_accent the UK slot, and the phonetic and
              // phonemic splits are paired the same way.
              _tmpVocabulary = new VocabularyEntity(_tmpWordId_1,_tmpEnglish_1,_tmpChinese_1,_tmpUsAudio_1,_tmpUkAudio_1,_tmpMorphology_1,_tmpPhrases_1,_tmpSynonyms_1,_tmpRelatedWords_1,_tmpDiscrimination_1,_tmpClassId_1,_tmpIllustration_1,_tmpClassName_1,_tmpSplitWord_1,_tmpImageUrl_1,_tmpUkPhoneticSplit_1,_tmpUsPhoneticSplit_1,_tmpPhonemicSplit_1,_tmpUkPhonemicSplit_1,_tmpUsPhonemicSplit_1,_tmpCreatedAt_1,_tmpUpdatedAt_1);
              _item = new UnitWordWithVocabulary(_tmpMapping,_tmpVocabulary);
              _result.add(_item);
            }
            // Reached only after the loop has mapped every row, so a mapping error cannot mark the
            // transaction successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Adds only mappings whose (id, word_id) is not yet stored, and drops clashing entries silently.
  // Within the list the first of two equal keys wins, the reverse of insertAll.
  @Override
  public Object insertAllNew(final List<UnitWordMappingEntity> mappings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities go through the IGNORE writer inside the one transaction, so a non-key
          // failure still rolls back the whole list.
          __insertionAdapterOfUnitWordMappingEntity_1.insert(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies each entity to the row already stored under its key, all in one transaction. Entities
  // with no stored row are skipped, so this method never adds rows.
  @Override
  public Object updateAll(final List<UnitWordMappingEntity> mappings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity. The affected-row count it returns is
          // discarded, so a caller cannot tell how many entities matched.
          __updateAdapterOfUnitWordMappingEntity.handleMultiple(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Each entity is inserted or, on a key clash, updated in place, and the whole list shares one
  // transaction. Unlike insertAll, a stored row is never deleted first, and a later entry in the
  // list overwrites an earlier one with the same key.
  @Override
  public Object upsertAll(final List<UnitWordMappingEntity> mappings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfUnitWordMappingEntity.upsert(mappings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts the mapping rows of one lesson. COUNT(*) yields one row even for a lesson with no
  // mappings, so the result is then 0 rather than null.
  @Override
  public Object getWordCountForLesson(final long lessonId, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM unit_word_mapping WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    // A cancellable one-shot read, like the other suspend queries without a join.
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

  // Removes every mapping of every lesson in one statement. Each Flow here that watches
  // unit_word_mapping re-emits, and the lesson-based ones then emit empty lists or null.
  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released after it ends, so it goes
        // back to the shared slot even if the delete or the commit throws.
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

  // Returns the lesson's word ids in sort_order order, one entry per mapping row. A word mapped
  // under two different ids in one lesson appears twice.
  @Override
  public Object getWordIdsInLesson(final long lessonId, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT word_id FROM unit_word_mapping WHERE lesson_id = ? ORDER BY sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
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
            // Boxed Integer elements keep a NULL word_id as null instead of turning it into 0.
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

  // Returns the same rows as getWordIdsInLesson, but without ORDER BY. The order is whatever
  // SQLite scans in, so callers needing sort_order order should use the other method.
  @Override
  public Object getWordIdsForLesson(final long lessonId, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT word_id FROM unit_word_mapping WHERE lesson_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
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

  @Override
  public Flow<List<SimpleWordDTO>> getSimpleWordsByLessonId(final long lessonId) {
    // No column holds an English phonetic, so englishPhonetic stays null. chinese_indexes is a
    // comma list such as "0,2" and becomes [0, 2].
    final String _sql = "\n"
            + "        SELECT\n"
            + "            v.english,\n"
            + "            v.chinese,\n"
            + "            s.chinese_indexes\n"
            + "        FROM unit_word_mapping AS s\n"
            + "        INNER JOIN vocabulary_all AS v ON s.word_id = v.w_id\n"
            + "        WHERE s.lesson_id = ?\n"
            + "        ORDER BY s.sort_order ASC\n"
            + "    ";
    // Only the lesson id is bound, and the statement is kept for every rerun of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    // Watching vocabulary_all as well means an edit to a word's english or chinese text re-emits
    // the whole lesson list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"unit_word_mapping", "vocabulary_all"}, new Callable<List<SimpleWordDTO>>() {
      @Override
      @NonNull
      public List<SimpleWordDTO> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<SimpleWordDTO> _result = new ArrayList<SimpleWordDTO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SimpleWordDTO _item;
              final String _tmpWord;
              // Positions follow the SELECT: 0 is english, 1 chinese, and 2 the mapping's
              // chinese_indexes text.
              _tmpWord = _cursor.getString(0);
              final String _tmpEnglishPhonetic;
              _tmpEnglishPhonetic = null;
              final String _tmpChineseMeaning;
              if (_cursor.isNull(1)) {
                _tmpChineseMeaning = null;
              } else {
                _tmpChineseMeaning = _cursor.getString(1);
              }
              final List<Integer> _tmpChineseIndexes;
              final String _tmp;
              if (_cursor.isNull(2)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(2);
              }
              // Conversion happens per row. A NULL column becomes a null list, while an empty
              // string becomes an empty list.
              _tmpChineseIndexes = __stringToIntegerList(_tmp);
              _item = new SimpleWordDTO(_tmpWord,_tmpEnglishPhonetic,_tmpChineseMeaning,_tmpChineseIndexes);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getDetailedWordDTOForLesson(final int wordId, final long unitId, final Continuation<? super DetailedWordDTOWithIndexes> $completion) {
    // example_indexes and chinese_indexes are the mapping's own comma lists for this unit. The SQL
    // names the unit first, so unitId is bound at 1 and wordId at 2.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            v.w_id, v.english, v.chinese, v.american_accent, v.british_accent, v.word_morph, v.related_phrases, v.synonym,\n"
            + "            v.rel_word_tab, v.discriminate, v.class_id, v.illustrate, v.class_name, v.split_word, v.image_url,\n"
            + "            v.british_phonetic_split, v.american_phonetic_split, v.phonemic_split, v.british_phonemic_split,\n"
            + "            v.american_phonemic_split,\n"
            + "            uw.example_indexes,\n"
            + "            uw.chinese_indexes,\n"
            + "            uw.sort_order\n"
            + "        FROM unit_word_mapping AS uw\n"
            + "        INNER JOIN vocabulary_all AS v ON uw.word_id = v.w_id\n"
            + "        WHERE uw.lesson_id = ? AND uw.word_id = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unitId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This one-shot read passes true and opens its own transaction, so it goes through the same
    // transaction path as the Flow joins.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<DetailedWordDTOWithIndexes>() {
      @Override
      @Nullable
      public DetailedWordDTOWithIndexes call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final DetailedWordDTOWithIndexes _result;
            // No matching mapping, or a mapping whose word has no vocabulary row, both produce
            // null, and the caller cannot tell the two apart.
            if (_cursor.moveToFirst()) {
              final int _tmpWordId;
              _tmpWordId = _cursor.getInt(0);
              final String _tmpWord;
              _tmpWord = _cursor.getString(1);
              final String _tmpEnglishPhonetic;
              _tmpEnglishPhonetic = null;
              final String _tmpChineseMeaning;
              if (_cursor.isNull(2)) {
                _tmpChineseMeaning = null;
              } else {
                _tmpChineseMeaning = _cursor.getString(2);
              }
              final String _tmpUsAudio;
              if (_cursor.isNull(3)) {
                _tmpUsAudio = null;
              } else {
                _tmpUsAudio = _cursor.getString(3);
              }
              final String _tmpUkAudio;
              if (_cursor.isNull(4)) {
                _tmpUkAudio = null;
              } else {
                _tmpUkAudio = _cursor.getString(4);
              }
              final String _tmpMorphology;
              if (_cursor.isNull(5)) {
                _tmpMorphology = null;
              } else {
                _tmpMorphology = _cursor.getString(5);
              }
              final String _tmpPhrases;
              if (_cursor.isNull(6)) {
                _tmpPhrases = null;
              } else {
                _tmpPhrases = _cursor.getString(6);
              }
              final String _tmpSynonyms;
              if (_cursor.isNull(7)) {
                _tmpSynonyms = null;
              } else {
                _tmpSynonyms = _cursor.getString(7);
              }
              final String _tmpRelatedWords;
              if (_cursor.isNull(8)) {
                _tmpRelatedWords = null;
              } else {
                _tmpRelatedWords = _cursor.getString(8);
              }
              final String _tmpDiscrimination;
              if (_cursor.isNull(9)) {
                _tmpDiscrimination = null;
              } else {
                _tmpDiscrimination = _cursor.getString(9);
              }
              final Integer _tmpClassId;
              if (_cursor.isNull(10)) {
                _tmpClassId = null;
              } else {
                _tmpClassId = _cursor.getInt(10);
              }
              final String _tmpIllustration;
              if (_cursor.isNull(11)) {
                _tmpIllustration = null;
              } else {
                _tmpIllustration = _cursor.getString(11);
              }
              final String _tmpClassName;
              if (_cursor.isNull(12)) {
                _tmpClassName = null;
              } else {
                _tmpClassName = _cursor.getString(12);
              }
              final String _tmpSplitWord;
              if (_cursor.isNull(13)) {
                _tmpSplitWord = null;
              } else {
                _tmpSplitWord = _cursor.getString(13);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(14)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(14);
              }
              final String _tmpUkPhoneticSplit;
              if (_cursor.isNull(15)) {
                _tmpUkPhoneticSplit = null;
              } else {
                _tmpUkPhoneticSplit = _cursor.getString(15);
              }
              final String _tmpUsPhoneticSplit;
              if (_cursor.isNull(16)) {
                _tmpUsPhoneticSplit = null;
              } else {
                _tmpUsPhoneticSplit = _cursor.getString(16);
              }
              final String _tmpPhonemicSplit;
              if (_cursor.isNull(17)) {
                _tmpPhonemicSplit = null;
              } else {
                _tmpPhonemicSplit = _cursor.getString(17);
              }
              final String _tmpUkPhonemicSplit;
              if (_cursor.isNull(18)) {
                _tmpUkPhonemicSplit = null;
              } else {
                _tmpUkPhonemicSplit = _cursor.getString(18);
              }
              final String _tmpUsPhonemicSplit;
              if (_cursor.isNull(19)) {
                _tmpUsPhonemicSplit = null;
              } else {
                _tmpUsPhonemicSplit = _cursor.getString(19);
              }
              final String _tmpExampleIndexes;
              if (_cursor.isNull(20)) {
                _tmpExampleIndexes = null;
              } else {
                _tmpExampleIndexes = _cursor.getString(20);
              }
              final String _tmpChineseIndexes;
              if (_cursor.isNull(21)) {
                _tmpChineseIndexes = null;
              } else {
                _tmpChineseIndexes = _cursor.getString(21);
              }
              final int _tmpSortOrder;
              // sort_order is the word's position within this lesson, read from the mapping row
              // rather than from vocabulary_all.
              _tmpSortOrder = _cursor.getInt(22);
              _result = new DetailedWordDTOWithIndexes(_tmpWordId,_tmpWord,_tmpEnglishPhonetic,_tmpChineseMeaning,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpExampleIndexes,_tmpChineseIndexes,_tmpSortOrder);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The single-use statement is released before endTransaction runs, which is possible
            // because this call reads only one row.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits every word of the lesson with its full vocabulary fields and the mapping's own index
  // lists, ordered by sort_order. As in getLessonWords, the inner join leaves out mappings that
  // have no vocabulary row.
  @Override
  public Flow<List<DetailedWordDTOWithIndexes>> getDetailedWordsByLessonId(final long lessonId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            v.w_id, v.english, v.chinese, v.american_accent, v.british_accent, v.word_morph, v.related_phrases, v.synonym,\n"
            + "            v.rel_word_tab, v.discriminate, v.class_id, v.illustrate, v.class_name, v.split_word, v.image_url,\n"
            + "            v.british_phonetic_split, v.american_phonetic_split, v.phonemic_split, v.british_phonemic_split,\n"
            + "            v.american_phonemic_split,\n"
            + "            uw.example_indexes,\n"
            + "            uw.chinese_indexes,\n"
            + "            uw.sort_order\n"
            + "        FROM unit_word_mapping AS uw\n"
            + "        INNER JOIN vocabulary_all AS v ON uw.word_id = v.w_id\n"
            + "        WHERE uw.lesson_id = ?\n"
            + "        ORDER BY uw.sort_order ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    // Both joined tables are watched, so a change to either the mapping or the word text re-runs
    // the whole query.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"unit_word_mapping", "vocabulary_all"}, new Callable<List<DetailedWordDTOWithIndexes>>() {
      @Override
      @NonNull
      public List<DetailedWordDTOWithIndexes> call() throws Exception {
        // The transaction is opened per rerun and ended in the outer finally, after the cursor's
        // own finally has closed it.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DetailedWordDTOWithIndexes> _result = new ArrayList<DetailedWordDTOWithIndexes>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DetailedWordDTOWithIndexes _item;
              final int _tmpWordId;
              // Columns 0 to 19 come from vocabulary_all and 20 to 22 from the mapping. The
              // positional reads below depend on that order.
              _tmpWordId = _cursor.getInt(0);
              final String _tmpWord;
              _tmpWord = _cursor.getString(1);
              final String _tmpEnglishPhonetic;
              _tmpEnglishPhonetic = null;
              final String _tmpChineseMeaning;
              if (_cursor.isNull(2)) {
                _tmpChineseMeaning = null;
              } else {
                _tmpChineseMeaning = _cursor.getString(2);
              }
              final String _tmpUsAudio;
              if (_cursor.isNull(3)) {
                _tmpUsAudio = null;
              } else {
                _tmpUsAudio = _cursor.getString(3);
              }
              final String _tmpUkAudio;
              if (_cursor.isNull(4)) {
                _tmpUkAudio = null;
              } else {
                _tmpUkAudio = _cursor.getString(4);
              }
              final String _tmpMorphology;
              if (_cursor.isNull(5)) {
                _tmpMorphology = null;
              } else {
                _tmpMorphology = _cursor.getString(5);
              }
              final String _tmpPhrases;
              if (_cursor.isNull(6)) {
                _tmpPhrases = null;
              } else {
                _tmpPhrases = _cursor.getString(6);
              }
              final String _tmpSynonyms;
              if (_cursor.isNull(7)) {
                _tmpSynonyms = null;
              } else {
                _tmpSynonyms = _cursor.getString(7);
              }
              final String _tmpRelatedWords;
              if (_cursor.isNull(8)) {
                _tmpRelatedWords = null;
              } else {
                _tmpRelatedWords = _cursor.getString(8);
              }
              final String _tmpDiscrimination;
              if (_cursor.isNull(9)) {
                _tmpDiscrimination = null;
              } else {
                _tmpDiscrimination = _cursor.getString(9);
              }
              final Integer _tmpClassId;
              if (_cursor.isNull(10)) {
                _tmpClassId = null;
              } else {
                _tmpClassId = _cursor.getInt(10);
              }
              final String _tmpIllustration;
              if (_cursor.isNull(11)) {
                _tmpIllustration = null;
              } else {
                _tmpIllustration = _cursor.getString(11);
              }
              final String _tmpClassName;
              if (_cursor.isNull(12)) {
                _tmpClassName = null;
              } else {
                _tmpClassName = _cursor.getString(12);
              }
              final String _tmpSplitWord;
              if (_cursor.isNull(13)) {
                _tmpSplitWord = null;
              } else {
                _tmpSplitWord = _cursor.getString(13);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(14)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(14);
              }
              final String _tmpUkPhoneticSplit;
              if (_cursor.isNull(15)) {
                _tmpUkPhoneticSplit = null;
              } else {
                _tmpUkPhoneticSplit = _cursor.getString(15);
              }
              final String _tmpUsPhoneticSplit;
              if (_cursor.isNull(16)) {
                _tmpUsPhoneticSplit = null;
              } else {
                _tmpUsPhoneticSplit = _cursor.getString(16);
              }
              final String _tmpPhonemicSplit;
              if (_cursor.isNull(17)) {
                _tmpPhonemicSplit = null;
              } else {
                _tmpPhonemicSplit = _cursor.getString(17);
              }
              final String _tmpUkPhonemicSplit;
              if (_cursor.isNull(18)) {
                _tmpUkPhonemicSplit = null;
              } else {
                _tmpUkPhonemicSplit = _cursor.getString(18);
              }
              final String _tmpUsPhonemicSplit;
              if (_cursor.isNull(19)) {
                _tmpUsPhonemicSplit = null;
              } else {
                _tmpUsPhonemicSplit = _cursor.getString(19);
              }
              final String _tmpExampleIndexes;
              if (_cursor.isNull(20)) {
                _tmpExampleIndexes = null;
              } else {
                _tmpExampleIndexes = _cursor.getString(20);
              }
              final String _tmpChineseIndexes;
              if (_cursor.isNull(21)) {
                _tmpChineseIndexes = null;
              } else {
                _tmpChineseIndexes = _cursor.getString(21);
              }
              final int _tmpSortOrder;
              _tmpSortOrder = _cursor.getInt(22);
              // The 24 arguments follow the DTO's parameter order, not the SELECT order: the null
              // phonetic argument sits third, between english and chinese, and the three mapping
              // values come last.
              _item = new DetailedWordDTOWithIndexes(_tmpWordId,_tmpWord,_tmpEnglishPhonetic,_tmpChineseMeaning,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpExampleIndexes,_tmpChineseIndexes,_tmpSortOrder);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DetailedWordDTOWithIndexes>> getDetailedWordsByWord(final String word) {
    // Outside a unit the example ids are all of the word's examples, joined with commas as the
    // callers split them. vocabulary_all has no frequency column; rows come in w_id order.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            v.w_id, v.english, v.chinese, v.american_accent, v.british_accent, v.word_morph, v.related_phrases, v.synonym,\n"
            + "            v.rel_word_tab, v.discriminate, v.class_id, v.illustrate, v.class_name, v.split_word, v.image_url,\n"
            + "            v.british_phonetic_split, v.american_phonetic_split, v.phonemic_split, v.british_phonemic_split,\n"
            + "            v.american_phonemic_split,\n"
            + "            (SELECT GROUP_CONCAT(ex.example_id, ',')\n"
            + "             FROM vocabulary_examples AS ex\n"
            + "             WHERE ex.w_id = v.w_id) AS example_indexes\n"
            + "        FROM vocabulary_all AS v\n"
            + "        WHERE v.english = ? COLLATE NOCASE\n"
            + "        ORDER BY v.w_id ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The raw word is bound as given. NOCASE folds only ASCII letters, so "Apple" matches "apple",
    // but case differences outside A to Z still count.
    _statement.bindString(_argIndex, word);
    // Only the two tables this query reads are watched. Writes to unit_word_mapping never re-emit
    // it, because it never reads that table.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"vocabulary_examples", "vocabulary_all"}, new Callable<List<DetailedWordDTOWithIndexes>>() {
      @Override
      @NonNull
      public List<DetailedWordDTOWithIndexes> call() throws Exception {
        // The correlated subquery runs once per matched word inside this transaction, so the
        // example list and the word row are read together.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DetailedWordDTOWithIndexes> _result = new ArrayList<DetailedWordDTOWithIndexes>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DetailedWordDTOWithIndexes _item;
              final int _tmpWordId;
              _tmpWordId = _cursor.getInt(0);
              final String _tmpWord;
              _tmpWord = _cursor.getString(1);
              final String _tmpEnglishPhonetic;
              _tmpEnglishPhonetic = null;
              final String _tmpChineseMeaning;
              if (_cursor.isNull(2)) {
                _tmpChineseMeaning = null;
              } else {
                _tmpChineseMeaning = _cursor.getString(2);
              }
              final String _tmpUsAudio;
              if (_cursor.isNull(3)) {
                _tmpUsAudio = null;
              } else {
                _tmpUsAudio = _cursor.getString(3);
              }
              final String _tmpUkAudio;
              if (_cursor.isNull(4)) {
                _tmpUkAudio = null;
              } else {
                _tmpUkAudio = _cursor.getString(4);
              }
              final String _tmpMorphology;
              if (_cursor.isNull(5)) {
                _tmpMorphology = null;
              } else {
                _tmpMorphology = _cursor.getString(5);
              }
              final String _tmpPhrases;
              if (_cursor.isNull(6)) {
                _tmpPhrases = null;
              } else {
                _tmpPhrases = _cursor.getString(6);
              }
              final String _tmpSynonyms;
              if (_cursor.isNull(7)) {
                _tmpSynonyms = null;
              } else {
                _tmpSynonyms = _cursor.getString(7);
              }
              final String _tmpRelatedWords;
              if (_cursor.isNull(8)) {
                _tmpRelatedWords = null;
              } else {
                _tmpRelatedWords = _cursor.getString(8);
              }
              final String _tmpDiscrimination;
              if (_cursor.isNull(9)) {
                _tmpDiscrimination = null;
              } else {
                _tmpDiscrimination = _cursor.getString(9);
              }
              final Integer _tmpClassId;
              if (_cursor.isNull(10)) {
                _tmpClassId = null;
              } else {
                _tmpClassId = _cursor.getInt(10);
              }
              final String _tmpIllustration;
              if (_cursor.isNull(11)) {
                _tmpIllustration = null;
              } else {
                _tmpIllustration = _cursor.getString(11);
              }
              final String _tmpClassName;
              if (_cursor.isNull(12)) {
                _tmpClassName = null;
              } else {
                _tmpClassName = _cursor.getString(12);
              }
              final String _tmpSplitWord;
              if (_cursor.isNull(13)) {
                _tmpSplitWord = null;
              } else {
                _tmpSplitWord = _cursor.getString(13);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(14)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(14);
              }
              final String _tmpUkPhoneticSplit;
              if (_cursor.isNull(15)) {
                _tmpUkPhoneticSplit = null;
              } else {
                _tmpUkPhoneticSplit = _cursor.getString(15);
              }
              final String _tmpUsPhoneticSplit;
              if (_cursor.isNull(16)) {
                _tmpUsPhoneticSplit = null;
              } else {
                _tmpUsPhoneticSplit = _cursor.getString(16);
              }
              final String _tmpPhonemicSplit;
              if (_cursor.isNull(17)) {
                _tmpPhonemicSplit = null;
              } else {
                _tmpPhonemicSplit = _cursor.getString(17);
              }
              final String _tmpUkPhonemicSplit;
              if (_cursor.isNull(18)) {
                _tmpUkPhonemicSplit = null;
              } else {
                _tmpUkPhonemicSplit = _cursor.getString(18);
              }
              final String _tmpUsPhonemicSplit;
              if (_cursor.isNull(19)) {
                _tmpUsPhonemicSplit = null;
              } else {
                _tmpUsPhonemicSplit = _cursor.getString(19);
              }
              final String _tmpExampleIndexes;
              if (_cursor.isNull(20)) {
                _tmpExampleIndexes = null;
              } else {
                // GROUP_CONCAT yields NULL for a word with no examples, so the field is null
                // rather than an empty string. The SQL does not fix the order of ids inside the
                // list.
                _tmpExampleIndexes = _cursor.getString(20);
              }
              final String _tmpChineseIndexes;
              // Outside a lesson there is no chinese_indexes list and no position, so the DTO gets
              // null and 0 for them.
              _tmpChineseIndexes = null;
              final int _tmpSortOrder;
              _tmpSortOrder = 0;
              _item = new DetailedWordDTOWithIndexes(_tmpWordId,_tmpWord,_tmpEnglishPhonetic,_tmpChineseMeaning,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpExampleIndexes,_tmpChineseIndexes,_tmpSortOrder);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the mapping's example_indexes text for one word in one lesson. Null is emitted alike
  // when the column is NULL, when no such mapping exists, and when the inner join finds no
  // vocabulary row for the word.
  @Override
  public Flow<String> getExampleIndexesStream(final int wordId, final long lessonId) {
    final String _sql = "\n"
            + "        SELECT uw.example_indexes\n"
            + "        FROM unit_word_mapping AS uw\n"
            + "        INNER JOIN vocabulary_all AS v ON uw.word_id = v.w_id\n"
            + "        WHERE uw.lesson_id = ? AND uw.word_id = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The parameters arrive as (wordId, lessonId) but are bound in SQL order, lesson first and
    // word second.
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"unit_word_mapping", "vocabulary_all"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final String _result;
            // Only column 0 is selected, so both the empty-cursor case and the NULL-value case
            // collapse into a null emission.
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getString(0);
              }
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Collects every word id mapped into any lesson of the grade. DISTINCT collapses a word used in
  // several lessons to one entry, and the order of the list is unspecified. A mapping whose
  // lesson_id has no lesson row contributes nothing.
  @Override
  public Object getAllWordIdsForGrade(final int gradeId, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT DISTINCT v.w_id FROM vocabulary_all AS v INNER JOIN unit_word_mapping AS m ON m.word_id = v.w_id INNER JOIN lesson AS l ON m.lesson_id = l.id WHERE l.grade_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gradeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The lesson table is read but not watched, which is irrelevant here because this is a
    // one-shot read, not a Flow.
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

  // Picks up to limit distinct word ids in random order. SQLite evaluates RANDOM() for each row
  // and sorts the whole table on every call. A limit of 0 gives an empty list, and a negative
  // limit means no limit in SQLite, so every id comes back shuffled.
  @Override
  public Object getRandomWordIds(final int limit, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT DISTINCT w_id FROM vocabulary_all ORDER BY RANDOM() LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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

  // Flow form of getDetailedWordDTOForLesson, with the same columns and binding order. It filters
  // on v.w_id, which the join makes equal to uw.word_id. It emits null while no matching mapping
  // exists and a DTO once one is written.
  @Override
  public Flow<DetailedWordDTOWithIndexes> getDetailedWordByIdForLesson(final int wordId, final long lessonId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            v.w_id, v.english, v.chinese, v.american_accent, v.british_accent, v.word_morph, v.related_phrases, v.synonym,\n"
            + "            v.rel_word_tab, v.discriminate, v.class_id, v.illustrate, v.class_name, v.split_word, v.image_url,\n"
            + "            v.british_phonetic_split, v.american_phonetic_split, v.phonemic_split, v.british_phonemic_split,\n"
            + "            v.american_phonemic_split,\n"
            + "            uw.example_indexes,\n"
            + "            uw.chinese_indexes,\n"
            + "            uw.sort_order\n"
            + "        FROM unit_word_mapping AS uw\n"
            + "        INNER JOIN vocabulary_all AS v ON uw.word_id = v.w_id\n"
            + "        WHERE uw.lesson_id = ? AND v.w_id = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordId);
    // Both tables are watched, so the single emitted DTO refreshes when either the mapping or the
    // vocabulary row changes.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"unit_word_mapping", "vocabulary_all"}, new Callable<DetailedWordDTOWithIndexes>() {
      @Override
      @Nullable
      public DetailedWordDTOWithIndexes call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final DetailedWordDTOWithIndexes _result;
            if (_cursor.moveToFirst()) {
              final int _tmpWordId;
              _tmpWordId = _cursor.getInt(0);
              final String _tmpWord;
              _tmpWord = _cursor.getString(1);
              final String _tmpEnglishPhonetic;
              _tmpEnglishPhonetic = null;
              final String _tmpChineseMeaning;
              if (_cursor.isNull(2)) {
                _tmpChineseMeaning = null;
              } else {
                _tmpChineseMeaning = _cursor.getString(2);
              }
              final String _tmpUsAudio;
              if (_cursor.isNull(3)) {
                _tmpUsAudio = null;
              } else {
                _tmpUsAudio = _cursor.getString(3);
              }
              final String _tmpUkAudio;
              if (_cursor.isNull(4)) {
                _tmpUkAudio = null;
              } else {
                _tmpUkAudio = _cursor.getString(4);
              }
              final String _tmpMorphology;
              if (_cursor.isNull(5)) {
                _tmpMorphology = null;
              } else {
                _tmpMorphology = _cursor.getString(5);
              }
              final String _tmpPhrases;
              if (_cursor.isNull(6)) {
                _tmpPhrases = null;
              } else {
                _tmpPhrases = _cursor.getString(6);
              }
              final String _tmpSynonyms;
              if (_cursor.isNull(7)) {
                _tmpSynonyms = null;
              } else {
                _tmpSynonyms = _cursor.getString(7);
              }
              final String _tmpRelatedWords;
              if (_cursor.isNull(8)) {
                _tmpRelatedWords = null;
              } else {
                _tmpRelatedWords = _cursor.getString(8);
              }
              final String _tmpDiscrimination;
              if (_cursor.isNull(9)) {
                _tmpDiscrimination = null;
              } else {
                _tmpDiscrimination = _cursor.getString(9);
              }
              final Integer _tmpClassId;
              if (_cursor.isNull(10)) {
                _tmpClassId = null;
              } else {
                _tmpClassId = _cursor.getInt(10);
              }
              final String _tmpIllustration;
              if (_cursor.isNull(11)) {
                _tmpIllustration = null;
              } else {
                _tmpIllustration = _cursor.getString(11);
              }
              final String _tmpClassName;
              if (_cursor.isNull(12)) {
                _tmpClassName = null;
              } else {
                _tmpClassName = _cursor.getString(12);
              }
              final String _tmpSplitWord;
              if (_cursor.isNull(13)) {
                _tmpSplitWord = null;
              } else {
                _tmpSplitWord = _cursor.getString(13);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(14)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(14);
              }
              final String _tmpUkPhoneticSplit;
              if (_cursor.isNull(15)) {
                _tmpUkPhoneticSplit = null;
              } else {
                _tmpUkPhoneticSplit = _cursor.getString(15);
              }
              final String _tmpUsPhoneticSplit;
              if (_cursor.isNull(16)) {
                _tmpUsPhoneticSplit = null;
              } else {
                _tmpUsPhoneticSplit = _cursor.getString(16);
              }
              final String _tmpPhonemicSplit;
              if (_cursor.isNull(17)) {
                _tmpPhonemicSplit = null;
              } else {
                _tmpPhonemicSplit = _cursor.getString(17);
              }
              final String _tmpUkPhonemicSplit;
              if (_cursor.isNull(18)) {
                _tmpUkPhonemicSplit = null;
              } else {
                _tmpUkPhonemicSplit = _cursor.getString(18);
              }
              final String _tmpUsPhonemicSplit;
              if (_cursor.isNull(19)) {
                _tmpUsPhonemicSplit = null;
              } else {
                _tmpUsPhonemicSplit = _cursor.getString(19);
              }
              final String _tmpExampleIndexes;
              if (_cursor.isNull(20)) {
                _tmpExampleIndexes = null;
              } else {
                _tmpExampleIndexes = _cursor.getString(20);
              }
              final String _tmpChineseIndexes;
              if (_cursor.isNull(21)) {
                _tmpChineseIndexes = null;
              } else {
                _tmpChineseIndexes = _cursor.getString(21);
              }
              final int _tmpSortOrder;
              // sort_order comes from the mapping, so the same word gets a different value in each
              // lesson it belongs to.
              _tmpSortOrder = _cursor.getInt(22);
              _result = new DetailedWordDTOWithIndexes(_tmpWordId,_tmpWord,_tmpEnglishPhonetic,_tmpChineseMeaning,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpExampleIndexes,_tmpChineseIndexes,_tmpSortOrder);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every example sentence of one word, ordered by example_id rather than by the table's
  // sort_order column. Only vocabulary_examples is watched.
  @Override
  public Flow<List<VocabularyExampleEntity>> getExamplesByWordIdFlow(final int wordId) {
    final String _sql = "SELECT * FROM vocabulary_examples WHERE w_id = ? ORDER BY example_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_examples"}, new Callable<List<VocabularyExampleEntity>>() {
      @Override
      @NonNull
      public List<VocabularyExampleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The ten columns are resolved by name from SELECT *, so a renamed column fails here on
          // the first emission.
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
            // english_sentence, chinese_translation and english_word are read without null checks.
            // Only source and audio_url are treated as nullable.
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
  public Object findLessonIdForWordInCourse(final int wordId, final int courseId, final Continuation<? super Long> $completion) {
    // A course is a grade, so the lesson's grade_id stands for the course link of UnitWordDao.kt.
    final String _sql = "\n"
            + "        SELECT uw.lesson_id\n"
            + "        FROM unit_word_mapping uw\n"
            + "        JOIN lesson l ON uw.lesson_id = l.id\n"
            + "        WHERE uw.word_id = ? AND l.grade_id = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    // Bound in SQL order: wordId first, then courseId, which is compared against l.grade_id.
    // Without ORDER BY, a word in several lessons of the grade returns whichever lesson SQLite
    // reaches first, and a word in none gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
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

  // Returns the lowest lesson id holding the word, across all grades. For example, a word mapped
  // into lessons 12 and 5 gives 5. Mappings whose lesson_id has no lesson row are ignored by the
  // join, and a word in no lesson gives null.
  @Override
  public Object findFirstLessonIdForWord(final int wordId, final Continuation<? super Long> $completion) {
    final String _sql = "\n"
            + "        SELECT uw.lesson_id\n"
            + "        FROM unit_word_mapping uw\n"
            + "        JOIN lesson l ON uw.lesson_id = l.id\n"
            + "        WHERE uw.word_id = ?\n"
            + "        ORDER BY l.id ASC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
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
  public Object getLessonIdForWordInCourse(final int wordId, final int courseId, final Continuation<? super Long> $completion) {
    // UnitWordDao.kt gives this method the same query as findLessonIdForWordInCourse.
    return findLessonIdForWordInCourse(wordId, courseId, $completion);
  }

  // Emits one word's details by w_id with all of its example ids, independent of any lesson. It
  // emits null when the id is absent. As in the search by word, the chinese list is null and the
  // position 0.
  @Override
  public Flow<DetailedWordDTOWithIndexes> getCoreDetailedWordWithIndexes(final int wordId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            v.w_id, v.english, v.chinese, v.american_accent, v.british_accent, v.word_morph, v.related_phrases, v.synonym,\n"
            + "            v.rel_word_tab, v.discriminate, v.class_id, v.illustrate, v.class_name, v.split_word, v.image_url,\n"
            + "            v.british_phonetic_split, v.american_phonetic_split, v.phonemic_split, v.british_phonemic_split,\n"
            + "            v.american_phonemic_split,\n"
            + "            (SELECT GROUP_CONCAT(ex.example_id, ',')\n"
            + "             FROM vocabulary_examples AS ex\n"
            + "             WHERE ex.w_id = v.w_id) AS example_indexes\n"
            + "        FROM vocabulary_all AS v\n"
            + "        WHERE v.w_id = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    // Mapping changes do not re-emit this Flow, because the query never reads unit_word_mapping.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"vocabulary_examples", "vocabulary_all"}, new Callable<DetailedWordDTOWithIndexes>() {
      @Override
      @Nullable
      public DetailedWordDTOWithIndexes call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final DetailedWordDTOWithIndexes _result;
            if (_cursor.moveToFirst()) {
              final int _tmpWordId;
              _tmpWordId = _cursor.getInt(0);
              final String _tmpWord;
              _tmpWord = _cursor.getString(1);
              final String _tmpEnglishPhonetic;
              _tmpEnglishPhonetic = null;
              final String _tmpChineseMeaning;
              if (_cursor.isNull(2)) {
                _tmpChineseMeaning = null;
              } else {
                _tmpChineseMeaning = _cursor.getString(2);
              }
              final String _tmpUsAudio;
              if (_cursor.isNull(3)) {
                _tmpUsAudio = null;
              } else {
                _tmpUsAudio = _cursor.getString(3);
              }
              final String _tmpUkAudio;
              if (_cursor.isNull(4)) {
                _tmpUkAudio = null;
              } else {
                _tmpUkAudio = _cursor.getString(4);
              }
              final String _tmpMorphology;
              if (_cursor.isNull(5)) {
                _tmpMorphology = null;
              } else {
                _tmpMorphology = _cursor.getString(5);
              }
              final String _tmpPhrases;
              if (_cursor.isNull(6)) {
                _tmpPhrases = null;
              } else {
                _tmpPhrases = _cursor.getString(6);
              }
              final String _tmpSynonyms;
              if (_cursor.isNull(7)) {
                _tmpSynonyms = null;
              } else {
                _tmpSynonyms = _cursor.getString(7);
              }
              final String _tmpRelatedWords;
              if (_cursor.isNull(8)) {
                _tmpRelatedWords = null;
              } else {
                _tmpRelatedWords = _cursor.getString(8);
              }
              final String _tmpDiscrimination;
              if (_cursor.isNull(9)) {
                _tmpDiscrimination = null;
              } else {
                _tmpDiscrimination = _cursor.getString(9);
              }
              final Integer _tmpClassId;
              if (_cursor.isNull(10)) {
                _tmpClassId = null;
              } else {
                _tmpClassId = _cursor.getInt(10);
              }
              final String _tmpIllustration;
              if (_cursor.isNull(11)) {
                _tmpIllustration = null;
              } else {
                _tmpIllustration = _cursor.getString(11);
              }
              final String _tmpClassName;
              if (_cursor.isNull(12)) {
                _tmpClassName = null;
              } else {
                _tmpClassName = _cursor.getString(12);
              }
              final String _tmpSplitWord;
              if (_cursor.isNull(13)) {
                _tmpSplitWord = null;
              } else {
                _tmpSplitWord = _cursor.getString(13);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(14)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(14);
              }
              final String _tmpUkPhoneticSplit;
              if (_cursor.isNull(15)) {
                _tmpUkPhoneticSplit = null;
              } else {
                _tmpUkPhoneticSplit = _cursor.getString(15);
              }
              final String _tmpUsPhoneticSplit;
              if (_cursor.isNull(16)) {
                _tmpUsPhoneticSplit = null;
              } else {
                _tmpUsPhoneticSplit = _cursor.getString(16);
              }
              final String _tmpPhonemicSplit;
              if (_cursor.isNull(17)) {
                _tmpPhonemicSplit = null;
              } else {
                _tmpPhonemicSplit = _cursor.getString(17);
              }
              final String _tmpUkPhonemicSplit;
              if (_cursor.isNull(18)) {
                _tmpUkPhonemicSplit = null;
              } else {
                _tmpUkPhonemicSplit = _cursor.getString(18);
              }
              final String _tmpUsPhonemicSplit;
              if (_cursor.isNull(19)) {
                _tmpUsPhonemicSplit = null;
              } else {
                _tmpUsPhonemicSplit = _cursor.getString(19);
              }
              final String _tmpExampleIndexes;
              if (_cursor.isNull(20)) {
                _tmpExampleIndexes = null;
              } else {
                _tmpExampleIndexes = _cursor.getString(20);
              }
              final String _tmpChineseIndexes;
              // With no lesson in the query there is no chinese_indexes list or position to read,
              // so both are filled with fixed values.
              _tmpChineseIndexes = null;
              final int _tmpSortOrder;
              _tmpSortOrder = 0;
              _result = new DetailedWordDTOWithIndexes(_tmpWordId,_tmpWord,_tmpEnglishPhonetic,_tmpChineseMeaning,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpExampleIndexes,_tmpChineseIndexes,_tmpSortOrder);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the examples whose ids are listed. With no ORDER BY, rows do not follow the order of
  // exampleIds. A repeated id yields one row, and an empty list yields an empty result.
  @Override
  public Flow<List<VocabularyExampleEntity>> getExamplesByIds(final List<Integer> exampleIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM vocabulary_examples WHERE example_id IN (");
    final int _inputSize = exampleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The SQL and its placeholder count are fixed when the Flow is created, so a different id list
    // needs a new call.
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Integer is unboxed to int here, so a null id throws NullPointerException when the Flow
    // is built, not when it is collected.
    for (int _item : exampleIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Only vocabulary_examples is watched, so any write to that table re-runs the IN query with
    // the same bound ids.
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
            final VocabularyExampleEntity _item;
            final int _tmpExampleId;
            _tmpExampleId = _cursor.getInt(_cursorIndexOfExampleId);
            final String _tmpEnglish;
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // chinese_indexes holds a comma list such as "0,2"; blank and non-numeric pieces are skipped.
  @Nullable
  private List<Integer> __stringToIntegerList(@Nullable final String _value) {
    // A NULL column gives null, and an empty string gives an empty list. For example, " 1, ,x,3"
    // yields [1, 3], and "99999999999" is skipped because it overflows int.
    if (_value == null) {
      return null;
    }
    final List<Integer> _list = new ArrayList<Integer>();
    // split drops trailing empty pieces, and the emptiness check covers blank pieces in the
    // middle, so "1,,2," yields [1, 2].
    for (String _part : _value.split(",")) {
      final String _trimmed = _part.trim();
      if (!_trimmed.isEmpty()) {
        try {
          // parseInt accepts a leading sign, so "-1" is kept as -1 rather than skipped.
          _list.add(Integer.parseInt(_trimmed));
        } catch (NumberFormatException _e) {
          // Skips a piece that is not a number.
        }
      }
    }
    return _list;
  }

  // The list is empty because every column here is read and written as a primitive, a String or a
  // boxed number, so no TypeConverter is involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
