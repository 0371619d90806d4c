/*
 * Account name and password sent to register and log in; after a successful login, CacheUtils
 * keeps it as JSON.
 */
package com.xbq.xbqcore.net.common.vo;

public class UserPassword {
    private String userName;
    private String password;

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
