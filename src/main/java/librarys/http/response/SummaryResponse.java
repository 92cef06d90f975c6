/*
 * Fills Data with the banner list and four summary lists, then flags the reply as having no data
 * when all four summary lists are empty.
 */
package librarys.http.response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import librarys.entity.summary.Banner;
import librarys.entity.summary.Summary;

public class SummaryResponse extends BaseResponse<SummaryResponse.Data> {

	@Override
	public void parse(JSONObject json) throws JSONException {
		setData(fill(new Data(), json));
		Data data = getData();
		// Banners are left out of the test, so a reply with only banners still counts as having no
		// data. Every list starts empty and fill never sets one to null, so this check cannot hit
		// a null list.
		setHasNoData(data.newsList.isEmpty() && data.noticeList.isEmpty() && data.guideList.isEmpty() && data.eventList.isEmpty());
	}

	public static class Data {
		private ArrayList<Banner> banners = new ArrayList<Banner>();
		private ArrayList<Summary> newsList = new ArrayList<Summary>();
		private ArrayList<Summary> noticeList = new ArrayList<Summary>();
		private ArrayList<Summary> guideList = new ArrayList<Summary>();
		private ArrayList<Summary> eventList = new ArrayList<Summary>();

		public ArrayList<Banner> getBanners() {
			return banners;
		}

		public ArrayList<Summary> getNewsList() {
			return newsList;
		}

		public ArrayList<Summary> getNoticeList() {
			return noticeList;
		}

		public ArrayList<Summary> getGuideList() {
			return guideList;
		}

		public ArrayList<Summary> getEventList() {
			return eventList;
		}
	}
}
