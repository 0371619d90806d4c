/*
 * Static feature switches read across the app; only the SMS code switch comes from saved
 * preferences, and the others are fixed values.
 */
package com.brivinor.location;

import com.brivinor.location.utils.SPUtils;

public class AppConfig {
    /** As the server's configs said at the last start. */
    public static boolean isNeedSmsCode() {
        return (Boolean) SPUtils.getParam(Constants.SAVE_NEED_SMS_CODE, false);
    }

    /** This edition charges for FeatureEnum.LOCATION. */
    public static boolean isToll() {
        return true;
    }

    public static boolean isShowAddFriendTip() {
        return true;
    }
}
