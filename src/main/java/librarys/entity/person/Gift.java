/*
 * Gift record whose fields all have getters and none have setters. total and hasUse are plain int
 * counts, and userHasGot is an int flag.
 */
package librarys.entity.person;

/** A gift of the gift centre; userHasGot 1 once this player claimed it. */
public class Gift {
	private String activityCode;
	private int userHasGot;
	private String icon;
	private String goodsName;
	private String gameName;
	private int total;
	private int hasUse;
	private String awardDesc;
	private String awardRule;
	/**
	 * The end time is kept as text; nothing here parses or compares it.
	 */
	private String activeEndTime;

	public String getActivityCode() {
		return activityCode;
	}

	public int getUserHasGot() {
		return userHasGot;
	}

	public String getIcon() {
		return icon;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGameName() {
		return gameName;
	}

	public int getTotal() {
		return total;
	}

	public int getHasUse() {
		return hasUse;
	}

	public String getAwardDesc() {
		return awardDesc;
	}

	public String getAwardRule() {
		return awardRule;
	}

	public String getActiveEndTime() {
		return activeEndTime;
	}
}
