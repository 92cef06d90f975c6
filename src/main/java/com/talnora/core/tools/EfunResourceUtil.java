/*
 * Every typed finder passes its own type to getResourcesIdByName, which asks
 * Resources.getIdentifier for a name and type in the calling context's package. Resources are
 * therefore found from plain text names at run time, without compiled R constants.
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * Finds resources of the app's package by name at run time: an absent id is 0 and an absent
 * string is "".
 */
public class EfunResourceUtil {

	public static int getResourcesIdByName(Context context, String type, String name) {
		// Searches only the context's own package, so a name defined only in another package gives
		// 0.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String findStringByName(Context context, String name) {
		int id = findStringIdByName(context, name);
		// The id is checked for 0 before getString, so a missing name gives "" rather than a
		// Resources.NotFoundException.
		return id == 0 ? "" : context.getString(id);
	}

	public static int findStringIdByName(Context context, String name) {
		return getResourcesIdByName(context, "string", name);
	}

	public static int findViewIdByName(Context context, String name) {
		return getResourcesIdByName(context, "id", name);
	}

	public static int findLayoutIdByName(Context context, String name) {
		return getResourcesIdByName(context, "layout", name);
	}

	public static int findDrawableIdByName(Context context, String name) {
		return getResourcesIdByName(context, "drawable", name);
	}

	public static int findColorIdByName(Context context, String name) {
		return getResourcesIdByName(context, "color", name);
	}

	public static int findAnimIdByName(Context context, String name) {
		return getResourcesIdByName(context, "anim", name);
	}

	public static int findStyleIdByName(Context context, String name) {
		return getResourcesIdByName(context, "style", name);
	}
}
