package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the JPush push service (not served): a message pushed to an alias reaches the app's receiver. */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final Map<String, Context> devices = new ConcurrentHashMap<>();

    /**
     * Ignores sequence and just stores the context here; real JPush registers the alias remotely
     * and reports back asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        devices.put(alias, context.getApplicationContext());
    }

    /** What the push service does for the app's server. */
    public static void push(String alias, String message) {
        Context context = devices.get(alias);
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(context.getPackageName()).putExtra(EXTRA_MESSAGE, message)));
    }
}
