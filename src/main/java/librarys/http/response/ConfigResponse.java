/*
 * Reads the reply into Data, whose code and message are inherited from ResultData and sit
 * alongside the personSign setting, each matched to a JSON key by field name.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.ConfigInfoBean;

public class ConfigResponse extends BaseResponse<ConfigResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data extends ResultData {
		private ConfigInfoBean personSign;

		public ConfigInfoBean getPersonSign() {
			return personSign;
		}
	}
}
