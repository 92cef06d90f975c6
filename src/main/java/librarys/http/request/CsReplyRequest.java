/*
 * Builds the form for platform/cs/replies, whose reply becomes a CsReplyResponse list of replies.
 * Its eight fields match ConfigRequest's key for key; only the path and the reply type differ.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.CsReplyResponse;

public class CsReplyRequest extends BaseRequest {

	public CsReplyRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String packageVersion, String language, String systemType) {
		super(context, "uid,platform,sign,timestamp,gameCode,packageVersion,language,systemType", uid, platform, sign, timestamp, gameCode, packageVersion, language, systemType);
	}

	@Override
	protected String path() {
		return "platform/cs/replies";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new CsReplyResponse();
	}
}
