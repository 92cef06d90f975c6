package librarys.entity;

/** One entry of the platform configuration (e.g. the sign-in page). */
public class ConfigInfoBean {
	/**
	 * Read-only: open stays false and url stays null unless they are filled from outside.
	 */
	private boolean open;
	private String url;

	public boolean isOpen() {
		return open;
	}

	public String getUrl() {
		return url;
	}
}
