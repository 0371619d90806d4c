/*
 * Reads every phone entry from the contacts provider into ContactsBean pairs of display name and
 * number.
 */
package com.brivinor.location.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.brivinor.location.bean.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {
    public static List<ContactsBean> getContent(Context context) {
        List<ContactsBean> contacts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
            // A null cursor gives an empty list, and try-with-resources closes a non-null cursor
            // even if a row throws.
            while (cursor != null && cursor.moveToNext()) {
                // Spaces and hyphens are stripped; for example, 139 1234-5678 becomes 13912345678.
                contacts.add(new ContactsBean(cursor.getString(0), cursor.getString(1).replaceAll("[ -]", "")));
            }
        }
        return contacts;
    }
}
