/*
 * Fills Data with the server's code as text and the memberInfo object. Unlike the ResultData
 * replies it has no message, and either field stays null if the reply lacks it.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.person.MemberInfo;

public class MemberDetailResponse extends BaseResponse<MemberDetailResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data {
		private String code;
		private MemberInfo memberInfo;

		public String getCode() {
			return code;
		}

		public MemberInfo getMemberInfo() {
			return memberInfo;
		}
	}
}
