package librarys.entity.notices;

/** The gold granted for a promoted game's task. */
public class ActExtensionGiftGetBean {
	private String code;
	/**
	 * An int, so it reads 0 if never set.
	 */
	private int goldValue;
	private String message;

	public String getCode() {
		return code;
	}

	public int getGoldValue() {
		return goldValue;
	}

	public String getMessage() {
		return message;
	}
}
