package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each Google purchase result to the listeners registered since the last result, then
 * forgets them: each purchase registers its listener just before it starts, so an old purchase's
 * listener does not hear a later one.
 */
public class EfunWalletService {

	private static EfunWalletService instance;
	private final List<EfunWalletListener> listeners = new ArrayList<EfunWalletListener>();

	public static synchronized EfunWalletService getInstance() {
		if (instance == null) {
			instance = new EfunWalletService();
		}
		return instance;
	}

	public synchronized void addWalletListeners(EfunWalletListener listener) {
		// A null listener is ignored, so notifying never calls a null.
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void notifyWalletListeners(EfunBaseWalletBean bean) {
		List<EfunWalletListener> waiting;
		synchronized (this) {
			// The list is copied and cleared under the lock and then called outside it. A listener
			// can therefore register the next purchase's listener without changing the list during
			// the loop.
			waiting = new ArrayList<EfunWalletListener>(listeners);
			listeners.clear();
		}
		for (EfunWalletListener listener : waiting) {
			// This runs on the notifying thread. With no listener registered, the result is
			// dropped.
			listener.efunWallet(bean);
		}
	}
}
