// Stand-in for TapTargetView (com.getkeepsafe.taptargetview; the served 1.13.3 AAR needs
// androidx.core, which is not beside the support library here): one step of a guided tour, a view
// to point at with a title and description, and how to draw it. Colours are resource ids and text
// sizes are in sp, as in the real library.
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.view.View;

public class TapTarget {

    final View view;
    final CharSequence title;
    final CharSequence description;
    int outerCircleColorRes = -1;
    int targetCircleColorRes = -1;
    int dimColorRes = -1;
    int titleTextColorRes = -1;
    int descriptionTextColorRes = -1;
    int titleTextSize = 20;
    int descriptionTextSize = 18;
    Typeface typeface;
    boolean drawShadow;
    boolean cancelable = true;
    boolean tintTarget = true;
    int targetRadius = 44;

    protected TapTarget(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title) {
        return forView(view, title, null);
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, title, description);
    }

    public TapTarget outerCircleColor(int color) {
        outerCircleColorRes = color;
        return this;
    }

    public TapTarget targetCircleColor(int color) {
        targetCircleColorRes = color;
        return this;
    }

    /** Sets the colour of both the title and the description. */
    public TapTarget textColor(int color) {
        titleTextColorRes = color;
        descriptionTextColorRes = color;
        return this;
    }

    public TapTarget titleTextColor(int color) {
        titleTextColorRes = color;
        return this;
    }

    public TapTarget descriptionTextColor(int color) {
        descriptionTextColorRes = color;
        return this;
    }

    public TapTarget titleTextSize(int sp) {
        titleTextSize = sp;
        return this;
    }

    public TapTarget descriptionTextSize(int sp) {
        descriptionTextSize = sp;
        return this;
    }

    public TapTarget textTypeface(Typeface typeface) {
        // A null typeface is accepted here and just leaves the default font; the real TapTarget
        // throws IllegalArgumentException for it.
        this.typeface = typeface;
        return this;
    }

    public TapTarget dimColor(int color) {
        dimColorRes = color;
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        drawShadow = draw;
        return this;
    }

    public TapTarget cancelable(boolean status) {
        cancelable = status;
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        tintTarget = tint;
        return this;
    }

    public TapTarget targetRadius(int radius) {
        targetRadius = radius;
        return this;
    }
}
