/*
 * Builds the eleven-field form for platform/member/gift, adding fromType, rewardType and
 * activityCode to the shared account keys. Its MemberGetGiftResponse gives the server's code and
 * message plus the serial.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.MemberGetGiftResponse;

public class MemberGetGiftRequest extends BaseRequest {

	public MemberGetGiftRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String fromType, String packageVersion, String rewardType, String activityCode, String language, String systemType) {
		super(context, "uid,platform,sign,timestamp,gameCode,fromType,packageVersion,rewardType,activityCode,language,systemType", uid, platform, sign, timestamp, gameCode, fromType, packageVersion, rewardType, activityCode, language, systemType);
	}

	@Override
	protected String path() {
		return "platform/member/gift";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new MemberGetGiftResponse();
	}
}
