/*
 * Makes a NumberPicker that hides its selection divider and restyles the text views added to it.
 * Every constructor calls hideSelectionDivider, which replaces NumberPicker's private
 * mSelectionDivider through reflection. Each addView overload calls super first and then
 * styleTextView, so every TextView child gets the normal text size, the dark color, a disabled,
 * non-clickable state and the iran_sans typeface. Any other kind of child is left as it is.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
        this.hideSelectionDivider();
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hideSelectionDivider();
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hideSelectionDivider();
    }

    // Replaces the private divider drawable via reflection with a transparent one
    private void hideSelectionDivider() {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // If no field has this name, the loop ends and nothing changes. A failed set is
            // swallowed, so construction goes on with the default divider.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // ColorDrawable(0) has an alpha of zero, so the divider draws nothing.
                    pf.set(this, new ColorDrawable(0));
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * Overriding all three overloads styles a child whichever overload adds it.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        styleTextView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleTextView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleTextView(child);
    }

    private void styleTextView(View child) {
        if (child instanceof TextView) {
            try {
                final TextView selectorWheelPaint = (TextView) child;
                // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the
                // size from being scaled a second time.
                selectorWheelPaint.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textSizeNormal));
                selectorWheelPaint.setTextColor(this.getResources().getColor(R.color.DarkViewColor));
                // Disabling the child and making it non-clickable keeps the shown value from being
                // edited or tapped directly.
                selectorWheelPaint.setEnabled(false);
                selectorWheelPaint.setClickable(false);
                setFonts(selectorWheelPaint);
            } catch (Exception e) {
            }
        }
    }

    private void setFonts(TextView textView) {
        try {
            // A failed typeface lookup is printed, and the text view keeps its current typeface.
            Typeface iranSans = TypefaceHelper.get(getContext(), getResources().getString(R.string.iran_sans_font));
            textView.setTypeface(iranSans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
