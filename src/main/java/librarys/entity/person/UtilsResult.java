/*
 * A ResultData subtype carrying three ItemInfo lists. Each getter returns the stored list itself,
 * or null if it was never filled.
 */
package librarys.entity.person;

import java.util.ArrayList;

import librarys.http.response.ResultData;

/** The choices of the profile form. */
public class UtilsResult extends ResultData {
	private ArrayList<ItemInfo> areaArray;
	private ArrayList<ItemInfo> occupationArray;
	private ArrayList<ItemInfo> favouriteGameArray;

	public ArrayList<ItemInfo> getAreaArray() {
		return areaArray;
	}

	public ArrayList<ItemInfo> getOccupationArray() {
		return occupationArray;
	}

	public ArrayList<ItemInfo> getFavouriteGameArray() {
		return favouriteGameArray;
	}
}
