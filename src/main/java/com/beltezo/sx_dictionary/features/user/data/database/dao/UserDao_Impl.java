/*
 * Maps UserEntity objects to rows of the users table and back, behind the suspending and
 * Flow-returning UserDao API. Writes use three adapters built once in the constructor (a
 * replace-style insert, an abort-on-conflict update, and an insert-then-update upsert) plus three
 * shared statements for the experience increment and the two deletes. Each write runs inside a
 * transaction on Room's executor through CoroutinesRoom.execute, so callers suspend instead of
 * blocking. Reads bind a pooled RoomSQLiteQuery, map each column by name into a UserEntity, and
 * release the query when done. getUserById instead returns a Flow that keeps its bound query and
 * re-runs it whenever the users table changes. The only state the methods share is the
 * RoomDatabase and these adapters and statements.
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

import com.beltezo.sx_dictionary.features.user.data.database.entities.UserEntity;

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
 * Room implementation of UserDao over the users table of AppDatabase_Impl, whose columns are
 * snake_case (user_id, create_time, update_time, qq_number, is_employee, ...) where UserDao.kt
 * writes the property names. user_id is AUTOINCREMENT in the schema, so an id of 0 lets SQLite
 * assign one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The single database that every adapter, shared statement and query below runs against; the
  // transactions the write methods open on it cover the statements those adapters execute.
  private final RoomDatabase __db;

  // Replace-style insert used by both insertAll and insertOrReplaceUser; its statement is compiled
  // on first use and reused for each entity bound into it.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Used only by update; its statement matches rows by user_id, so it can change the other columns
  // of an existing row but can never create one.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  // Pairs a plain INSERT with a plain UPDATE. upsert tries the insert first and, when SQLite
  // reports a unique-constraint conflict, runs the update for that entity instead, so an existing
  // row is modified in place rather than deleted and re-inserted.
  private final EntityUpsertionAdapter<UserEntity> __upsertionAdapterOfUserEntity;

  // Holds the experience-increment statement; acquiring and releasing it around each call lets the
  // compiled SQL be reused across calls instead of being compiled again.
  private final SharedSQLiteStatement __preparedStmtOfAddUserExperience;

  // Statement behind clearAll; it has no parameters, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Statement behind deleteUserById; its single parameter is bound again on every acquire, so a
  // value from an earlier call never carries over.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserById;

  // Only builds the adapters and shared statements and runs no SQL itself; each createQuery
  // supplies the text that is compiled when its statement is first needed.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. Binding 0
        // stores NULL into user_id; binding 42 writes 42, and OR REPLACE then settles a clash with
        // an existing row 42 by replacing that row. The twenty placeholders line up one to one
        // with the column list, so bind indices 1 to 20 must keep that order.
        return "INSERT OR REPLACE INTO `users` (`user_id`,`username`,`password`,`email`,`phone`,`nickname`,`avatar`,`gender`,`birthday`,`level`,`experience`,`create_time`,`update_time`,`address`,`school`,`qq_number`,`is_employee`,`hire_date`,`role_id`,`max_sub_accounts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in column-list order. username, password and email are bound with
      // bindString and no null check, so the entity has to carry values for them. Each nullable
      // text column gets bindNull when its getter returns null, so the row stores SQL NULL and not
      // a string.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEntity entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getUsername());
        statement.bindString(3, entity.getPassword());
        statement.bindString(4, entity.getEmail());
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        // gender is an int widened to long for bindLong, and the readers below bring it back with
        // getInt.
        statement.bindLong(8, entity.getGender());
        if (entity.getBirthday() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBirthday());
        }
        // level and experience are ints written through bindLong; the readers below get them back
        // with getInt.
        statement.bindLong(10, entity.getLevel());
        statement.bindLong(11, entity.getExperience());
        // The two timestamps are longs written as they are. The experience statement further down
        // overwrites update_time with a value that SQLite computes itself.
        statement.bindLong(12, entity.getCreateTime());
        statement.bindLong(13, entity.getUpdateTime());
        if (entity.getAddress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAddress());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSchool());
        }
        if (entity.getQqNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getQqNumber());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        final int _tmp = entity.isEmployee() ? 1 : 0;
        statement.bindLong(17, _tmp);
        if (entity.getHireDate() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHireDate());
        }
        // roleId is a long and maxSubAccounts an int; they are read back with getLong and getInt
        // to match.
        statement.bindLong(19, entity.getRoleId());
        statement.bindLong(20, entity.getMaxSubAccounts());
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all twenty columns, including user_id set to the value it already has, on the row
        // whose user_id equals the twenty-first parameter. OR ABORT makes a constraint violation
        // undo this statement's change and raise an error instead of replacing or ignoring. If no
        // row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `users` SET `user_id` = ?,`username` = ?,`password` = ?,`email` = ?,`phone` = ?,`nickname` = ?,`avatar` = ?,`gender` = ?,`birthday` = ?,`level` = ?,`experience` = ?,`create_time` = ?,`update_time` = ?,`address` = ?,`school` = ?,`qq_number` = ?,`is_employee` = ?,`hire_date` = ?,`role_id` = ?,`max_sub_accounts` = ? WHERE `user_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEntity entity) {
        // user_id is bound raw here, with no nullif, so an entity with id 0 sets user_id to 0 and
        // can only match a row whose id is 0.
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getUsername());
        statement.bindString(3, entity.getPassword());
        statement.bindString(4, entity.getEmail());
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        statement.bindLong(8, entity.getGender());
        if (entity.getBirthday() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBirthday());
        }
        statement.bindLong(10, entity.getLevel());
        statement.bindLong(11, entity.getExperience());
        statement.bindLong(12, entity.getCreateTime());
        statement.bindLong(13, entity.getUpdateTime());
        if (entity.getAddress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAddress());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSchool());
        }
        if (entity.getQqNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getQqNumber());
        }
        final int _tmp = entity.isEmployee() ? 1 : 0;
        statement.bindLong(17, _tmp);
        if (entity.getHireDate() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHireDate());
        }
        statement.bindLong(19, entity.getRoleId());
        statement.bindLong(20, entity.getMaxSubAccounts());
        // The WHERE key comes from the same getter as position 1, so the primary key is written
        // back unchanged. Giving the entity another id targets a different row; it does not
        // renumber this one.
        statement.bindLong(21, entity.getUserId());
      }
    };
    this.__preparedStmtOfAddUserExperience = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The increment happens inside SQLite, so the old value never has to be read first: a row
        // with experience 40 and an exp of 15 ends at 55, and a negative exp lowers the total.
        // strftime('%s', 'now') gives whole seconds since the Unix epoch as text, and the
        // multiplication turns that into milliseconds, so 12345 seconds becomes 12345000 and the
        // stored value always ends in 000.
        final String _query = "\n"
              + "        UPDATE users \n"
              + "        SET experience = experience + ?,\n"
              + "            update_time = strftime('%s', 'now') * 1000 \n"
              + "        WHERE user_id = ?\n"
              + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so one statement removes every row of users; on an empty table
        // it affects zero rows and succeeds.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on the primary key, so a call removes at most one row; an id with no matching
        // row deletes nothing and raises no error.
        final String _query = "DELETE FROM users WHERE user_id = ?";
        return _query;
      }
    };
    // The insert half of the upsert has no OR REPLACE, so an existing key makes it fail with a
    // constraint error. That failure is what lets the adapter switch to the update half instead of
    // deleting the old row.
    this.__upsertionAdapterOfUserEntity = new EntityUpsertionAdapter<UserEntity>(new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Uses the same nullif handling as the replace-style insert: an id of 0 becomes NULL, so a
        // new entity cannot collide on user_id and goes through the insert.
        return "INSERT INTO `users` (`user_id`,`username`,`password`,`email`,`phone`,`nickname`,`avatar`,`gender`,`birthday`,`level`,`experience`,`create_time`,`update_time`,`address`,`school`,`qq_number`,`is_employee`,`hire_date`,`role_id`,`max_sub_accounts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEntity entity) {
        // The binding order matches the insert at the top of the constructor; only the conflict
        // handling in the SQL differs.
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getUsername());
        statement.bindString(3, entity.getPassword());
        statement.bindString(4, entity.getEmail());
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        statement.bindLong(8, entity.getGender());
        if (entity.getBirthday() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBirthday());
        }
        statement.bindLong(10, entity.getLevel());
        statement.bindLong(11, entity.getExperience());
        statement.bindLong(12, entity.getCreateTime());
        statement.bindLong(13, entity.getUpdateTime());
        if (entity.getAddress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAddress());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSchool());
        }
        if (entity.getQqNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getQqNumber());
        }
        final int _tmp = entity.isEmployee() ? 1 : 0;
        statement.bindLong(17, _tmp);
        if (entity.getHireDate() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHireDate());
        }
        statement.bindLong(19, entity.getRoleId());
        statement.bindLong(20, entity.getMaxSubAccounts());
      }
    }, new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This half runs only after the insert has failed for the entity. It uses SQLite's default
        // ABORT conflict handling and the same twenty-one-parameter layout as the standalone
        // update.
        return "UPDATE `users` SET `user_id` = ?,`username` = ?,`password` = ?,`email` = ?,`phone` = ?,`nickname` = ?,`avatar` = ?,`gender` = ?,`birthday` = ?,`level` = ?,`experience` = ?,`create_time` = ?,`update_time` = ?,`address` = ?,`school` = ?,`qq_number` = ?,`is_employee` = ?,`hire_date` = ?,`role_id` = ?,`max_sub_accounts` = ? WHERE `user_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEntity entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getUsername());
        statement.bindString(3, entity.getPassword());
        statement.bindString(4, entity.getEmail());
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        statement.bindLong(8, entity.getGender());
        if (entity.getBirthday() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBirthday());
        }
        statement.bindLong(10, entity.getLevel());
        statement.bindLong(11, entity.getExperience());
        statement.bindLong(12, entity.getCreateTime());
        statement.bindLong(13, entity.getUpdateTime());
        if (entity.getAddress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAddress());
        }
        if (entity.getSchool() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSchool());
        }
        if (entity.getQqNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getQqNumber());
        }
        final int _tmp = entity.isEmployee() ? 1 : 0;
        statement.bindLong(17, _tmp);
        if (entity.getHireDate() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getHireDate());
        }
        statement.bindLong(19, entity.getRoleId());
        statement.bindLong(20, entity.getMaxSubAccounts());
        // Position 21 again feeds the WHERE clause with the entity's own id, so the fallback
        // update lands on the row whose user_id equals that id.
        statement.bindLong(21, entity.getUserId());
      }
    });
  }

  // Suspends while Room runs the query off the caller's thread, then returns the first row as an
  // entity, or null when the table is empty. There is no ORDER BY, so SQLite decides which row
  // comes first when several users exist; callers should not rely on a particular one.
  @Override
  public Object getFirstUser(final Continuation<? super UserEntity> $completion) {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction. The cancellation signal ties the query
    // to the calling coroutine, so cancelling the coroutine can also cancel the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      @Nullable
      public UserEntity call() throws Exception {
        // Runs the query synchronously on the thread Room picked; the finally block below closes
        // the cursor whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once, before any row is read. getColumnIndexOrThrow
          // throws if a column is absent, so a renamed column fails loudly instead of reading the
          // wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfQqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_number");
          final int _cursorIndexOfIsEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "is_employee");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hire_date");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfMaxSubAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "max_sub_accounts");
          final UserEntity _result;
          // moveToFirst returns false on an empty result, and that is the only path to a null
          // return.
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            // username, password and email are read with no isNull check. Each nullable column
            // below is checked first and given an explicit Java null when the column holds SQL
            // NULL.
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpExperience;
            _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpQqNumber;
            if (_cursor.isNull(_cursorIndexOfQqNumber)) {
              _tmpQqNumber = null;
            } else {
              _tmpQqNumber = _cursor.getString(_cursorIndexOfQqNumber);
            }
            final boolean _tmpIsEmployee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEmployee);
            // Converts the stored integer back: 0 gives false, and 1 or any other value gives
            // true.
            _tmpIsEmployee = _tmp != 0;
            final String _tmpHireDate;
            if (_cursor.isNull(_cursorIndexOfHireDate)) {
              _tmpHireDate = null;
            } else {
              _tmpHireDate = _cursor.getString(_cursorIndexOfHireDate);
            }
            final long _tmpRoleId;
            _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
            final int _tmpMaxSubAccounts;
            _tmpMaxSubAccounts = _cursor.getInt(_cursorIndexOfMaxSubAccounts);
            // The arguments follow UserEntity's constructor order, which is the same column order
            // the adapters use when binding.
            _result = new UserEntity(_tmpUserId,_tmpUsername,_tmpPassword,_tmpEmail,_tmpPhone,_tmpNickname,_tmpAvatar,_tmpGender,_tmpBirthday,_tmpLevel,_tmpExperience,_tmpCreateTime,_tmpUpdateTime,_tmpAddress,_tmpSchool,_tmpQqNumber,_tmpIsEmployee,_tmpHireDate,_tmpRoleId,_tmpMaxSubAccounts);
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

  // Returns a Flow rather than suspending. Each collector runs the query and emits the entity, or
  // null if there is none, and Room re-runs it whenever it sees a write to users. Writes to any
  // user, not only this one, trigger a fresh read and a new emission.
  @Override
  public Flow<UserEntity> getUserById(final long userId) {
    final String _sql = "SELECT * FROM users WHERE user_id = ?";
    // The argument is bound once here, before collection starts. Every re-run of the callable
    // reuses this bound statement, which is why it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Only the users table is observed, so writes to other tables do not trigger a re-query; false
    // means each re-query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<UserEntity>() {
      @Override
      @Nullable
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfQqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_number");
          final int _cursorIndexOfIsEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "is_employee");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hire_date");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfMaxSubAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "max_sub_accounts");
          final UserEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpExperience;
            _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpQqNumber;
            if (_cursor.isNull(_cursorIndexOfQqNumber)) {
              _tmpQqNumber = null;
            } else {
              _tmpQqNumber = _cursor.getString(_cursorIndexOfQqNumber);
            }
            final boolean _tmpIsEmployee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEmployee);
            _tmpIsEmployee = _tmp != 0;
            final String _tmpHireDate;
            if (_cursor.isNull(_cursorIndexOfHireDate)) {
              _tmpHireDate = null;
            } else {
              _tmpHireDate = _cursor.getString(_cursorIndexOfHireDate);
            }
            final long _tmpRoleId;
            _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
            final int _tmpMaxSubAccounts;
            _tmpMaxSubAccounts = _cursor.getInt(_cursorIndexOfMaxSubAccounts);
            _result = new UserEntity(_tmpUserId,_tmpUsername,_tmpPassword,_tmpEmail,_tmpPhone,_tmpNickname,_tmpAvatar,_tmpGender,_tmpBirthday,_tmpLevel,_tmpExperience,_tmpCreateTime,_tmpUpdateTime,_tmpAddress,_tmpSchool,_tmpQqNumber,_tmpIsEmployee,_tmpHireDate,_tmpRoleId,_tmpMaxSubAccounts);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays alive for the next
          // re-query.
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when the callable itself is garbage-collected,
      // once no flow can run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
  // never reached, and endTransaction rolls back the rows already written in this call. An empty
  // list runs no insert.
  @Override
  public Object insertAll(final List<UserEntity> users,
      final Continuation<? super Unit> $completion) {
    // true makes Room run the callable on its transaction executor, so it is serialised with the
    // other writes made through CoroutinesRoom.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Begin the transaction, mark it successful only after the work is done, and end it in
        // finally: this order gives commit-or-rollback. Marking success before the insert would
        // commit partial work when the insert fails.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one entity with the replace-style insert. With a non-zero id it either adds that row or
  // replaces the row already stored under that id.
  @Override
  public Object insertOrReplaceUser(final UserEntity user,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // REPLACE deletes the old row first, and ON DELETE CASCADE takes its sub_users with it.
          __insertionAdapterOfUserEntity.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the stored row whose id matches the entity. A missing row is a silent no-op, because
  // handle's count of affected rows is not returned to the caller.
  @Override
  public Object update(final UserEntity user,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds this entity into the shared UPDATE statement and executes it inside the
          // transaction opened above. A constraint violation throws, so the transaction ends
          // without a commit.
          __updateAdapterOfUserEntity.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts a new user or updates the existing one without deleting it first, unlike
  // insertOrReplaceUser. The whole attempt, including the fallback update, sits inside one
  // transaction.
  @Override
  public Object upsertUser(final UserEntity user,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfUserEntity.upsert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds exp to the stored experience and stamps update_time in a single statement; if userId
  // matches no row, nothing changes.
  @Override
  public Object addUserExperience(final long userId, final int exp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The acquired statement must be released in the outer finally. Parameters go in
        // placeholder order, exp to the first ? and userId to the second; swapping them would add
        // userId points to the user whose id equals exp.
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddUserExperience.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, exp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        try {
          // The transaction is opened inside the try that releases the statement, so the statement
          // is returned even if beginTransaction or execution throws.
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed, which is 0 or 1 here because
            // the match is on user_id; the count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfAddUserExperience.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up a user by SQL equality on username and suspends until it has a row or null. Because
  // of LIMIT 1, when several rows share a username only one of them comes back.
  @Override
  public Object findByUsername(final String username, final Continuation<? super UserEntity> $completion) {
    final String _sql = "SELECT * FROM users WHERE username = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, username);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same execution path as getFirstUser: a non-transactional read tied to a cancellation signal,
    // with the pooled query released in the finally block after mapping.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      @Nullable
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfQqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_number");
          final int _cursorIndexOfIsEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "is_employee");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hire_date");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfMaxSubAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "max_sub_accounts");
          final UserEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpExperience;
            _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpQqNumber;
            if (_cursor.isNull(_cursorIndexOfQqNumber)) {
              _tmpQqNumber = null;
            } else {
              _tmpQqNumber = _cursor.getString(_cursorIndexOfQqNumber);
            }
            final boolean _tmpIsEmployee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEmployee);
            _tmpIsEmployee = _tmp != 0;
            final String _tmpHireDate;
            if (_cursor.isNull(_cursorIndexOfHireDate)) {
              _tmpHireDate = null;
            } else {
              _tmpHireDate = _cursor.getString(_cursorIndexOfHireDate);
            }
            final long _tmpRoleId;
            _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
            final int _tmpMaxSubAccounts;
            _tmpMaxSubAccounts = _cursor.getInt(_cursorIndexOfMaxSubAccounts);
            _result = new UserEntity(_tmpUserId,_tmpUsername,_tmpPassword,_tmpEmail,_tmpPhone,_tmpNickname,_tmpAvatar,_tmpGender,_tmpBirthday,_tmpLevel,_tmpExperience,_tmpCreateTime,_tmpUpdateTime,_tmpAddress,_tmpSchool,_tmpQqNumber,_tmpIsEmployee,_tmpHireDate,_tmpRoleId,_tmpMaxSubAccounts);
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

  // Returns every user in whatever order SQLite yields, since there is no ORDER BY. An empty table
  // gives an empty list, never null.
  @Override
  public Object getAllUsers(final Continuation<? super List<UserEntity>> $completion) {
    final String _sql = "SELECT * FROM users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserEntity>>() {
      @Override
      @NonNull
      public List<UserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfQqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qq_number");
          final int _cursorIndexOfIsEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "is_employee");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hire_date");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfMaxSubAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "max_sub_accounts");
          // The list is sized from the cursor's row count up front. moveToNext starts from before
          // the first row, so the loop reads each row exactly once.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserEntity _item;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpExperience;
            _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpSchool;
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null;
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            }
            final String _tmpQqNumber;
            if (_cursor.isNull(_cursorIndexOfQqNumber)) {
              _tmpQqNumber = null;
            } else {
              _tmpQqNumber = _cursor.getString(_cursorIndexOfQqNumber);
            }
            final boolean _tmpIsEmployee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEmployee);
            _tmpIsEmployee = _tmp != 0;
            final String _tmpHireDate;
            if (_cursor.isNull(_cursorIndexOfHireDate)) {
              _tmpHireDate = null;
            } else {
              _tmpHireDate = _cursor.getString(_cursorIndexOfHireDate);
            }
            final long _tmpRoleId;
            _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
            final int _tmpMaxSubAccounts;
            _tmpMaxSubAccounts = _cursor.getInt(_cursorIndexOfMaxSubAccounts);
            // Each row gets its own entity, built the same way as in the single-row readers, and
            // the list keeps the cursor's order.
            _item = new UserEntity(_tmpUserId,_tmpUsername,_tmpPassword,_tmpEmail,_tmpPhone,_tmpNickname,_tmpAvatar,_tmpGender,_tmpBirthday,_tmpLevel,_tmpExperience,_tmpCreateTime,_tmpUpdateTime,_tmpAddress,_tmpSchool,_tmpQqNumber,_tmpIsEmployee,_tmpHireDate,_tmpRoleId,_tmpMaxSubAccounts);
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

  // Deletes all users inside a write transaction; the statement takes no arguments.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Any exception from the delete skips setTransactionSuccessful, so endTransaction
            // rolls the delete back and leaves the table as it was.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the user with this id, if there is one, inside a write transaction.
  @Override
  public Object deleteUserById(final long userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts; the outer finally releases the statement
        // even if execution throws.
        _stmt.bindLong(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded, so the caller cannot tell a deleted user
            // from an id that did not exist.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUserById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reports the type converters this DAO depends on. The list is empty because every column is
  // read and written directly as a long, int, boolean or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
