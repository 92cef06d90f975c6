/*
 * Reads the reply's top-level fields directly into a new GetRewardResult bean by matching names.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.person.GetRewardResult;

public class MemberGetRewardResponse extends BaseResponse<GetRewardResult> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new GetRewardResult(), json));
	}
}
