/*
 * Builds the form POSTed to platform/notices/download and pairs it with an
 * ActivityExtensionDownloadResponse for the reply. The eight values become form fields in the
 * listed order, with null sent as an empty value.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.ActivityExtensionDownloadResponse;

public class ActivityExtensionDownloadRequest extends BaseRequest {

	public ActivityExtensionDownloadRequest(Context context, String targetGameCode, String uid, String systemType, String gameCode, String sign, String timestamp, String packageVersion, String language) {
		// Names and values are paired by position, so reordering either list sends a value under
		// the wrong key.
		super(context, "targetGameCode,uid,systemType,gameCode,sign,timestamp,packageVersion,language", targetGameCode, uid, systemType, gameCode, sign, timestamp, packageVersion, language);
	}

	@Override
	protected String path() {
		return "platform/notices/download";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new ActivityExtensionDownloadResponse();
	}
}
