/*
 * Carries out UserDao's three operations on a RoomDatabase. getUser selects the row with id
 * USER_ID and copies its nine text columns onto a new User. insertUser binds the fixed id and the
 * nine User fields into an INSERT OR REPLACE. clearSensitiveData runs one shared UPDATE that sets
 * every column except id to NULL. The insertion adapter and the shared statement are built once in
 * the constructor and reused on every call.
 */
package com.rendatro.app.data.source.local.db.user;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.rendatro.app.data.source.local.db.entity.User;

/**
 * Room DAO over the user table, written by hand in the form Room's annotation processor generates
 * (no processor runs in this build). Every row written gets the key USER_ID, so the table keeps
 * one row. Each write runs in its own transaction.
 */
public class UserDao_Impl extends UserDao {
  /**
   * Every query runs on this database, and the writes open and close their transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Lends one compiled UPDATE through acquire and release. Every acquire must be paired with a
   * release, which clearSensitiveData does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSensitiveData;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: the row with the same id is deleted and this one inserted in its place.
        return "INSERT OR REPLACE INTO `user`(`id`,`username`,`password`,`first_name`,`last_name`,`email`,`photo_url`,`photo_hash`,`card_owner`,`card_number`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // User has no id field, so the key comes from the constant. Two inserts in a row leave one
        // row holding the second user's fields.
        stmt.bindLong(1, USER_ID);
        // bindString does not take null, so each nullable field binds NULL instead. Positions 2 to
        // 10 follow the column list in createQuery.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhotoUrl());
        }
        if (value.getPhotoHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoHash());
        }
        if (value.getCardOwner() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCardOwner());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCardNumber());
        }
      }
    };
    this.__preparedStmtOfClearSensitiveData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it updates every row. id is left alone, so the row stays and
        // getUser then returns a User whose fields are all null.
        final String _query = "UPDATE `user` SET `username` = NULL, `password` = NULL, `first_name` = NULL, `last_name` = NULL, `email` = NULL, `photo_url` = NULL, `photo_hash` = NULL, `card_owner` = NULL, `card_number` = NULL";
        return _query;
      }
    };
  }

  @Override
  public User getUser() {
    final String _sql = "SELECT * FROM `user` WHERE `id` = ?";
    // Takes a pooled query object with one argument slot; the finally block at the end releases
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, USER_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so a schema that does not match shows
      // up here rather than as silent nulls.
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photo_url");
      final int _cursorIndexOfPhotoHash = _cursor.getColumnIndexOrThrow("photo_hash");
      final int _cursorIndexOfCardOwner = _cursor.getColumnIndexOrThrow("card_owner");
      final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("card_number");
      final User _result;
      // The primary key allows at most one match. With no row, for example after clearAllTables,
      // the result is null.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final String _tmpUsername;
        // getString gives null for a NULL column, so fields never saved come back null.
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhotoUrl(_tmpPhotoUrl);
        final String _tmpPhotoHash;
        _tmpPhotoHash = _cursor.getString(_cursorIndexOfPhotoHash);
        _result.setPhotoHash(_tmpPhotoHash);
        final String _tmpCardOwner;
        _tmpCardOwner = _cursor.getString(_cursorIndexOfCardOwner);
        _result.setCardOwner(_tmpCardOwner);
        final String _tmpCardNumber;
        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        _result.setCardNumber(_tmpCardNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertUser(User user) {
    // The insert commits only if setTransactionSuccessful runs. If insert throws, endTransaction
    // rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSensitiveData() {
    // The statement is taken before the transaction begins and returned only after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSensitiveData.acquire();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSensitiveData.release(_stmt);
    }
  }
}
