package librarys.entity.summary;

import java.io.Serializable;

/** A banner image of the summary page. */
public class Banner implements Serializable {
	/**
	 * A read-only image address with no setter.
	 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
