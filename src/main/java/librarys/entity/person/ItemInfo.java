package librarys.entity.person;

/** One choice of a profile list (area, occupation, game type). */
public class ItemInfo {
	/**
	 * The keys are what MemberInfo.favoriteGames joins with commas.
	 */
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
