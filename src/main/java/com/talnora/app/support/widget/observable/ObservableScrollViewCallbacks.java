/*
 * Receives ObservableScrollView's scroll offsets and touch start and end, with the last direction.
 */
package com.talnora.app.support.widget.observable;

public interface ObservableScrollViewCallbacks {
	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

	void onDownMotionEvent();

	void onUpOrCancelMotionEvent(ScrollState scrollState);
}
