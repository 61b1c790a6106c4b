/*
 * A NumberPicker that gives any EditText child added to it a text size of 25, in scaled pixels,
 * since setTextSize(float) uses sp. All three addView overloads are overridden so the styling runs
 * whichever one a child arrives through. The constructors only pass through to NumberPicker.
 */
package com.cydarel.ajancy.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index,
                        android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }

    /**
     * Other child views are left alone. Running this again on the same EditText only sets the same
     * size, so a child styled twice through chained overloads is unaffected.
     */
    private void styleEditText(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(25);
        }
    }

}
