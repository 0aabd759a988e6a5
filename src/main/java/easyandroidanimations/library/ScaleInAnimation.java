/*
 * Grows a view from zero to full size on both axes at once. The constructor sets defaults and the
 * chained setters change them. getAnimatorSet builds a fresh AnimatorSet from the current values
 * on each call, and animate() simply starts one.
 */
package easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleInAnimation extends Animation implements Combinable {

	TimeInterpolator interpolator;
	
	long duration;
	
	AnimationListener listener;

	/**
	 * Defaults: ease in and out, 500 ms, no listener.
	 */
	public ScaleInAnimation(View view) {
		super();
		this.view = view;
		interpolator = new AccelerateDecelerateInterpolator();
		duration = 500;
		listener = null;
	}

	@Override
	public void animate() {
		getAnimatorSet().start();
	}
	
	@Override
	@SuppressLint("NewApi")
	public AnimatorSet getAnimatorSet() {
		// Each call to getAnimatorSet shrinks the view to nothing and shows it right away, even if
		// the set is never started.
		view.setScaleX(0);
		view.setScaleY(0);
		view.setVisibility(View.VISIBLE);
		
		AnimatorSet scaleSet = new AnimatorSet();
		
		scaleSet.playTogether(
				ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
				ObjectAnimator.ofFloat(view, View.SCALE_Y, 1));
		
		scaleSet.setInterpolator(interpolator);
		scaleSet.setDuration(duration);
		scaleSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The listener is looked up only when the set ends, so one set after the set was
				// built still gets the callback.
				if(getListener() != null) {
					getListener().onAnimationEnd(ScaleInAnimation.this);
				}
			}
		});
		return scaleSet;
	}

	/**
	 * @return the interpolator
	 */
	public TimeInterpolator getInterpolator() {
		return interpolator;
	}

	/**
	 * @param interpolator the interpolator to set
	 */
	public ScaleInAnimation setInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
		// Returning this with the narrower type lets the setters chain before animate().
		return this;
	}

	/**
	 * @return the duration
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * @param duration the duration to set
	 */
	public ScaleInAnimation setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * @return the listener
	 */
	public AnimationListener getListener() {
		return listener;
	}

	/**
	 * @param listener the listener to set
	 */
	public ScaleInAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

}
