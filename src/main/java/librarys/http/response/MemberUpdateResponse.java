/*
 * Fills Data with the inherited code and message and the updated memberInfo object; memberInfo
 * stays null when the reply has none.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.person.MemberInfo;

public class MemberUpdateResponse extends BaseResponse<MemberUpdateResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data extends ResultData {
		private MemberInfo memberInfo;

		public MemberInfo getMemberInfo() {
			return memberInfo;
		}
	}
}
