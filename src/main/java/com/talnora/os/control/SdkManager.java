package com.talnora.os.control;

import android.content.Context;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

/**
 * The login pages' request logic: pages hand a Request to sdkRequest, and sdkNotifyChange tells the
 * page container's observer how it ended. The Response that the container builds and the last
 * Request whose type was set are remembered here, so the observer's status is the request type.
 */
public abstract class SdkManager {

	private static OnEfunLoginListener efunLoginListener;
	private static Response response;
	private static Request request;

	public static void setEfunLoginListener(OnEfunLoginListener l) {
		efunLoginListener = l;
	}

	public static OnEfunLoginListener getEfunLoginListener() {
		return efunLoginListener;
	}

	/** Sets the container's Response to the last request's type and inputs with this code. */
	public void sdkNotifyChange(String code) {
		// Before any Response exists there is no observer to tell, so the code is dropped.
		if (response == null) {
			return;
		}
		// The code is stored before setStatus, because setStatus notifies the observers and they
		// read getCode.
		response.code = code;
		// If no Request has had its type set yet, the status is 0 and the inputs are null.
		response.setStatus(request == null ? 0 : request.getRequestType(), request == null ? null : request.getContentValues());
	}

	public abstract void sdkRequest(Context context, Request request);

	public abstract void repeatSdkRequest(Context context, Request request);

	public abstract String sdkClauseContent(Context context);

	/** Runs the last request again (after a permission answer). */
	public void startSdkRequest() {
		// Both a remembered request and a current activity are needed; otherwise nothing runs.
		if (request != null && Controls.instance().getActivity() != null) {
			repeatSdkRequest(Controls.instance().getActivity(), request);
		}
	}

	public static class Request {
		private int requestType;
		private String[] contentValues;

		public void setRequestType(int requestType) {
			this.requestType = requestType;
			// Setting the type is what makes this the remembered request. A Request whose type is
			// never set is not used by sdkNotifyChange or startSdkRequest.
			request = this;
		}

		public int getRequestType() {
			return requestType;
		}

		public void setContentValues(String[] contentValues) {
			this.contentValues = contentValues;
		}

		public String[] getContentValues() {
			return contentValues;
		}
	}

	public static class Response extends Observable {
		private int status;
		private String code;
		private String[] inputs;

		public Response() {
			// Each new Response replaces the one that sdkNotifyChange updates.
			response = this;
		}

		public void setStatus(int status, String[] inputs) {
			this.status = status;
			this.inputs = inputs;
			// Observable ignores notifyObservers unless setChanged was called first.
			setChanged();
			notifyObservers();
		}

		public int getStatus() {
			return status;
		}

		public String getCode() {
			return code;
		}

		public String[] getInputs() {
			return inputs;
		}
	}
}
