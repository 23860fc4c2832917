package com.rendatro.app.data.source.local.db.user;

import com.rendatro.app.data.source.local.db.entity.User;

/**
 * Room DAO over the user table, whose only row (id USER_ID) holds the signed-in user.
 */
public abstract class UserDao {

    /**
     * Key of the one user row. UserDatabase creates that row, empty, together with the table.
     */
    static final int USER_ID = 1;

    /**
     * Returns the stored user; fields never saved are null. Null only if the row is missing.
     */
    public abstract User getUser();

    /**
     * Replaces the stored user with all fields of the given one.
     */
    public abstract void insertUser(User user);

    /**
     * For logout: empties the session cookie pair (password) and every personal field
     * (username, names, email, photo, card), keeping the now empty row.
     */
    public abstract void clearSensitiveData();
}
