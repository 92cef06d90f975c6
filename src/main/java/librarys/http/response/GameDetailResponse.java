/*
 * Reads the reply object field by field into a new GameDetail bean.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import librarys.entity.game.GameDetail;

public class GameDetailResponse extends BaseResponse<GameDetail> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new GameDetail(), json));
	}
}
