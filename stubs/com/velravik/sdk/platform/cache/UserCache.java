package com.velravik.sdk.platform.cache;

/** Stand-in for the camera SDK's signed-in user. */
public class UserCache {

    /** The signed-in user and the login the SDK sends with each call. */
    public static class User {
        private String userId;
        private String userAccountName;
        private String accountName;
        private String accessToken;
        private boolean login;

        public void setLogin(boolean login) {
            this.login = login;
        }

        public String getUserDecryptId() {
            return userId;
        }

        public String getUserAccountName() {
            return userAccountName;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    private static final UserCache INSTANCE = new UserCache();
    private User user = new User();

    public static UserCache getCache() {
        return INSTANCE;
    }

    public synchronized User getUser() {
        return user;
    }

    /** Keeps a login the cloud gave. */
    public synchronized void setLogin(String userId, String accountName, String userName, String accessToken,
                                      String accessKey, String secretKey) {
        User u = new User();
        u.userId = userId;
        u.userAccountName = accountName;
        u.accountName = userName;
        u.accessToken = accessToken;
        u.login = true;
        user = u;
    }

    public synchronized void clear() {
        user = new User();
    }

    /** Keeps the account a host handed in with its launch, signed in. */
    public synchronized void saveUser(String accountName, String password, String cloudPassword, String userId,
                                      boolean saveAccount, boolean autoLogin) {
        User u = new User();
        u.userId = userId;
        u.userAccountName = accountName;
        u.accountName = accountName;
        u.login = true;
        user = u;
    }
}
