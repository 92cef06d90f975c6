/*
 * Reads the reply's fields into a new UtilsResult bean by matching JSON keys to field names.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.person.UtilsResult;

public class UtilsResponse extends BaseResponse<UtilsResult> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new UtilsResult(), json));
	}
}
