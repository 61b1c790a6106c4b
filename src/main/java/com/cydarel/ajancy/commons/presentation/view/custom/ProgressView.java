/*
 * A FrameLayout that fills itself with the shared progress layout, whichever way it is
 * constructed. Every constructor forwards to the matching super constructor and then inflates
 * progress_layout as its children, so it works both from code and from XML. The four-argument form
 * exists only on API 21 and later, as the TargetApi annotation marks.
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cydarel.ajancy.commons.AppResources;

public class ProgressView extends FrameLayout {

    public ProgressView(Context context) {
        super(context);
        inflateLayout();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }

    private void inflateLayout() {
        // Passing this as the root attaches the inflated views directly as children of this
        // FrameLayout.
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.progress_layout, this);
    }
}
