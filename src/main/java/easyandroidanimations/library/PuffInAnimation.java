package easyandroidanimations.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Puffs a view in: it shrinks from four times its size while fading from transparent to opaque.
 * Defaults are 500 ms with accelerate-decelerate easing.
 */
public class PuffInAnimation extends Animation {

	TimeInterpolator interpolator;
	
	long duration;

	public PuffInAnimation(View view) {
		super();
		this.view = view;
		interpolator = new AccelerateDecelerateInterpolator();
		duration = 500;
	}

	public void animate() {
		view.setScaleX(4);
		view.setScaleY(4);
		view.setAlpha(0);
		view.setVisibility(View.VISIBLE);
		
		AnimatorSet puffSet = new AnimatorSet();
		
		puffSet.playTogether(
				ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
				ObjectAnimator.ofFloat(view, View.SCALE_Y, 1),
				ObjectAnimator.ofFloat(view, View.ALPHA, 1));
		
		puffSet.setInterpolator(interpolator);
		puffSet.setDuration(duration);
		puffSet.start();
	}

}
