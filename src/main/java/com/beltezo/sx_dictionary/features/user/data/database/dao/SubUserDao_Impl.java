/*
 * Stores and reads sub-user rows for the SubUserDao interface. The constructor builds every SQL
 * holder once: an INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter, an upsert adapter that
 * pairs a plain INSERT with a plain UPDATE, and three shared DELETE statements, two of which are
 * each reused by two methods. Every write runs through CoroutinesRoom.execute in its own
 * transaction, so a failure rolls the whole call back. Reads either return Flows that re-run
 * whenever sub_users is written, or, for getSubUserByIdOnce, run once and release their statement
 * at the end.
 */
package com.beltezo.sx_dictionary.features.user.data.database.dao;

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

import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserEntity;
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserStatus;
import com.beltezo.sx_dictionary.features.user.data.database.entities.SubUserStatusConverter;

import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SubUserDao over the sub_users table of AppDatabase_Impl (columns
 * sub_user_id, parent_user_id, ... where SubUserDao.kt writes the property names). status goes
 * through SubUserStatusConverter, as SubUserEntity declares.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubUserDao_Impl implements SubUserDao {
  // All adapters, shared statements, queries and transactions use this database, kept for the
  // object's lifetime.
  private final RoomDatabase __db;

  // Serves insertSubUser and insertAll; its OR REPLACE clause means a conflicting row is deleted
  // and the new one is written in full.
  private final EntityInsertionAdapter<SubUserEntity> __insertionAdapterOfSubUserEntity;

  // Serves only updateSubUser; rows are matched by sub_user_id, the key Room uses for updates.
  private final EntityDeletionOrUpdateAdapter<SubUserEntity> __updateAdapterOfSubUserEntity;

  // A SharedSQLiteStatement compiles its SQL on first acquire and hands the same compiled
  // statement out again while no other caller holds it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubUserById;

  // Shared by deleteAllSubUsers and clearAll, which therefore run the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubUsers;

  // Shared by deleteSubUsersByParentId and clearSubUsersForParent; the only difference between
  // them is the parameter type, long against int.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubUsersByParentId;

  // Serves upsertSubUser and upsertAllSubUsers; the insert and update it wraps are built at the
  // end of the constructor.
  private final EntityUpsertionAdapter<SubUserEntity> __upsertionAdapterOfSubUserEntity;

  // One converter instance turns SubUserStatus into the stored string for every write adapter, and
  // back again for every read.
  private final SubUserStatusConverter __subUserStatusConverter = new SubUserStatusConverter();

  // Only creates the SQL holders; no SQL is compiled or run until a method first acquires a
  // statement.
  public SubUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubUserEntity = new EntityInsertionAdapter<SubUserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) binds a subUserId of 0 as NULL rather than 0, and any other id is written
        // as given. OR REPLACE makes an existing row that clashes on a unique constraint, such as
        // the same sub_user_id, get deleted and replaced by this one.
        return "INSERT OR REPLACE INTO `sub_users` (`sub_user_id`,`parent_user_id`,`sub_user_nickname`,`grade`,`school`,`city`,`phone`,`class_name`,`avatar`,`status`,`create_time`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubUserEntity entity) {
        // Parameter positions follow the column list above, 1 for sub_user_id through 12 for
        // update_time; a column added to the SQL needs its bind here at the same position.
        statement.bindLong(1, entity.getSubUserId());
        statement.bindLong(2, entity.getParentUserId());
        statement.bindString(3, entity.getSubUserNickname());
        // Grade, school, city, phone, class name and avatar may be null and bind SQL NULL; the
        // ids, nickname, status and both times are bound without a null check.
        if (entity.getGrade() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGrade());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSchool());
        }
        if (entity.getCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCity());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhone());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getClassName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatar());
        }
        // Status is stored as the converter's string; bindString rejects null, so the converter
        // has to return a string for every status it is given.
        final String _tmp = __subUserStatusConverter.fromSubUserStatus(entity.getStatus());
        statement.bindString(10, _tmp);
        statement.bindLong(11, entity.getCreateTime());
        statement.bindLong(12, entity.getUpdateTime());
      }
    };
    this.__updateAdapterOfSubUserEntity = new EntityDeletionOrUpdateAdapter<SubUserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, new values that clash with a unique constraint make the statement fail
        // and throw. If no row has the given sub_user_id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `sub_users` SET `sub_user_id` = ?,`parent_user_id` = ?,`sub_user_nickname` = ?,`grade` = ?,`school` = ?,`city` = ?,`phone` = ?,`class_name` = ?,`avatar` = ?,`status` = ?,`create_time` = ?,`update_time` = ? WHERE `sub_user_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubUserEntity entity) {
        statement.bindLong(1, entity.getSubUserId());
        statement.bindLong(2, entity.getParentUserId());
        statement.bindString(3, entity.getSubUserNickname());
        if (entity.getGrade() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGrade());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSchool());
        }
        if (entity.getCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCity());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhone());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getClassName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatar());
        }
        final String _tmp = __subUserStatusConverter.fromSubUserStatus(entity.getStatus());
        statement.bindString(10, _tmp);
        statement.bindLong(11, entity.getCreateTime());
        statement.bindLong(12, entity.getUpdateTime());
        // The 13th parameter is the WHERE key; because position 1 sets sub_user_id to the same
        // value, an update never moves a row to another id.
        statement.bindLong(13, entity.getSubUserId());
      }
    };
    this.__preparedStmtOfDeleteSubUserById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bound per call in deleteSubUserById; an id with no row deletes nothing.
        final String _query = "DELETE FROM sub_users WHERE sub_user_id = ?";
        return _query;
      }
    };
    // Has no parameters, so an acquired statement is ready to run without binding.
    this.__preparedStmtOfDeleteAllSubUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sub_users";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubUsersByParentId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The parent id is bound per call by both parent-delete methods.
        final String _query = "DELETE FROM sub_users WHERE parent_user_id = ?";
        return _query;
      }
    };
    // Upsert first runs the insert below, and when that fails on a unique-key conflict it runs the
    // update instead. With subUserId 7 already stored, the insert fails and row 7 is updated; with
    // 8 absent, a new row 8 is inserted.
    this.__upsertionAdapterOfSubUserEntity = new EntityUpsertionAdapter<SubUserEntity>(new EntityInsertionAdapter<SubUserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No conflict clause here, unlike the insert adapter above: the insert has to fail on a
        // clash so the upsert can fall back to the update.
        return "INSERT INTO `sub_users` (`sub_user_id`,`parent_user_id`,`sub_user_nickname`,`grade`,`school`,`city`,`phone`,`class_name`,`avatar`,`status`,`create_time`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubUserEntity entity) {
        statement.bindLong(1, entity.getSubUserId());
        statement.bindLong(2, entity.getParentUserId());
        statement.bindString(3, entity.getSubUserNickname());
        if (entity.getGrade() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGrade());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSchool());
        }
        if (entity.getCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCity());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhone());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getClassName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatar());
        }
        final String _tmp = __subUserStatusConverter.fromSubUserStatus(entity.getStatus());
        statement.bindString(10, _tmp);
        statement.bindLong(11, entity.getCreateTime());
        statement.bindLong(12, entity.getUpdateTime());
      }
    }, new EntityDeletionOrUpdateAdapter<SubUserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A plain UPDATE behaves like the OR ABORT one above, since ABORT is SQLite's default
        // conflict handling.
        return "UPDATE `sub_users` SET `sub_user_id` = ?,`parent_user_id` = ?,`sub_user_nickname` = ?,`grade` = ?,`school` = ?,`city` = ?,`phone` = ?,`class_name` = ?,`avatar` = ?,`status` = ?,`create_time` = ?,`update_time` = ? WHERE `sub_user_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubUserEntity entity) {
        statement.bindLong(1, entity.getSubUserId());
        statement.bindLong(2, entity.getParentUserId());
        statement.bindString(3, entity.getSubUserNickname());
        if (entity.getGrade() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGrade());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSchool());
        }
        if (entity.getCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCity());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhone());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getClassName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatar());
        }
        final String _tmp = __subUserStatusConverter.fromSubUserStatus(entity.getStatus());
        statement.bindString(10, _tmp);
        statement.bindLong(11, entity.getCreateTime());
        statement.bindLong(12, entity.getUpdateTime());
        // As in updateSubUser, the key is both SET and matched, so the row keeps its id.
        statement.bindLong(13, entity.getSubUserId());
      }
    });
  }

  // Returns the row id SQLite reports for the inserted row, which after a REPLACE is the id of the
  // newly written row.
  @Override
  public Object insertSubUser(final SubUserEntity subUser,
      final Continuation<? super Long> $completion) {
    // true makes Room run the callable on its transaction dispatcher; the suspended caller resumes
    // with the callable's result or its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The commit happens only if setTransactionSuccessful is reached; an exception skips it,
        // and endTransaction in the finally block then rolls back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSubUserEntity.insertAndReturnId(subUser);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list goes in one transaction, so one failing row undoes every row of the call. Two
  // entities with id 5 in one list leave the second's values, since REPLACE deletes the first. An
  // empty list commits with nothing written.
  @Override
  public Object insertAll(final List<SubUserEntity> subUsers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubUserEntity.insert(subUsers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle returns the number of rows updated, which is dropped here, so a caller cannot tell
  // whether any row matched.
  @Override
  public Object updateSubUser(final SubUserEntity subUser,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSubUserEntity.handle(subUser);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes rows whose sub_user_id equals subUserId; an unknown id changes nothing and raises no
  // error.
  @Override
  public Object deleteSubUserById(final int subUserId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the try, and the new value replaces whatever the shared statement
        // held from the previous call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubUserById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subUserId);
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
          // Release comes after the transaction has ended, in the outer finally, so the shared
          // statement is returned even when the delete throws.
          __preparedStmtOfDeleteSubUserById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every sub-user of every parent; Flows open on the read methods then re-run and emit
  // empty lists or null.
  @Override
  public Object deleteAllSubUsers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubUsers.acquire();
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
          __preparedStmtOfDeleteAllSubUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same SQL and mapping as getSubUsersByParent. false means the query is not wrapped in a
  // transaction; the sub_users table list makes Room re-run the query after each write to that
  // table, including every write method here.
  @Override
  public Flow<List<SubUserEntity>> getSubUsersByUser(final long userId) {
    final String _sql = "SELECT * FROM sub_users WHERE parent_user_id = ?";
    // The pooled statement is bound once and reused by every re-run of the Flow, so it is released
    // in finalize, not after a run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sub_users"}, new Callable<List<SubUserEntity>>() {
      @Override
      @NonNull
      public List<SubUserEntity> call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order in which SELECT * returns them does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfParentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_user_id");
          final int _cursorIndexOfSubUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_nickname");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          // Sized from the row count; no matching rows gives an empty list, never null.
          final List<SubUserEntity> _result = new ArrayList<SubUserEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubUserEntity _item;
            final int _tmpSubUserId;
            // sub_user_id is read as int and parent_user_id as long, matching the types the
            // SubUserEntity constructor takes.
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final long _tmpParentUserId;
            _tmpParentUserId = _cursor.getLong(_cursorIndexOfParentUserId);
            final String _tmpSubUserNickname;
            _tmpSubUserNickname = _cursor.getString(_cursorIndexOfSubUserNickname);
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final SubUserStatus _tmpStatus;
            final String _tmp;
            // A NULL status reaches toSubUserStatus as null, so that converter decides what a
            // missing status becomes.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __subUserStatusConverter.toSubUserStatus(_tmp);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Arguments are positional and have to keep the order of the SubUserEntity
            // constructor.
            _item = new SubUserEntity(_tmpSubUserId,_tmpParentUserId,_tmpSubUserNickname,_tmpGrade,_tmpSchool,_tmpCity,_tmpPhone,_tmpClassName,_tmpAvatar,_tmpStatus,_tmpCreateTime,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the statement stays bound for the next
          // one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the full child list of one parent again after each write to sub_users, even a write that
  // only touches other parents.
  @Override
  public Flow<List<SubUserEntity>> getSubUsersByParent(final long parentUserId) {
    final String _sql = "SELECT * FROM sub_users WHERE parent_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sub_users"}, new Callable<List<SubUserEntity>>() {
      @Override
      @NonNull
      public List<SubUserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfParentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_user_id");
          final int _cursorIndexOfSubUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_nickname");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          // For example, parent 3 with two stored sub-users gives a list of two; after
          // deleteSubUsersByParentId(3) the Flow emits an empty list.
          final List<SubUserEntity> _result = new ArrayList<SubUserEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubUserEntity _item;
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final long _tmpParentUserId;
            _tmpParentUserId = _cursor.getLong(_cursorIndexOfParentUserId);
            final String _tmpSubUserNickname;
            _tmpSubUserNickname = _cursor.getString(_cursorIndexOfSubUserNickname);
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final SubUserStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __subUserStatusConverter.toSubUserStatus(_tmp);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new SubUserEntity(_tmpSubUserId,_tmpParentUserId,_tmpSubUserNickname,_tmpGrade,_tmpSchool,_tmpCity,_tmpPhone,_tmpClassName,_tmpAvatar,_tmpStatus,_tmpCreateTime,_tmpUpdateTime);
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

  // Emits null when no row matches, for example after deleteSubUserById removes that id, and emits
  // again whenever sub_users changes.
  @Override
  public Flow<SubUserEntity> getSubUserById(final int subUserId) {
    final String _sql = "SELECT * FROM sub_users WHERE sub_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so the Flow watches this one id for its whole life.
    _statement.bindLong(_argIndex, subUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sub_users"}, new Callable<SubUserEntity>() {
      @Override
      @Nullable
      public SubUserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfParentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_user_id");
          final int _cursorIndexOfSubUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_nickname");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final SubUserEntity _result;
          // Only the first row is read; any further rows with the same id are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final long _tmpParentUserId;
            _tmpParentUserId = _cursor.getLong(_cursorIndexOfParentUserId);
            final String _tmpSubUserNickname;
            _tmpSubUserNickname = _cursor.getString(_cursorIndexOfSubUserNickname);
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final SubUserStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __subUserStatusConverter.toSubUserStatus(_tmp);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new SubUserEntity(_tmpSubUserId,_tmpParentUserId,_tmpSubUserNickname,_tmpGrade,_tmpSchool,_tmpCity,_tmpPhone,_tmpClassName,_tmpAvatar,_tmpStatus,_tmpCreateTime,_tmpUpdateTime);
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

  // One-shot form of getSubUserById: suspends, runs the query once and returns null when no row
  // matches.
  @Override
  public Object getSubUserByIdOnce(final int subUserId, final Continuation<? super SubUserEntity> $completion) {
    final String _sql = "SELECT * FROM sub_users WHERE sub_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subUserId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction, as a plain read, with the cancellation signal handed to Room
    // along with the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SubUserEntity>() {
      @Override
      @Nullable
      public SubUserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_id");
          final int _cursorIndexOfParentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_user_id");
          final int _cursorIndexOfSubUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_user_nickname");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final SubUserEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpSubUserId;
            _tmpSubUserId = _cursor.getInt(_cursorIndexOfSubUserId);
            final long _tmpParentUserId;
            _tmpParentUserId = _cursor.getLong(_cursorIndexOfParentUserId);
            final String _tmpSubUserNickname;
            _tmpSubUserNickname = _cursor.getString(_cursorIndexOfSubUserNickname);
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final SubUserStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __subUserStatusConverter.toSubUserStatus(_tmp);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result = new SubUserEntity(_tmpSubUserId,_tmpParentUserId,_tmpSubUserNickname,_tmpGrade,_tmpSchool,_tmpCity,_tmpPhone,_tmpClassName,_tmpAvatar,_tmpStatus,_tmpCreateTime,_tmpUpdateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow reads, this statement is released right after its single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Removes all sub-users of one parent with one statement; a parent with none is a no-op.
  @Override
  public Object deleteSubUsersByParentId(final long parentUserId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the other parent-delete method holds the shared statement at the same moment, acquire
        // gives this call its own statement, so bound values are never mixed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubUsersByParentId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, parentUserId);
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
          __preparedStmtOfDeleteSubUsersByParentId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same statement as deleteSubUsersByParentId; bindLong widens the int id to long, so parent 3
  // deletes the same rows either way.
  @Override
  public Object clearSubUsersForParent(final int parentUserId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubUsersByParentId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, parentUserId);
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
          __preparedStmtOfDeleteSubUsersByParentId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same statement and effect as deleteAllSubUsers.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubUsers.acquire();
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
          __preparedStmtOfDeleteAllSubUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts or updates one row through the upsert adapter inside a transaction, so an update that
  // fails after a failed insert leaves nothing changed.
  @Override
  public Object upsertSubUser(final SubUserEntity subUser,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // For a single entity, this runs at most one insert and one update.
          __upsertionAdapterOfSubUserEntity.upsert(subUser);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Each element chooses insert or update on its own, all in one transaction: a list of stored id
  // 4 and new id 9 updates 4 and inserts 9, and any failure undoes both.
  @Override
  public Object upsertAllSubUsers(final List<SubUserEntity> subUsers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Works through the list in order, so a later element with the same id as an earlier one
          // updates the row the earlier one wrote.
          __upsertionAdapterOfSubUserEntity.upsert(subUsers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty because SubUserStatusConverter is created by this class itself, so the database does not
  // have to supply a converter instance.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
