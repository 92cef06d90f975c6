package librarys.support.callback;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;

/** What a page does with each outcome of a request, keyed by the request type. */
public interface ExecuteResult {
	void onSuccess(int requestType, BaseResponse<?> baseResponse);

	void onFailure(int requestType, BaseRequest baseRequest);

	void onTimeout(int requestType, BaseRequest baseRequest);

	/**
	 * Failure, timeout, no data and no connection hand back the request rather than a response.
	 */
	void onNoData(int requestType, BaseRequest baseRequest);

	void unConnected(int requestType, BaseRequest baseRequest);
}
