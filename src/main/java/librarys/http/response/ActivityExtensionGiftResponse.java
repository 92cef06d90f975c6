/*
 * Fills a fresh ActExtensionGiftGetBean from the top-level reply fields whose names match its
 * fields.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.notices.ActExtensionGiftGetBean;

public class ActivityExtensionGiftResponse extends BaseResponse<ActExtensionGiftGetBean> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new ActExtensionGiftGetBean(), json));
	}
}
