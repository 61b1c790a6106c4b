// Stand-in for TapTargetView (com.getkeepsafe.taptargetview; the served 1.13.3 AAR needs
// androidx.core, which is not beside the support library here): the overlay of one tour step. It
// dims the screen, draws the outer circle and the target circle round the target view, writes the
// title and description beside it, and reports taps inside or outside the target circle.
package com.getkeepsafe.taptargetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

class TapTargetView extends View {

    interface Listener {
        void onTargetClick();

        void onOuterClick();
    }

    private final TapTarget target;
    private final Listener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final int[] ownLocation = new int[2];
    private float centerX;
    private float centerY;
    private float targetRadius;

    TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener;
        titlePaint.setTextSize(sp(target.titleTextSize));
        titlePaint.setColor(color(target.titleTextColorRes, Color.WHITE));
        descriptionPaint.setTextSize(sp(target.descriptionTextSize));
        descriptionPaint.setColor(color(target.descriptionTextColorRes, Color.WHITE));
        if (target.typeface != null) {
            titlePaint.setTypeface(target.typeface);
            descriptionPaint.setTypeface(target.typeface);
        }
        setClickable(true);
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private int color(int res, int fallback) {
        return res == -1 ? fallback : getResources().getColor(res);
    }

    private void locateTarget() {
        target.view.getLocationInWindow(location);
        getLocationInWindow(ownLocation);
        centerX = location[0] - ownLocation[0] + target.view.getWidth() / 2f;
        centerY = location[1] - ownLocation[1] + target.view.getHeight() / 2f;
        targetRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, target.targetRadius,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        locateTarget();
        int dim = color(target.dimColorRes, Color.BLACK);
        canvas.drawColor(Color.argb(77, Color.red(dim), Color.green(dim), Color.blue(dim)));

        int outer = color(target.outerCircleColorRes, Color.BLUE);
        paint.setColor(Color.argb(245, Color.red(outer), Color.green(outer), Color.blue(outer)));
        canvas.drawCircle(centerX, centerY, targetRadius * 3f, paint);
        paint.setColor(color(target.targetCircleColorRes, Color.WHITE));
        canvas.drawCircle(centerX, centerY, targetRadius, paint);

        int textWidth = Math.max(1, getWidth() * 3 / 4);
        float textX = (getWidth() - textWidth) / 2f;
        float textY = centerY > getHeight() / 2f
                ? centerY - targetRadius * 3f
                : centerY + targetRadius * 1.5f;
        StaticLayout title = new StaticLayout(target.title, titlePaint, textWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        StaticLayout description = target.description == null ? null
                : new StaticLayout(target.description, descriptionPaint, textWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(textX, textY);
        title.draw(canvas);
        if (description != null) {
            canvas.translate(0, title.getHeight());
            description.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            locateTarget();
            float dx = event.getX() - centerX;
            float dy = event.getY() - centerY;
            // Every tap outside the target circle goes to onOuterClick, even one inside the outer
            // circle, so a cancelable tour ends on it; the real view reports taps inside the outer
            // circle separately and cancels only on taps beyond it.
            if (dx * dx + dy * dy <= targetRadius * targetRadius) {
                listener.onTargetClick();
            } else {
                listener.onOuterClick();
            }
        }
        return true;
    }
}
