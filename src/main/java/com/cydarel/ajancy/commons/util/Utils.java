/*
 * Static view helpers: a density conversion, and two recursive walks of a view tree. One walk sets
 * the font on every text view, and the other recolours the dividers of every number picker. Both
 * walks visit each child of a ViewGroup before returning.
 */
package com.cydarel.ajancy.commons.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * View helpers for the date and time picker.
 */
public class Utils {

    /**
     * Divides by the density scale, densityDpi / 160. For example, at 480 dpi the scale is 3, so
     * 90 px gives 30 dp, and at 160 dpi the value is returned unchanged.
     */
    public static float convertPixelsToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi
                / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Gives every text view under the given view the typeface and text size.
     */
    public static void overrideFonts(Context context, View view, Typeface typeface, float textSize) {
        // Only leaf views are changed, and context is not read. Buttons and edit texts are
        // TextView subclasses, so they change too. setTextSize(float) takes the size in sp.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i), typeface, textSize);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
            ((TextView) view).setTextSize(textSize);
        }
    }

    /**
     * Paints the selection dividers of every number picker under the given view in the colour.
     */
    public static void applyStyLing(Context context, View view, int colorRes) {
        if (view instanceof NumberPicker) {
            try {
                // The divider is a private field reached by reflection, so setAccessible must come
                // before set. colorRes is a colour resource id, which ContextCompat resolves to a
                // colour value.
                Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                divider.setAccessible(true);
                divider.set(view, new ColorDrawable(ContextCompat.getColor(context, colorRes)));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // This Android version keeps the divider elsewhere; the default divider stays.
            }
        }
        // This is a separate if, not else-if. NumberPicker is itself a LinearLayout, so its inner
        // children are walked as well, and pickers nested inside it get recoloured.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyLing(context, group.getChildAt(i), colorRes);
            }
        }
    }
}
