/*
 * Makes one range of a string resource tappable inside a TextView. A ClickableSpan sends taps to
 * the caller's listener and draws that range in a given colour, with or without underline.
 */
package com.brivinor.location.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextViewUtils {
    /**
     * start and end are character offsets into the resolved string, with end exclusive. Offsets
     * outside the string make setSpan throw IndexOutOfBoundsException.
     */
    public static void setSpan(Context context, TextView textView, int stringId, boolean underline, int colorId,
                               int start, int end, View.OnClickListener listener) {
        SpannableString text = new SpannableString(context.getString(stringId));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Runs each time the span is drawn; colorId is a colour resource, resolved against
                // the context passed in.
                ds.setColor(ContextCompat.getColor(context, colorId));
                ds.setUnderlineText(underline);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Without LinkMovementMethod the TextView never passes touches to the span, so onClick
        // would not fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
