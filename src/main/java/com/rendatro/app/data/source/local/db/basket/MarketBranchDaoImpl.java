/*
 * Stores market branches in the market_branch table and reads them back, mapping each column to
 * and from the fields of MarketBranchEntity. The constructor builds one insertion adapter and one
 * shared update statement around the given RoomDatabase, and later calls reuse both. Each write
 * runs inside a database transaction that is marked successful only after the work returns, so a
 * throw rolls the change back. Reads close their cursor and release their pooled query in a
 * finally block. The selected flag is stored as text through Converters, and the clearing
 * statement matches that text directly.
 */
package com.rendatro.app.data.source.local.db.basket;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.source.local.db.entity.MarketBranchEntity;

public class MarketBranchDaoImpl extends MarketBranchDao {
  private final RoomDatabase __db;

  /**
   * Binds one entity to the seven-placeholder insert below; insert hands each entity to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMarketBranchEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearSelected;

  public MarketBranchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketBranchEntity = new EntityInsertionAdapter<MarketBranchEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: when the new row conflicts with an existing row on a unique or
        // primary key, the old row is removed and the new one written, so saving the same branch
        // again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `market_branch`(`key`,`uid`,`logo_url`,`bg_photo_url`,`title`,`subtitle`,`selected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketBranchEntity value) {
        // Parameter positions 1 to 7 follow the column list in the query, and a null field binds
        // SQL NULL rather than throwing.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogoUrl());
        }
        if (value.getBgPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBgPhotoUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        final String _tmp;
        // selected is kept as text, not as an integer, so the clearing statement has to compare
        // strings.
        _tmp = Converters.booleanToString(value.isSelected());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose stored text matches 'true' change; rows holding 'false', NULL or any
        // other text are left alone.
        final String _query = "UPDATE market_branch SET selected = 'false' WHERE selected LIKE 'true'";
        return _query;
      }
    };
  }

  @Override
  public MarketBranchEntity getBranchByKey(String key) {
    // LIKE ignores case for ASCII letters and treats % and _ in the key as wildcards, so several
    // rows can match; only the first row the cursor yields is mapped. A null key binds NULL, which
    // matches no row, so the method returns null.
    final String _sql = "SELECT * FROM market_branch WHERE `key` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, before any
      // row is read.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logo_url");
      final int _cursorIndexOfBgPhotoUrl = _cursor.getColumnIndexOrThrow("bg_photo_url");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("subtitle");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final MarketBranchEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new MarketBranchEntity();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _result.setLogoUrl(_tmpLogoUrl);
        final String _tmpBgPhotoUrl;
        _tmpBgPhotoUrl = _cursor.getString(_cursorIndexOfBgPhotoUrl);
        _result.setBgPhotoUrl(_tmpBgPhotoUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _result.setSubtitle(_tmpSubtitle);
        final Boolean _tmpSelected;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSelected);
        _tmpSelected = Converters.stringToBoolean(_tmp);
        _result.setSelected(_tmpSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Marks every selected branch as not selected.
   */
  @Override
  void deleteAll() {
    // The shared statement is acquired before the transaction and released only after it ends, so
    // the next call can reuse it.
    final SupportSQLiteStatement statement = this.__preparedStmtOfClearSelected.acquire();
    this.__db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClearSelected.release(statement);
    }
  }

  @Override
  public void saveBranch(MarketBranch branch) {
    this.__db.beginTransaction();
    try {
      // Everything super.saveBranch writes inside this transaction commits together; if it throws,
      // endTransaction rolls all of it back.
      super.saveBranch(branch);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(MarketBranchEntity marketBranchEntity) {
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfMarketBranchEntity.insert(marketBranchEntity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
