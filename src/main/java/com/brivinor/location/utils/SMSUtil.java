/*
 * Hands a prefilled text message to whichever messaging app handles smsto: addresses.
 */
package com.brivinor.location.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SMSUtil {
    public static void sendSMS(Context context, String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", text);
        // Throws ActivityNotFoundException when no installed app handles the intent.
        context.startActivity(intent);
    }
}
