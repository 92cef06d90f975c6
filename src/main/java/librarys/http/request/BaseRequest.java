package librarys.http.request;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import librarys.http.response.BaseResponse;
import librarys.utils.SaveInstance;

/** A form POSTed to the platform's content server; the type tells its page which reply it is. */
public abstract class BaseRequest {
	private final Context context;
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private int reqType;

	protected BaseRequest(Context context, String names, String... values) {
		// The application context is kept, so a request holds on to no activity.
		this.context = context.getApplicationContext();
		String[] keys = names.split(",");
		for (int i = 0; i < keys.length; i++) {
			// A null value is sent as an empty field. A repeated name overwrites the earlier value
			// but keeps the first position.
			params.put(keys[i], values[i] == null ? "" : values[i]);
		}
	}

	/** The server path, after the base URL of the setting <region>_efun_pf_url_platform. */
	protected abstract String path();

	public abstract BaseResponse<?> createResponse();

	public String getUrl() {
		return SaveInstance.get().getPlatUrlByKey(context, "efun_pf_url_platform") + path();
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	public int getReqType() {
		return reqType;
	}
}
