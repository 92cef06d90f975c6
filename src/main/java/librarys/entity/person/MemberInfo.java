/*
 * Profile fields held as strings, plus the two flags getAward and finished. Only those two flags
 * have setters, so they can be updated without reloading the profile. Every other field keeps
 * whatever was loaded and stays null in a new object.
 */
package librarys.entity.person;

/** The member's profile; birthday is millis as text, favoriteGames "k1,k2". */
public class MemberInfo {
	private String id;
	private String email;
	private String wechat;
	private String line;
	private String phone;
	private String sex;
	private String birthday;
	private String favoriteGames;
	private String address;
	private String area;
	private String profession;
	private boolean getAward;
	/**
	 * false in a new object until setFinished is called.
	 */
	private boolean finished;

	public String getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public String getWechat() {
		return wechat;
	}

	public String getLine() {
		return line;
	}

	public String getPhone() {
		return phone;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getFavoriteGames() {
		return favoriteGames;
	}

	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getProfession() {
		return profession;
	}

	public boolean isGetAward() {
		return getAward;
	}

	public void setGetAward(boolean getAward) {
		this.getAward = getAward;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
