/*
 * Sends one request synchronously as a UTF-8 form POST and wraps the outcome in a ResponseProxy.
 * setRequestBean must be called before execute, which takes the URL and params from the bean and
 * has the bean's createResponse make the reply. The transport outcome goes into efunCode: 1
 * parsed, 0 timed out, 2 connection refused or host unknown. It is -1 for a non-200 status or any
 * other failure, including JSON that fails to parse.
 */
package librarys.http;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;

/** Sends one request: POSTs its form and parses the JSON reply into its response. */
public class RequestProxy {
	/**
	 * Connect and read timeout in milliseconds, shared package-wide; each phase gets the full 15
	 * s.
	 */
	static int timeout = 15000;
	private final Context context;
	private BaseRequest request;

	public RequestProxy(Context context) {
		this.context = context;
	}

	public RequestProxy setRequestBean(BaseRequest request) {
		this.request = request;
		return this;
	}

	BaseRequest getRequestBean() {
		return request;
	}

	/** Blocks until the reply; the response's efunCode tells how it ended. */
	public ResponseProxy execute() {
		BaseResponse<?> response = request.createResponse();
		response.setRequestBean(request);
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : request.getParams().entrySet()) {
				// Each key and value is URL-encoded and pairs are joined by &, in the map's
				// insertion order, e.g. {uid=a b, gameCode=x} gives uid=a+b&gameCode=x.
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200 ends here with -1 and nothing parsed.
			if (connection.getResponseCode() != 200) {
				response.setEfunCode(-1);
				return new ResponseProxy(response);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			response.parse(new JSONObject(body.toString("UTF-8")));
			// Set only after parse succeeds; a parse exception falls to the generic catch and
			// leaves -1.
			response.setEfunCode(1);
		} catch (SocketTimeoutException e) {
			response.setEfunCode(0);
		} catch (ConnectException | UnknownHostException e) {
			response.setEfunCode(2);
		} catch (Exception e) {
			response.setEfunCode(-1);
		}
		return new ResponseProxy(response);
	}
}
