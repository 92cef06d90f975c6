/*
 * Serializable game record whose seven string fields have getters but no setters. Because it is
 * Serializable, a whole Game can be passed as a serialized value.
 */
package librarys.entity.game;

import java.io.Serializable;

/** A game of the platform's game list. */
public class Game implements Serializable {
	private String gameName;
	private String gameCode;
	private String androidDownload;
	private String url;
	private String fbUrl;
	private String smallpic;
	private String packageName;

	public String getGameName() {
		return gameName;
	}

	public String getGameCode() {
		return gameCode;
	}

	public String getAndroidDownload() {
		return androidDownload;
	}

	public String getUrl() {
		return url;
	}

	public String getFbUrl() {
		return fbUrl;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public String getPackageName() {
		return packageName;
	}
}
