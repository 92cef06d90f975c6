/*
 * Builds the nine-field form for platform/member/reward from the shared account keys plus
 * activityCode, placed after packageVersion. The reply is read into a GetRewardResult through
 * MemberGetRewardResponse.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.MemberGetRewardResponse;

public class MemberGetRewardRequest extends BaseRequest {

	public MemberGetRewardRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String packageVersion, String activityCode, String language, String systemType) {
		super(context, "uid,platform,sign,timestamp,gameCode,packageVersion,activityCode,language,systemType", uid, platform, sign, timestamp, gameCode, packageVersion, activityCode, language, systemType);
	}

	@Override
	protected String path() {
		return "platform/member/reward";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new MemberGetRewardResponse();
	}
}
