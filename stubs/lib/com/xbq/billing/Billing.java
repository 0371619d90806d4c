package com.xbq.billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the billing service that knows what a user has paid for. It answers unpaid: nothing
 * in the app pays, and only a test's own call sets a feature paid.
 */
public class Billing {
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    public static boolean isPaid(String feature) {
        return paid.contains(feature);
    }

    public static void setPaidForTest(String feature, boolean isPaid) {
        if (isPaid) {
            paid.add(feature);
        } else {
            paid.remove(feature);
        }
    }
}
