/*
 * Stand-in for Google+'s Person (Google sign-in): the signed-in user's id and name.
 */
package com.google.android.gms.plus.model.people;

public class Person {
	private final String id;
	private final String displayName;

	public Person(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}
}
