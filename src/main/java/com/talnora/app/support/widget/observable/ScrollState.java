package com.talnora.app.support.widget.observable;

/** The direction of the last scroll when a touch ends. */
public enum ScrollState {
	/**
	 * UP when scrollY grew, DOWN when it shrank, STOP when it did not change.
	 */
	STOP, UP, DOWN
}
