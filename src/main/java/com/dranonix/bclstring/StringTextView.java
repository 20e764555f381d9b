/*
 * TextView subclass that only forwards the code and XML constructors, so it behaves as a plain
 * TextView.
 */
package com.dranonix.bclstring;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for texts set from BCLStringUtils.
 */
public class StringTextView extends TextView {

    public StringTextView(Context context) {
        super(context);
    }

    public StringTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
