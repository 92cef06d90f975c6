/*
 * Compares each new vertical offset with the last one to record a direction, and watches touch
 * down, up and cancel in both the intercept and touch paths, so drags that begin over child views
 * are seen too. firstScroll is true only for the first scroll change after a down event, and the
 * recorded direction is handed over when the finger lifts or the gesture is cancelled.
 */
package com.talnora.app.support.widget.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView that reports its scrolls and touches to callbacks. */
public class ObservableScrollView extends ScrollView {
	private ObservableScrollViewCallbacks callbacks;
	private boolean dragging;
	private boolean firstScroll;
	private int lastY;
	private ScrollState state = ScrollState.STOP;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// A larger offset gives UP, for example 120 after 100; a smaller one gives DOWN, and an
		// equal one STOP.
		state = t > lastY ? ScrollState.UP : t < lastY ? ScrollState.DOWN : ScrollState.STOP;
		lastY = t;
		if (callbacks != null) {
			callbacks.onScrollChanged(t, firstScroll, dragging);
		}
		firstScroll = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		touched(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		touched(ev);
		return super.onTouchEvent(ev);
	}

	private void touched(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			dragging = firstScroll = true;
			if (callbacks != null) {
				callbacks.onDownMotionEvent();
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			if (callbacks != null) {
				callbacks.onUpOrCancelMotionEvent(state);
			}
		}
	}
}
