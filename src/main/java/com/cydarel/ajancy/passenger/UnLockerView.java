/*
 * Implements a slide-to-unlock control: a seek bar whose thumb is a car icon, laid over a path
 * image. Construction inflates the layout, mirrors the path for Persian locales and wires up the
 * seek bar. A touch listener lets a gesture move the bar only if it began on the thumb. On
 * release, progress above 75 animates to 100 and notifies the UnLockerListener, while anything
 * lower animates back to 0. Progress changes, including animated ones, swap the thumb between the
 * car and cancel icons.
 */
package com.cydarel.ajancy.passenger;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class UnLockerView extends RelativeLayout {
    /**
     * Resource configuration read in updateRotation; only its locale is used here.
     */
    private Configuration configuration;
    private final int unlockThreshold = 75;//progress above which the view unlocks
    private final int maxProgress = 100;//use for reached to maximum value of seek bar progress
    /**
     * Precondition: set through setUnLockerlListener before the user can release past the
     * threshold, because onStopTrackingTouch calls onUnlock directly.
     */
    private UnLockerListener unlockListener;

    private AppCompatSeekBar seekBar;
    private boolean touchOnThumb;//true while the current gesture began on the thumb tracker


    public UnLockerView(Context context) {
        super(context);
        initView();
    }

    public UnLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UnLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //===========================================||  Custom methods  ||========================================================//
    private void initView() {
        // Before the view is attached, getRootView() returns this view itself, so the layout's
        // children are added to this RelativeLayout.
        LayoutInflater.from(getContext()).
                inflate(R.layout.unlocker_view_layout, (ViewGroup) getRootView());

        seekBar = (AppCompatSeekBar) findViewById(R.id.seekBar1);

        // Both steps need the inflated children, and setupSeekBar also relies on seekBar having
        // just been assigned.
        updateRotation();
        setupSeekBar();
    }

    private void updateRotation() {
        AppCompatImageView pathImageView = (AppCompatImageView) findViewById(R.id.pathImageView);
        configuration = getResources().getConfiguration();
        //rotate path image base on language
        if (configuration.locale.getLanguage().contains("fa")) {
            pathImageView.setRotation(180);
        } else {
            pathImageView.setRotation(0);
        }
    }

    private void setupSeekBar() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.search_car);
        // Padding both ends by half the car icon's width keeps the thumb fully inside the view at
        // 0 and at 100; a 120 px wide icon gives 60 px on each side.
        int seekBarPadding = (int) (bitmap.getWidth() * .5f);
        seekBar.setPadding(seekBarPadding, 0, seekBarPadding, 0);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //handle icons at start and end of seek bar
                if (progress == maxProgress) {
                    // At exactly 100 the thumb becomes the cancel icon, and at 50 or below it
                    // reverts to the car. Between 51 and 99 the current icon is kept, so a bar
                    // coming back from 100 shows the cancel icon until it drops to 50.
                    seekBar.setThumb(getResources().getDrawable(R.drawable.search_car_cancel));
                } else if (progress <= maxProgress / 2) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.search_car));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // animate seek bar position change , if unlocked
                if (seekBar.getProgress() > unlockThreshold) {
                    // Example: a release at 80 exceeds 75, so the cancel icon is set and the bar
                    // slides from 80 to 100 in 300 ms; a release at exactly 75 takes the other
                    // branch.
                    seekBar.setThumb(getResources().getDrawable(R.drawable.search_car_cancel));
                    ValueAnimator toEndAnimator = ValueAnimator.ofInt(seekBar.getProgress(), maxProgress);
                    toEndAnimator.setDuration(300);
                    toEndAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    toEndAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer animatedFraction = (Integer) animation.getAnimatedValue();
                            // Each animation frame sets progress, which re-enters
                            // onProgressChanged and so keeps the thumb icon in step with the
                            // slide.
                            seekBar.setProgress(animatedFraction);
                        }
                    });
                    toEndAnimator.start();
                    // The listener fires right after start(), not when the slide reaches 100.
                    unlockListener.onUnlock();
                }
                //animate seek bar position change , if not unlocked
                else {
                    // Example: a release at 60 slides back from 60 to 0 over 300 ms, and the car
                    // icon is set again once progress drops to 50 or below.
                    ValueAnimator toStartAnimator = ValueAnimator.ofInt(seekBar.getProgress(), 0);
                    toStartAnimator.setDuration(300);
                    toStartAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    toStartAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer animatedFraction = (Integer) animation.getAnimatedValue();
                            seekBar.setProgress(animatedFraction);
                        }
                    });
                    toStartAnimator.start();
                }
            }
        });

        // for disable touch interaction on seek bar (just thumb tracker can change)
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCurrent() gives the drawable actually shown, so the bounds checked belong to
                // the active thumb state.
                Drawable drawable = seekBar.getThumb().getCurrent();
                //check if tap on thumb tracker
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Evaluated only on ACTION_DOWN, so the result holds for the moves and the
                    // release of the same gesture.
                    touchOnThumb = event.getX() >= drawable.getBounds().left && event.getX() <= drawable.getBounds().right &&
                            event.getY() <= drawable.getBounds().bottom && event.getY() >= drawable.getBounds().top;
                }
                // Returning true consumes the event before the seek bar's own handling, so taps on
                // the track do not jump the progress.
                return !touchOnThumb;//allow interaction only for a gesture that began on the thumb
            }
        });
    }

    /**
     * Replaces any previous listener; only one is held at a time.
     */
    public void setUnLockerlListener(UnLockerListener unLockerlListener) {
        this.unlockListener = unLockerlListener;
    }

    /**
     * Receives onUnlock once for each release above the threshold.
     */
    public interface UnLockerListener {
        public void onUnlock();
    }
}
