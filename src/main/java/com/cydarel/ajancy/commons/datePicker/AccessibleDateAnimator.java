/*
 * ViewAnimator that switches between the picker's views and, when its window state changes, speaks
 * a stored date instead of its children's text. Push the date in with setDateMillis first; if it
 * is never set, 0 is used, which is the epoch.
 */
package com.cydarel.ajancy.commons.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

import java.util.Calendar;
import java.util.Locale;

/**
 * ViewAnimator hosting the picker views; when its window appears it announces the selected date
 * to accessibility services instead of the hosted views.
 */
public class AccessibleDateAnimator extends ViewAnimator {

    private long dateMillis;

    public AccessibleDateAnimator(Context context) {
        super(context);
    }

    public AccessibleDateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    /**
     * The date is spoken as the year, month and day fields of the calendar the picker filled,
     * e.g. "1403/5/9".
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Cleared first so nothing gathered earlier is spoken along with the date.
            event.getText().clear();
            // Calendar.getInstance() uses the default time zone and locale, and MONTH is
            // zero-based, hence the + 1 below.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateMillis);
            event.getText().add(String.format(Locale.US, "%d/%d/%d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            // Returning true marks the event as filled, so the children's text is not added to it.
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }
}
