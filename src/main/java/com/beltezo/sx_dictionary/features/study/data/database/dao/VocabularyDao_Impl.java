/*
 * Stores and reads vocabulary rows for Room. Each query builds a RoomSQLiteQuery and runs it
 * through CoroutinesRoom, either once inside a suspend call or again and again as a Flow that
 * watches vocabulary_all. Every reading method turns cursor rows into VocabularyEntity objects
 * with the same column-to-argument order. Writes go through four helpers built once in the
 * constructor and shared by all calls: an insert-or-replace adapter, an update-or-replace adapter,
 * an upsert adapter that tries a plain insert and then a plain update, and a reusable DELETE
 * statement. Every write opens and closes its own transaction inside its callable, so a batch
 * commits whole or rolls back whole.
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

import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity;

import java.lang.Class;
import java.lang.Integer;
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
 * Room implementation of VocabularyDao over the vocabulary_all table of AppDatabase_Impl. The
 * queries of VocabularyDao.kt name an older layout (vocabulary, word_index); here the same queries run
 * on vocabulary_all and its w_id key. The 22 columns map in order onto the 22 properties of
 * VocabularyEntity (american_accent is usAudio, british_accent is ukAudio, word_morph is morphology, ...).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VocabularyDao_Impl implements VocabularyDao {
  // Database handle that every query, statement compile and transaction goes through; the four
  // write helpers are tied to it when the constructor builds them and never rebound.
  private final RoomDatabase __db;

  // Helper used only by upsertAll. It wraps a plain INSERT and a plain UPDATE so that a key clash
  // on insert can be caught and retried as an update of the existing row.
  private final EntityUpsertionAdapter<VocabularyEntity> __upsertionAdapterOfVocabularyEntity;

  // Helper used only by insertAll; its statement carries OR REPLACE, so a clash removes the old
  // row instead of failing.
  private final EntityInsertionAdapter<VocabularyEntity> __insertionAdapterOfVocabularyEntity;

  // Helper used only by updateAll; it rewrites existing rows matched by w_id and never creates new
  // ones.
  private final EntityDeletionOrUpdateAdapter<VocabularyEntity> __updateAdapterOfVocabularyEntity;

  // Compiled DELETE reused by clearTable; acquire and release must be paired on each use so the
  // single cached statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Builds all four write helpers up front without touching the database; each compiles its SQL
  // only when a write first acquires it, so constructing the DAO on the main thread does no disk
  // work.
  public VocabularyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVocabularyEntity = new EntityInsertionAdapter<VocabularyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 22 placeholders must stay in the exact order the bind method
        // uses. nullif(?, 0) turns a wordId of 0 into NULL, which leaves the key to the database,
        // while a wordId such as 57 is written as 57. Because of OR REPLACE, an existing row with
        // w_id 57 is deleted and the new row is written in its place rather than the insert
        // failing.
        return "INSERT OR REPLACE INTO `vocabulary_all` (`w_id`,`english`,`chinese`,`american_accent`,`british_accent`,`word_morph`,`related_phrases`,`synonym`,`rel_word_tab`,`discriminate`,`class_id`,`illustrate`,`class_name`,`split_word`,`image_url`,`british_phonetic_split`,`american_phonetic_split`,`phonemic_split`,`british_phonemic_split`,`american_phonemic_split`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity per execution; the adapter rebinds the same compiled statement for each
      // element of a list, so every index from 1 to 22 must be set each time or a stale value from
      // the previous entity would remain.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyEntity entity) {
        // wordId is a primitive int widened to long; a 0 here becomes NULL through the nullif in
        // the SQL.
        statement.bindLong(1, entity.getWordId());
        // english has no null branch, unlike the columns after it, so an entity must always carry
        // an English word; the binding call rejects a null string.
        statement.bindString(2, entity.getEnglish());
        // Each nullable text property follows this pattern: null becomes SQL NULL, not an empty
        // string, so readers see isNull true and map it back to null.
        if (entity.getChinese() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChinese());
        }
        if (entity.getUsAudio() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsAudio());
        }
        if (entity.getUkAudio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUkAudio());
        }
        if (entity.getMorphology() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMorphology());
        }
        if (entity.getPhrases() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhrases());
        }
        if (entity.getSynonyms() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSynonyms());
        }
        if (entity.getRelatedWords() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRelatedWords());
        }
        if (entity.getDiscrimination() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDiscrimination());
        }
        // classId is a boxed Integer, so it gets its own null check and is bound as a long when
        // present; the readers map it back with getInt.
        if (entity.getClassId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getClassId());
        }
        if (entity.getIllustration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIllustration());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getClassName());
        }
        if (entity.getSplitWord() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSplitWord());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImageUrl());
        }
        if (entity.getUkPhoneticSplit() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUkPhoneticSplit());
        }
        if (entity.getUsPhoneticSplit() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUsPhoneticSplit());
        }
        if (entity.getPhonemicSplit() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPhonemicSplit());
        }
        if (entity.getUkPhonemicSplit() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUkPhonemicSplit());
        }
        if (entity.getUsPhonemicSplit() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUsPhonemicSplit());
        }
        // Both timestamps are primitive longs and are always bound; nothing here sets them, so
        // callers must fill createdAt and updatedAt themselves.
        statement.bindLong(21, entity.getCreatedAt());
        statement.bindLong(22, entity.getUpdatedAt());
      }
    };
    // Update helper for updateAll. OR REPLACE means that if rewriting a row breaks a unique
    // constraint, the clashing row is deleted instead of the update being aborted.
    this.__updateAdapterOfVocabularyEntity = new EntityDeletionOrUpdateAdapter<VocabularyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list writes w_id to the same value the WHERE clause matches, since both bind
        // entity.getWordId(), so an update can never move a row to a new key. An entity whose
        // wordId matches no row changes nothing and raises no error.
        return "UPDATE OR REPLACE `vocabulary_all` SET `w_id` = ?,`english` = ?,`chinese` = ?,`american_accent` = ?,`british_accent` = ?,`word_morph` = ?,`related_phrases` = ?,`synonym` = ?,`rel_word_tab` = ?,`discriminate` = ?,`class_id` = ?,`illustrate` = ?,`class_name` = ?,`split_word` = ?,`image_url` = ?,`british_phonetic_split` = ?,`american_phonetic_split` = ?,`phonemic_split` = ?,`british_phonemic_split` = ?,`american_phonemic_split` = ?,`created_at` = ?,`updated_at` = ? WHERE `w_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyEntity entity) {
        // Placeholders 1 to 22 repeat the insert binding order exactly; only the trailing key
        // binding differs.
        statement.bindLong(1, entity.getWordId());
        statement.bindString(2, entity.getEnglish());
        if (entity.getChinese() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChinese());
        }
        if (entity.getUsAudio() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsAudio());
        }
        if (entity.getUkAudio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUkAudio());
        }
        if (entity.getMorphology() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMorphology());
        }
        if (entity.getPhrases() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhrases());
        }
        if (entity.getSynonyms() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSynonyms());
        }
        if (entity.getRelatedWords() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRelatedWords());
        }
        if (entity.getDiscrimination() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDiscrimination());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getClassId());
        }
        if (entity.getIllustration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIllustration());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getClassName());
        }
        if (entity.getSplitWord() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSplitWord());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImageUrl());
        }
        if (entity.getUkPhoneticSplit() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUkPhoneticSplit());
        }
        if (entity.getUsPhoneticSplit() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUsPhoneticSplit());
        }
        if (entity.getPhonemicSplit() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPhonemicSplit());
        }
        if (entity.getUkPhonemicSplit() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUkPhonemicSplit());
        }
        if (entity.getUsPhonemicSplit() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUsPhonemicSplit());
        }
        statement.bindLong(21, entity.getCreatedAt());
        statement.bindLong(22, entity.getUpdatedAt());
        // Index 23 fills the WHERE clause; it must be the same key as index 1, or the row would be
        // found under one id and rewritten with another.
        statement.bindLong(23, entity.getWordId());
      }
    };
    // Shared statement for clearTable. SharedSQLiteStatement hands out one cached compiled
    // statement while it is free and compiles a fresh one if another thread already holds it.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row with no WHERE clause; any rows in other tables that depend on these
        // are handled by the schema, not here.
        final String _query = "DELETE FROM vocabulary_all";
        return _query;
      }
    };
    // The upsert helper pairs an insert adapter and an update adapter. Room's upsert runs the
    // insert first and, when it fails with a unique-constraint error, runs the update for that
    // same entity; any other error propagates.
    this.__upsertionAdapterOfVocabularyEntity = new EntityUpsertionAdapter<VocabularyEntity>(new EntityInsertionAdapter<VocabularyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT without OR REPLACE is required here. A clash has to throw so the upsert can
        // switch to the update path; with OR REPLACE the insert would silently delete and rewrite
        // the row and the update would never run.
        return "INSERT INTO `vocabulary_all` (`w_id`,`english`,`chinese`,`american_accent`,`british_accent`,`word_morph`,`related_phrases`,`synonym`,`rel_word_tab`,`discriminate`,`class_id`,`illustrate`,`class_name`,`split_word`,`image_url`,`british_phonetic_split`,`american_phonetic_split`,`phonemic_split`,`british_phonemic_split`,`american_phonemic_split`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same 22 bindings in the same order as the insert-or-replace adapter; a change to the
      // entity's properties has to be made in all three binding methods.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyEntity entity) {
        // A wordId of 0 again becomes NULL through nullif, so such an entity is sent without an
        // explicit key and takes the insert path.
        statement.bindLong(1, entity.getWordId());
        statement.bindString(2, entity.getEnglish());
        if (entity.getChinese() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChinese());
        }
        if (entity.getUsAudio() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsAudio());
        }
        if (entity.getUkAudio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUkAudio());
        }
        if (entity.getMorphology() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMorphology());
        }
        if (entity.getPhrases() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhrases());
        }
        if (entity.getSynonyms() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSynonyms());
        }
        if (entity.getRelatedWords() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRelatedWords());
        }
        if (entity.getDiscrimination() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDiscrimination());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getClassId());
        }
        if (entity.getIllustration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIllustration());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getClassName());
        }
        if (entity.getSplitWord() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSplitWord());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImageUrl());
        }
        if (entity.getUkPhoneticSplit() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUkPhoneticSplit());
        }
        if (entity.getUsPhoneticSplit() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUsPhoneticSplit());
        }
        if (entity.getPhonemicSplit() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPhonemicSplit());
        }
        if (entity.getUkPhonemicSplit() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUkPhonemicSplit());
        }
        if (entity.getUsPhonemicSplit() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUsPhonemicSplit());
        }
        statement.bindLong(21, entity.getCreatedAt());
        statement.bindLong(22, entity.getUpdatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<VocabularyEntity>(__db) {
      // Update half of the upsert, run only for entities whose insert raised a unique-constraint
      // error.
      @Override
      @NonNull
      protected String createQuery() {
        // Plain UPDATE with no conflict clause, unlike the update-or-replace helper, so a clash on
        // some other unique column throws and aborts the surrounding upsertAll transaction.
        return "UPDATE `vocabulary_all` SET `w_id` = ?,`english` = ?,`chinese` = ?,`american_accent` = ?,`british_accent` = ?,`word_morph` = ?,`related_phrases` = ?,`synonym` = ?,`rel_word_tab` = ?,`discriminate` = ?,`class_id` = ?,`illustrate` = ?,`class_name` = ?,`split_word` = ?,`image_url` = ?,`british_phonetic_split` = ?,`american_phonetic_split` = ?,`phonemic_split` = ?,`british_phonemic_split` = ?,`american_phonemic_split` = ?,`created_at` = ?,`updated_at` = ? WHERE `w_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VocabularyEntity entity) {
        // Bindings 1 to 22 match the insert above; the entity whose insert just failed is rebound
        // from scratch for this statement.
        statement.bindLong(1, entity.getWordId());
        statement.bindString(2, entity.getEnglish());
        if (entity.getChinese() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChinese());
        }
        if (entity.getUsAudio() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsAudio());
        }
        if (entity.getUkAudio() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUkAudio());
        }
        if (entity.getMorphology() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMorphology());
        }
        if (entity.getPhrases() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhrases());
        }
        if (entity.getSynonyms() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSynonyms());
        }
        if (entity.getRelatedWords() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRelatedWords());
        }
        if (entity.getDiscrimination() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDiscrimination());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getClassId());
        }
        if (entity.getIllustration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getIllustration());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getClassName());
        }
        if (entity.getSplitWord() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSplitWord());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImageUrl());
        }
        if (entity.getUkPhoneticSplit() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUkPhoneticSplit());
        }
        if (entity.getUsPhoneticSplit() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getUsPhoneticSplit());
        }
        if (entity.getPhonemicSplit() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPhonemicSplit());
        }
        if (entity.getUkPhonemicSplit() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUkPhonemicSplit());
        }
        if (entity.getUsPhonemicSplit() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUsPhonemicSplit());
        }
        statement.bindLong(21, entity.getCreatedAt());
        statement.bindLong(22, entity.getUpdatedAt());
        // Key for the WHERE clause; the row the failed insert collided with is found by this w_id
        // and overwritten field by field.
        statement.bindLong(23, entity.getWordId());
      }
    });
  }

  @Override
  public Flow<List<VocabularyEntity>> getAllVocabulary() {
    // Re-emits the whole table after any write to vocabulary_all.
    final String _sql = "SELECT * FROM vocabulary_all";
    // The statement is acquired once for the life of the Flow, because the callable below runs
    // again each time vocabulary_all changes; it is released in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false, and the table array is what ties the Flow to invalidation: only
    // writes to vocabulary_all trigger a fresh query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_all"}, new Callable<List<VocabularyEntity>>() {
      @Override
      @NonNull
      public List<VocabularyEntity> call() throws Exception {
        // maybeCopy false reads straight from the live cursor, and the null signal means one run
        // of this Flow cannot be cancelled midway through the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row; if the table lacks
          // any of these columns, getColumnIndexOrThrow throws before a single row is read.
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese");
          final int _cursorIndexOfUsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "american_accent");
          final int _cursorIndexOfUkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "british_accent");
          final int _cursorIndexOfMorphology = CursorUtil.getColumnIndexOrThrow(_cursor, "word_morph");
          final int _cursorIndexOfPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "related_phrases");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          final int _cursorIndexOfRelatedWords = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_word_tab");
          final int _cursorIndexOfDiscrimination = CursorUtil.getColumnIndexOrThrow(_cursor, "discriminate");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfIllustration = CursorUtil.getColumnIndexOrThrow(_cursor, "illustrate");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfSplitWord = CursorUtil.getColumnIndexOrThrow(_cursor, "split_word");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfUkPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonetic_split");
          final int _cursorIndexOfUsPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonetic_split");
          final int _cursorIndexOfPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "phonemic_split");
          final int _cursorIndexOfUkPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonemic_split");
          final int _cursorIndexOfUsPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonemic_split");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized to the row count up front, so an empty table gives an empty list
          // rather than null.
          final List<VocabularyEntity> _result = new ArrayList<VocabularyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyEntity _item;
            final int _tmpWordId;
            // getInt returns only the low 32 bits of a stored integer, so w_id values beyond the
            // int range would come back altered.
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpEnglish;
            // english is read without an isNull check, matching the non-null binding on the write
            // side.
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            // Every optional text column uses this isNull test first so that SQL NULL becomes Java
            // null instead of whatever getString would give back.
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpUsAudio;
            if (_cursor.isNull(_cursorIndexOfUsAudio)) {
              _tmpUsAudio = null;
            } else {
              _tmpUsAudio = _cursor.getString(_cursorIndexOfUsAudio);
            }
            final String _tmpUkAudio;
            if (_cursor.isNull(_cursorIndexOfUkAudio)) {
              _tmpUkAudio = null;
            } else {
              _tmpUkAudio = _cursor.getString(_cursorIndexOfUkAudio);
            }
            final String _tmpMorphology;
            if (_cursor.isNull(_cursorIndexOfMorphology)) {
              _tmpMorphology = null;
            } else {
              _tmpMorphology = _cursor.getString(_cursorIndexOfMorphology);
            }
            final String _tmpPhrases;
            if (_cursor.isNull(_cursorIndexOfPhrases)) {
              _tmpPhrases = null;
            } else {
              _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
            }
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            final String _tmpRelatedWords;
            if (_cursor.isNull(_cursorIndexOfRelatedWords)) {
              _tmpRelatedWords = null;
            } else {
              _tmpRelatedWords = _cursor.getString(_cursorIndexOfRelatedWords);
            }
            final String _tmpDiscrimination;
            if (_cursor.isNull(_cursorIndexOfDiscrimination)) {
              _tmpDiscrimination = null;
            } else {
              _tmpDiscrimination = _cursor.getString(_cursorIndexOfDiscrimination);
            }
            // class_id is read into a boxed Integer so that a NULL column stays null instead of
            // collapsing to 0.
            final Integer _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            }
            final String _tmpIllustration;
            if (_cursor.isNull(_cursorIndexOfIllustration)) {
              _tmpIllustration = null;
            } else {
              _tmpIllustration = _cursor.getString(_cursorIndexOfIllustration);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpSplitWord;
            if (_cursor.isNull(_cursorIndexOfSplitWord)) {
              _tmpSplitWord = null;
            } else {
              _tmpSplitWord = _cursor.getString(_cursorIndexOfSplitWord);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUkPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhoneticSplit)) {
              _tmpUkPhoneticSplit = null;
            } else {
              _tmpUkPhoneticSplit = _cursor.getString(_cursorIndexOfUkPhoneticSplit);
            }
            final String _tmpUsPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhoneticSplit)) {
              _tmpUsPhoneticSplit = null;
            } else {
              _tmpUsPhoneticSplit = _cursor.getString(_cursorIndexOfUsPhoneticSplit);
            }
            final String _tmpPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfPhonemicSplit)) {
              _tmpPhonemicSplit = null;
            } else {
              _tmpPhonemicSplit = _cursor.getString(_cursorIndexOfPhonemicSplit);
            }
            final String _tmpUkPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhonemicSplit)) {
              _tmpUkPhonemicSplit = null;
            } else {
              _tmpUkPhonemicSplit = _cursor.getString(_cursorIndexOfUkPhonemicSplit);
            }
            final String _tmpUsPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhonemicSplit)) {
              _tmpUsPhonemicSplit = null;
            } else {
              _tmpUsPhonemicSplit = _cursor.getString(_cursorIndexOfUsPhonemicSplit);
            }
            final long _tmpCreatedAt;
            // Timestamps are read as primitive longs with no null check, mirroring how they are
            // always bound on write.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Constructor arguments follow the entity's property order, which differs from the
            // column order only in naming; reordering either side means changing every copy of
            // this call.
            _item = new VocabularyEntity(_tmpWordId,_tmpEnglish,_tmpChinese,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here on each run frees the cursor, while the shared statement stays alive for
          // the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to Room's pool only when the callable is garbage-collected,
        // which happens after the Flow and its collectors are gone.
        _statement.release();
      }
    });
  }

  @Override
  public Object getExistingIds(final List<Integer> ids, final Continuation<? super List<Integer>> $completion) {
    // Each id is bound as its own placeholder; ids without a row are absent from the result.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is rebuilt on each call because the number of placeholders depends on the list size.
    // For ids [4, 9, 4] it reads "IN (?,?,?)", and the values 4, 9 and 4 are bound in that order.
    _stringBuilder.append("SELECT w_id FROM vocabulary_all WHERE w_id IN (");
    final int _inputSize = ids.size();
    // An empty list produces "IN ()", which SQLite accepts and which matches no row, so the result
    // is an empty list. SQLite limits how many host parameters one statement may have, so a very
    // long list fails when the query is compiled.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Integer is unboxed to int here, so a null element in ids throws NullPointerException
    // before the query runs.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cancellation signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the query once on Room's query dispatcher and resumes the caller with the list; nothing
    // is observed afterwards.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          // Rows come back in SQLite's scan order, not in the order of ids, and a repeated input
          // id yields its row only once. For [4, 9, 4] with both rows present, the result is [4,
          // 9] or [9, 4].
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
          // This query runs only once, so the statement goes back to the pool as soon as the
          // cursor is done.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<VocabularyEntity>> searchByEnglish(final String query) {
    // A prefix match; LIKE folds ASCII case only, and % or _ in query act as wildcards.
    final String _sql = "SELECT * FROM vocabulary_all WHERE english LIKE ? || '%' ORDER BY english ASC";
    // The prefix is bound once when the Flow is created; every re-run after a table change uses
    // the same prefix, so a new search needs a new call. For "ap", the pattern becomes 'ap%',
    // which matches "apple" and "April" but not "map".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    // Reruns the search whenever vocabulary_all changes, so a word inserted while the Flow is
    // collected appears in the next emission if it matches the prefix.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_all"}, new Callable<List<VocabularyEntity>>() {
      @Override
      @NonNull
      public List<VocabularyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese");
          final int _cursorIndexOfUsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "american_accent");
          final int _cursorIndexOfUkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "british_accent");
          final int _cursorIndexOfMorphology = CursorUtil.getColumnIndexOrThrow(_cursor, "word_morph");
          final int _cursorIndexOfPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "related_phrases");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          final int _cursorIndexOfRelatedWords = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_word_tab");
          final int _cursorIndexOfDiscrimination = CursorUtil.getColumnIndexOrThrow(_cursor, "discriminate");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfIllustration = CursorUtil.getColumnIndexOrThrow(_cursor, "illustrate");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfSplitWord = CursorUtil.getColumnIndexOrThrow(_cursor, "split_word");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfUkPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonetic_split");
          final int _cursorIndexOfUsPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonetic_split");
          final int _cursorIndexOfPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "phonemic_split");
          final int _cursorIndexOfUkPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonemic_split");
          final int _cursorIndexOfUsPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonemic_split");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Row mapping below is identical to getAllVocabulary; a change to the entity or the
          // columns has to be made in every copy.
          final List<VocabularyEntity> _result = new ArrayList<VocabularyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyEntity _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpEnglish;
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpUsAudio;
            if (_cursor.isNull(_cursorIndexOfUsAudio)) {
              _tmpUsAudio = null;
            } else {
              _tmpUsAudio = _cursor.getString(_cursorIndexOfUsAudio);
            }
            final String _tmpUkAudio;
            if (_cursor.isNull(_cursorIndexOfUkAudio)) {
              _tmpUkAudio = null;
            } else {
              _tmpUkAudio = _cursor.getString(_cursorIndexOfUkAudio);
            }
            final String _tmpMorphology;
            if (_cursor.isNull(_cursorIndexOfMorphology)) {
              _tmpMorphology = null;
            } else {
              _tmpMorphology = _cursor.getString(_cursorIndexOfMorphology);
            }
            final String _tmpPhrases;
            if (_cursor.isNull(_cursorIndexOfPhrases)) {
              _tmpPhrases = null;
            } else {
              _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
            }
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            final String _tmpRelatedWords;
            if (_cursor.isNull(_cursorIndexOfRelatedWords)) {
              _tmpRelatedWords = null;
            } else {
              _tmpRelatedWords = _cursor.getString(_cursorIndexOfRelatedWords);
            }
            final String _tmpDiscrimination;
            if (_cursor.isNull(_cursorIndexOfDiscrimination)) {
              _tmpDiscrimination = null;
            } else {
              _tmpDiscrimination = _cursor.getString(_cursorIndexOfDiscrimination);
            }
            final Integer _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            }
            final String _tmpIllustration;
            if (_cursor.isNull(_cursorIndexOfIllustration)) {
              _tmpIllustration = null;
            } else {
              _tmpIllustration = _cursor.getString(_cursorIndexOfIllustration);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpSplitWord;
            if (_cursor.isNull(_cursorIndexOfSplitWord)) {
              _tmpSplitWord = null;
            } else {
              _tmpSplitWord = _cursor.getString(_cursorIndexOfSplitWord);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUkPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhoneticSplit)) {
              _tmpUkPhoneticSplit = null;
            } else {
              _tmpUkPhoneticSplit = _cursor.getString(_cursorIndexOfUkPhoneticSplit);
            }
            final String _tmpUsPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhoneticSplit)) {
              _tmpUsPhoneticSplit = null;
            } else {
              _tmpUsPhoneticSplit = _cursor.getString(_cursorIndexOfUsPhoneticSplit);
            }
            final String _tmpPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfPhonemicSplit)) {
              _tmpPhonemicSplit = null;
            } else {
              _tmpPhonemicSplit = _cursor.getString(_cursorIndexOfPhonemicSplit);
            }
            final String _tmpUkPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhonemicSplit)) {
              _tmpUkPhonemicSplit = null;
            } else {
              _tmpUkPhonemicSplit = _cursor.getString(_cursorIndexOfUkPhonemicSplit);
            }
            final String _tmpUsPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhonemicSplit)) {
              _tmpUsPhonemicSplit = null;
            } else {
              _tmpUsPhonemicSplit = _cursor.getString(_cursorIndexOfUsPhonemicSplit);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Same constructor argument order as the other readers, so each row of the search
            // becomes a full entity.
            _item = new VocabularyEntity(_tmpWordId,_tmpEnglish,_tmpChinese,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with getAllVocabulary, the bound statement lives until the Flow's callable is
        // collected, because each emission reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getVocabularyById(final int id, final Continuation<? super VocabularyEntity> $completion) {
    // LIMIT 1 stops the scan at the first match; with w_id as the lookup key, at most one row is
    // expected anyway.
    final String _sql = "SELECT * FROM vocabulary_all WHERE w_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; an id of 0 simply finds nothing unless a row
    // actually has key 0.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VocabularyEntity>() {
      @Override
      @Nullable
      public VocabularyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese");
          final int _cursorIndexOfUsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "american_accent");
          final int _cursorIndexOfUkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "british_accent");
          final int _cursorIndexOfMorphology = CursorUtil.getColumnIndexOrThrow(_cursor, "word_morph");
          final int _cursorIndexOfPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "related_phrases");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          final int _cursorIndexOfRelatedWords = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_word_tab");
          final int _cursorIndexOfDiscrimination = CursorUtil.getColumnIndexOrThrow(_cursor, "discriminate");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfIllustration = CursorUtil.getColumnIndexOrThrow(_cursor, "illustrate");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfSplitWord = CursorUtil.getColumnIndexOrThrow(_cursor, "split_word");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfUkPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonetic_split");
          final int _cursorIndexOfUsPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonetic_split");
          final int _cursorIndexOfPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "phonemic_split");
          final int _cursorIndexOfUkPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonemic_split");
          final int _cursorIndexOfUsPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonemic_split");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final VocabularyEntity _result;
          // moveToFirst is false when no row matches, which is the only way this method returns
          // null.
          if (_cursor.moveToFirst()) {
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpEnglish;
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpUsAudio;
            if (_cursor.isNull(_cursorIndexOfUsAudio)) {
              _tmpUsAudio = null;
            } else {
              _tmpUsAudio = _cursor.getString(_cursorIndexOfUsAudio);
            }
            final String _tmpUkAudio;
            if (_cursor.isNull(_cursorIndexOfUkAudio)) {
              _tmpUkAudio = null;
            } else {
              _tmpUkAudio = _cursor.getString(_cursorIndexOfUkAudio);
            }
            final String _tmpMorphology;
            if (_cursor.isNull(_cursorIndexOfMorphology)) {
              _tmpMorphology = null;
            } else {
              _tmpMorphology = _cursor.getString(_cursorIndexOfMorphology);
            }
            final String _tmpPhrases;
            if (_cursor.isNull(_cursorIndexOfPhrases)) {
              _tmpPhrases = null;
            } else {
              _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
            }
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            final String _tmpRelatedWords;
            if (_cursor.isNull(_cursorIndexOfRelatedWords)) {
              _tmpRelatedWords = null;
            } else {
              _tmpRelatedWords = _cursor.getString(_cursorIndexOfRelatedWords);
            }
            final String _tmpDiscrimination;
            if (_cursor.isNull(_cursorIndexOfDiscrimination)) {
              _tmpDiscrimination = null;
            } else {
              _tmpDiscrimination = _cursor.getString(_cursorIndexOfDiscrimination);
            }
            final Integer _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            }
            final String _tmpIllustration;
            if (_cursor.isNull(_cursorIndexOfIllustration)) {
              _tmpIllustration = null;
            } else {
              _tmpIllustration = _cursor.getString(_cursorIndexOfIllustration);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpSplitWord;
            if (_cursor.isNull(_cursorIndexOfSplitWord)) {
              _tmpSplitWord = null;
            } else {
              _tmpSplitWord = _cursor.getString(_cursorIndexOfSplitWord);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUkPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhoneticSplit)) {
              _tmpUkPhoneticSplit = null;
            } else {
              _tmpUkPhoneticSplit = _cursor.getString(_cursorIndexOfUkPhoneticSplit);
            }
            final String _tmpUsPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhoneticSplit)) {
              _tmpUsPhoneticSplit = null;
            } else {
              _tmpUsPhoneticSplit = _cursor.getString(_cursorIndexOfUsPhoneticSplit);
            }
            final String _tmpPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfPhonemicSplit)) {
              _tmpPhonemicSplit = null;
            } else {
              _tmpPhonemicSplit = _cursor.getString(_cursorIndexOfPhonemicSplit);
            }
            final String _tmpUkPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhonemicSplit)) {
              _tmpUkPhonemicSplit = null;
            } else {
              _tmpUkPhonemicSplit = _cursor.getString(_cursorIndexOfUkPhonemicSplit);
            }
            final String _tmpUsPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhonemicSplit)) {
              _tmpUsPhonemicSplit = null;
            } else {
              _tmpUsPhonemicSplit = _cursor.getString(_cursorIndexOfUsPhonemicSplit);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new VocabularyEntity(_tmpWordId,_tmpEnglish,_tmpChinese,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            // A missing row yields null, not an exception, so callers must handle the absent case.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot query: both the cursor and the pooled statement are released before the
          // result is handed back.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<VocabularyEntity> vocabularies,
      final Continuation<? super Unit> $completion) {
    // inTransaction true makes CoroutinesRoom run the callable on Room's transaction dispatcher,
    // so it does not run concurrently with other Room transactions.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction wraps the whole list. If any entity fails with an error the
        // upsert does not absorb, endTransaction runs without setTransactionSuccessful and every
        // earlier row in the batch is rolled back.
        __db.beginTransaction();
        try {
          // Each entity is first inserted; on a unique-key clash it is updated instead. For
          // [entity 5 that exists, entity 0], entity 5's insert fails and it is rewritten with
          // UPDATE WHERE w_id = 5, while entity 0 is inserted under a key the database chooses. An
          // empty list writes nothing and still commits.
          __upsertionAdapterOfVocabularyEntity.upsert(vocabularies);
          // Marking success before returning is what makes endTransaction commit instead of roll
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getVocabulariesByIdsNew(final List<Integer> ids, final Continuation<? super List<VocabularyEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One-shot form of getVocabulariesByIds: the same IN query, run once and returned rather than
    // observed.
    _stringBuilder.append("SELECT * FROM vocabulary_all WHERE w_id IN (");
    final int _inputSize = ids.size();
    // Placeholder count equals the list size; an empty list gives "IN ()" and an empty result, and
    // duplicate ids still return each row once.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Unboxing each Integer means a null element throws here, before any database work starts.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VocabularyEntity>>() {
      @Override
      @NonNull
      public List<VocabularyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese");
          final int _cursorIndexOfUsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "american_accent");
          final int _cursorIndexOfUkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "british_accent");
          final int _cursorIndexOfMorphology = CursorUtil.getColumnIndexOrThrow(_cursor, "word_morph");
          final int _cursorIndexOfPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "related_phrases");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          final int _cursorIndexOfRelatedWords = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_word_tab");
          final int _cursorIndexOfDiscrimination = CursorUtil.getColumnIndexOrThrow(_cursor, "discriminate");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfIllustration = CursorUtil.getColumnIndexOrThrow(_cursor, "illustrate");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfSplitWord = CursorUtil.getColumnIndexOrThrow(_cursor, "split_word");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfUkPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonetic_split");
          final int _cursorIndexOfUsPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonetic_split");
          final int _cursorIndexOfPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "phonemic_split");
          final int _cursorIndexOfUkPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonemic_split");
          final int _cursorIndexOfUsPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonemic_split");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Result size is the number of matching rows, which can be smaller than ids when some
          // ids have no row; order follows the database, not the input list.
          final List<VocabularyEntity> _result = new ArrayList<VocabularyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyEntity _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpEnglish;
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpUsAudio;
            if (_cursor.isNull(_cursorIndexOfUsAudio)) {
              _tmpUsAudio = null;
            } else {
              _tmpUsAudio = _cursor.getString(_cursorIndexOfUsAudio);
            }
            final String _tmpUkAudio;
            if (_cursor.isNull(_cursorIndexOfUkAudio)) {
              _tmpUkAudio = null;
            } else {
              _tmpUkAudio = _cursor.getString(_cursorIndexOfUkAudio);
            }
            final String _tmpMorphology;
            if (_cursor.isNull(_cursorIndexOfMorphology)) {
              _tmpMorphology = null;
            } else {
              _tmpMorphology = _cursor.getString(_cursorIndexOfMorphology);
            }
            final String _tmpPhrases;
            if (_cursor.isNull(_cursorIndexOfPhrases)) {
              _tmpPhrases = null;
            } else {
              _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
            }
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            final String _tmpRelatedWords;
            if (_cursor.isNull(_cursorIndexOfRelatedWords)) {
              _tmpRelatedWords = null;
            } else {
              _tmpRelatedWords = _cursor.getString(_cursorIndexOfRelatedWords);
            }
            final String _tmpDiscrimination;
            if (_cursor.isNull(_cursorIndexOfDiscrimination)) {
              _tmpDiscrimination = null;
            } else {
              _tmpDiscrimination = _cursor.getString(_cursorIndexOfDiscrimination);
            }
            final Integer _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            }
            final String _tmpIllustration;
            if (_cursor.isNull(_cursorIndexOfIllustration)) {
              _tmpIllustration = null;
            } else {
              _tmpIllustration = _cursor.getString(_cursorIndexOfIllustration);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpSplitWord;
            if (_cursor.isNull(_cursorIndexOfSplitWord)) {
              _tmpSplitWord = null;
            } else {
              _tmpSplitWord = _cursor.getString(_cursorIndexOfSplitWord);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUkPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhoneticSplit)) {
              _tmpUkPhoneticSplit = null;
            } else {
              _tmpUkPhoneticSplit = _cursor.getString(_cursorIndexOfUkPhoneticSplit);
            }
            final String _tmpUsPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhoneticSplit)) {
              _tmpUsPhoneticSplit = null;
            } else {
              _tmpUsPhoneticSplit = _cursor.getString(_cursorIndexOfUsPhoneticSplit);
            }
            final String _tmpPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfPhonemicSplit)) {
              _tmpPhonemicSplit = null;
            } else {
              _tmpPhonemicSplit = _cursor.getString(_cursorIndexOfPhonemicSplit);
            }
            final String _tmpUkPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhonemicSplit)) {
              _tmpUkPhonemicSplit = null;
            } else {
              _tmpUkPhonemicSplit = _cursor.getString(_cursorIndexOfUkPhonemicSplit);
            }
            final String _tmpUsPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhonemicSplit)) {
              _tmpUsPhonemicSplit = null;
            } else {
              _tmpUsPhonemicSplit = _cursor.getString(_cursorIndexOfUsPhonemicSplit);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new VocabularyEntity(_tmpWordId,_tmpEnglish,_tmpChinese,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally because this query never runs again, unlike the Flow variants that
          // release in finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRandomWords(final int count, final int excludeWordId, final Continuation<? super List<VocabularyEntity>> $completion) {
    // The SQL names excludeWordId first, so it is bound at 1 and count at 2.
    final String _sql = "SELECT * FROM vocabulary_all WHERE w_id != ? ORDER BY RANDOM() LIMIT ?";
    // Two placeholders are acquired, and their positions must match the order of appearance in the
    // SQL, not the order of the method's parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, excludeWordId);
    _argIndex = 2;
    // count fills LIMIT. SQLite treats a negative LIMIT as no upper bound, so -1 returns every
    // other row, while 0 returns none. With five rows, excludeWordId 3 present and count 10, the
    // result has four rows in random order.
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VocabularyEntity>>() {
      @Override
      @NonNull
      public List<VocabularyEntity> call() throws Exception {
        // ORDER BY RANDOM() assigns a random key to every row except the excluded one and sorts
        // them all before applying the limit, so the cost grows with the size of the table, not
        // with count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese");
          final int _cursorIndexOfUsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "american_accent");
          final int _cursorIndexOfUkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "british_accent");
          final int _cursorIndexOfMorphology = CursorUtil.getColumnIndexOrThrow(_cursor, "word_morph");
          final int _cursorIndexOfPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "related_phrases");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          final int _cursorIndexOfRelatedWords = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_word_tab");
          final int _cursorIndexOfDiscrimination = CursorUtil.getColumnIndexOrThrow(_cursor, "discriminate");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfIllustration = CursorUtil.getColumnIndexOrThrow(_cursor, "illustrate");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfSplitWord = CursorUtil.getColumnIndexOrThrow(_cursor, "split_word");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfUkPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonetic_split");
          final int _cursorIndexOfUsPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonetic_split");
          final int _cursorIndexOfPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "phonemic_split");
          final int _cursorIndexOfUkPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonemic_split");
          final int _cursorIndexOfUsPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonemic_split");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // If excludeWordId matches no row, nothing is excluded and any row may be returned.
          final List<VocabularyEntity> _result = new ArrayList<VocabularyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyEntity _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpEnglish;
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpUsAudio;
            if (_cursor.isNull(_cursorIndexOfUsAudio)) {
              _tmpUsAudio = null;
            } else {
              _tmpUsAudio = _cursor.getString(_cursorIndexOfUsAudio);
            }
            final String _tmpUkAudio;
            if (_cursor.isNull(_cursorIndexOfUkAudio)) {
              _tmpUkAudio = null;
            } else {
              _tmpUkAudio = _cursor.getString(_cursorIndexOfUkAudio);
            }
            final String _tmpMorphology;
            if (_cursor.isNull(_cursorIndexOfMorphology)) {
              _tmpMorphology = null;
            } else {
              _tmpMorphology = _cursor.getString(_cursorIndexOfMorphology);
            }
            final String _tmpPhrases;
            if (_cursor.isNull(_cursorIndexOfPhrases)) {
              _tmpPhrases = null;
            } else {
              _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
            }
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            final String _tmpRelatedWords;
            if (_cursor.isNull(_cursorIndexOfRelatedWords)) {
              _tmpRelatedWords = null;
            } else {
              _tmpRelatedWords = _cursor.getString(_cursorIndexOfRelatedWords);
            }
            final String _tmpDiscrimination;
            if (_cursor.isNull(_cursorIndexOfDiscrimination)) {
              _tmpDiscrimination = null;
            } else {
              _tmpDiscrimination = _cursor.getString(_cursorIndexOfDiscrimination);
            }
            final Integer _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            }
            final String _tmpIllustration;
            if (_cursor.isNull(_cursorIndexOfIllustration)) {
              _tmpIllustration = null;
            } else {
              _tmpIllustration = _cursor.getString(_cursorIndexOfIllustration);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpSplitWord;
            if (_cursor.isNull(_cursorIndexOfSplitWord)) {
              _tmpSplitWord = null;
            } else {
              _tmpSplitWord = _cursor.getString(_cursorIndexOfSplitWord);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUkPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhoneticSplit)) {
              _tmpUkPhoneticSplit = null;
            } else {
              _tmpUkPhoneticSplit = _cursor.getString(_cursorIndexOfUkPhoneticSplit);
            }
            final String _tmpUsPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhoneticSplit)) {
              _tmpUsPhoneticSplit = null;
            } else {
              _tmpUsPhoneticSplit = _cursor.getString(_cursorIndexOfUsPhoneticSplit);
            }
            final String _tmpPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfPhonemicSplit)) {
              _tmpPhonemicSplit = null;
            } else {
              _tmpPhonemicSplit = _cursor.getString(_cursorIndexOfPhonemicSplit);
            }
            final String _tmpUkPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhonemicSplit)) {
              _tmpUkPhonemicSplit = null;
            } else {
              _tmpUkPhonemicSplit = _cursor.getString(_cursorIndexOfUkPhonemicSplit);
            }
            final String _tmpUsPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhonemicSplit)) {
              _tmpUsPhonemicSplit = null;
            } else {
              _tmpUsPhonemicSplit = _cursor.getString(_cursorIndexOfUsPhonemicSplit);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Each random row is mapped with the same full-entity constructor, so callers get
            // complete words, not just ids.
            _item = new VocabularyEntity(_tmpWordId,_tmpEnglish,_tmpChinese,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the cursor is done; the next call acquires and binds a fresh statement
          // with its own count and exclusion.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<VocabularyEntity> vocabularies,
      final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction dispatcher like the other writes, so it does not interleave with
    // other Room transactions.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction for the whole list: either every entity is written or, on an exception,
        // none are.
        __db.beginTransaction();
        try {
          // Uses the OR REPLACE statement, so unlike upsertAll a clash removes the old row and
          // inserts a new one rather than updating it in place. Two entities with wordId 8 in one
          // list leave only the second, and an entity with wordId 0 gets a key from the database.
          __insertionAdapterOfVocabularyEntity.insert(vocabularies);
          // Reached only if every insert succeeded; without it endTransaction would discard the
          // batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<VocabularyEntity> vocabularies,
      final Continuation<? super Unit> $completion) {
    // Same transactional dispatch as the other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE once per entity; the adapter sums the affected-row counts, but the sum
          // is discarded here. Entities whose wordId has no row change nothing, so this never adds
          // words.
          __updateAdapterOfVocabularyEntity.handleMultiple(vocabularies);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // The statement is acquired before the transaction begins, and the outer finally hands it
        // back even if opening or running the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is not returned; callers learn only that the call
            // completed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing lets the shared statement be reused by the next clearTable; skipping it
          // would force a fresh compile on every later call.
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getWordText(final int id, final Continuation<? super String> $completion) {
    // No LIMIT here, but only the first row is read, so the result matches getWordTextById as long
    // as w_id is unique.
    final String _sql = "SELECT english FROM vocabulary_all WHERE w_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the callable runs, so the query can be prepared on the caller's side
    // and executed later on Room's dispatcher.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // A NULL english column and a missing row both produce null, so a caller cannot tell
            // them apart from the return value alone.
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
          // Both cursor and pooled statement are freed on every path, including when getString
          // throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<Integer> ids, final Continuation<? super Integer> $completion) {
    // Deleting a word cascades to its unit_word_mapping and word_last_status rows through
    // their foreign keys.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Unlike the read queries, the SQL is built inside the callable, so the list is read when
        // the transaction runs, not when the method is called.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM vocabulary_all WHERE w_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh per call because its placeholder count follows
        // ids.size(); it cannot be a shared statement like the one clearTable uses.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each id is unboxed, so a null element throws before the transaction begins and nothing
        // is deleted.
        for (int _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows actually removed. For ids [1, 2, 99] where only 1 and 2
          // exist, the result is 2; an empty list gives "IN ()" and 0.
          final Integer _result = _stmt.executeUpdateDelete();
          // Setting success after the delete makes the removal, and anything the schema does in
          // response, commit together.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<VocabularyEntity>> getVocabulariesByIds(final List<Integer> wordIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM vocabulary_all WHERE w_id IN (");
    // The list is read once, when this method is called; changing it later has no effect on
    // queries the Flow runs afterwards.
    final int _inputSize = wordIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is bound once with these ids and kept for every emission, which is why it is
    // released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : wordIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Watching vocabulary_all means the Flow emits again after any write to that table, even one
    // that touches none of the requested ids.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vocabulary_all"}, new Callable<List<VocabularyEntity>>() {
      @Override
      @NonNull
      public List<VocabularyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "w_id");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "english");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese");
          final int _cursorIndexOfUsAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "american_accent");
          final int _cursorIndexOfUkAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "british_accent");
          final int _cursorIndexOfMorphology = CursorUtil.getColumnIndexOrThrow(_cursor, "word_morph");
          final int _cursorIndexOfPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "related_phrases");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          final int _cursorIndexOfRelatedWords = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_word_tab");
          final int _cursorIndexOfDiscrimination = CursorUtil.getColumnIndexOrThrow(_cursor, "discriminate");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfIllustration = CursorUtil.getColumnIndexOrThrow(_cursor, "illustrate");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfSplitWord = CursorUtil.getColumnIndexOrThrow(_cursor, "split_word");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfUkPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonetic_split");
          final int _cursorIndexOfUsPhoneticSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonetic_split");
          final int _cursorIndexOfPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "phonemic_split");
          final int _cursorIndexOfUkPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "british_phonemic_split");
          final int _cursorIndexOfUsPhonemicSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "american_phonemic_split");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Emits only ids that currently have a row: if a watched word is deleted, the next
          // emission is one element shorter.
          final List<VocabularyEntity> _result = new ArrayList<VocabularyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VocabularyEntity _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final String _tmpEnglish;
            _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            final String _tmpChinese;
            if (_cursor.isNull(_cursorIndexOfChinese)) {
              _tmpChinese = null;
            } else {
              _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            }
            final String _tmpUsAudio;
            if (_cursor.isNull(_cursorIndexOfUsAudio)) {
              _tmpUsAudio = null;
            } else {
              _tmpUsAudio = _cursor.getString(_cursorIndexOfUsAudio);
            }
            final String _tmpUkAudio;
            if (_cursor.isNull(_cursorIndexOfUkAudio)) {
              _tmpUkAudio = null;
            } else {
              _tmpUkAudio = _cursor.getString(_cursorIndexOfUkAudio);
            }
            final String _tmpMorphology;
            if (_cursor.isNull(_cursorIndexOfMorphology)) {
              _tmpMorphology = null;
            } else {
              _tmpMorphology = _cursor.getString(_cursorIndexOfMorphology);
            }
            final String _tmpPhrases;
            if (_cursor.isNull(_cursorIndexOfPhrases)) {
              _tmpPhrases = null;
            } else {
              _tmpPhrases = _cursor.getString(_cursorIndexOfPhrases);
            }
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            final String _tmpRelatedWords;
            if (_cursor.isNull(_cursorIndexOfRelatedWords)) {
              _tmpRelatedWords = null;
            } else {
              _tmpRelatedWords = _cursor.getString(_cursorIndexOfRelatedWords);
            }
            final String _tmpDiscrimination;
            if (_cursor.isNull(_cursorIndexOfDiscrimination)) {
              _tmpDiscrimination = null;
            } else {
              _tmpDiscrimination = _cursor.getString(_cursorIndexOfDiscrimination);
            }
            final Integer _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            }
            final String _tmpIllustration;
            if (_cursor.isNull(_cursorIndexOfIllustration)) {
              _tmpIllustration = null;
            } else {
              _tmpIllustration = _cursor.getString(_cursorIndexOfIllustration);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpSplitWord;
            if (_cursor.isNull(_cursorIndexOfSplitWord)) {
              _tmpSplitWord = null;
            } else {
              _tmpSplitWord = _cursor.getString(_cursorIndexOfSplitWord);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUkPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhoneticSplit)) {
              _tmpUkPhoneticSplit = null;
            } else {
              _tmpUkPhoneticSplit = _cursor.getString(_cursorIndexOfUkPhoneticSplit);
            }
            final String _tmpUsPhoneticSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhoneticSplit)) {
              _tmpUsPhoneticSplit = null;
            } else {
              _tmpUsPhoneticSplit = _cursor.getString(_cursorIndexOfUsPhoneticSplit);
            }
            final String _tmpPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfPhonemicSplit)) {
              _tmpPhonemicSplit = null;
            } else {
              _tmpPhonemicSplit = _cursor.getString(_cursorIndexOfPhonemicSplit);
            }
            final String _tmpUkPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUkPhonemicSplit)) {
              _tmpUkPhonemicSplit = null;
            } else {
              _tmpUkPhonemicSplit = _cursor.getString(_cursorIndexOfUkPhonemicSplit);
            }
            final String _tmpUsPhonemicSplit;
            if (_cursor.isNull(_cursorIndexOfUsPhonemicSplit)) {
              _tmpUsPhonemicSplit = null;
            } else {
              _tmpUsPhonemicSplit = _cursor.getString(_cursorIndexOfUsPhonemicSplit);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Same mapping as every other reader; an emission contains full entities in the
            // database's order, not the order of wordIds.
            _item = new VocabularyEntity(_tmpWordId,_tmpEnglish,_tmpChinese,_tmpUsAudio,_tmpUkAudio,_tmpMorphology,_tmpPhrases,_tmpSynonyms,_tmpRelatedWords,_tmpDiscrimination,_tmpClassId,_tmpIllustration,_tmpClassName,_tmpSplitWord,_tmpImageUrl,_tmpUkPhoneticSplit,_tmpUsPhoneticSplit,_tmpPhonemicSplit,_tmpUkPhonemicSplit,_tmpUsPhonemicSplit,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed per emission while the statement lives on for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the bound statement only when the Flow's callable is collected, after no collector
        // can run the query again.
        _statement.release();
      }
    });
  }

  @Override
  public Object getWordTextById(final int wordId, final Continuation<? super String> $completion) {
    // LIMIT 1 stops the scan at the first matching row; the column read and the null handling
    // match getWordText.
    final String _sql = "SELECT english FROM vocabulary_all WHERE w_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // wordId is widened to long for binding, like every other integer key in this DAO.
    _statement.bindLong(_argIndex, wordId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // No row gives null, and a row whose english is NULL also gives null, through the branch
          // below.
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
          // Released at once because this lookup runs a single time per call.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every entity property binds directly as a string or a number,
    // so Room needs no type converters for this DAO.
    return Collections.emptyList();
  }
}
