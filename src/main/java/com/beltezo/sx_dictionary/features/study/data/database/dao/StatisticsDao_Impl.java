/*
 * Answers two per-grade questions over Room: how many distinct words the lessons of a grade cover,
 * and which word ids those are. Both methods bind gradeId into a pooled RoomSQLiteQuery and run it
 * off the caller's thread through CoroutinesRoom.execute as a suspend call. Each then closes the
 * cursor and returns the pooled query in a finally block.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDao_Impl implements StatisticsDao {
  // Database both queries run against, set once by the constructor.
  private final RoomDatabase __db;

  public StatisticsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object getTotalWordsByGrade(final int gradeId, final Continuation<? super Integer> $completion) {
    // A word linked to several lessons of the grade counts once because of DISTINCT. For example,
    // word 5 in lessons 1 and 2 plus word 8 in lesson 2 gives 2. COUNT always yields a row, so a
    // grade with no lessons gives 0.
    final String _sql = "SELECT COUNT(DISTINCT v.word_id) FROM unit_word_mapping AS v INNER JOIN lesson AS l ON v.lesson_id = l.id WHERE l.grade_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gradeId);
    // Lets cancelling the calling coroutine abort the running query.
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
          // The query runs only once, so it goes back to the pool here and must not be touched
          // afterwards.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getWordIdsByGrade(final int gradeId, final Continuation<? super List<Integer>> $completion) {
    // Uses the same join as getTotalWordsByGrade, so it lists the ids that method counts. There is
    // no ORDER BY, so the order of the ids is not fixed.
    final String _sql = "SELECT DISTINCT wl.word_id FROM unit_word_mapping AS wl INNER JOIN lesson AS l ON wl.lesson_id = l.id WHERE l.grade_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gradeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list to the number of rows.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since the only value bound or read is an int.
    return Collections.emptyList();
  }
}
