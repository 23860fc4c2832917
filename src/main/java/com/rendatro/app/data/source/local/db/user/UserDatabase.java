package com.rendatro.app.data.source.local.db.user;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.rendatro.app.RendatroApp;

/**
 * App-wide Room database stored in the file "rendatro_user_db", schema version 1, with one table,
 * user, that holds the signed-in user as its only row.
 */
public abstract class UserDatabase extends RoomDatabase {

    private static UserDatabase instance;

    /**
     * Builds the instance on RendatroApp.instance on the first call; later calls return it.
     */
    public static synchronized UserDatabase getDefaultInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(RendatroApp.instance, UserDatabase.class, "rendatro_user_db")
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(SupportSQLiteDatabase db) {
                            // The user row exists from the start, so callers that read the user and
                            // then change it never find the table empty.
                            db.execSQL("INSERT INTO `user` (`id`) VALUES (?)", new Object[]{UserDao.USER_ID});
                        }
                    })
                    .build();
        }
        return instance;
    }

    public abstract UserDao getUserDao();
}
