/*
 * Builds the six-field form for platform/summary, where size is sent as given and uid, sign and
 * timestamp are absent. SummaryResponse reads the banners and four summary lists.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.SummaryResponse;

public class SummaryRequest extends BaseRequest {

	public SummaryRequest(Context context, String platform, String size, String gameCode, String packageVersion, String language, String systemType) {
		super(context, "platform,size,gameCode,packageVersion,language,systemType", platform, size, gameCode, packageVersion, language, systemType);
	}

	@Override
	protected String path() {
		return "platform/summary";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new SummaryResponse();
	}
}
