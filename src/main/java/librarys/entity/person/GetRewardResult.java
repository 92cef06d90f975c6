package librarys.entity.person;

import librarys.http.response.ResultData;

/** The points granted for a completed profile. */
public class GetRewardResult extends ResultData {
	/**
	 * Never null by default, so getPoints reads 0 rather than throwing.
	 */
	private Result result = new Result();

	public Result getResult() {
		return result;
	}

	public static class Result {
		private int points;

		public int getPoints() {
			return points;
		}
	}
}
