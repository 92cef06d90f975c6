package librarys.entity.summary;

import java.io.Serializable;

/**
 * A row of the summary page (news, notice, guide or event), or a category header row (isTitle).
 * Two rows are equal when title and address are, so a row still finds itself in a restored list.
 */
public class Summary implements Serializable {
	private boolean isTitle;
	private String title;
	private String iphoneUrl;
	private String category;

	public Summary() {
	}

	/** A header row for a category. */
	public Summary(String category) {
		// Header rows leave title and address null, so any two headers are equal whatever their
		// category.
		this.isTitle = true;
		this.category = category;
	}

	public boolean isTitle() {
		return isTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getIphoneUrl() {
		return iphoneUrl;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@Override
	public boolean equals(Object o) {
		// String.valueOf makes a null field equal to null, and also equal to the text "null".
		return o instanceof Summary && String.valueOf(title).equals(String.valueOf(((Summary) o).title))
				&& String.valueOf(iphoneUrl).equals(String.valueOf(((Summary) o).iphoneUrl));
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal rows always hash alike.
		return (title + "|" + iphoneUrl).hashCode();
	}
}
