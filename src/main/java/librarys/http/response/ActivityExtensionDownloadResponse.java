/*
 * Reads the whole reply object into a new ActExtensionDownloadBean by matching JSON keys to its
 * field names.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.notices.ActExtensionDownloadBean;

public class ActivityExtensionDownloadResponse extends BaseResponse<ActExtensionDownloadBean> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new ActExtensionDownloadBean(), json));
	}
}
