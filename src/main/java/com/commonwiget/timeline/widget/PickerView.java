/*
 * Plain View subclass with the code and XML constructors; it adds no drawing or input handling of
 * its own.
 */
package com.commonwiget.timeline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Picker wheel of the time select popup.
 */
public class PickerView extends View {

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
