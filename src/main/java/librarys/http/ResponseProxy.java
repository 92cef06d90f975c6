/*
 * Wraps a finished response as an Observable so HttpController can notify its observer; deliver
 * marks the state changed first, because notifyObservers does nothing otherwise.
 */
package librarys.http;

import java.util.Observable;

import librarys.http.response.BaseResponse;

/** Hands one finished request's reply to its observer. */
public class ResponseProxy extends Observable {
	private final BaseResponse<?> response;

	public ResponseProxy(BaseResponse<?> response) {
		this.response = response;
	}

	public BaseResponse<?> getBaseResponseBean() {
		return response;
	}

	void deliver() {
		setChanged();
		notifyObservers();
	}
}
