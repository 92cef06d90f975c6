package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberGetGiftResponse extends BaseResponse<MemberGetGiftResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data {
		private String code;
		private String message;
		private String serial;

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public String getSerial() {
			return serial;
		}
	}
}
