/*
 * Holds the data for one list row: a title, an icon given either as a resource id or as a
 * Drawable, and an optional color. Every setter returns the same instance so calls can be chained
 * after create(). Unset fields keep their defaults: iconResId 0, and null for the title, icon and
 * color. The color is a boxed Integer so that null can mean "no color".
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.graphics.drawable.Drawable;

public class ListItemBuilder {

    private int iconResId;
    private String title;
    private Drawable icon;
    private Integer color;

    public static ListItemBuilder create() {
        return new ListItemBuilder();
    }

    public ListItemBuilder setIconResId(int icon) {
        this.iconResId = icon;
        return this;
    }

    public ListItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ListItemBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Integer getColor() {
        return color;
    }

    public ListItemBuilder setColor(Integer color) {
        this.color = color;
        return this;
    }
}
