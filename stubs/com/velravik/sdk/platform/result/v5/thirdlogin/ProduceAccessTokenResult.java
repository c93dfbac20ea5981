package com.velravik.sdk.platform.result.v5.thirdlogin;

/** Stand-in for the camera SDK's login made from a third-party sign-in. */
public class ProduceAccessTokenResult {
    private String access_key;
    private String accessToken;
    private String secret_key;
    private String trd_cloud_token;
    private String userId;
    private String user_name;

    public ProduceAccessTokenResult(String access_key, String accessToken, String secret_key, String trd_cloud_token,
                                    String userId, String user_name) {
        this.access_key = access_key;
        this.accessToken = accessToken;
        this.secret_key = secret_key;
        this.trd_cloud_token = trd_cloud_token;
        this.userId = userId;
        this.user_name = user_name;
    }

    public String getAccess_key() {
        return access_key;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public String getTrd_cloud_token() {
        return trd_cloud_token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUser_name() {
        return user_name;
    }
}
