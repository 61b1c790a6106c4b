/*
 * An EditText that attaches a CurrencyTextWatcher to itself in each of its three constructors.
 * Whichever constructor inflation or code uses, typed numbers are regrouped with thousands
 * separators while the user edits.
 */
package com.cydarel.ajancy.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CurrencyEditText extends EditText {

    public CurrencyEditText(Context context) {
        super(context);
        addTextChangedListener(new CurrencyTextWatcher(this));
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new CurrencyTextWatcher(this));
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new CurrencyTextWatcher(this));
    }
}
