package com.talnora.invite.entity;

/**
 * One Facebook friend: fbid is the id Facebook gives for inviting. The working lists share these
 * objects, so there is no equals; saved friends are matched by fbid.
 */
public class FacebookFriend {

	/**
	 * The fbid is sent with invites and with the submit list, and it is the key that matches saved
	 * friends.
	 */
	private String fbid;
	private String name;
	private String picture;
	/**
	 * The tick in the grid. It lives on the shared object, so it holds wherever this friend is
	 * listed.
	 */
	private boolean selected;

	public String getFbid() {
		return fbid;
	}

	public void setFbid(String fbid) {
		this.fbid = fbid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The picture's URL; empty when Facebook gives none. */
	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
