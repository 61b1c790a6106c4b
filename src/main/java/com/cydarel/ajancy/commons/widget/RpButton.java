/*
 * A Button styled from its own rp_button attributes. The constructor reads a background resource,
 * a text colour and a text; the background and colour fall back to the field values when absent.
 * It then applies them along with fixed padding, single-line text, a dimension-based text size and
 * the bold typeface named by the iran_sans_font string. In the layout editor none of this runs,
 * and the button keeps its plain look.
 */
package com.cydarel.ajancy.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

public class RpButton extends Button {

    RelativeLayout.LayoutParams layoutParams;
    private int backgroundResId = AppResources.Drawable2.rp_button_background_noborder_flat;
    private String text;
    Context context;
    TypedArray attributes;
    private int textColor = Color.WHITE;

    public RpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.context = context;
            attributes = context.obtainStyledAttributes(attrs, AppResources.Styleable.rp_button, 0, 0);

            // These reads must happen before applyAttributes, which uses the fields rather than
            // its TypedArray argument.
            backgroundResId = attributes.getResourceId(AppResources.Styleable.rp_button_rp_background, backgroundResId);
            textColor = attributes.getColor(AppResources.Styleable.rp_button_rp_textColor, textColor);
            text = attributes.getString(AppResources.Styleable.rp_button_rp_text);

            applyAttributes(attributes);
            applyTypeface();

            // The array is recycled only after both apply steps, since it must not be used
            // afterwards.
            attributes.recycle();
        }
    }

    private void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(TypefaceHelper.get(context, context.getString(AppResources.String.iran_sans_font)), Typeface.BOLD);
        }
    }

    private void applyAttributes(TypedArray typedArray) {
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        setBackgroundResource(backgroundResId);
        setTextColor(textColor);
        setSingleLine();
        // These padding values are raw pixels, not dp.
        setPadding(15, 5, 15, 5);
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(AppResources.Dimen.rp_text_size));
        setText(text);
    }

    public void setRpText(String text) {
        this.setText(text);
    }

}
