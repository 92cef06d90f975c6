/*
 * An event name tagged with a user id and a server code, given to EfunSDKData.efunTrackingEvent.
 * All three fields stay null until set.
 */
package com.talnora.sdk.entrance.entity;

public class EfunTrackingEventEntity {

	private String event;
	private String userId;
	private String serverCode;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}
}
