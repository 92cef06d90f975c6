/*
 * A callback with one method, onPaging, that takes and returns nothing.
 */
package librarys.support.callback;

public interface OnPagingListener {
	void onPaging();
}
