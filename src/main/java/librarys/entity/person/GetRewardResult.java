package librarys.entity.person;

/** The points granted for a completed profile. */
public class GetRewardResult {
	private String code;
	private String message;
	private Result result = new Result();

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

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
