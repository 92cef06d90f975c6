package librarys.entity.person;

/** A gift the player claimed, with its serial and optional secret code. */
public class GiftOwned {
	private String gameName;
	private String goodsName;
	private String serial;
	/**
	 * May be null when the gift has no secret code.
	 */
	private String secretCode;
	/**
	 * A long number, unlike the text times kept in the other beans.
	 */
	private long rewardTime;

	public String getGameName() {
		return gameName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getSerial() {
		return serial;
	}

	public String getSecretCode() {
		return secretCode;
	}

	public long getRewardTime() {
		return rewardTime;
	}
}
