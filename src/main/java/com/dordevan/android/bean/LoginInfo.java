/*
 * Holds an authorization string and a user id. Both are null until their setters run, and neither
 * is checked.
 */
package com.dordevan.android.bean;

public class LoginInfo {

    private String authorization;
    private String userId;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
