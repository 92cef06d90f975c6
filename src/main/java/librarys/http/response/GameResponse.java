/*
 * Reads the page into a private Page holder, then exposes its data list as the response data and
 * keeps its pageInfo separately for paging.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import librarys.entity.game.Game;

/** One page of the game list; an empty page has no data. */
public class GameResponse extends BaseResponse<ArrayList<Game>> {
	private PageInfo pageInfo = new PageInfo();

	@Override
	public void parse(JSONObject json) throws JSONException {
		Page page = fill(new Page(), json);
		setData(page.data);
		pageInfo = page.pageInfo;
		// data is never null here: it starts as an empty list, and fill replaces it only when the
		// JSON has a non-null data array.
		setHasNoData(page.data.isEmpty());
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	private static class Page {
		private ArrayList<Game> data = new ArrayList<Game>();
		private PageInfo pageInfo = new PageInfo();
	}

	public static class PageInfo {
		private int pageIndex;
		private int totalPage;

		public int getPageIndex() {
			return pageIndex;
		}

		public int getTotalPage() {
			return totalPage;
		}
	}
}
