/*
 * Stores and reads rows of plan_vocabulary_words, each linking a plan id to a word id with a sort
 * order. Inserts pass the whole list through one reusable OR REPLACE adapter inside a transaction.
 * Reads return a Flow that re-queries whenever that table is written.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltezo.sx_dictionary.features.study.data.database.entities.PlanVocabularyWordsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanWordMappingDao_Impl implements PlanWordMappingDao {
  private final RoomDatabase __db;

  // OR REPLACE overwrites a row that conflicts on id or another unique key instead of rejecting
  // the insert.
  private final EntityInsertionAdapter<PlanVocabularyWordsEntity> __insertionAdapterOfPlanVocabularyWordsEntity;

  public PlanWordMappingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanVocabularyWordsEntity = new EntityInsertionAdapter<PlanVocabularyWordsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Bind indexes 1 to 4 in bind follow this column order.
        return "INSERT OR REPLACE INTO `plan_vocabulary_words` (`id`,`plan_id`,`word_id`,`sort_order`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlanVocabularyWordsEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlanId());
        statement.bindLong(3, entity.getWordId());
        statement.bindLong(4, entity.getSortOrder());
      }
    };
  }

  @Override
  public Flow<List<PlanVocabularyWordsEntity>> getWordsByPlan(final int planId) {
    // No ORDER BY, so rows come back in an order the query does not fix; sort_order is returned
    // for callers to use.
    final String _sql = "SELECT * FROM plan_vocabulary_words WHERE plan_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, planId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"plan_vocabulary_words"}, new Callable<List<PlanVocabularyWordsEntity>>() {
      @Override
      @NonNull
      public List<PlanVocabularyWordsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          // An unknown plan id gives an empty list.
          final List<PlanVocabularyWordsEntity> _result = new ArrayList<PlanVocabularyWordsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlanVocabularyWordsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPlanId;
            _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new PlanVocabularyWordsEntity(_tmpId,_tmpPlanId,_tmpWordId,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is collected, since the Flow reuses the bound query on
        // every table change.
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAll(final List<PlanVocabularyWordsEntity> planVocabularyWords, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The batch runs in one transaction: if any insert throws, nothing in the list is kept.
          __insertionAdapterOfPlanVocabularyWordsEntity.insert(planVocabularyWords);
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
    // All four columns are ints, so no converter is needed.
    return Collections.emptyList();
  }
}
