/*
 * Stand-in for the Twitter SDK's signed-in user (see EfTwitterProxy): only the numeric id.
 */
package com.ef.twitter;

public class User {
	private final long id;

	public User(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
