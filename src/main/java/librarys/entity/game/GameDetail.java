package librarys.entity.game;

/** A game's banner images (big for portrait, small for landscape) and description. */
public class GameDetail {
	/**
	 * Both arrays start empty rather than null.
	 */
	private String[] biggroup = new String[0];
	private String[] smallgroup = new String[0];
	private String description;

	public String[] getBiggroup() {
		return biggroup;
	}

	public String[] getSmallgroup() {
		return smallgroup;
	}

	public String getDescription() {
		return description;
	}
}
