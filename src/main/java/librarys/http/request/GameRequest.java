/*
 * Asks platform/games for one page of the game list; page and pageSize travel as strings and are
 * not checked here. GameResponse splits the reply into the games and their page info.
 */
package librarys.http.request;

import android.content.Context;

import librarys.http.response.BaseResponse;
import librarys.http.response.GameResponse;

public class GameRequest extends BaseRequest {

	public GameRequest(Context context, String page, String pageSize, String platform, String gameCode, String packageVersion, String language, String systemType) {
		super(context, "page,pageSize,platform,gameCode,packageVersion,language,systemType", page, pageSize, platform, gameCode, packageVersion, language, systemType);
	}

	@Override
	protected String path() {
		return "platform/games";
	}

	@Override
	public BaseResponse<?> createResponse() {
		return new GameResponse();
	}
}
