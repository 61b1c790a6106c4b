/*
 * Waiting view shown while a driver search runs, switching between a search state and a retry
 * state. Construction inflates the wait-for-drivers layout, binds its children and starts an
 * endless spin of the center image. It then wires the unlocker's onUnlock callback and the cancel
 * button to the listener's onBack, applies the font and shows the search state. Attaching to and
 * detaching from the window restart and cancel the spin. A retry tap notifies the listener before
 * switching back to the search state.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.UnLockerView;

/**
 * wait for drivers screen
 */
public class SearchForDriversView extends RelativeLayout {

    public interface SearchListener {
        void onBack();
        void onTryAgain();
    }

    @Bind(R.id.unlocker)
    UnLockerView unLockerView;

    @Bind(R.id.txt_search_driver)
    TextView txtSearchDriver;

    @Bind(R.id.txt_search_driver_cancel_hint)
    TextView txtSearchDriverCancelHint;

    @Bind(R.id.btnTryAgain)
    RpButton btnTryAgain;

    @Bind(R.id.btnBack)
    RpButton btnBack;

    @Bind(R.id.search_center)
    ImageView searchCenter;

    SearchListener listener;

    /**
     * Created in startRotation during construction and reused by the window callbacks and by both
     * state methods, which read it without a null check.
     */
    private ObjectAnimator spinAnimator;

    /**
     * Shared by the unlocker and the cancel button, so both end in the same onBack call as the
     * back button.
     */
    void notifyCancel() {
        if (listener != null) {
            listener.onBack();
        }
    }

    @OnClick(R.id.btnTryAgain)
    void onTryAgainClick() {
        if (listener != null) {
            listener.onTryAgain();
        }
        // Runs even when no listener is set, so the view always returns to its searching look
        // after a retry tap.
        showSearchState();
    }

    @OnClick(R.id.btnBack)
    void onBackClicked() {
        if (listener != null) {
            listener.onBack();
        }
    }

    public SearchForDriversView(Context context) {
        super(context);
        init();
    }

    public SearchForDriversView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchForDriversView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_10_wait_for_drivers, this);
        ButterKnife.bind(this);
        // Must come after bind, since the animator targets searchCenter, and before
        // showSearchState, which sets the animator's duration.
        startRotation();
        ((UnLockerView) findViewById(R.id.unlocker)).setUnLockerlListener(new UnLockerView.UnLockerListener() {
            @Override
            public void onUnlock() {
                notifyCancel();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyCancel();
            }
        });
        applyTypeface();
        showSearchState();
    }

    private void startRotation() {
        // Rotates from 180 to 538 degrees, a 358 degree turn in each 3000 ms cycle, and restarts
        // from 180 on every repeat.
        spinAnimator = ObjectAnimator.ofFloat(searchCenter, "rotation", 180, 180 + 358);
        spinAnimator.setDuration(3000);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setRepeatMode(ObjectAnimator.RESTART);
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps a running animator from being restarted. After a detach has
        // cancelled the spin, reattaching starts it again.
        if (spinAnimator != null && !spinAnimator.isStarted()) {
            spinAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setListener(SearchListener l) {
        this.listener = l;
    }
    public void showCancelMessage() {
        txtSearchDriver.setText(getResources().getString(R.string.on_cancel_trip));
    }

    private void applyTypeface() {
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            txtSearchDriver.setTypeface(typeface, Typeface.BOLD);
            txtSearchDriverCancelHint.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRetryState() {
        // Retry state shows both buttons and hides the search texts and the unlocker.
        // showSearchState reverses each of these changes and restores the 3000 ms duration.
        spinAnimator.setDuration(0);
        btnTryAgain.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        txtSearchDriver.setVisibility(View.GONE);
        txtSearchDriverCancelHint.setVisibility(View.GONE);
        unLockerView.setVisibility(View.GONE);
    }

    public void showSearchState() {
        spinAnimator.setDuration(3000);
        btnTryAgain.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        txtSearchDriver.setVisibility(View.VISIBLE);
        txtSearchDriverCancelHint.setVisibility(View.VISIBLE);
        unLockerView.setVisibility(View.VISIBLE);
    }
}
