package librarys.support.callback;

/** How a page drives its loading door. */
public interface PageConfig {
	/**
	 * Per-page flags; an empty controllRequest leaves every request type covering the page on
	 * error.
	 */
	boolean loadImmediately();

	boolean autoControlDoor();

	/** Request types whose errors only toast instead of covering the page. */
	int[] controllRequest();
}
