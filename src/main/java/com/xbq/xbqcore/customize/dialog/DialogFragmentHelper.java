/*
 * Shows two simple AlertDialogs and reports the user's choice through a callback. One offers a
 * list of string resources; the other is a single text field with a confirm button.
 */
package com.xbq.xbqcore.customize.dialog;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

public class DialogFragmentHelper {
    public interface IDialogResultListener<T> {
        void onDataResult(T result);
    }

    /** The listener gets the string id of the one chosen. */
    public static void showListAlertDialog(FragmentActivity activity, int[] items, IDialogResultListener<Integer> listener) {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            // texts and items share indices, so which maps straight back to an id; for example,
            // tapping the second row reports items[1].
            texts[i] = activity.getString(items[i]);
        }
        new AlertDialog.Builder(activity)
                .setItems(texts, (dialog, which) -> listener.onDataResult(items[which]))
                .show();
    }

    public static void showEditTextDialog(FragmentActivity activity, String title, String text, String hint,
                                          IDialogResultListener<String> listener) {
        EditText editText = new EditText(activity);
        editText.setText(text);
        editText.setHint(hint);
        // The field is read only when the positive button is pressed. Closing the dialog any other
        // way never calls the listener, and an empty field reports an empty string.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> listener.onDataResult(editText.getText().toString()))
                .show();
    }
}
