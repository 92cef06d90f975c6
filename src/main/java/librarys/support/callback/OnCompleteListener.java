/*
 * A callback with one method, onComplete, that takes and returns nothing.
 */
package librarys.support.callback;

public interface OnCompleteListener {
	void onComplete();
}
