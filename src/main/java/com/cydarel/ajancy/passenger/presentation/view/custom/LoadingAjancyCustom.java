/*
 * Shows a loading animation that loops without end. Nine dots shrink together, then grow back one
 * after another while a car image makes one full turn. startLoading inflates the layout, binds the
 * views and builds shrinkSet, expandSet and loopSet; loopSet plays the shrink before the expand. A
 * listener hears each finished car turn, and passing null to setListener stops the loop.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydarel.ajancy.passenger.R;

public class LoadingAjancyCustom extends LinearLayout {

	@Bind(R.id.circle_loading)
	ImageView circle_loading;
	@Bind(R.id.circle_loading01)
	ImageView circle_loading01;
	@Bind(R.id.circle_loading02)
	ImageView circle_loading02;
	@Bind(R.id.circle_loading03)
	ImageView circle_loading03;
	@Bind(R.id.circle_loading04)
	ImageView circle_loading04;
	@Bind(R.id.circle_loading05)
	ImageView circle_loading05;
	@Bind(R.id.circle_loading06)
	ImageView circle_loading06;
	@Bind(R.id.circle_loading07)
	ImageView circle_loading07;
	@Bind(R.id.circle_loading08)
	ImageView circle_loading08;
	@Bind(R.id.circle_loading09)
	ImageView circle_loading09;

	@Bind(R.id.circle_loading_car)
	ImageView circle_loading_car;

	@Bind(R.id.logo_loading_ajancy)
	ImageView logo_loading_ajancy;

	@Bind(R.id.loading_parent)
	FrameLayout loading_parent;
	/**
	 * These sets stay null until startLoading runs. loopSet nests the other two, so starting or
	 * cancelling it drives both.
	 */
	AnimatorSet shrinkSet;
	AnimatorSet expandSet;

	AnimatorSet loopSet;

	/**
	 * Told each time the car turn ends. It may be null, which the end callback checks.
	 */
	LoadingListener listener;

	public LoadingAjancyCustom(Context context) {
		super(context);
	}

	public LoadingAjancyCustom(Context context, LoadingListener listener) {
		super(context);
		this.listener = listener;
	}

	public LoadingAjancyCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingAjancyCustom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Inflation and binding happen here, not in the constructors, so the bound fields stay null
	 * until this call.
	 */
	public void startLoading() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.loading_ajancy_custom, this);
		ButterKnife.bind(this);

		shrinkSet = new AnimatorSet();
		shrinkSet.playTogether(
				createShrinkAnimation(circle_loading01),
				createShrinkAnimation(circle_loading02),
				createShrinkAnimation(circle_loading03),
				createShrinkAnimation(circle_loading04),
				createShrinkAnimation(circle_loading05),
				createShrinkAnimation(circle_loading06),
				createShrinkAnimation(circle_loading07),
				createShrinkAnimation(circle_loading08),
				createShrinkAnimation(circle_loading09));

		// One counter-clockwise turn over 1500 ms. Its end marks a finished cycle for the
		// listener.
		ObjectAnimator carAnimator = ObjectAnimator.ofFloat(circle_loading_car,
				"rotation", 0.0f, -360.0f);
		carAnimator.setDuration(1500);

		carAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Fires on every cycle, because loopSet replays the car animator. The first call
				// comes about 2400 ms after start: a 300 ms delay, a 600 ms shrink, then the 1500
				// ms turn.
				if (listener != null)
					listener.onLoadingFinished();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}


		});

		expandSet = new AnimatorSet();
		// The delays step by 166 ms, from 100 for the first dot to 100 + 8 × 166 = 1428 for the
		// ninth. The ninth dot finishes at 1828 ms, so this phase outlasts the car turn.
		expandSet.playTogether(
				createExpandAnimation(circle_loading01, 100),
				createExpandAnimation(circle_loading02, 266),
				createExpandAnimation(circle_loading03, 432),
				createExpandAnimation(circle_loading04, 598),
				createExpandAnimation(circle_loading05, 764),
				createExpandAnimation(circle_loading06, 930),
				createExpandAnimation(circle_loading07, 1096),
				createExpandAnimation(circle_loading08, 1262),
				createExpandAnimation(circle_loading09, 1428),
				carAnimator);

		loopSet = new AnimatorSet();
		loopSet.setStartDelay(300);
		// Each cycle takes 300 + 600 + 1828 = 2728 ms: the start delay, the shrink, then the
		// staggered expand.
		loopSet.play(expandSet).after(shrinkSet);
		loopSet.addListener(loopListener);
		loopSet.start();

	}

	// Restarts the finished animation so the loading sequence loops.
	Animator.AnimatorListener loopListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {

			// Starting the ended set again reruns its delay and both phases. The loop continues
			// until this listener is removed.
			animation.start();

		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};

	/**
	 * With a single target value, each scale animates from its current value down to half size. It
	 * takes 600 ms and speeds up as it goes.
	 */
	private AnimatorSet createShrinkAnimation(View target) {
		ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(target,
				"scaleX", 0.5f);
		ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(target,
				"scaleY", 0.5f);

		scaleXAnimation.setDuration(600);
		scaleYAnimation.setDuration(600);
		AnimatorSet animationSet = new AnimatorSet();
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.playTogether(scaleXAnimation, scaleYAnimation);
		return animationSet;
	}

	/**
	 * Grows both scales back to full size over 400 ms once the given delay has passed.
	 */
	private AnimatorSet createExpandAnimation(View target, long delay) {
		ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(target,
				"scaleX", 1.0f);
		ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(target,
				"scaleY", 1.0f);

		scaleXAnimation.setDuration(400);
		scaleYAnimation.setDuration(400);
		AnimatorSet animationSet = new AnimatorSet();
		animationSet.setStartDelay(delay);
		animationSet.playTogether(scaleXAnimation, scaleYAnimation);
		return animationSet;
	}

	public LoadingListener getListener() {
		return listener;
	}

	public void setListener(LoadingListener listener) {
		if (listener == null) {
			// The loop listener is removed before cancelling because AnimatorSet.cancel calls
			// onAnimationEnd, which would start loopSet again. This branch needs startLoading to
			// have run, since the sets are created there.
			loopSet.removeListener(loopListener);
			shrinkSet.cancel();
			expandSet.cancel();
			loopSet.cancel();
		}
		this.listener = listener;
	}

	public interface LoadingListener {
		public void onLoadingFinished();
	}

}
