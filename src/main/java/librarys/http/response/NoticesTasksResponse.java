/*
 * Fills Data with the reply's code and its actExtensionBeans array, each element becoming an
 * ActExtensionBean. The list starts empty, so a missing array leaves it empty, not null.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import librarys.entity.notices.ActExtensionBean;

public class NoticesTasksResponse extends BaseResponse<NoticesTasksResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data {
		private String code;
		private ArrayList<ActExtensionBean> actExtensionBeans = new ArrayList<ActExtensionBean>();

		public String getCode() {
			return code;
		}

		public ArrayList<ActExtensionBean> getActExtensionBeans() {
			return actExtensionBeans;
		}
	}
}
