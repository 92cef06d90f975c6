/*
 * A serializable record of one customer service question and its reply; only hasNew and
 * checkToDelete have setters.
 */
package librarys.entity.cs;

import java.io.Serializable;

/** A question the player asked customer service, with its reply; hasNew "1" marks an unread reply. */
public class ReplyQuestion implements Serializable {
	private String questionTitle;
	private String theQuestions;
	private String reply;
	private String lastModifiedTime;
	/**
	 * A new object starts at "0", meaning read, until setHasNew changes it.
	 */
	private String hasNew = "0";
	/**
	 * Selection flag for deletion, false by default; it is not transient, so it is serialized
	 * along with the rest.
	 */
	private boolean checkToDelete;

	public String getQuestionTitle() {
		return questionTitle;
	}

	public String getTheQuestions() {
		return theQuestions;
	}

	public String getReply() {
		return reply;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public String getHasNew() {
		return hasNew;
	}

	public void setHasNew(String hasNew) {
		this.hasNew = hasNew;
	}

	public boolean isCheckToDelete() {
		return checkToDelete;
	}

	public void setCheckToDelete(boolean checkToDelete) {
		this.checkToDelete = checkToDelete;
	}
}
