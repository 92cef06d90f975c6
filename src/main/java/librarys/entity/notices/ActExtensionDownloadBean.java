package librarys.entity.notices;

/** The referral params added to a promoted game's download address. */
public class ActExtensionDownloadBean {
	private String code;
	/**
	 * Kept as received; nothing here encodes it for use in a URL.
	 */
	private String params;

	public String getCode() {
		return code;
	}

	public String getParams() {
		return params;
	}
}
