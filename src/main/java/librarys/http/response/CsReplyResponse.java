/*
 * Fills Data from the reply's replies array, each element becoming a ReplyQuestion; when the key
 * is absent or null, the list stays empty rather than null.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import librarys.entity.cs.ReplyQuestion;

public class CsReplyResponse extends BaseResponse<CsReplyResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data {
		private ArrayList<ReplyQuestion> replies = new ArrayList<ReplyQuestion>();

		public ArrayList<ReplyQuestion> getReplies() {
			return replies;
		}
	}
}
