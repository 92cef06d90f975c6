/*
 * Fills Data from the reply's gifts and ownedGifts arrays. Each list starts empty, so a reply
 * missing either key still yields an empty list instead of null.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import librarys.entity.person.Gift;
import librarys.entity.person.GiftOwned;

public class GiftListResponse extends BaseResponse<GiftListResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
	}

	public static class Data {
		private ArrayList<Gift> gifts = new ArrayList<Gift>();
		private ArrayList<GiftOwned> ownedGifts = new ArrayList<GiftOwned>();

		public ArrayList<Gift> getGifts() {
			return gifts;
		}

		public ArrayList<GiftOwned> getOwnedGifts() {
			return ownedGifts;
		}
	}
}
