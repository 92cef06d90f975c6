package librarys.http.response;

/** The server's own result of a request: its code ("1000" is done) and message. */
public class ResultData {
	/**
	 * There are no setters: fill writes these fields by reflection.
	 */
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
