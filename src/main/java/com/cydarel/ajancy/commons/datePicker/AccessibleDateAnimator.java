package com.cydarel.ajancy.commons.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

import com.cydarel.ajancy.commons.util.PersianCalendar;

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
     * The date is spoken as its Persian year, month and day, e.g. "1403/5/9".
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.getText().clear();
            PersianCalendar calendar = new PersianCalendar(dateMillis);
            event.getText().add(String.format(Locale.US, "%d/%d/%d", calendar.getPersianYear(),
                    calendar.getPersianMonth() + 1, calendar.getPersianDay()));
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }
}
