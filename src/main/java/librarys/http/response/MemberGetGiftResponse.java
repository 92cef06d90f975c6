/*
 * Fills Data with the server's code and message, inherited from ResultData, and the serial, each
 * read as text from the reply.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberGetGiftResponse extends BaseResponse<MemberGetGiftResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data extends ResultData {
		private String serial;

		public String getSerial() {
			return serial;
		}
	}
}
