/*
 * Builds the form for platform/member/update and sends all twenty-one profile and account fields
 * at once. A null argument is sent as an empty value rather than left out. MemberUpdateResponse
 * returns the server's result and member info.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.MemberUpdateResponse;

public class MemberUpdateRequest extends BaseRequest {

	public MemberUpdateRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String fromType, String packageVersion, String id, String sex, String birthday, String name, String phone, String email, String address, String area, String line, String wechat, String profession, String language, String systemType, String favoriteGames) {
		// Arguments are taken purely by position, so the constructor's parameter order must match
		// this name list exactly.
		super(context, "uid,platform,sign,timestamp,gameCode,fromType,packageVersion,id,sex,birthday,name,phone,email,address,area,line,wechat,profession,language,systemType,favoriteGames", uid, platform, sign, timestamp, gameCode, fromType, packageVersion, id, sex, birthday, name, phone, email, address, area, line, wechat, profession, language, systemType, favoriteGames);
	}

	@Override
	protected String path() {
		return "platform/member/update";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new MemberUpdateResponse();
	}
}
