package com.talnora.os.sdk.google;

import com.talnora.os.sdk.callback.GuanWangFinishCallback;

/** The official-site web pay page (see EfunPayUtil.startGWWallet); closing it tells GuanWangFinishCallback. */
public class EfunWebClient extends WebClient {

	@Override
	public void finish() {
		// The listener is read only at close time, so it may be null or may have been replaced
		// since the page opened.
		super.finish();
		GuanWangFinishCallback.GuanWangFinishListener listener = GuanWangFinishCallback.getInstance()
				.getGuanWangFinishListener();
		if (listener != null) {
			listener.onFinish();
		}
	}
}
