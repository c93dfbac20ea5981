package com.velravik.sdk.platform.cache;

/** Stand-in for the camera SDK's stored users: dropping the table forgets the signed-in user. */
public class UserDao {
    private static final UserDao INSTANCE = new UserDao();

    public static UserDao getInstance() {
        return INSTANCE;
    }

    public void dropTable() {
        UserCache.getCache().clear();
    }
}
