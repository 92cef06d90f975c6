/*
 * Stand-in for Google+'s PlusClient (Google sign-in). No Google service is reached: connect()
 * reports onConnected on the main looper (onConnectionFailed while Play services are unavailable),
 * and the signed-in person is one fixed user.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.model.people.Person;

public class PlusClient {

	public interface OnAccessRevokedListener {
		void onAccessRevoked(ConnectionResult status);
	}

	public static class Builder {
		private final Context context;
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
		private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		/**
		 * Both setActions and setScopes ignore their arguments in this stub, while the real
		 * Builder records the requested actions and OAuth scopes.
		 */
		public Builder setActions(String... actions) {
			return this;
		}

		public Builder setScopes(String... scopes) {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(context, callbacks, failedListener);
		}
	}

	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
	private boolean connected;

	private PlusClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != 0) {
					failedListener.onConnectionFailed(new ConnectionResult());
					return;
				}
				connected = true;
				callbacks.onConnected(null);
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Always false here, even while the posted connect is pending, whereas the real client reports
	 * true until the connection result.
	 */
	public boolean isConnecting() {
		return false;
	}

	public Person getCurrentPerson() {
		return connected ? new Person("stub-google-user", "Stand-in Player") : null;
	}

	/**
	 * Does nothing in this stub; the real call clears the chosen default account.
	 */
	public void clearDefaultAccount() {
	}
}
