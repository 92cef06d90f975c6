package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Called once on the main thread when a command has finished, answered or not; the receiver reads
 * the result from the command.
 */
public interface EfunCommandCallBack {

	/**
	 * Runs even when no server answered, so check getResponse for null first.
	 */
	void cmdCallBack(EfunCommand command);
}
