/*
 * Provides what UserDatabase leaves to a concrete class: the open helper, table clearing, the
 * invalidation tracker and the DAO. createOpenHelper wraps a version-1 RoomOpenHelper delegate,
 * which creates, drops, validates and opens the user table, and passes it to the configuration's
 * SQLite helper factory. clearAllTables deletes the user row and then compacts the file.
 * getUserDao builds one UserDao_Impl on first use and returns it afterwards.
 */
package com.rendatro.app.data.source.local.db.user;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete UserDatabase, written by hand in the form Room's annotation processor generates (no
 * processor runs in this build). Room.databaseBuilder finds it by the name UserDatabase_Impl.
 */
public class UserDatabase_Impl extends UserDatabase {
  /**
   * volatile, so the unlocked first check in getUserDao sees a fully constructed DAO.
   */
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash written into room_master_table in createAllTables() must stay identical
    // to the one passed to RoomOpenHelper below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the user table; RoomOpenHelper calls this when it recreates the schema.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must match the expectations checked in validateMigration().
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `photo_url` TEXT, `photo_hash` TEXT, `card_owner` TEXT, `card_number` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that Room checks each time it opens the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6f3054359e50a64d756b602722ae60d8\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the open database to RoomDatabase before the tracker and the callbacks run, so
        // they work on an open handle.
        UserDatabase_Impl.this.mDatabase = _db;
        UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs the builder's callbacks, among them UserDatabase's, which inserts the user row.
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The schema createAllTables must produce. Only id is NOT NULL and has primary key
        // position 1; the other columns use 0.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("photo_url", new TableInfo.Column("photo_url", "TEXT", false, 0));
        _columnsUser.put("photo_hash", new TableInfo.Column("photo_hash", "TEXT", false, 0));
        _columnsUser.put("card_owner", new TableInfo.Column("card_owner", "TEXT", false, 0));
        _columnsUser.put("card_number", new TableInfo.Column("card_number", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the real table from the file. Any difference from the expected shape throws with
        // both shapes in the message.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.rendatro.app.data.source.local.db.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "6f3054359e50a64d756b602722ae60d8");
    // Uses the name from Room's configuration, so the file given to Room.databaseBuilder is the
    // one opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Abstract in RoomDatabase; deletes the user row too, after which getUser returns null until
   * insertUser writes a row again.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through RoomDatabase rather than directly on _db.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even if the delete failed. VACUUM can't run inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Watches the single user table for changes.
    return new InvalidationTracker(this, "user");
  }

  @Override
  public UserDao getUserDao() {
    // Double-checked locking: the lock is taken only until the DAO exists, and the second check
    // stops two threads from each building one.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
