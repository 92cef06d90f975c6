/*
 * Builds the eleven-field form POSTed to platform/notices/gift; its reply is read into an
 * ActivityExtensionGiftResponse. Fields go out in the listed order, and a null argument is sent as
 * an empty value.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.ActivityExtensionGiftResponse;

public class ActivityExtensionGiftRequest extends BaseRequest {

	public ActivityExtensionGiftRequest(Context context, String uid, String device, String platform, String gameCode, String targetGameCode, String roleId, String serverCode, String sign, String timestamp, String packageVersion, String language) {
		// Each name pairs with the value at the same position, so adding a parameter means
		// changing both lists together.
		super(context, "uid,device,platform,gameCode,targetGameCode,roleId,serverCode,sign,timestamp,packageVersion,language", uid, device, platform, gameCode, targetGameCode, roleId, serverCode, sign, timestamp, packageVersion, language);
	}

	@Override
	protected String path() {
		return "platform/notices/gift";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new ActivityExtensionGiftResponse();
	}
}
