/*
 * Supplies the concrete schema, open-time setup and DAO wiring behind BasketDatabase.
 * createOpenHelper gives Room a RoomOpenHelper whose delegate works with version 6. The delegate
 * creates or drops the two tables and checks a migrated file against the expected columns and
 * foreign key. On every open it turns on foreign keys and starts the invalidation tracker, which
 * tells LiveData queries when market_branch or market_item change. clearAllTables empties both
 * tables off the main thread. The three DAO getters build each DAO at most once, using
 * double-checked locking on this object.
 */
package com.rendatro.app.data.source.local.db.basket;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete BasketDatabase that opens the file through RoomOpenHelper and creates each DAO lazily,
 * once per database object.
 */
public class BasketDatabase_Impl extends BasketDatabase {
  /**
   * volatile lets the unlocked null check in marketItemDao() see a fully built object once another
   * thread has stored it; the other two DAO fields rely on this for the same reason.
   */
  private volatile MarketItemDao _marketItemDao;

  private volatile MarketBranchDao _marketBranchDao;

  private volatile MarketItemDao2 _marketItemDao2;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string passed to RoomOpenHelper after this anonymous class matches the hash written
    // into room_master_table in createAllTables().
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Used when the file is rebuilt destructively, for example a file at version 5 with no path
      // to 6. RoomOpenHelper then runs createAllTables on the emptied file.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `market_branch`");
        _db.execSQL("DROP TABLE IF EXISTS `market_item`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These CREATE statements must match exactly the expectations checked in
        // validateMigration(). Any change to a column, its type, NOT NULL or a key needs the same
        // change there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `market_branch` (`key` TEXT NOT NULL, `uid` TEXT, `logo_url` TEXT, `bg_photo_url` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `selected` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // ON DELETE CASCADE removes a branch's items along with the branch, but only while foreign
        // keys are on (see onOpen()).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `market_item` (`uid` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `image_url` TEXT, `image_urls` TEXT, `original_price` INTEGER NOT NULL, `provided_price` INTEGER NOT NULL, `quantity_type` TEXT, `minimum_quantity_step_count` INTEGER NOT NULL, `maximum_quantity_step_count` INTEGER NOT NULL, `market_branch_key` TEXT, `quantity_step_count` INTEGER NOT NULL, `unit_info` TEXT, PRIMARY KEY(`uid`), FOREIGN KEY(`market_branch_key`) REFERENCES `market_branch`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table holds the schema hash, which RoomOpenHelper compares on each open to
        // detect a file whose schema differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash here must stay identical to the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"14485645730f48e1197d25da491caa38\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so RoomDatabase methods called from the callbacks below already have the
        // open connection.
        BasketDatabase_Impl.this.mDatabase = _db;
        // SQLite starts each connection with foreign keys off, so this must run on every open, not
        // just on create.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker made by createInvalidationTracker(), so writes to the two listed
        // tables reach LiveData observers.
        BasketDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks may be null, in which case the loop is skipped.
        if (BasketDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BasketDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BasketDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables and before onOpen, so
        // registered callbacks see the freshly made tables.
        if (BasketDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BasketDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BasketDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Checks the live schema against the expected one. The true flags track the NOT NULL
        // columns of the CREATE statements in createAllTables(), and the 1 marks the primary key column. Any
        // difference aborts the open with IllegalStateException.
        final HashMap<String, TableInfo.Column> _columnsMarketBranch = new HashMap<String, TableInfo.Column>(7);
        _columnsMarketBranch.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsMarketBranch.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsMarketBranch.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0));
        _columnsMarketBranch.put("bg_photo_url", new TableInfo.Column("bg_photo_url", "TEXT", false, 0));
        _columnsMarketBranch.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsMarketBranch.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0));
        _columnsMarketBranch.put("selected", new TableInfo.Column("selected", "TEXT", true, 0));
        // market_branch has no foreign keys or indices, so both expected sets are empty, and any
        // extra key or index in the file fails the equals check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketBranch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketBranch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketBranch = new TableInfo("market_branch", _columnsMarketBranch, _foreignKeysMarketBranch, _indicesMarketBranch);
        final TableInfo _existingMarketBranch = TableInfo.read(_db, "market_branch");
        if (! _infoMarketBranch.equals(_existingMarketBranch)) {
          throw new IllegalStateException("Migration didn't properly handle market_branch(com.rendatro.app.data.source.local.db.entity.MarketBranchEntity).\n"
                  + " Expected:\n" + _infoMarketBranch + "\n"
                  + " Found:\n" + _existingMarketBranch);
        }
        final HashMap<String, TableInfo.Column> _columnsMarketItem = new HashMap<String, TableInfo.Column>(13);
        _columnsMarketItem.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
        _columnsMarketItem.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMarketItem.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0));
        _columnsMarketItem.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsMarketItem.put("image_urls", new TableInfo.Column("image_urls", "TEXT", false, 0));
        _columnsMarketItem.put("original_price", new TableInfo.Column("original_price", "INTEGER", true, 0));
        _columnsMarketItem.put("provided_price", new TableInfo.Column("provided_price", "INTEGER", true, 0));
        _columnsMarketItem.put("quantity_type", new TableInfo.Column("quantity_type", "TEXT", false, 0));
        _columnsMarketItem.put("minimum_quantity_step_count", new TableInfo.Column("minimum_quantity_step_count", "INTEGER", true, 0));
        _columnsMarketItem.put("maximum_quantity_step_count", new TableInfo.Column("maximum_quantity_step_count", "INTEGER", true, 0));
        _columnsMarketItem.put("market_branch_key", new TableInfo.Column("market_branch_key", "TEXT", false, 0));
        _columnsMarketItem.put("quantity_step_count", new TableInfo.Column("quantity_step_count", "INTEGER", true, 0));
        _columnsMarketItem.put("unit_info", new TableInfo.Column("unit_info", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketItem = new HashSet<TableInfo.ForeignKey>(1);
        // Expected foreign key: market_branch_key references market_branch.key, with ON DELETE
        // CASCADE and ON UPDATE NO ACTION.
        _foreignKeysMarketItem.add(new TableInfo.ForeignKey("market_branch", "CASCADE", "NO ACTION",Arrays.asList("market_branch_key"), Arrays.asList("key")));
        final HashSet<TableInfo.Index> _indicesMarketItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketItem = new TableInfo("market_item", _columnsMarketItem, _foreignKeysMarketItem, _indicesMarketItem);
        final TableInfo _existingMarketItem = TableInfo.read(_db, "market_item");
        if (! _infoMarketItem.equals(_existingMarketItem)) {
          throw new IllegalStateException("Migration didn't properly handle market_item(com.rendatro.app.data.source.local.db.entity.MarketItemEntity).\n"
                  + " Expected:\n" + _infoMarketItem + "\n"
                  + " Found:\n" + _existingMarketItem);
        }
      }
    }, "14485645730f48e1197d25da491caa38", "4732b19a37477e1ce0f08cdac1314fcf");
    // The name is the file name given to Room.databaseBuilder, and _openHelper is set as the
    // callback so the delegate methods above run on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // BasketDatabase sets no factory on the builder, so Room's default framework helper factory is
    // used here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Abstract in RoomDatabase 1.1.1; empties both tables in one transaction, with foreign keys
   * deferred (or switched off before Lollipop) so the delete order does not matter.
   */
  @Override
  public void clearAllTables() {
    // Room throws IllegalStateException if this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys resets when the transaction ends, so it is set after
        // beginTransaction().
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, this delete also cascades to each item of a deleted branch. For
      // example, branch b1 with 3 items plus 1 item with a NULL key: this line removes b1 and its
      // 3 items, and the next removes the remaining 1.
      _db.execSQL("DELETE FROM `market_branch`");
      _db.execSQL("DELETE FROM `market_item`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. Without setTransactionSuccessful() both deletes roll back,
      // and on older devices foreign keys are switched back on either way.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The full checkpoint writes WAL content into the main file. The cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds one
      // open. Otherwise it shrinks the file to release the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these two table names can be observed; the observer in MarketItemDao_Impl names
    // market_item, so it must stay in this list.
    return new InvalidationTracker(this, "market_branch","market_item");
  }

  @Override
  public MarketItemDao marketItemDao() {
    // Fast path with no lock once the DAO exists. The second check inside synchronized stops two
    // threads that both saw null from building two DAOs.
    if (_marketItemDao != null) {
      return _marketItemDao;
    } else {
      synchronized(this) {
        if(_marketItemDao == null) {
          _marketItemDao = new MarketItemDao_Impl(this);
        }
        return _marketItemDao;
      }
    }
  }

  @Override
  public MarketBranchDao marketBranchDao() {
    // Same double-checked pattern as marketItemDao().
    if (_marketBranchDao != null) {
      return _marketBranchDao;
    } else {
      synchronized(this) {
        if(_marketBranchDao == null) {
          _marketBranchDao = new MarketBranchDaoImpl(this);
        }
        return _marketBranchDao;
      }
    }
  }

  @Override
  public MarketItemDao2 basketDao() {
    // Same double-checked pattern as marketItemDao().
    if (_marketItemDao2 != null) {
      return _marketItemDao2;
    } else {
      synchronized(this) {
        if(_marketItemDao2 == null) {
          _marketItemDao2 = new MarketItemDaoImpl(this);
        }
        return _marketItemDao2;
      }
    }
  }
}
