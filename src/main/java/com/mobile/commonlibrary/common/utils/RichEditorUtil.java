/*
 * Colours parts of a text for a TextView. The builder wraps the text in a new SpannableString,
 * setForegroundColor calls add spans to it, and setText hands the result to the view.
 */
package com.mobile.commonlibrary.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a text with coloured parts.
 */
public class RichEditorUtil {
    private final String text;

    private RichEditorUtil(String text) {
        this.text = text;
    }

    public static RichEditorUtil getInstance(String text) {
        return new RichEditorUtil(text);
    }

    public Builder builder() {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableString spannable;

        Builder(String text) {
            spannable = new SpannableString(text);
        }

        /**
         * Colours the first occurrence of part; a missing part changes nothing.
         */
        public Builder setForegroundColor(int color, String part) {
            int start = spannable.toString().indexOf(part);
            if (start >= 0) {
                // Example: in "Save 20%" the part "20%" starts at 5, so the span covers 5 to 8.
                // Exclusive-exclusive keeps the span from growing over text inserted at either
                // edge.
                spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public void setText(TextView textView) {
            textView.setText(spannable);
        }
    }
}
