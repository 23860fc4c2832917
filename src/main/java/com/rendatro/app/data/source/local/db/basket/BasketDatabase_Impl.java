package com.rendatro.app.data.source.local.db.basket;

import android.arch.persistence.room.h;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete BasketDatabase that opens the file through h and creates each DAO lazily, once per
 * database object.
 */
public class BasketDatabase_Impl extends BasketDatabase {
  /**
   * volatile so the double-checked getters below never hand out a DAO reference before its
   * construction is visible to other threads.
   */
  private volatile MarketItemDao _marketItemDao;

  private volatile MarketBranchDao _marketBranchDao;

  private volatile MarketItemDao2 _marketItemDao2;

  @Override
  protected android.arch.persistence.a.c b(android.arch.persistence.room.a_2 configuration) {
    // The first string passed to h after this anonymous class matches the hash written into
    // room_master_table in b().
    final h _openHelper = new h(configuration, new h.a_2(6) {
      @Override
      public void a(android.arch.persistence.a.b_2 _db) {
        // IF EXISTS lets this run even if either table was never created.
        _db.c("DROP TABLE IF EXISTS `market_branch`");
        _db.c("DROP TABLE IF EXISTS `market_item`");
      }

      @Override
      public void b(android.arch.persistence.a.b_2 _db) {
        // These CREATE statements must match exactly the expectations checked in e(). Any change
        // to a column, its type, NOT NULL or a key needs the same change there.
        _db.c("CREATE TABLE IF NOT EXISTS `market_branch` (`key` TEXT NOT NULL, `uid` TEXT, `logo_url` TEXT, `bg_photo_url` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `selected` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // ON DELETE CASCADE removes a branch's items along with the branch, but only while foreign
        // keys are on (see c()).
        _db.c("CREATE TABLE IF NOT EXISTS `market_item` (`uid` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `image_url` TEXT, `image_urls` TEXT, `original_price` INTEGER NOT NULL, `provided_price` INTEGER NOT NULL, `quantity_type` TEXT, `minimum_quantity_step_count` INTEGER NOT NULL, `maximum_quantity_step_count` INTEGER NOT NULL, `market_branch_key` TEXT, `quantity_step_count` INTEGER NOT NULL, `unit_info` TEXT, PRIMARY KEY(`uid`), FOREIGN KEY(`market_branch_key`) REFERENCES `market_branch`(`key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash here must stay identical to the first string passed to h below.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"14485645730f48e1197d25da491caa38\")");
      }

      @Override
      public void c(android.arch.persistence.a.b_2 _db) {
        BasketDatabase_Impl.this.a = _db;
        // SQLite turns foreign key enforcement off on each new connection, so the CASCADE on
        // market_item would have no effect without this.
        _db.c("PRAGMA foreign_keys = ON");
        BasketDatabase_Impl.this.a(_db);
        // c_3 may be null, in which case the loop is skipped.
        if (BasketDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = BasketDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            BasketDatabase_Impl.this.c_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.persistence.a.b_2 _db) {
        if (BasketDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = BasketDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            BasketDatabase_Impl.this.c_3.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.persistence.a.b_2 _db) {
        // Checks the live schema against the expected one. The true flags track the NOT NULL
        // columns of the CREATE statements in b(), and the 1 marks the primary key column. Any
        // difference aborts the open with IllegalStateException.
        final HashMap<String, android.arch.persistence.room.b.a_2.a_3> _columnsMarketBranch = new HashMap<String, android.arch.persistence.room.b.a_2.a_3>(7);
        _columnsMarketBranch.put("key", new android.arch.persistence.room.b.a_2.a_3("key", "TEXT", true, 1));
        _columnsMarketBranch.put("uid", new android.arch.persistence.room.b.a_2.a_3("uid", "TEXT", false, 0));
        _columnsMarketBranch.put("logo_url", new android.arch.persistence.room.b.a_2.a_3("logo_url", "TEXT", false, 0));
        _columnsMarketBranch.put("bg_photo_url", new android.arch.persistence.room.b.a_2.a_3("bg_photo_url", "TEXT", false, 0));
        _columnsMarketBranch.put("title", new android.arch.persistence.room.b.a_2.a_3("title", "TEXT", true, 0));
        _columnsMarketBranch.put("subtitle", new android.arch.persistence.room.b.a_2.a_3("subtitle", "TEXT", false, 0));
        _columnsMarketBranch.put("selected", new android.arch.persistence.room.b.a_2.a_3("selected", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.b.a_2.b_2> _foreignKeysMarketBranch = new HashSet<android.arch.persistence.room.b.a_2.b_2>(0);
        final HashSet<android.arch.persistence.room.b.a_2.d> _indicesMarketBranch = new HashSet<android.arch.persistence.room.b.a_2.d>(0);
        final android.arch.persistence.room.b.a_2 _infoMarketBranch = new android.arch.persistence.room.b.a_2("market_branch", _columnsMarketBranch, _foreignKeysMarketBranch, _indicesMarketBranch);
        final android.arch.persistence.room.b.a_2 _existingMarketBranch = android.arch.persistence.room.b.a_2.a(_db, "market_branch");
        if (! _infoMarketBranch.equals(_existingMarketBranch)) {
          throw new IllegalStateException("Migration didn't properly handle market_branch(com.rendatro.app.data.source.local.db.entity.MarketBranchEntity).\n"
                  + " Expected:\n" + _infoMarketBranch + "\n"
                  + " Found:\n" + _existingMarketBranch);
        }
        final HashMap<String, android.arch.persistence.room.b.a_2.a_3> _columnsMarketItem = new HashMap<String, android.arch.persistence.room.b.a_2.a_3>(13);
        _columnsMarketItem.put("uid", new android.arch.persistence.room.b.a_2.a_3("uid", "TEXT", true, 1));
        _columnsMarketItem.put("title", new android.arch.persistence.room.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsMarketItem.put("subtitle", new android.arch.persistence.room.b.a_2.a_3("subtitle", "TEXT", false, 0));
        _columnsMarketItem.put("image_url", new android.arch.persistence.room.b.a_2.a_3("image_url", "TEXT", false, 0));
        _columnsMarketItem.put("image_urls", new android.arch.persistence.room.b.a_2.a_3("image_urls", "TEXT", false, 0));
        _columnsMarketItem.put("original_price", new android.arch.persistence.room.b.a_2.a_3("original_price", "INTEGER", true, 0));
        _columnsMarketItem.put("provided_price", new android.arch.persistence.room.b.a_2.a_3("provided_price", "INTEGER", true, 0));
        _columnsMarketItem.put("quantity_type", new android.arch.persistence.room.b.a_2.a_3("quantity_type", "TEXT", false, 0));
        _columnsMarketItem.put("minimum_quantity_step_count", new android.arch.persistence.room.b.a_2.a_3("minimum_quantity_step_count", "INTEGER", true, 0));
        _columnsMarketItem.put("maximum_quantity_step_count", new android.arch.persistence.room.b.a_2.a_3("maximum_quantity_step_count", "INTEGER", true, 0));
        _columnsMarketItem.put("market_branch_key", new android.arch.persistence.room.b.a_2.a_3("market_branch_key", "TEXT", false, 0));
        _columnsMarketItem.put("quantity_step_count", new android.arch.persistence.room.b.a_2.a_3("quantity_step_count", "INTEGER", true, 0));
        _columnsMarketItem.put("unit_info", new android.arch.persistence.room.b.a_2.a_3("unit_info", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.b.a_2.b_2> _foreignKeysMarketItem = new HashSet<android.arch.persistence.room.b.a_2.b_2>(1);
        // "CASCADE" and "NO ACTION" mirror ON DELETE CASCADE and ON UPDATE NO ACTION in the
        // market_item CREATE statement.
        _foreignKeysMarketItem.add(new android.arch.persistence.room.b.a_2.b_2("market_branch", "CASCADE", "NO ACTION",Arrays.asList("market_branch_key"), Arrays.asList("key")));
        final HashSet<android.arch.persistence.room.b.a_2.d> _indicesMarketItem = new HashSet<android.arch.persistence.room.b.a_2.d>(0);
        final android.arch.persistence.room.b.a_2 _infoMarketItem = new android.arch.persistence.room.b.a_2("market_item", _columnsMarketItem, _foreignKeysMarketItem, _indicesMarketItem);
        final android.arch.persistence.room.b.a_2 _existingMarketItem = android.arch.persistence.room.b.a_2.a(_db, "market_item");
        if (! _infoMarketItem.equals(_existingMarketItem)) {
          throw new IllegalStateException("Migration didn't properly handle market_item(com.rendatro.app.data.source.local.db.entity.MarketItemEntity).\n"
                  + " Expected:\n" + _infoMarketItem + "\n"
                  + " Found:\n" + _existingMarketItem);
        }
      }
    }, "14485645730f48e1197d25da491caa38", "4732b19a37477e1ce0f08cdac1314fcf");
    final android.arch.persistence.a.c.b_2 _sqliteConfig = android.arch.persistence.a.c.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openHelper)
        .a();
    final android.arch.persistence.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.d c() {
    // Both table names are listed, which includes "market_item", the table named by the observer
    // in MarketItemDao_Impl.observeItemCount.
    return new android.arch.persistence.room.d(this, "market_branch","market_item");
  }

  @Override
  public MarketItemDao marketItemDao() {
    // Unlocked fast path. The second null check inside the lock ensures at most one DAO object per
    // database.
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
