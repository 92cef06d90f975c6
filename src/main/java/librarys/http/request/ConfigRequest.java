/*
 * Builds the form for platform/config from eight values, sent in the listed order with null as
 * empty. Its ConfigResponse holds the server's result and the personSign setting.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.ConfigResponse;

public class ConfigRequest extends BaseRequest {

	public ConfigRequest(Context context, String uid, String platform, String sign, String timestamp, String gameCode, String packageVersion, String language, String systemType) {
		super(context, "uid,platform,sign,timestamp,gameCode,packageVersion,language,systemType", uid, platform, sign, timestamp, gameCode, packageVersion, language, systemType);
	}

	@Override
	protected String path() {
		return "platform/config";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new ConfigResponse();
	}
}
