/*
 * Builds the five-field form for platform/game/detail, sent without uid, sign or timestamp.
 * GameDetailResponse reads the reply straight into a GameDetail bean.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.GameDetailResponse;

public class GameDetailRequest extends BaseRequest {

	public GameDetailRequest(Context context, String gameCode, String platform, String systemType, String packageVersion, String language) {
		super(context, "gameCode,platform,systemType,packageVersion,language", gameCode, platform, systemType, packageVersion, language);
	}

	@Override
	protected String path() {
		return "platform/game/detail";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new GameDetailResponse();
	}
}
