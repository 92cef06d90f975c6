/*
 * Runs a batch of requests on a shared cached thread pool and hands each finished reply to one
 * observer on the main thread. Connectivity is checked once per batch before any task starts. When
 * offline, no request is sent and each task builds its own reply with efunCode 2. Replies arrive
 * in the order they finish, not in array order, and each is delivered from a main-looper post.
 */
package librarys.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import librarys.http.response.BaseResponse;
import librarys.utils.StatusObserver;

/** Runs requests off the main thread and hands each reply to the observer on the main thread. */
public class HttpController {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final Context context;
	private final StatusObserver observer;
	private final Handler main = new Handler(Looper.getMainLooper());

	public HttpController(Context context, StatusObserver observer) {
		this.context = context;
		this.observer = observer;
	}

	public void executeAll(RequestProxy[] proxies) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		// Computed once before the loop, so every request in the batch takes the same branch.
		final boolean connected = network != null && network.isConnected();
		for (final RequestProxy proxy : proxies) {
			EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					final ResponseProxy result;
					if (connected) {
						result = proxy.execute();
					} else {
						BaseResponse<?> response = proxy.getRequestBean().createResponse();
						response.setRequestBean(proxy.getRequestBean());
						response.setEfunCode(2);
						result = new ResponseProxy(response);
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							result.addObserver(observer);
							result.deliver();
						}
					});
				}
			});
		}
	}
}
