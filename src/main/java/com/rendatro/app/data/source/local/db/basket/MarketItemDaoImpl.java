/*
 * Runs the market item lookups and writes against the market_item table, mapping its thirteen
 * columns to and from MarketItemEntity. The constructor creates the reusable adapters and shared
 * statements once, bound to the given RoomDatabase. Each write opens a transaction and marks it
 * successful only after the work returns, so a throw rolls it back. upsert and insertWithBranchKey
 * wrap the superclass logic in one outer transaction, so the lookup and the resulting insert or
 * update commit together. The image URL list is joined into a single text column through
 * Converters and split back on read.
 */
package com.rendatro.app.data.source.local.db.basket;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.MarketItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MarketItemDaoImpl extends MarketItemDao2 {
  private final RoomDatabase __db;

  /**
   * Binds one entity to the thirteen-placeholder insert; insert passes each entity through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMarketItemEntity;

  /**
   * Binds one entity to the update, whose WHERE clause locates the row by uid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMarketItemEntity;

  /**
   * Shared statement that deletes the rows whose uid matches the bound LIKE pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  /**
   * Shared statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public MarketItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketItemEntity = new EntityInsertionAdapter<MarketItemEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: if the new row conflicts on a unique or primary key, the old row is
        // removed and the new one written, so inserting an item already stored overwrites every
        // column.
        return "INSERT OR REPLACE INTO `market_item`(`uid`,`title`,`subtitle`,`image_url`,`image_urls`,`original_price`,`provided_price`,`quantity_type`,`minimum_quantity_step_count`,`maximum_quantity_step_count`,`market_branch_key`,`quantity_step_count`,`unit_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketItemEntity value) {
        // Parameter positions 1 to 13 follow the column list in the query; null strings bind SQL
        // NULL.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        final String _tmp;
        // The list is folded into one string; a null result from joinList binds NULL.
        _tmp = Converters.joinList(value.getImageUrls());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The prices and step counts are primitives, so they are bound as integers with no null
        // case.
        stmt.bindLong(6, value.getOriginalPrice());
        stmt.bindLong(7, value.getProvidedPrice());
        if (value.getQuantityType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuantityType());
        }
        stmt.bindLong(9, value.getMinimumQuantityStepCount());
        stmt.bindLong(10, value.getMaximumQuantityStepCount());
        if (value.getMarketBranchKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarketBranchKey());
        }
        stmt.bindLong(12, value.getQuantityStepCount());
        if (value.getUnitInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUnitInfo());
        }
      }
    };
    this.__updateAdapterOfMarketItemEntity = new EntityDeletionOrUpdateAdapter<MarketItemEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values collide with another row's unique key, that row is
        // removed rather than the update failing.
        return "UPDATE OR REPLACE `market_item` SET `uid` = ?,`title` = ?,`subtitle` = ?,`image_url` = ?,`image_urls` = ?,`original_price` = ?,`provided_price` = ?,`quantity_type` = ?,`minimum_quantity_step_count` = ?,`maximum_quantity_step_count` = ?,`market_branch_key` = ?,`quantity_step_count` = ?,`unit_info` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketItemEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        final String _tmp;
        _tmp = Converters.joinList(value.getImageUrls());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getOriginalPrice());
        stmt.bindLong(7, value.getProvidedPrice());
        if (value.getQuantityType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuantityType());
        }
        stmt.bindLong(9, value.getMinimumQuantityStepCount());
        stmt.bindLong(10, value.getMaximumQuantityStepCount());
        if (value.getMarketBranchKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarketBranchKey());
        }
        stmt.bindLong(12, value.getQuantityStepCount());
        if (value.getUnitInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUnitInfo());
        }
        // Parameter 14 feeds the WHERE clause with the entity's own uid, so the update targets the
        // row with that exact uid; parameter 1 writes the same uid back.
        if (value.getUid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM market_item WHERE uid LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM market_item";
        return _query;
      }
    };
  }

  @Override
  public List<MarketItemEntity> findByBranchKey(String branchKey) {
    // LIKE ignores ASCII case and treats % and _ as wildcards. A null branchKey binds NULL, which
    // matches nothing and gives an empty list.
    final String _sql = "SELECT * FROM market_item WHERE market_branch_key LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (branchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, branchKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfImageUrls = _cursor.getColumnIndexOrThrow("image_urls");
      final int _cursorIndexOfOriginalPrice = _cursor.getColumnIndexOrThrow("original_price");
      final int _cursorIndexOfProvidedPrice = _cursor.getColumnIndexOrThrow("provided_price");
      final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("quantity_type");
      final int _cursorIndexOfMinimumQuantityStepCount = _cursor.getColumnIndexOrThrow("minimum_quantity_step_count");
      final int _cursorIndexOfMaximumQuantityStepCount = _cursor.getColumnIndexOrThrow("maximum_quantity_step_count");
      final int _cursorIndexOfMarketBranchKey = _cursor.getColumnIndexOrThrow("market_branch_key");
      final int _cursorIndexOfQuantityStepCount = _cursor.getColumnIndexOrThrow("quantity_step_count");
      final int _cursorIndexOfUnitInfo = _cursor.getColumnIndexOrThrow("unit_info");
      // The list is sized from the row count; a query with no matches returns an empty list, never
      // null.
      final List<MarketItemEntity> _result = new ArrayList<MarketItemEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final MarketItemEntity _item;
        _item = new MarketItemEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final List<String> _tmpImageUrls;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImageUrls);
        // Reverses the joinList step used when writing, rebuilding the list from the single text
        // column.
        _tmpImageUrls = Converters.splitToList(_tmp);
        _item.setImageUrls(_tmpImageUrls);
        final int _tmpOriginalPrice;
        // Prices and counts come back through getInt; a NULL in these columns reads as 0.
        _tmpOriginalPrice = _cursor.getInt(_cursorIndexOfOriginalPrice);
        _item.setOriginalPrice(_tmpOriginalPrice);
        final int _tmpProvidedPrice;
        _tmpProvidedPrice = _cursor.getInt(_cursorIndexOfProvidedPrice);
        _item.setProvidedPrice(_tmpProvidedPrice);
        final String _tmpQuantityType;
        _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
        _item.setQuantityType(_tmpQuantityType);
        final int _tmpMinimumQuantityStepCount;
        _tmpMinimumQuantityStepCount = _cursor.getInt(_cursorIndexOfMinimumQuantityStepCount);
        _item.setMinimumQuantityStepCount(_tmpMinimumQuantityStepCount);
        final int _tmpMaximumQuantityStepCount;
        _tmpMaximumQuantityStepCount = _cursor.getInt(_cursorIndexOfMaximumQuantityStepCount);
        _item.setMaximumQuantityStepCount(_tmpMaximumQuantityStepCount);
        final String _tmpMarketBranchKey;
        _tmpMarketBranchKey = _cursor.getString(_cursorIndexOfMarketBranchKey);
        _item.setMarketBranchKey(_tmpMarketBranchKey);
        final int _tmpQuantityStepCount;
        _tmpQuantityStepCount = _cursor.getInt(_cursorIndexOfQuantityStepCount);
        _item.setQuantityStepCount(_tmpQuantityStepCount);
        final String _tmpUnitInfo;
        _tmpUnitInfo = _cursor.getString(_cursorIndexOfUnitInfo);
        _item.setUnitInfo(_tmpUnitInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearAll() {
    // The shared statement is acquired outside the transaction and released only after
    // endTransaction, ready for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void upsert(MarketItem marketItem, String branchKey) {
    // The find, then the insert or update, run in this one transaction. The inner begin and end
    // calls in insert and update nest inside it, so the pair commits or rolls back as a unit.
    __db.beginTransaction();
    try {
      super.upsert(marketItem, branchKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(MarketItemEntity entity) {
    // When this runs inside upsert or insertWithBranchKey, this transaction nests in the caller's,
    // and the caller's commit decides the outcome.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketItemEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWithBranchKey(MarketItemEntity entity, String branchKey) {
    // Wraps the branch-key default and the insert in one transaction so they commit together.
    __db.beginTransaction();
    try {
      super.insertWithBranchKey(entity, branchKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MarketItemEntity findByUid(String uid) {
    // The uid is matched with LIKE, so matching ignores ASCII case and % or _ act as wildcards;
    // only the first matching row is mapped. A null uid matches nothing, so the method returns
    // null.
    final String _sql = "SELECT * FROM market_item WHERE uid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfImageUrls = _cursor.getColumnIndexOrThrow("image_urls");
      final int _cursorIndexOfOriginalPrice = _cursor.getColumnIndexOrThrow("original_price");
      final int _cursorIndexOfProvidedPrice = _cursor.getColumnIndexOrThrow("provided_price");
      final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("quantity_type");
      final int _cursorIndexOfMinimumQuantityStepCount = _cursor.getColumnIndexOrThrow("minimum_quantity_step_count");
      final int _cursorIndexOfMaximumQuantityStepCount = _cursor.getColumnIndexOrThrow("maximum_quantity_step_count");
      final int _cursorIndexOfMarketBranchKey = _cursor.getColumnIndexOrThrow("market_branch_key");
      final int _cursorIndexOfQuantityStepCount = _cursor.getColumnIndexOrThrow("quantity_step_count");
      final int _cursorIndexOfUnitInfo = _cursor.getColumnIndexOrThrow("unit_info");
      final MarketItemEntity _result;
      // Moving to the first row reports whether any row matched; if none did, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new MarketItemEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final List<String> _tmpImageUrls;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImageUrls);
        _tmpImageUrls = Converters.splitToList(_tmp);
        _result.setImageUrls(_tmpImageUrls);
        final int _tmpOriginalPrice;
        _tmpOriginalPrice = _cursor.getInt(_cursorIndexOfOriginalPrice);
        _result.setOriginalPrice(_tmpOriginalPrice);
        final int _tmpProvidedPrice;
        _tmpProvidedPrice = _cursor.getInt(_cursorIndexOfProvidedPrice);
        _result.setProvidedPrice(_tmpProvidedPrice);
        final String _tmpQuantityType;
        _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
        _result.setQuantityType(_tmpQuantityType);
        final int _tmpMinimumQuantityStepCount;
        _tmpMinimumQuantityStepCount = _cursor.getInt(_cursorIndexOfMinimumQuantityStepCount);
        _result.setMinimumQuantityStepCount(_tmpMinimumQuantityStepCount);
        final int _tmpMaximumQuantityStepCount;
        _tmpMaximumQuantityStepCount = _cursor.getInt(_cursorIndexOfMaximumQuantityStepCount);
        _result.setMaximumQuantityStepCount(_tmpMaximumQuantityStepCount);
        final String _tmpMarketBranchKey;
        _tmpMarketBranchKey = _cursor.getString(_cursorIndexOfMarketBranchKey);
        _result.setMarketBranchKey(_tmpMarketBranchKey);
        final int _tmpQuantityStepCount;
        _tmpQuantityStepCount = _cursor.getInt(_cursorIndexOfQuantityStepCount);
        _result.setQuantityStepCount(_tmpQuantityStepCount);
        final String _tmpUnitInfo;
        _tmpUnitInfo = _cursor.getString(_cursorIndexOfUnitInfo);
        _result.setUnitInfo(_tmpUnitInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(MarketItemEntity entity) {
    __db.beginTransaction();
    try {
      // handle runs the update for this entity's uid; if no row has that uid, nothing changes and
      // no row is inserted.
      __updateAdapterOfMarketItemEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer getQuantityStepCount(String uid) {
    // Only one column is selected, so the result is read at index 0.
    final String _sql = "SELECT quantity_step_count FROM market_item WHERE uid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        // A stored NULL is returned as null rather than the 0 that getInt would give.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // No matching row also gives null, so a caller cannot tell a missing item from a NULL
        // count.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
