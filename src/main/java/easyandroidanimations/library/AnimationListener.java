/*
 * Callback invoked with the finished Animation once it completes.
 */
package easyandroidanimations.library;

public interface AnimationListener {

	public void onAnimationEnd(Animation animation);
	
}
