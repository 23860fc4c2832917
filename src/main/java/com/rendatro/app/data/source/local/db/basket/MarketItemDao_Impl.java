/*
 * Runs the SQL behind MarketItemDao against the Room database it is given. Each delete reuses one
 * compiled statement through SharedSQLiteStatement and wraps it in a transaction. Reads bind the
 * branch key, walk a Cursor and close it in finally. observeItemCount returns LiveData that reruns
 * its COUNT whenever the invalidation tracker reports a change to market_item. deleteAll and
 * getMarketItems wrap the inherited logic in an outer transaction, so the delete methods' own
 * transactions nest inside it and commit only when it does.
 */
package com.rendatro.app.data.source.local.db.basket;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.MarketItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MarketItemDao_Impl extends MarketItemDao {
  private final RoomDatabase database;

  /**
   * Compiled on first acquire and handed out again while no other caller holds it; each acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement deleteBranchStatement;

  private final SharedSQLiteStatement deleteItemsStatement;

  public MarketItemDao_Impl(RoomDatabase database) {
    this.database = database;
    this.deleteBranchStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM market_branch";
        return _query;
      }
    };
    this.deleteItemsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM market_item";
        return _query;
      }
    };
  }

  @Override
  public LiveData<Integer> observeItemCount(String branchKey) {
    // LIKE with a bound key matches ASCII letters regardless of case and treats % and _ in the key
    // as wildcards. NOT LIKE 0 drops rows whose step count is 0. For example, items in branch b1
    // with counts 2, 0 and 3 give a count of 2.
    final String _sql = "SELECT COUNT (*) FROM market_item WHERE quantity_step_count NOT LIKE 0 AND market_branch_key LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // LIKE NULL is never true, so a null branchKey makes the count 0.
    if (branchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, branchKey);
    }
    // compute() runs on a background executor while the LiveData has active observers, and runs
    // again after each invalidate().
    return new ComputableLiveData<Integer>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        // The observer is created and registered on the first compute only. It is added as a weak
        // observer, so the tracker holds no strong reference to it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("market_item") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // table changed: invalidate the live data so the count is recomputed
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final Integer _result;
          // COUNT(*) with no GROUP BY returns exactly one non-null row, so for this query the null
          // branches are not reached.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement is reused by every recomputation, so release() is called on it here rather than
      // after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void deleteBranches() {
    // Order matters: _stmt is taken before beginTransaction(), setTransactionSuccessful() is
    // reached only if _stmt.executeUpdateDelete() did not throw, and endTransaction() and the
    // hand-back of _stmt always run.
    final SupportSQLiteStatement _stmt = deleteBranchStatement.acquire();
    database.beginTransaction();
    try {
      // When called from deleteAll, this joins the outer transaction and its endTransaction() does
      // not commit; the outer one decides. With foreign keys on, the delete also removes every
      // market_item row that points to a deleted branch.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteBranchStatement.release(_stmt);
    }
  }

  @Override
  public List<MarketItemEntity> getItemEntities(String branchKey) {
    // Same LIKE matching as observeItemCount. Rows with quantity_step_count 0 are skipped, so only
    // items with a nonzero count are returned.
    final String _sql = "SELECT * FROM market_item WHERE market_branch_key LIKE ? AND quantity_step_count NOT LIKE 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (branchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, branchKey);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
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
      // Sized to the row count so the list does not grow while it is filled.
      final List<MarketItemEntity> _result = new ArrayList<MarketItemEntity>(_cursor.getCount());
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
        // image_urls can be NULL, for example in rows copied by MIGRATION_3_4; splitToList turns
        // that into an empty list.
        _tmp = _cursor.getString(_cursorIndexOfImageUrls);
        _tmpImageUrls = Converters.splitToList(_tmp);
        _item.setImageUrls(_tmpImageUrls);
        final int _tmpOriginalPrice;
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
      // Returns the query to RoomSQLiteQuery's shared pool, so _statement must not be used after
      // this.
      _statement.release();
    }
  }

  @Override
  public void deleteItems() {
    // Same acquire, transaction and release order as deleteBranches. Run second in deleteAll, it
    // removes any rows the cascade left, such as items with a NULL market_branch_key.
    final SupportSQLiteStatement _stmt = deleteItemsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteItemsStatement.release(_stmt);
    }
  }

  /**
   * Both deletes run inside a single beginTransaction()…endTransaction() bracket, and
   * setTransactionSuccessful() is reached only after both have returned.
   */
  @Override
  public void deleteAll() {
    database.beginTransaction();
    try {
      // If deleteItems throws after deleteBranches has finished, the outer transaction ends
      // without setTransactionSuccessful(), so both deletes roll back together.
      super.deleteAll();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * endTransaction() still runs after the return inside try, and setTransactionSuccessful() is
   * skipped if the read throws.
   */
  @Override
  public List<MarketItem> getMarketItems() {
    database.beginTransaction();
    try {
      List<MarketItem> _result = super.getMarketItems();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
