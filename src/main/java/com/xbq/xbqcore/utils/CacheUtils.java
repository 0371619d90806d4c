/*
 * Keeps the login account and token in a private preferences file, storing the account as Gson
 * JSON. Through canUse it also asks Billing whether a feature is paid.
 */
package com.xbq.xbqcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.xbq.billing.Billing;
import com.xbq.xbqcore.base.BaseApplication;
import com.xbq.xbqcore.constants.FeatureEnum;
import com.xbq.xbqcore.net.common.vo.UserPassword;

public class CacheUtils {
    private static final String USER_PASSWORD = "user_password";
    private static final String TOKEN = "token";

    private static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("xbq_cache", Context.MODE_PRIVATE);
    }

    public static UserPassword getUserPassword() {
        // With nothing saved, Gson receives null and returns null, so callers must handle a
        // missing account.
        return new Gson().fromJson(preferences().getString(USER_PASSWORD, null), UserPassword.class);
    }

    public static void setUserPassword(UserPassword userPassword) {
        // Overwrites any earlier account; the write is applied in the background.
        preferences().edit().putString(USER_PASSWORD, new Gson().toJson(userPassword)).apply();
    }

    public static String getToken() {
        return preferences().getString(TOKEN, null);
    }

    /**
     * HttpUtils reads this on every request; storing null removes the key, so later requests carry
     * no token.
     */
    public static void setToken(String token) {
        preferences().edit().putString(TOKEN, token).apply();
    }

    public static boolean canUse(FeatureEnum feature) {
        // The feature's constant name, such as LOCATION, is the key handed to Billing.
        return Billing.isPaid(feature.name());
    }
}
