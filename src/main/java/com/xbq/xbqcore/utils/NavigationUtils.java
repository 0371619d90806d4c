/*
 * Starts PayActivity from the given context with no extras; the app sends users there when a paid
 * feature is refused.
 */
package com.xbq.xbqcore.utils;

import android.content.Context;
import android.content.Intent;

import com.xbq.xbqcore.ui.pay.PayActivity;

public class NavigationUtils {
    public static void goActPay(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }
}
