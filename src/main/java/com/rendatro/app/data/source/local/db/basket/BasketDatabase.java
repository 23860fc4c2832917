/*
 * Holds one process-wide Room database for stored branches and their items, and defines SQL steps
 * between older schema versions. getInstance builds the database on first use and returns the same
 * object to every later caller. getInstanceFromApp reaches it through the application object. Room
 * chains MIGRATION_1_2 through MIGRATION_4_5 end to end, so a version 2 file would run the 2→3,
 * 3→4 and 4→5 steps in that order. The three abstract DAO getters are implemented in
 * BasketDatabase_Impl, which Room finds by appending _Impl to this class's name.
 */
package com.rendatro.app.data.source.local.db.basket;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.rendatro.app.RendatroApp;

/**
 * Single app-wide Room database stored in the file "rendatro_shopping_db", with upgrade steps for
 * schema versions 1 through 5.
 */
public abstract class BasketDatabase extends RoomDatabase {

    /**
     * Set once under the class lock in getInstance and never cleared, so it lasts as long as the
     * process.
     */
    private static BasketDatabase instance;
    /**
     * synchronized stops two threads from building two databases at once. Only the first call's
     * context is used; later calls return the cached object and ignore their argument.
     */
    public static synchronized BasketDatabase getInstance(Context context) {
        if (instance == null) {
            // The schema is at version 6 and no step leads from 5 to 6, so a file of any older
            // version is dropped and created anew, empty.
            instance = Room.databaseBuilder(context, BasketDatabase.class, "rendatro_shopping_db")
                    .fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_1_2,MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5)
                    .build();
        }
        return instance;
    }

    /**
     * For callers without a Context; it passes RendatroApp.instance to getInstance.
     */
    public static BasketDatabase getInstanceFromApp() {
        return getInstance(RendatroApp.instance);
    }

    /**
     * Each getter is implemented in BasketDatabase_Impl, which creates the DAO on the first call
     * and returns that same object afterwards.
     */
    public abstract MarketItemDao marketItemDao();
    public abstract MarketBranchDao marketBranchDao();
    public abstract MarketItemDao2 basketDao();

    /**
     * Moves branch rows from the old market table into a new market_branch table keyed by `key`.
     * Only key, title and selected carry over, so uid, logo_url, bg_photo_url and subtitle start
     * NULL.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // `key` is back-quoted because KEY is an SQLite keyword.
            database.execSQL("CREATE TABLE market_branch (`key` TEXT NOT NULL,"
                            + "uid TEXT,"
                            + " logo_url TEXT,"
                            + " bg_photo_url TEXT,"
                            + " title TEXT NOT NULL,"
                            + " subtitle TEXT,"
                            + " selected TEXT NOT NULL,"
                            + " PRIMARY KEY(`key`))");

            database.execSQL("INSERT INTO market_branch (`key`, title, selected) "+
                            " SELECT market_branch_key, market_branch_name, selected "+
                            " FROM market;");
            // This runs only after the copy above, because dropping market first would lose every
            // branch row.
            database.execSQL("DROP TABLE market");
        }
    };

    /**
     * Creates market_item with no rows. mbii_light is dropped without its rows being copied, so no
     * item stored under version 2 carries over.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2,3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE market_item (uid TEXT NOT NULL,"+
                    "title TEXT,"+
                    " subtitle TEXT,"+
                    " image_url TEXT,"+
                    " original_price INTEGER NOT NULL,"+
                    " provided_price INTEGER NOT NULL,"+
                    " quantity_type TEXT,"+
                    " maximum_quantity_step_count INTEGER NOT NULL,"+
                    "market_branch_key TEXT,"+
                    " quantity_step_count INTEGER NOT NULL,"+
                    " PRIMARY KEY(uid))");
            database.execSQL("DROP TABLE mbii_light");
        }
    };

    /**
     * SQLite's ALTER TABLE cannot add a foreign key to an existing table, so the table is renamed,
     * rebuilt with the constraint, refilled and the old copy dropped. The new image_urls column is
     * not in the INSERT list, so it is NULL in every copied row.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3,4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE market_item RENAME TO temp_market_item");

            // Create new table
            database.execSQL("CREATE TABLE market_item (uid TEXT NOT NULL,"+
                    "title TEXT,"+
                    " subtitle TEXT,"+
                    " image_url TEXT,"+
                    " image_urls TEXT,"+
                    " original_price INTEGER NOT NULL,"+
                    " provided_price INTEGER NOT NULL,"+
                    " quantity_type TEXT,"+
                    " maximum_quantity_step_count INTEGER NOT NULL,"+
                    "market_branch_key TEXT,"+
                    " quantity_step_count INTEGER NOT NULL,"+
                    " PRIMARY KEY(uid), FOREIGN KEY (market_branch_key) REFERENCES market_branch(`key`) ON DELETE CASCADE)");
            // Copy the data
            database.execSQL("INSERT INTO market_item (uid, title, subtitle, image_url, original_price, provided_price, quantity_type, maximum_quantity_step_count, market_branch_key, quantity_step_count) "+
                    " SELECT uid, title, subtitle, image_url, original_price, provided_price, quantity_type, maximum_quantity_step_count, market_branch_key, quantity_step_count "+
                    " FROM temp_market_item;");
            // Remove the old table
            database.execSQL("DROP TABLE temp_market_item");
        }
    };

    /**
     * Uses the same rename, rebuild and copy steps as MIGRATION_3_4, this time adding unit_info.
     * unit_info stays NULL for copied rows because the INSERT does not name it.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4,5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE market_item RENAME TO temp_market_item");

            // Create new table
            database.execSQL("CREATE TABLE market_item (uid TEXT NOT NULL,"+
                    "title TEXT,"+
                    " subtitle TEXT,"+
                    " image_url TEXT,"+
                    " image_urls TEXT,"+
                    " original_price INTEGER NOT NULL,"+
                    " provided_price INTEGER NOT NULL,"+
                    " quantity_type TEXT,"+
                    " maximum_quantity_step_count INTEGER NOT NULL,"+
                    "market_branch_key TEXT,"+
                    " quantity_step_count INTEGER NOT NULL,"+
                    " unit_info TEXT,"+
                    " PRIMARY KEY(uid), FOREIGN KEY (market_branch_key) REFERENCES market_branch(`key`) ON DELETE CASCADE)");
            // Copy the data
            database.execSQL("INSERT INTO market_item (uid, title, subtitle, image_url, original_price, provided_price, quantity_type, maximum_quantity_step_count, market_branch_key, quantity_step_count, image_urls) "+
                    " SELECT uid, title, subtitle, image_url, original_price, provided_price, quantity_type, maximum_quantity_step_count, market_branch_key, quantity_step_count, image_urls "+
                    " FROM temp_market_item;");
            // Remove the old table
            database.execSQL("DROP TABLE temp_market_item");
        }
    };

}
