/*
 * A FrameLayout that reports the first finger down and the last finger up of each touch sequence
 * to one optional listener, then dispatches the event as usual.
 */
package com.cydarel.ajancy.commons.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout {

    private TouchListener touchListener;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are reported; move, cancel and extra-pointer actions pass
        // through unreported, and the super call lets children such as the map receive every
        // event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchPressed();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchReleased();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface TouchListener {
        void onTouchPressed();

        void onTouchReleased();
    }
}
