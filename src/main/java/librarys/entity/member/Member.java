/*
 * A serializable holder of login identity (uid, game code, sign, timestamp, account name) and
 * member progress numbers. The identity fields and goldValue have setters. The level and
 * experience counts have only getters, so they keep whatever was loaded and start at 0 in a new
 * object.
 */
package librarys.entity.member;

import java.io.Serializable;

/** The player the support centre shows: the login's ids and the member's level and gold. */
public class Member implements Serializable {
	private String uid;
	private String gameCode;
	private String sign;
	/**
	 * Text rather than a number, so it is passed on exactly as received.
	 */
	private String timestamp;
	private String accountName;
	private int memberLevel;
	private int experienceValue;
	private int levelupExp;
	private int currentExp;
	/**
	 * Settable, unlike the other counters, so gold can change without reloading the rest of the
	 * member.
	 */
	private int goldValue;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public int getMemberLevel() {
		return memberLevel;
	}

	public int getExperienceValue() {
		return experienceValue;
	}

	public int getLevelupExp() {
		return levelupExp;
	}

	public int getCurrentExp() {
		return currentExp;
	}

	public int getGoldValue() {
		return goldValue;
	}

	public void setGoldValue(int goldValue) {
		this.goldValue = goldValue;
	}
}
