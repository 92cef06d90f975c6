/*
 * Builds the nine-field form for platform/notices/tasks, which includes device and puts sign and
 * timestamp last. NoticesTasksResponse reads back a code and the list of activity entries.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.NoticesTasksResponse;

public class NoticesTasksRequest extends BaseRequest {

	public NoticesTasksRequest(Context context, String uid, String device, String platform, String systemType, String gameCode, String packageVersion, String language, String sign, String timestamp) {
		super(context, "uid,device,platform,systemType,gameCode,packageVersion,language,sign,timestamp", uid, device, platform, systemType, gameCode, packageVersion, language, sign, timestamp);
	}

	@Override
	protected String path() {
		return "platform/notices/tasks";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new NoticesTasksResponse();
	}
}
