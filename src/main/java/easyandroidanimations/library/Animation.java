package easyandroidanimations.library;

import android.view.View;

/**
 * Base of the library's animations: each one plays on a single view.
 */
public abstract class Animation {

	View view;

}
