/*
 * Gives back a Typeface for an asset path, reading the font file on the first request and serving
 * the stored instance after that, so one path maps to one Typeface object.
 */
package com.cydarel.ajancy.commons.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the assets by their path (e.g. "fonts/iran_sans_fanum.ttf") and keeps each one,
 * so a font file is read only once per process.
 */
public class TypefaceHelper {

    /**
     * Keyed by the path exactly as passed, so "fonts/a.ttf" and "/fonts/a.ttf" are separate
     * entries; nothing is ever removed, and every font lives as long as the class does.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceHelper() {
    }

    /**
     * Throws if the asset does not exist; callers catch and keep the default typeface.
     */
    public static Typeface get(Context context, String fontName) {
        // The lock covers both the lookup and the put, so two threads asking for a new path create
        // it once. If createFromAsset throws, nothing is stored and the next call tries again.
        synchronized (cache) {
            Typeface typeface = cache.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                cache.put(fontName, typeface);
            }
            return typeface;
        }
    }
}
