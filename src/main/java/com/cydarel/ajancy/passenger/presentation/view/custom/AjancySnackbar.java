/*
 * Builds a Snackbar on the given view and restyles its message text. The Duration value picks the
 * show length, and the text gets the caller's color, centering, a medium size and a font loaded
 * through TypefaceHelper. Tapping the text dismisses the snackbar. The snackbar is returned
 * without being shown, so the caller must call show().
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class AjancySnackbar {

    public static Snackbar make(View container, final String text, Duration duration, @ColorInt int textColor) {
        Context context = container.getContext();
        final Snackbar snackbar;
        switch (duration) {
            case SHORT:
                snackbar = Snackbar.make(container, text, Snackbar.LENGTH_SHORT);
                break;
            case LONG:
                snackbar = Snackbar.make(container, text, Snackbar.LENGTH_LONG);
                break;
            case INDEFINITE:
                snackbar = Snackbar.make(container, text, Snackbar.LENGTH_INDEFINITE);
                break;
            default:
                snackbar = Snackbar.make(container, text, Snackbar.LENGTH_SHORT);
        }

        // Looks up the message TextView inside the snackbar's own layout by id; every styling step
        // below works on this view.
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        Typeface tf = TypefaceHelper.get(context, context.getResources().getString(R.string.iran_sans_font));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        tv.setTextColor(textColor);
        // setTextAlignment exists only from API 17, so older devices center the text through
        // gravity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSizeMedium));
        tv.setTypeface(tf);
        return snackbar;

    }

    public enum Duration {
        SHORT, LONG, INDEFINITE,
    }
}
