package com.talnora.os.sdk.callback;

/** Holds the listener of the latest official-site web pay; EfunWebClient tells it when it closes. */
public class GuanWangFinishCallback {

	public interface GuanWangFinishListener {
		void onFinish();
	}

	private static GuanWangFinishCallback instance;
	private GuanWangFinishListener listener;

	/**
	 * Synchronized so that callers racing on the first call share one instance.
	 */
	public static synchronized GuanWangFinishCallback getInstance() {
		if (instance == null) {
			instance = new GuanWangFinishCallback();
		}
		return instance;
	}

	/**
	 * Only one listener is held. A new one replaces the last, and null clears it.
	 */
	public void setGuanWangFinishListener(GuanWangFinishListener listener) {
		this.listener = listener;
	}

	public GuanWangFinishListener getGuanWangFinishListener() {
		return listener;
	}
}
