/*
 * Lets an animation expose its AnimatorSet so it can be combined with others, or start the set
 * directly; the setters return an Animation so calls can chain.
 */
package easyandroidanimations.library;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

public interface Combinable {

	public AnimatorSet getAnimatorSet();
	
	public void animate();
	
	public long getDuration();
	
	public Animation setDuration(long duration);
	
	public Animation setInterpolator(TimeInterpolator interpolator);
	
	public Animation setListener(AnimationListener listener);
}
