/*
 * Builds the form for platform/member/detail from the eight keys shared with ConfigRequest plus
 * fromType, placed after gameCode. The reply becomes a MemberDetailResponse carrying the server
 * code and member info.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.MemberDetailResponse;

public class MemberDetailRequest extends BaseRequest {

	public MemberDetailRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String fromType, String packageVersion, String language, String systemType) {
		super(context, "uid,platform,sign,timestamp,gameCode,fromType,packageVersion,language,systemType", uid, platform, sign, timestamp, gameCode, fromType, packageVersion, language, systemType);
	}

	@Override
	protected String path() {
		return "platform/member/detail";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new MemberDetailResponse();
	}
}
