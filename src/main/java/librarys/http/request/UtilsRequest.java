/*
 * Builds the seven-field form for platform/member/utils, where types is passed through as one
 * string and no uid or sign is sent. UtilsResponse fills a UtilsResult from the reply.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.UtilsResponse;

public class UtilsRequest extends BaseRequest {

	public UtilsRequest(Context context, String fromType, String platform, String language, String types, String systemType, String packageVersion, String gameCode) {
		super(context, "fromType,platform,language,types,systemType,packageVersion,gameCode", fromType, platform, language, types, systemType, packageVersion, gameCode);
	}

	@Override
	protected String path() {
		return "platform/member/utils";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new UtilsResponse();
	}
}
